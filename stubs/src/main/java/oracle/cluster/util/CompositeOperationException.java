// Stand-in for the cluster libraries' CompositeOperationException: an operation failed on some of its nodes.
package oracle.cluster.util;

public class CompositeOperationException extends Exception
{
  public CompositeOperationException(String msg)
  {
    super(msg);
  }
}

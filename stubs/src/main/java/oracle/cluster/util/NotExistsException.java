// Stand-in for the cluster libraries' NotExistsException: something looked up does not exist.
package oracle.cluster.util;

public class NotExistsException extends Exception
{
  public NotExistsException(String msg)
  {
    super(msg);
  }
}

// Stand-in for the cluster libraries' InvalidArgsException: a call got arguments it can't work with.
package oracle.cluster.common;

public class InvalidArgsException extends Exception
{
  public InvalidArgsException(String msg)
  {
    super(msg);
  }
}

// Stand-in for the cluster libraries' UtilException: a helper program can't be run.
package oracle.ops.mgmt.has;

public class UtilException extends Exception
{
  public UtilException(String msg)
  {
    super(msg);
  }
}

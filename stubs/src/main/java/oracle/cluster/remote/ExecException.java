// Stand-in for the cluster libraries' ExecException: a remote command can't be started or timed out.
package oracle.cluster.remote;

public class ExecException extends Exception
{
  public ExecException(String msg)
  {
    super(msg);
  }
}

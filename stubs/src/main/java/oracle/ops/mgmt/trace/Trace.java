// Stand-in for the cluster libraries' trace: writes each line to standard error.
package oracle.ops.mgmt.trace;

public class Trace
{
  public static void out(String msg)
  {
    System.err.println(msg);
  }
}

// Stand-in for the cluster libraries' SoftwareModuleException: a helper program failed.
package oracle.cluster.common;

public class SoftwareModuleException extends Exception
{
  public SoftwareModuleException(String msg)
  {
    super(msg);
  }
}

// Stand-in for the cluster libraries' remote factory.
package oracle.cluster.remote;

public class RemoteFactory
{
  private static final RemoteFactory s_instance = new RemoteFactory();

  public static RemoteFactory getInstance()
  {
    return s_instance;
  }

  public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteArgs args)
  {
    return new ExecCommandNoUserEq(args);
  }
}

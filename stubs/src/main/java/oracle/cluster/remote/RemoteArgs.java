// Stand-in for the cluster libraries' remote call settings.
package oracle.cluster.remote;

import oracle.cluster.common.RemoteListener;

public class RemoteArgs
{
  private String m_asUser;
  private RemoteListener m_listener;

  public RemoteArgs(RemoteUserInfo uinfo)
  {
  }

  public void setAsUser(String user)
  {
    m_asUser = user;
  }

  public void setListener(RemoteListener listener)
  {
    m_listener = listener;
  }

  String getAsUser()
  {
    return m_asUser;
  }

  RemoteListener getListener()
  {
    return m_listener;
  }
}

// Stand-in for the cluster libraries' admin helper result: a status and a message.
package oracle.cluster.adminhelper;

public class AdminResult
{
  private final int m_status;
  private final String m_msg;

  public AdminResult(int status, String msg)
  {
    m_status = status;
    m_msg = msg;
  }

  public int getStatus()
  {
    return m_status;
  }

  public String getMsg()
  {
    return m_msg;
  }
}

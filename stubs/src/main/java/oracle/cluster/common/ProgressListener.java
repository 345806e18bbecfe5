// Stand-in for the cluster libraries' progress listener: prints each message on standard output
// instead of sending it to the listener's address.
package oracle.cluster.common;

public class ProgressListener
{
  private final String m_host;
  private final int m_port;

  public ProgressListener(String host, int port)
  {
    m_host = host;
    m_port = port;
  }

  public void write(String msg)
  {
    System.out.println(msg);
  }

  public String getListenerHost()
  {
    return m_host;
  }

  public int getListenerPort()
  {
    return m_port;
  }
}

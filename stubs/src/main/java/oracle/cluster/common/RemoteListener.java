// Stand-in for the cluster libraries' remote listener: hands the output lines of remote commands
// to a progress listener, or to the trace when there is none.
package oracle.cluster.common;

import oracle.ops.mgmt.trace.Trace;

public class RemoteListener
{
  private final ProgressListener m_plistener;

  public RemoteListener(ProgressListener plistener)
  {
    m_plistener = plistener;
  }

  public void write(String line)
  {
    if (m_plistener != null)
    {
      m_plistener.write(line);
    }
    else
    {
      Trace.out(line);
    }
  }
}

// Stand-in for the cluster libraries' cluster facts: the local node is this machine.
package oracle.ops.mgmt.cluster;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Cluster
{
  /**
   * This machine's short host name.
   */
  public static String getLocalNode() throws ClusterException
  {
    try
    {
      return InetAddress.getLocalHost().getHostName().split("\\.")[0];
    }
    catch (UnknownHostException e)
    {
      throw new ClusterException("Cannot find the local node: " + e.getMessage());
    }
  }
}

// Stand-in for the cluster libraries' ClusterException: cluster facts such as the local node can't be had.
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception
{
  public ClusterException(String msg)
  {
    super(msg);
  }
}

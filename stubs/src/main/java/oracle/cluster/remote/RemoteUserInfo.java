// Stand-in for the cluster libraries' remote login details; the stand-in remote layer runs on
// this machine and needs none.
package oracle.cluster.remote;

public class RemoteUserInfo
{
}

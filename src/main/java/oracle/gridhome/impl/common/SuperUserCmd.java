/*
 * Starts the program whose path a system property holds as a child process on this machine,
 * prefixed by runuser when another user is asked for, and waits for it to exit. Its merged
 * standard output and error is traced line by line and kept. The exit status and that text come
 * back as one AdminResult keyed by the local node name, so a non-zero exit is returned, not
 * thrown.
 */
package oracle.gridhome.impl.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.adminhelper.AdminResult;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs a privileged helper program on the local node as a given user.
 */
public class SuperUserCmd
{
  /**
   * Runs the helper whose path the system property helperName holds, as user, with cmdArgs.
   * 
   * @return the local node mapped to the helper's exit status and output
   * @throws NotExistsException when the property is missing or names no file
   * @throws UtilException when the helper can't be run
   * @throws SoftwareModuleException declared for callers; a failing helper comes back as a
   *         non-zero status instead
   */
  public Map<String, AdminResult> submit(String helperName, String user,
      String[] cmdArgs) throws NotExistsException, UtilException,
      SoftwareModuleException
  {
    String helper = System.getProperty(helperName);
    // isFile also rejects a path that names a directory.
    if (helper == null || !new File(helper).isFile())
    {
      throw new NotExistsException(helperName + " names no helper program: "
          + helper);
    }
    List<String> cmd = new ArrayList<String>();
    // A null user or the JVM's own user runs the helper directly; user oracle from root gives
    // runuser -u oracle -- <helper> <args>.
    if (user != null && !user.equals(System.getProperty("user.name")))
    {
      cmd.addAll(Arrays.asList("runuser", "-u", user, "--"));
    }
    cmd.add(helper);
    // Arguments become separate argv entries with no shell, so they are neither split nor quoted;
    // cmdArgs must not be null.
    cmd.addAll(Arrays.asList(cmdArgs));
    Trace.out("Running " + cmd);

    StringBuilder output = new StringBuilder();
    int status;
    String localNode;
    try
    {
      // Merging stderr lets one reader drain both streams, and reading to end of stream before
      // waitFor keeps a chatty helper from blocking on a full pipe.
      Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      BufferedReader in = new BufferedReader(new InputStreamReader(
          proc.getInputStream()));
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        Trace.out(line);
        output.append(line).append('\n');
      }
      status = proc.waitFor();
      localNode = Cluster.getLocalNode();
    }
    catch (IOException | InterruptedException | ClusterException e)
    {
      throw new UtilException("Cannot run " + helper + ": " + e.getMessage());
    }
    Map<String, AdminResult> rslt = new HashMap<String, AdminResult>();
    rslt.put(localNode, new AdminResult(status, output.toString()));
    return rslt;
  }
}

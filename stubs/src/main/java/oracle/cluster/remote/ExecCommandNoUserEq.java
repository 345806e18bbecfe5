// Stand-in for the cluster libraries' remote exec command: runs the command on this machine once
// for each node, as the user that the RemoteArgs name, and hands its output lines to their
// listener.
package oracle.cluster.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.RemoteListener;
import oracle.cluster.util.CompositeOperationException;

public class ExecCommandNoUserEq
{
  private final RemoteArgs m_args;

  ExecCommandNoUserEq(RemoteArgs args)
  {
    m_args = args;
  }

  /**
   * Runs cmd (split on blanks) with args for each of nodes, each run waiting at most timeout
   * seconds.
   * 
   * @throws CompositeOperationException naming the nodes where the command exited non-zero
   */
  public void runCmd(String cmd, String[] args, String[] nodes, int timeout)
      throws InvalidArgsException, ExecException, CompositeOperationException
  {
    if (nodes == null || nodes.length == 0)
    {
      throw new InvalidArgsException("No nodes to run " + cmd + " on");
    }
    List<String> cmdLine = new ArrayList<String>();
    String user = m_args.getAsUser();
    if (user != null && !user.equals(System.getProperty("user.name")))
    {
      cmdLine.addAll(Arrays.asList("runuser", "-u", user, "--"));
    }
    cmdLine.addAll(Arrays.asList(cmd.split(" ")));
    cmdLine.addAll(Arrays.asList(args));
    RemoteListener listener = m_args.getListener() != null ? m_args
        .getListener() : new RemoteListener(null);

    List<String> failed = new ArrayList<String>();
    for (String node : nodes)
    {
      if (run(cmdLine, listener, timeout) != 0)
      {
        failed.add(node);
      }
    }
    if (!failed.isEmpty())
    {
      throw new CompositeOperationException(cmd + " failed on nodes "
          + String.join(",", failed));
    }
  }

  private int run(List<String> cmdLine, RemoteListener listener, int timeout)
      throws ExecException
  {
    try
    {
      Process proc = new ProcessBuilder(cmdLine).redirectErrorStream(true).start();
      Thread reader = new Thread(() -> {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
            proc.getInputStream())))
        {
          for (String line = in.readLine(); line != null; line = in.readLine())
          {
            listener.write(line);
          }
        }
        catch (IOException e)
        {
          listener.write("Output lost: " + e.getMessage());
        }
      });
      reader.start();
      if (!proc.waitFor(timeout, TimeUnit.SECONDS))
      {
        proc.destroyForcibly();
        throw new ExecException(cmdLine + " timed out after " + timeout + "s");
      }
      reader.join();
      return proc.exitValue();
    }
    catch (IOException | InterruptedException e)
    {
      throw new ExecException("Cannot run " + cmdLine + ": " + e.getMessage());
    }
  }
}

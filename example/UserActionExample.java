/*
 * Runs one pre-operation MOVE_DATABASE action on node1 and node2 and then cleans up, in two
 * passes: with a RemoteUserInfo, which takes the remote exec path, and with null, which takes the
 * local helper path. Each pass writes the script into a new temporary base folder at
 * <base>/hello/hello.sh and prints whether cleanup removed that folder.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.common.ProgressListener;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.gridhome.impl.swhome.UserActionExec;
import oracle.gridhome.repository.UserAction;
import oracle.gridhome.repository.UserActionGetter;
import oracle.gridhome.repository.UserActionOperationType;

/**
 * Runs one user action on two nodes and cleans up its folder, first through the remote exec layer,
 * then through the local helper.
 */
public class UserActionExample
{
  public static void main(String[] args) throws Exception
  {
    String owner = System.getProperty("user.name");
    String[] nodes = { "node1", "node2" };
    // Per the tests, a MOVE_DATABASE action's progress message names the database taken from the
    // RHP_DBNAME= argument, here orcl.
    String[] scriptArgs = { "RHP_DBNAME=orcl", "STAGE=pre" };
    // The value true runs the action on every node; LinkedHashMap keeps insertion order.
    Map<UserActionGetter, Boolean> actions = new LinkedHashMap<>();
    actions.put(new UserAction("hello", "/scripts/hello.sh", true,
        UserActionOperationType.MOVE_DATABASE, UserAction.OnError.ABORT), true);
    UserActionExec exec = new UserActionExec(new ProgressListener("localhost", 7000));

    for (RemoteUserInfo uinfo : new RemoteUserInfo[] { new RemoteUserInfo(), null })
    {
      System.out.println(uinfo != null ? "== remote run" : "== local run (GH_SRVMHELPER)");
      // A new folder each pass, since cleanup removes it.
      Path baseDir = Files.createTempDirectory("useractions");
      Path script = Files.createDirectories(baseDir.resolve("hello")).resolve("hello.sh");
      Files.writeString(script, "#!/bin/sh\necho \"hello.sh ran as $(id -un) with: $*\"\n");
      script.toFile().setExecutable(true);

      exec.executeUserActions(actions, owner, baseDir.toString(), scriptArgs, nodes, uinfo);
      exec.cleanup(owner, baseDir.toString(), nodes, uinfo);
      System.out.println("base folder still there after cleanup: " + Files.exists(baseDir));
    }
  }
}

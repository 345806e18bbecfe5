/*
 * Exercises UserActionExec through both paths: a non-null RemoteUserInfo selects the remote exec
 * layer and null selects the local helper named by the GH_SRVMHELPER system property. addAction
 * writes shell scripts under tmp/ua/<name>/<name>.sh that append "<name> <args>" to tmp/log, so
 * the log records every run in order. A ProgressListener subclass collects progress messages in
 * msgs, and the tests compare both lists with expected values.
 */
package oracle.gridhome.impl.swhome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.ProgressListener;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.gridhome.repository.UserAction;
import oracle.gridhome.repository.UserAction.OnError;
import oracle.gridhome.repository.UserActionGetter;
import oracle.gridhome.repository.UserActionOperationType;
import oracle.gridhome.swhome.SoftwareHomeException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UserActionExecTest
{
  /**
   * Both names run on this machine, so an all-node action is expected to log one line per node.
   */
  private static final String[] NODES = { "node1", "node2" };
  /**
   * Scripts echo these after their name, giving log lines such as "ua1 a b".
   */
  private static final String[] ARGS = { "a", "b" };
  /**
   * The shown helpers add a runuser prefix only for another user, so running as OWNER needs no
   * user switch.
   */
  private static final String OWNER = System.getProperty("user.name");

  @TempDir
  Path tmp;
  /**
   * JUnit creates a new instance per test method, so msgs and actions start empty in every test.
   */
  private final List<String> msgs = new ArrayList<String>();
  private final UserActionExec exec = new UserActionExec(new ProgressListener(
      "localhost", 7000)
  {
    @Override
    public void write(String msg)
    {
      msgs.add(msg);
    }
  });
  /**
   * Values: true runs the action on all nodes, false only on the first; insertion order is what
   * failingAbortActionStopsTheRunAndOthersDoNot relies on.
   */
  private final Map<UserActionGetter, Boolean> actions = new LinkedHashMap<UserActionGetter, Boolean>();

  private String baseDir()
  {
    return tmp.resolve("ua").toString();
  }

  /** Adds an action whose script logs its name and arguments to tmp/log and exits with exit. */
  private void addAction(String name, boolean pre, UserActionOperationType op,
      OnError onError, int exit, boolean allNodes) throws IOException
  {
    // Only the file under baseDir is created, never /scripts/<name>.sh, so the tests expect
    // scripts to be found by action name under the base folder.
    Path script = tmp.resolve("ua").resolve(name).resolve(name + ".sh");
    Files.createDirectories(script.getParent());
    // Appending with >> lets repeated runs accumulate; e.g. exit 1 makes the action fail.
    Files.write(script, ("#!/bin/sh\necho " + name + " \"$@\" >> " + tmp.resolve("log")
        + "\nexit " + exit + "\n").getBytes());
    script.toFile().setExecutable(true);
    actions.put(new UserAction(name, "/scripts/" + name + ".sh", pre, op, onError), allNodes);
  }

  private List<String> log() throws IOException
  {
    Path log = tmp.resolve("log");
    // An empty list before any script ran lets tests assert that nothing ran.
    return Files.exists(log) ? Files.readAllLines(log) : Collections.<String>emptyList();
  }

  @Test
  void remoteCleanupRemovesBaseDir() throws Exception
  {
    addAction("ua1", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, true);
    exec.cleanup(OWNER, baseDir(), NODES, new RemoteUserInfo());
    assertFalse(Files.exists(tmp.resolve("ua")));
  }

  @Test
  void remoteActionRunsOnAllNodesAndReportsProgress() throws Exception
  {
    addAction("ua1", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, true);
    exec.executeUserActions(actions, OWNER, baseDir(), ARGS, NODES, new RemoteUserInfo());
    // One line per node for an all-node action.
    assertEquals(Arrays.asList("ua1 a b", "ua1 a b"), log());
    // Nodes are comma-joined in the start message, followed by a completion message.
    assertEquals(Arrays.asList("Executing user action ua1 on nodes node1,node2",
        "Completed user action ua1"), msgs);
  }

  @Test
  void writeProgressGoesToListenerOrOnlyToTrace()
  {
    exec.writeProgress("hello");
    // A null listener must not fail; its message goes only to the trace, so msgs holds only
    // "hello".
    new UserActionExec(null).writeProgress("traced");
    assertEquals(Arrays.asList("hello"), msgs);
  }

  @Test
  void singleNodeActionsRunOnFirstNodeOnlyInTheirCall() throws Exception
  {
    addAction("pre", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, false);
    addAction("post", false, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, false);
    RemoteUserInfo uinfo = new RemoteUserInfo();
    exec.executeUserActions(actions, OWNER, baseDir(), ARGS, NODES, uinfo);
    // With no trailing flags, neither single-node action runs.
    assertEquals(Collections.emptyList(), log());
    // Boolean.TRUE runs the single-node pre action once, on one node.
    exec.executeUserActions(actions, OWNER, baseDir(), ARGS, NODES, uinfo, Boolean.TRUE);
    assertEquals(Arrays.asList("pre a b"), log());
    // FALSE then TRUE runs the post action and does not repeat pre.
    exec.executeUserActions(actions, OWNER, baseDir(), ARGS, NODES, uinfo, Boolean.FALSE,
        Boolean.TRUE);
    assertEquals(Arrays.asList("pre a b", "post a b"), log());
    // Messages 0 and 1 are the pre action's start and completion, so index 2 is the post action's
    // start, naming only the first node.
    assertEquals("Executing user action post on nodes node1", msgs.get(2));
  }

  @Test
  void moveDatabaseActionNamesTheDatabase() throws Exception
  {
    addAction("mv", true, UserActionOperationType.MOVE_DATABASE, OnError.ABORT, 0, true);
    // The database name is found in RHP_DBNAME= even when it is not the first argument.
    exec.executeUserActions(actions, OWNER, baseDir(), new String[] { "X=1", "RHP_DBNAME=orcl" },
        NODES, new RemoteUserInfo());
    assertEquals("Executing user action mv for database orcl on nodes node1,node2", msgs.get(0));
  }

  @Test
  void failingAbortActionStopsTheRunAndOthersDoNot() throws Exception
  {
    // bad1 fails with CONTINUE, so ok still runs; bad2 fails with ABORT, which throws and keeps
    // never from running.
    addAction("bad1", true, UserActionOperationType.ADD_DATABASE, OnError.CONTINUE, 1, true);
    addAction("ok", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, true);
    addAction("bad2", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 1, true);
    addAction("never", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, true);
    for (RemoteUserInfo uinfo : new RemoteUserInfo[] { new RemoteUserInfo(), null })
    {
      // Each pass starts with an empty log, so its checks see only its own runs.
      Files.deleteIfExists(tmp.resolve("log"));
      SoftwareHomeException e = assertThrows(SoftwareHomeException.class,
          () -> exec.executeUserActions(actions, OWNER, baseDir(), ARGS, NODES, uinfo));
      assertEquals("PRGH-1004: User action bad2 failed", e.getMessage());
      assertTrue(log().contains("ok a b"));
      assertFalse(log().contains("never a b"));
    }
  }

  @Test
  void emptyNodeListFailsRemoteCleanup()
  {
    assertThrows(SoftwareHomeException.class,
        () -> exec.cleanup(OWNER, baseDir(), new String[0], new RemoteUserInfo()));
  }

  @Test
  void localCleanupRemovesBaseDir() throws Exception
  {
    addAction("ua1", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, true);
    exec.cleanup(OWNER, baseDir(), NODES, null);
    assertFalse(Files.exists(tmp.resolve("ua")));
  }

  @Test
  void localActionRunsThroughHelperOnEachNode() throws Exception
  {
    addAction("ua1", true, UserActionOperationType.ADD_DATABASE, OnError.ABORT, 0, true);
    exec.executeUserActions(actions, OWNER, baseDir(), ARGS, NODES, null);
    assertEquals(Arrays.asList("ua1 a b", "ua1 a b"), log());
  }

  @Test
  void missingHelperSettingFailsLocalCleanup()
  {
    // clearProperty returns the old value, which the finally block restores so later tests in the
    // same JVM still find the helper.
    String helper = System.clearProperty("GH_SRVMHELPER");
    try
    {
      assertThrows(SoftwareHomeException.class,
          () -> exec.cleanup(OWNER, baseDir(), NODES, null));
    }
    finally
    {
      System.setProperty("GH_SRVMHELPER", helper);
    }
  }
}

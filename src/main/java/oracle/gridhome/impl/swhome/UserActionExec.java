/*
 * Runs user action scripts on a working copy's nodes and removes staged directories. Each task
 * goes one of two ways: when remote user info is given it uses the remote exec layer, otherwise a
 * privileged helper command runs locally as the owner. The shorter executeUserActions overloads
 * pass null for firstNode and lastNode and end in the eight-argument one. That method loops over
 * the action map, builds each script path as baseDir/actionName/scriptName, picks all nodes or
 * only the first node, runs the script and reports progress through the shared listener. A failed
 * action is rethrown when its onError is ABORT; otherwise it is traced as a warning and the loop
 * goes on.
 */
package oracle.gridhome.impl.swhome;

import java.io.File;
import java.util.Map;
import java.util.Set;

import oracle.cluster.adminhelper.AdminResult;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.RemoteListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.RemoteArgs;
import oracle.cluster.remote.RemoteFactory;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.gridhome.impl.common.SuperUserCmd;
import oracle.gridhome.repository.UserAction;
import oracle.gridhome.repository.UserActionException;
import oracle.gridhome.repository.UserActionGetter;
import oracle.gridhome.repository.UserActionOperationType;
import oracle.gridhome.resources.PrGhMsgID;
import oracle.gridhome.swhome.SoftwareHomeException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * class to handle useraction execution.
 */
public class UserActionExec
{
  /**
   * Equals 18000 and is the timeout passed to both runCmd calls in this class, the remote cleanup
   * and the remote script run.
   */
  private static final int EXEC_TIMEOUT = 5 * 60 * 60;
  /**
   * Localized message source for the progress texts sent through writeProgress; it is configured
   * once in the constructor.
   */
  private MessageBundle m_msgBndl;
  /**
   * May be null; writeProgress then falls back to the trace log.
   */
  private ProgressListener m_plistener;

  public UserActionExec(ProgressListener plistener)
  {
    m_plistener = plistener;
    m_msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
    // Sets the package the bundle reads resources from before any getMessage call in this class.
    m_msgBndl.setPackage("oracle.gridhome.resources");
  }

  /**
   * Cleanup local directories.
   * 
   * @param owner
   * @param baseDir
   * @param nodeList
   * @param uinfo
   * @throws SoftwareHomeException
   */
  public void cleanup(String owner, String baseDir, String[] nodeList,
      RemoteUserInfo uinfo) throws SoftwareHomeException
  {
    // remove directories.
    if (uinfo != null)
    {
      // The remote branch deletes baseDir recursively with /bin/rm -rf on every node in nodeList.
      Trace.out("Performing remote cleanup...");
      try
      {
        RemoteFactory remoteFactory = RemoteFactory.getInstance();
        RemoteArgs remArgs = new RemoteArgs(uinfo);
        // The remote command runs as owner rather than as the user described by uinfo.
        remArgs.setAsUser(owner);

        ExecCommandNoUserEq remExecCmd = remoteFactory
            .getExecCommandNoUserEq(remArgs);

        remExecCmd.runCmd("/bin/rm -rf", new String[]
        { baseDir }, nodeList, EXEC_TIMEOUT);

        Trace.out("Cleanup successful");

      }
      catch (InvalidArgsException e)
      {
        Trace.out("InvalidArgsException: " + e.getMessage());
        // Each of the three remote failure types is rewrapped, so callers handle only
        // SoftwareHomeException.
        throw new SoftwareHomeException(e);
      }
      catch (ExecException e)
      {
        Trace.out("ExecException: " + e.getMessage());
        throw new SoftwareHomeException(e);
      }
      catch (CompositeOperationException e)
      {
        Trace.out("CompositeOperationException: " + e.getMessage());
        throw new SoftwareHomeException(e);
      }

    }
    else
    // cleanup from a local host.
    {
      Trace.out("Performing local cleanup...");
      try
      {
        // execute as the owner.
        String deleteDirCmd = "deleteDir";
        // Helper arguments are the helper command name, the node list flattened by
        // Utils.strArrToList, and the directory to delete.
        String[] cmdArgs =
        { deleteDirCmd, Utils.strArrToList(nodeList), baseDir };
        SuperUserCmd su = new SuperUserCmd();
        // The helper runs as owner and returns one AdminResult per node, keyed by node name.
        Map<String, AdminResult> rslt = su.submit("GH_SRVMHELPER", owner,
            cmdArgs);
        // Only the local node's entry decides success; statuses for other nodes in the map are not
        // examined here.
        if (rslt.get(Cluster.getLocalNode()).getStatus() == 0)
        {
          Trace.out("Cleanup successful");
        }
        else
        {

          Trace.out("Cleanup failed");
          // The helper's own message for the local node becomes the exception text.
          throw new SoftwareHomeException(rslt.get(Cluster.getLocalNode())
              .getMsg());
        }
      }
      catch (UtilException e)
      {
        Trace.out("UtilException: " + e.getMessage());
        throw new SoftwareHomeException(e);
      }
      catch (SoftwareModuleException e)
      {
        Trace.out("SoftwareModuleException: " + e);
        throw new SoftwareHomeException(e);
      }
      catch (NotExistsException e)
      {
        Trace.out("NotExistsException: " + e);
        throw new SoftwareHomeException(e);
      }
      catch (ClusterException e)
      {
        Trace.out("ClusterException: " + e);
        throw new SoftwareHomeException(e);
      }
    }
  }

  /**
   *         Main execution method.
   * 
   * @param uaInfoMap
   * @param owner
   * @param baseDir
   * @param args
   * @param nodeList
   * @param uinfo
   * @throws SoftwareHomeException
   */
  public void executeUserActions(Map<UserActionGetter, Boolean> uaInfoMap,
      String owner, String baseDir, String[] args, String[] nodeList,
      RemoteUserInfo uinfo) throws SoftwareHomeException
  {
    // With firstNode and lastNode both null, the single-node branch below never matches, so only
    // actions mapped to true (all nodes) run.
    executeUserActions(uaInfoMap, owner, baseDir, args, nodeList, uinfo, null);
  }

  /**
   *         Main execution method.
   * 
   * @param uaInfoMap
   * @param owner
   * @param baseDir
   * @param args
   * @param nodeList
   * @param uinfo
   * @throws SoftwareHomeException
   */
  public void executeUserActions(Map<UserActionGetter, Boolean> uaInfoMap,
      String owner, String baseDir, String[] args, String[] nodeList,
      RemoteUserInfo uinfo, Boolean firstNode) throws SoftwareHomeException
  {
    // With lastNode null, post actions mapped to false are skipped, while pre actions still run on
    // nodeList[0] when firstNode is TRUE.
    executeUserActions(uaInfoMap, owner, baseDir, args, nodeList, uinfo,
        firstNode, null);
  }

  /**
   *         Main execution method.
   * 
   * @param uaInfoMap
   * @param owner
   * @param baseDir
   * @param args
   * @param nodeList
   * @param uinfo
   * @throws SoftwareHomeException
   */
  public void executeUserActions(Map<UserActionGetter, Boolean> uaInfoMap,
      String owner, String baseDir, String[] args, String[] nodeList,
      RemoteUserInfo uinfo, Boolean firstNode, Boolean lastNode)
      throws SoftwareHomeException
  {
    // The factory is fetched once and reused for every remote action in the loop.
    RemoteFactory remoteFactory = RemoteFactory.getInstance();

    Set<UserActionGetter> uaInfoList = uaInfoMap.keySet();
    // Actions run in the iteration order of the passed map's key set, so any ordering must come
    // from the map the caller chooses.
    for (UserActionGetter uaInfo : uaInfoList)
    {

      String scriptName = getScriptName(uaInfo.getActionScript());
      boolean isPre = uaInfo.isPre();
      Trace.out("is useraction runscope pre? " + isPre);
      if (firstNode != null)
      {
        Trace.out(" FirstNode :" + firstNode);
      }
      else
      {
        Trace.out(" Null firstnode");
      }

      if (lastNode != null)
      {
        Trace.out(" LastNode :" + lastNode);
      }
      else
      {
        Trace.out("null lastnode as well");
      }
      // For example, baseDir "/u01/ua", action "backup" and script "/tmp/x/run.sh" give
      // "/u01/ua/backup/run.sh" on Unix.
      String filePath = baseDir + File.separator + uaInfo.getUserActionName()
          + File.separator + scriptName;

      Trace.out("Executing " + filePath);

      // The map value picks the scope: true runs the script on every node in nodeList, false runs
      // it at most once, on nodeList[0].
      boolean allNodes = uaInfoMap.get(uaInfo).booleanValue();

      Trace.out("Execute on all nodes: " + allNodes);

      try
      {
        String[] nodeArr = nodeList;
        RemoteArgs remArgs = null;
        ExecCommandNoUserEq execCmd = null;

        // Remote objects are built only when uinfo is present; otherwise execCmd stays null, and
        // the later uinfo checks always route to the local helper instead.
        if (uinfo != null)
        {
          remArgs = new RemoteArgs(uinfo);
          remArgs.setAsUser(owner);
          // The progress listener is wrapped so output from the remote command reaches the same
          // listener.
          remArgs.setListener(new RemoteListener(m_plistener));
          execCmd = remoteFactory.getExecCommandNoUserEq(remArgs);
        }

        // for move database, take the database name from the RHP_DBNAME
        // script argument
        String dbName = null;
        // For a MOVE_DATABASE action, dbName is the text between the first and second '=' of an
        // argument containing RHP_DBNAME. For example, "RHP_DBNAME=orcl" gives "orcl". If several
        // arguments match, the last one wins.
        if (uaInfo.getOpType() == UserActionOperationType.MOVE_DATABASE)
        {
          for (String arg : args)
          {
            if (arg.contains("RHP_DBNAME"))
            {
              dbName = arg.split("=")[1];
            }

          }
        }
        // execute useraction on single/all nodes based on useraction.
        if (allNodes)
        {
          // The nodes message is written only in remote mode without a database. The database
          // message is written whenever dbName was found, remote or local. A local run without a
          // database writes no start message.
          if (dbName == null && uinfo != null)
          {
            writeProgress(m_msgBndl.getMessage(
                PrGhMsgID.EXECUTING_USERACTION_NODES, false,
                new Object[] { uaInfo.getUserActionName(),
                    Utils.strArrToList(nodeList) }));
          }
          else if (dbName != null)
          {
            writeProgress(m_msgBndl.getMessage(
                PrGhMsgID.EXECUTING_USERACTION_DB, false,
                new Object[] { uaInfo.getUserActionName(), dbName,
                    Utils.strArrToList(nodeList) }));
          }
        }
        else
        {
          // Execute on node list
          if (((isPre && firstNode == Boolean.TRUE) || (!isPre && lastNode == Boolean.TRUE)))
          {
            Trace.out("Execution of useraction only on the specific node");
            if (dbName == null && uinfo != null)
            {
              writeProgress(m_msgBndl.getMessage(
                  PrGhMsgID.EXECUTING_USERACTION_NODES, false,
                  new Object[] { uaInfo.getUserActionName(), nodeList[0] }));
            }
            else if (dbName != null)
            {
              writeProgress(m_msgBndl.getMessage(
                  PrGhMsgID.EXECUTING_USERACTION_DB, false,
                  new Object[] { uaInfo.getUserActionName(), dbName,
                      nodeList[0] }));
            }

            // Narrows the target of this single-node action to the first listed node.
            nodeArr = new String[]
            { nodeList[0] };
          }
          else
          {
            Trace.out("Nothing to execute.. exiting....");
            // Skips both the run and the done message for this action and moves on to the next map
            // entry.
            continue;
          }
        }

        // run command remotely.
        if (uinfo != null)
        {
          // The remote run passes the script path, the caller's arguments and the chosen nodes; no
          // '-executeUserActions' wrapper is used here.
          execCmd.runCmd(filePath, args, nodeArr, EXEC_TIMEOUT);
        }
        else
        // run command locally.
        {
          Trace
              .out("Performing local execution on the cluster...");
          // Encodes this one action for the helper, for example "[backup,run.sh,1,0]".
          String uaInfoStr = getUAInfoString(uaInfo, allNodes);
          String cmd = "-executeUserActions";
          // Helper arguments are the helper command name, baseDir, the encoded action, the
          // flattened script arguments, the flattened target nodes and the listener address as
          // host:port.
          String[] cmdArgs =
          { cmd, baseDir, uaInfoStr, Utils.strArrToList(args),
              Utils.strArrToList(nodeArr),
              m_plistener.getListenerHost() + ":" + m_plistener.getListenerPort() };
          SuperUserCmd sCmd = new SuperUserCmd();
          // The helper runs as owner; the returned map holds one result per node.
          Map<String, AdminResult> rslt = sCmd.submit("GH_SRVMHELPER", owner, cmdArgs);
          // A nonzero status is a failed action and takes the onError rule of the catch blocks
          // below.
          for (AdminResult result : rslt.values())
          {
            // Unlike cleanup, every node's status is checked here, and the first nonzero one
            // throws.
            if (result.getStatus() != 0)
            {
              throw new SoftwareModuleException(result.getMsg());
            }
          }
        }

        if (uinfo != null)
        {
          // A done message is sent only in remote mode; local runs record success in the trace
          // alone.
          writeProgress(m_msgBndl.getMessage(
              PrGhMsgID.DONE_EXECUTING_USERACTION, false,
              new Object[] { uaInfo.getUserActionName() }));
        }
        Trace.out("UserAction " + uaInfo.getUserActionName()
            + " executed successfully...");
      }
      catch (ExecException e)
      {
        // All seven catch blocks below apply the same rule. Unchecked exceptions are not caught
        // and leave the loop at once.
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          // Throwing here ends the loop, so actions later in the map's iteration order are not
          // run.
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
      catch (CompositeOperationException e)
      {
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
      catch (InvalidArgsException e)
      {
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
      catch (UserActionException e)
      {
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
      catch (UtilException e)
      {
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
      catch (NotExistsException e)
      {
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
      catch (SoftwareModuleException e)
      {
        // This block also receives the SoftwareModuleException raised for a nonzero helper status
        // in the local branch.
        Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
        // pop up exception if onError is ABORT.
        if (uaInfo.getOnError() == UserAction.OnError.ABORT)
        {
          throw new SoftwareHomeException(e, PrGhMsgID.UA_EXEC_FAIL, uaInfo
              .getUserActionName());
        }
        else
        // write warning.
        {
          Trace.out("WARNING: " + uaInfo.getUserActionName() + " failed!");
        }
      }
    }
  }

  /**
   * convert to string to pass to the helper. The format is-
   * [useractionName,scriptname,executeOnAllNodes,onerror]
   * 
   * @param uaInfo
   * @param allNodes
   * @return the transformed string.
   */
  private String getUAInfoString(UserActionGetter uaInfo, Boolean allNodes)
  {
    // Fields are name, bare script name, 1 or 0 for all nodes, and 1 or 0 for whether onError is
    // ABORT.
    StringBuilder sb = new StringBuilder();
    sb.append("[" + uaInfo.getUserActionName() + ","
        + getScriptName(uaInfo.getActionScript()) + ","
        + (allNodes ? "1" : "0") + "," + (uaInfo.getOnError() == UserAction.OnError.ABORT ? "1" : "0") + "]");
    Trace.out("Transformed the useraction list to the following string:\n"
        + sb.toString());
    return sb.toString();
  }

  /**
   * Splits on File.separator as a regular expression and keeps the last piece, so "a/b/run.sh"
   * gives "run.sh". Input without a separator comes back unchanged, and "a/b/" gives "b" because
   * split drops trailing empty strings.
   */
  private String getScriptName(String actionScript)
  {
    String[] scriptArr = actionScript.split(File.separator);
    String scriptName = scriptArr[scriptArr.length - 1];
    return scriptName;
  }

  /**
   * Public so that other code can route progress text through the same listener; with no listener,
   * the message reaches only the trace log.
   */
  public void writeProgress(String msg)
  {
    if (m_plistener != null)
    {
      m_plistener.write(msg);
    }
    else
    {
      Trace
          .out("Progress listener not initialized: Following progress message not written: \n"
              + msg);
    }
  }
}

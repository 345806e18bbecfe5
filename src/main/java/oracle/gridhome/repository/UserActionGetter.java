/*
 * Read view of a user action, the key type of the action maps handed to UserActionExec.
 */
package oracle.gridhome.repository;

/**
 * Read access to a user action: its name, script, run scope, operation and error policy.
 */
public interface UserActionGetter
{
  public String getUserActionName();

  public String getActionScript();

  public boolean isPre();

  /**
   * Callers must handle UserActionException here, although UserAction never throws it.
   */
  public UserActionOperationType getOpType() throws UserActionException;

  public UserAction.OnError getOnError();
}

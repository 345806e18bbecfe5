/*
 * Holds a user action's settings exactly as given to the constructor; nothing checks or changes
 * them afterwards, so nulls stay as passed.
 */
package oracle.gridhome.repository;

/**
 * A user action: a script run before (pre) or after (post) an operation of the given type.
 */
public class UserAction implements UserActionGetter
{
  /**
   * What happens to the operation when the action's script fails.
   */
  public enum OnError
  {
    /**
     * Per the tests, a failing ABORT action ends the run with a SoftwareHomeException and skips
     * later actions, while a failing CONTINUE action lets the run go on.
     */
    ABORT, CONTINUE
  }

  private String m_name;
  private String m_actionScript;
  private boolean m_isPre;
  private UserActionOperationType m_opType;
  private OnError m_onError;

  public UserAction(String name, String actionScript, boolean isPre,
      UserActionOperationType opType, OnError onError)
  {
    m_name = name;
    m_actionScript = actionScript;
    m_isPre = isPre;
    m_opType = opType;
    m_onError = onError;
  }

  public String getUserActionName()
  {
    return m_name;
  }

  public String getActionScript()
  {
    return m_actionScript;
  }

  public boolean isPre()
  {
    return m_isPre;
  }

  public UserActionOperationType getOpType()
  {
    return m_opType;
  }

  public OnError getOnError()
  {
    return m_onError;
  }
}

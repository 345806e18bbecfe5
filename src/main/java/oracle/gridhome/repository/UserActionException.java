/*
 * Checked exception that UserActionGetter.getOpType declares; UserAction's getOpType never throws
 * it.
 */
package oracle.gridhome.repository;

public class UserActionException extends Exception
{
  public UserActionException(String msg)
  {
    super(msg);
  }
}

/*
 * Checked exception for software home failures such as a failing user action. The message-id
 * constructor formats its text at construction time from the PRGH bundle in
 * oracle.gridhome.resources.
 */
package oracle.gridhome.swhome;

import oracle.gridhome.resources.PrGhMsgID;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * Failure of a software home operation.
 */
public class SoftwareHomeException extends Exception
{
  public SoftwareHomeException(Throwable cause)
  {
    super(cause);
  }

  public SoftwareHomeException(String msg)
  {
    super(msg);
  }

  /**
   * The message is the text of msgId formatted with args.
   */
  public SoftwareHomeException(Throwable cause, String msgId, Object... args)
  {
    super(formatMessage(msgId, args), cause);
  }

  /**
   * A new bundle is fetched and its package set on every call; withId true prefixes the id, as in
   * PRGH-1004: User action bad2 failed.
   */
  private static String formatMessage(String msgId, Object[] args)
  {
    MessageBundle msgBndl = MessageBundle.getMessageBundle(PrGhMsgID.facility);
    msgBndl.setPackage("oracle.gridhome.resources");
    return msgBndl.getMessage(msgId, true, args);
  }
}

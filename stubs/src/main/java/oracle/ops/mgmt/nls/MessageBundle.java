// Stand-in for the cluster libraries' message bundle: texts from the resource bundle named
// <package>.<facility>, formatted with java.text.MessageFormat.
package oracle.ops.mgmt.nls;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MessageBundle
{
  private final String m_facility;
  private String m_package;

  private MessageBundle(String facility)
  {
    m_facility = facility;
  }

  public static MessageBundle getMessageBundle(String facility)
  {
    return new MessageBundle(facility);
  }

  public void setPackage(String pkg)
  {
    m_package = pkg;
  }

  /**
   * The text of id formatted with args; withId puts "FACILITY-id: " in front of it.
   */
  public String getMessage(String id, boolean withId, Object[] args)
  {
    String text = MessageFormat.format(ResourceBundle.getBundle(
        m_package + "." + m_facility).getString(id), args);
    return withId ? m_facility + "-" + id + ": " + text : text;
  }
}

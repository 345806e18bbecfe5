/*
 * SoftwareHomeException looks these ids up in the PRGH bundle, and its messages come out as
 * PRGH-<id>: <text>.
 */
package oracle.gridhome.resources;

/**
 * Message ids of the PRGH facility; their texts are in PRGH.properties in this package.
 */
public interface PrGhMsgID
{
  public static final String facility = "PRGH";

  public static final String EXECUTING_USERACTION_NODES = "1001";
  public static final String EXECUTING_USERACTION_DB = "1002";
  public static final String DONE_EXECUTING_USERACTION = "1003";
  /**
   * Per the tests this gives "PRGH-1004: User action bad2 failed".
   */
  public static final String UA_EXEC_FAIL = "1004";
}

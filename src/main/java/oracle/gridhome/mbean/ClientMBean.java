/*
 * Declares the client-side management operations. All 38 methods return a String and declare
 * throws Exception, and all but two take a String argv followed by a String clnt. If the interface
 * is exposed as a JMX standard MBean, none of its methods fits the getter or setter pattern, so
 * every method is published as an operation rather than an attribute.
 */
package oracle.gridhome.mbean;

/**
 * MBean interface for gridhome client operations.
 */

public interface ClientMBean
{
    public String addWorkingCopyGHC(String argv, String clnt) throws Exception;
    public String deleteWorkingCopyGHC(String argv, String clnt) throws Exception;
    public String validateWCArgsGHC(String argv, String clnt) throws Exception;
    public String moveDBSharedCheckGHC(String argv, String clnt) throws Exception;
    public String moveDatabaseGHC(String argv, String clnt) throws Exception;
    public String zdtupgradeDatabaseGHC(String argv, String clnt) throws Exception;
    public String fetchSRCHomeInfoGHC(String argv, String clnt) throws Exception;
    public String fetchDBInfoGHC(String argv, String clnt) throws Exception;
    public String addDatabaseGHC(String argv, String clnt) throws Exception;
    public String validateGHCNotRunningGHC(String argv, String clnt) throws Exception;
    public String fetchGIInfoGHC(String argv, String clnt) throws Exception;
    /**
     * The only method here with no parameters.
     */
    public String fetchActiveOperationTableGHC() throws Exception;
    public String moveGIHomeGHC(String argv, String clnt) throws Exception;
    /**
     * Adds sid, comment and sessionID after argv and clnt; runCommandGHC below uses the same
     * trailing comment and sessionID.
     */
    public String copyFromGHC(String argv, String clnt, String sid, String comment, String sessionID) throws Exception;
    /**
     * Mixes a String isFirstOp with a boxed Boolean isLastOp, so the last flag can arrive as null.
     */
    public String executeUserActionsGHC(String argv, String clnt, String wcID, String isFirstOp, String sid, Boolean isLastOp) throws Exception;
    public String cleanupGHC(String argv, String clnt) throws Exception;
    /**
     * Overloaded with the next method; the two are told apart by their five versus two String
     * parameters.
     */
    public String runCommandGHC(String argv, String clnt, String cid, String comment, String sessionID) throws Exception;
    /**
     * Takes a command and a node instead of argv and clnt.
     */
    public String runCommandGHC(String command, String node) throws Exception;
    public String addnodesDBHomeGHC(String argv, String clnt) throws Exception;
    public String deletenodesDBHomeGHC(String argv, String clnt) throws Exception;
    public String addOrDeleteNodes4DBGHC(String argv, String clnt) throws Exception;
    public String importIntoImageGHC(String argv, String clnt) throws Exception;
    public String deleteImageGHC(String argv, String clnt) throws Exception;
    public String deployImageGHC(String argv, String clnt) throws Exception;
    public String addnodesClusterGHC(String argv, String clnt) throws Exception;
    public String insertIntoActiveOTGHC(String argv, String clnt) throws Exception;
    public String removeFromActiveOTGHC(String argv, String clnt) throws Exception;
    public String addWorkingCopySNPGHC(String argv, String clnt) throws Exception;
    public String fetchIDInfoGHC(String argv, String clnt) throws Exception;
	public String mountGHC(String argv, String clnt) throws Exception;
	public String executeRHPHelperGHC(String argv, String clnt) throws Exception;
	public String recoverNodeGHC(String argv, String clnt) throws Exception;
	public String backupOsConfigGHC(String argv, String clnt) throws Exception;
   	public String transferDirGHC(String argv, String clnt) throws Exception;
	public String transferClientDirGHC(String argv, String clnt) throws Exception;
	public String startCopyListenerGHC(String argv, String clnt) throws Exception;
	public String createFilesystemGHC(String argv, String clnt) throws Exception;
	/**
	 * The only method here with a third String parameter, userImageList, besides those taking a
	 * session or operation context.
	 */
	public String setUsersSubscribedGHC(String argv, String clnt, String userImageList) throws Exception;
}

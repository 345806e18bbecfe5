/*
 * Declares the server-side management operations as 93 methods, all returning a String. Most take
 * a String argv and a String clnt, and several groups add a trailing compress or serialize String.
 * Every method except cancelOperationGHS declares throws Exception. Under JMX standard MBean
 * rules, no method fits the attribute getter or setter pattern, because the get, is and set
 * methods all take arguments or return a String. Each method is therefore an operation.
 */
package oracle.gridhome.mbean;

/**
 * MBean interface for gridhome server operations.
 */

public interface ServerMBean 
{
    /**
     * The five role methods share the same argv, clnt signature.
     */
    public String addRoleGHS(String argv, String clnt) throws Exception;
    public String configRoleGHS(String argv, String clnt) throws Exception;
    public String deleteRoleGHS(String argv, String clnt) throws Exception;
    public String grantRoleGHS(String argv, String clnt) throws Exception;
    public String revokeRoleGHS(String argv, String clnt) throws Exception;
    public String configClientGHS(String argv, String clnt) throws Exception;
    public String configServerGHS(String argv, String clnt) throws Exception;
    public String addImageGHS(String argv, String clnt) throws Exception;
    public String importIntoImageGHS(String argv, String clnt) throws Exception;
    public String deleteImageGHS(String argv, String clnt) throws Exception;
    public String configImageGHS(String argv, String clnt) throws Exception;
    public String promoteImageGHS(String argv, String clnt) throws Exception;
    public String modifyImageGHS(String argv, String clnt) throws Exception;
    /**
     * These two methods, adding and removing image visibility, take the same arguments.
     */
    public String addImageVisibilityGHS(String argv, String clnt) throws Exception;
    public String delImageVisibilityGHS(String argv, String clnt) throws Exception;
    public String addSeriesGHS(String argv, String clnt) throws Exception;
    public String insertImageIntoSeriesGHS(String argv, String clnt) throws Exception;
    public String deleteSeriesGHS(String argv, String clnt) throws Exception;
    public String deleteImageFromSeriesGHS(String argv, String clnt) throws Exception;
    public String configSeriesGHS(String argv, String clnt) throws Exception;
    public String fetchImageListGHS(String argv, String clnt) throws Exception;
    public String addWorkingCopyGHS(String argv, String clnt) throws Exception;
    public String deleteWorkingCopyGHS(String argv, String clnt) throws Exception;
    public String configWorkingCopyGHS(String argv, String clnt) throws Exception;
    public String gateOperationGHS(String argv, String clnt) throws Exception;
    public String cleanupImgExportFSGHS(String argv, String clnt) throws Exception;
    public String setWcCompleteGHS(String argv, String clnt) throws Exception;
    /**
     * Takes only argv, with no clnt.
     */
    public String updateGHCinfoGHS(String argv) throws Exception;
    /**
     * The eight checkpoint methods from here through isGHCheckpointExistsGHS all take argv, clnt
     * and a compress String.
     */
    public String writeGHCheckpointGHS(String argv, String clnt, String compress) throws Exception;
    public String writeGHCheckpointPropertyGHS(String argv, String clnt, String compress) throws Exception;
    public String writeGHCheckpointPropertyDataGHS(String argv, String clnt, String compress) throws Exception;
    public String deleteGHCkptFileGHS(String argv, String clnt, String compress) throws Exception;
    public String readGHCheckpointGHS(String argv, String clnt, String compress) throws Exception;
    public String readGHCheckpointPropertyGHS(String argv, String clnt, String compress) throws Exception;
    public String readGHCheckpointPropertyDataGHS(String argv, String clnt, String compress) throws Exception;
    public String isGHCheckpointExistsGHS(String argv, String clnt, String compress) throws Exception;
    public String configUserGHS(String argv, String clnt) throws Exception;
    public String deleteUserGHS(String argv, String clnt) throws Exception;
    /**
     * Places login before clnt and adds inst, unlike the usual argv, clnt pair.
     */
    public String validateUserPrivsGHS(String argv, String login, String clnt, String inst) throws Exception;
    /**
     * The four fetch methods from here to fetchImageTypeInfoGHS add a serialize String to argv and
     * clnt.
     */
    public String fetchWCInfoGHS(String argv, String clnt, String serialize) throws Exception;
    public String fetchWCNameGHS(String argv, String clnt, String serialize) throws Exception;
    public String fetchImgInfoGHS(String argv, String clnt, String serialize) throws Exception;
    public String fetchImageTypeInfoGHS(String argv, String clnt, String serialize) throws Exception;
    public String exporttmplPathGHS(String argv, String clnt) throws Exception;
    public String updateWCInfoGHS(String argv, String clnt) throws Exception;
    public String cleanupWCExportFSGHS(String argv, String clnt) throws Exception;
    /**
     * The only method without throws Exception, so an implementing method cannot throw checked
     * exceptions and must report failure through its result or an unchecked exception.
     */
    public String cancelOperationGHS(String argv, String clnt);
    /**
     * This method and removeUIDGHS take a boxed Integer instead of a String, so a null argument
     * can reach the implementation.
     */
    public String isUIDSetGHS(Integer argv) throws Exception;
    public String removeUIDGHS(Integer argv) throws Exception;
    public String addUserActionGHS(String argv, String clnt) throws Exception;
    public String modifyUserActionGHS(String argv, String clnt) throws Exception ;
    public String queryUserActionGHS(String argv, String clnt) throws Exception;
    public String deleteUserActionGHS(String argv, String clnt) throws Exception;
    public String addImageTypeGHS(String argv, String clnt) throws Exception;
    public String modifyImageTypeGHS(String argv, String clnt) throws Exception ;
    public String queryImageTypeGHS(String argv, String clnt) throws Exception;
    public String allowImageTypeGHS(String argv, String clnt) throws Exception;
    public String disallowImageTypeGHS(String argv, String clnt) throws Exception;
    public String deleteImageTypeGHS(String argv, String clnt) throws Exception;
    /**
     * The move-database state methods follow; the three after storeMoveDBStatesGHS add serialize.
     */
    public String storeMoveDBStatesGHS(String argv, String clnt) throws Exception;
    /**
     * Carries an extra rerotate String after serialize.
     */
    public String endBatchMoveGHS(String argv, String clnt, String serialize, String rerotate) throws Exception;
    public String getMoveDBStateDetailsGHS(String argv, String clnt, String serialize) throws Exception;
    public String modifyMoveDBStateGHS(String argv, String clnt, String serialize) throws Exception;
    public String registerUserGHS(String argv, String clnt) throws Exception;
    public String modifyUserGHS(String argv, String clnt) throws Exception;
    public String unregisterUserGHS(String argv, String clnt) throws Exception;
    public String subscribeSeriesGHS(String argv, String clnt) throws Exception;
    public String unsubscribeSeriesGHS(String argv, String clnt) throws Exception;
    /**
     * The active-OT insert and remove take argv and clnt, while removeAllFromActiveOTGHS takes
     * only an id.
     */
    public String insertIntoActiveOTGHS(String argv, String clnt) throws Exception;
    public String removeFromActiveOTGHS(String argv, String clnt) throws Exception;
    public String removeAllFromActiveOTGHS(String id) throws Exception;
    /**
     * The four audit methods take a query and serialize but no clnt.
     */
    public String queryAuditGHS(String query, String serialize) throws Exception;
    public String deleteAuditGHS(String query, String serialize) throws Exception;
    public String modifyAuditGHS(String query, String serialize) throws Exception;
    public String writeAuditGHS(String query, String serialize) throws Exception;
    public String fetchCopyListenerInfoGHS(String argv, String clnt, String serialize) throws Exception;
    /**
     * Takes argv and compress only.
     */
    public String updateRepositoryGHS(String argv, String compress) throws Exception;
    /**
     * The five OS configuration methods share the argv, clnt signature.
     */
    public String collectOsConfigGHS(String argv, String clnt) throws Exception;
    public String enableOsConfigGHS(String argv, String clnt) throws Exception;
    public String disableOsConfigGHS(String argv, String clnt) throws Exception;
    public String queryOsConfigGHS(String argv, String clnt) throws Exception;
    public String compareOsConfigGHS(String argv, String clnt) throws Exception;
    public String runCommandGHS(String argv, String clnt) throws Exception;
   	public String transferDirGHS(String argv, String clnt) throws Exception;
	public String transferClientDirGHS(String argv, String clnt) throws Exception;
	public String createSnapOnImportGHS(String argv, String clnt)throws Exception;
	public String replACFSServerImageGHS(String argv, String clnt)throws Exception;
	public String zdtupgradeDatabaseGHS(String argv, String clnt) throws Exception;
	public String recoverNodeGHS(String argv, String clnt) throws Exception;
	public String replImageTreeGHS(String argv, String clnt) throws Exception;
	public String isRemoveLPMDriverGHS(String argv, String clnt) throws Exception;
	/**
	 * Compared with the client-side executeUserActionsGHC, this method adds sessionID,
	 * migrateToMGMTDB and oldWC. isFirstOp stays a String while the other flags are boxed Booleans
	 * that may be null.
	 */
	public String executeUserActionsGHS(String argv, String clnt, String wcID, String isFirstOp, String sid, Boolean isLastOp, String sessionID,
			Boolean migrateToMGMTDB, Boolean oldWC) throws Exception;
    /**
     * Takes serialize and a serverName alongside argv; under JMX it is an operation despite the
     * get prefix, because it has parameters.
     */
    public String getPreferencesGHS(String argv, String serialize, String serverName) throws Exception;
}

/*
 * Gives callers one set of accessors for the names that differ between Gespage schema versions:
 * credentials, database and connection names, table names, key column names, some column and
 * parameter names, ink codes and one SQL statement. Each method only returns a String, or the
 * version number, and runs no query itself, so callers splice the results into SQL they build.
 * Gespage5Driver and Gespage6Driver implement it. DB.SQLDRIVER holds the instance in use, and its
 * static block sets it to a Gespage6Driver.
 */
package se.zalrodex.driver.sql;

/**
 * <p>
 * Bridges different database implementation across Gespage-version.
 * </p>
 */
public interface DatabaseBridge {

	/**
	 * Login credentials. getDatabaseVersion returns one of the DB constants, such as DB.GESPAGE_6
	 * (6) from Gespage6Driver, which lets callers branch on the schema version.
	 */
	public String getUserName();
	public String getPassword();
	public int getDatabaseVersion();

	/**
	 * Gespage5Driver returns five distinct database names, while Gespage6Driver returns gespage
	 * for all five. Code should not assume the areas are separate databases.
	 */
	public String getDatabaseLocal();
	public String getDatabaseUsers();
	public String getDatabaseAccounting();
	public String getDatabaseExternal();
	public String getDatabaseGlobal();
	
	public String getJDBCLocal();
	public String getJDBCUsers();
	public String getJDBCAccounting();
	public String getJDBCExternal();
	public String getJDBCGlobal();
	
	/**
	 * An implementation may return an empty string for a table name, as Gespage5Driver does for
	 * several, so the result needs checking before it goes into SQL.
	 */
	public String getTable_Users();
	public String getTable_Transactions();
	public String getTable_ToPrint();
	public String getTable_Task();
	public String getTable_TaskSubTypes();
	public String getTable_ReaderProfiles();
	public String getTable_PrinterInfos();
	public String getTable_PrinterInfoHistory();
	public String getTable_PrintAgents();
	public String getTable_Prices();
	public String getTable_PriceProfiles();
	public String getTable_ParamGespage();
	public String getTable_ParamCocad();
	public String getTable_PaperInfos();
	public String getTable_LoadBalancingRules();
	public String getTable_JobAction();
	public String getTable_ImportUsers();
	public String getTable_DocDevices();
	public String getTable_Departments();
	public String getTable_DcList();
	public String getTable_CreditHistory();
	public String getTable_CompatiblePrinters();
	public String getTable_CocadProducts();
	public String getTable_CartridgeInfos();
	public String getTable_CartadisDevices();
	public String getTable_BillingLinks();
	public String getTable_BillingCodes();
	public String getTableAccounting();
	public String getTableAccDelJob();
	public String getTable_DocDevicesManufacture();
	public String getTable_DocDevicesProfiles();
	public String getTable_EpsCpPriceData();
	public String getTable_PrintDriverConfig();
	public String getTable_PrintDriverPackage();
	public String getTable_Memberof();
	public String getTable_OperatorList();
	public String getTable_OperatorUserManagement();
	public String getTable_SubDepartments();
	public String getTable_GlobalQueue();
	public String getTable_Cloudprinting();
	public String getTable_CommonParameter();
	public String getTable_ExTransaction();
	public String getTable_Reports();
	public String getTable_ShopData();
	public String getTable_UserDoc();
	public String getTable_ExUsers();
	
	/**
	 * Each method gives the key column name for the table with the same suffix above.
	 * Gespage5Driver returns oid for every one.
	 */
	public String getOID_Users();
	public String getOID_Transactions();
	public String getOID_ToPrint();
	public String getOID_Task();
	public String getOID_TaskSubTypes();
	public String getOID_ReaderProfiles();
	public String getOID_PrinterInfos();
	public String getOID_PrinterInfoHistory();
	public String getOID_PrintAgents();
	public String getOID_Prices();
	public String getOID_PriceProfiles();
	public String getOID_ParamGespage();
	public String getOID_ParamCocad();
	public String getOID_PaperInfos();
	public String getOID_LoadBalancingRules();
	public String getOID_JobAction();
	public String getOID_ImportUsers();
	public String getOID_DocDevices();
	public String getOID_Departments();
	public String getOID_DcList();
	public String getOID_CreditHistory();
	public String getOID_CompatiblePrinters();
	public String getOID_CocadProducts();
	public String getOID_CartridgeInfos();
	public String getOID_CartadisDevices();
	public String getOID_BillingLinks();
	public String getOID_BillingCodes();
	public String getOIDAccounting();
	public String getOIDAccDelJob();
	public String getOID_DocDevicesManufacture();
	public String getOID_DocDevicesProfiles();
	public String getOID_EpsCpPriceData();
	public String getOID_PrintDriverConfig();
	public String getOID_PrintDriverPackage();
	public String getOID_Memberof();
	public String getOID_OperatorList();
	public String getOID_OperatorUserManagement();
	public String getOID_SubDepartments();
	public String getOID_GlobalQueue();
	public String getOID_Cloudprinting();
	public String getOID_CommonParameter();
	public String getOID_ExTransaction();
	public String getOID_Reports();
	public String getOID_ShopData();
	public String getOID_UserDoc();
	public String getOID_ExUsers();
	
	
	public String getSelectOID_Transaction_DocDev();
	
	public String getParamValue();
	
	/**
	 * The result is SQL text, not an id: an UPDATE in Gespage6Driver and an empty string in
	 * Gespage5Driver.
	 */
	public String getNextSequence_ids(String seq_name);
	
	public String getParamGespageLocalIP();
	public String getParamGespageLocalPort();
	
	public String getDocDeviceInk_Color();
	public String getDocDeviceInk_BW();
	public String getDocDeviceInk_ColorAndBW();

}

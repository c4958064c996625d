/*
 * Answers the DatabaseBridge accessors for the version 5 schema with fixed string literals and
 * reads no configuration. Data sits in five separate databases, each with its own connection name,
 * and every key getter names a column oid. Several table getters, the sequence statement and the
 * port parameter key return empty strings. getDatabaseVersion reports DB.GESPAGE_5 so callers can
 * branch on the version.
 */
package se.zalrodex.driver.sql;

public class Gespage5Driver implements DatabaseBridge {

	/**
	 * A fixed login, unlike Gespage6Driver, which reads the user name through its environment
	 * helper.
	 */
	@Override
	public String getUserName() {
		return "geps_webshop";
	}

	/**
	 * Returned as written, with no Base64 option like the one in Gespage6Driver.
	 */
	@Override
	public String getPassword() {
		return "<db-password>";
	}

	/**
	 * 5, the value of DB.GESPAGE_5.
	 */
	@Override
	public int getDatabaseVersion() {
		return DB.GESPAGE_5;
	}

	/**
	 * Each area gets its own database name here, whereas Gespage6Driver maps all five to gespage.
	 */
	@Override
	public String getDatabaseLocal() {
		return "gespage_local";
	}

	@Override
	public String getDatabaseUsers() {
		return "gespage_users";
	}

	@Override
	public String getDatabaseAccounting() {
		return "gespage_accounting";
	}

	@Override
	public String getDatabaseExternal() {
		return "gespage_external";
	}

	@Override
	public String getDatabaseGlobal() {
		return "gespage_globalqueue";
	}

	/**
	 * Connection names, one for each database above, use the geps_ prefix while the database names
	 * use gespage_.
	 */
	@Override
	public String getJDBCLocal() {
		return "geps_local";
	}

	@Override
	public String getJDBCUsers() {
		return "geps_users";
	}

	@Override
	public String getJDBCAccounting() {
		return "geps_accounting";
	}

	@Override
	public String getJDBCExternal() {
		return "geps_external";
	}

	@Override
	public String getJDBCGlobal() {
		return "geps_global";
	}

	/**
	 * Table names that exist in both versions match Gespage6Driver exactly, for example users,
	 * transactions and to_print.
	 */
	@Override
	public String getTable_Users() {
		return "users";
	}

	@Override
	public String getTable_Transactions() {
		return "transactions";
	}

	@Override
	public String getTable_ToPrint() {
		return "to_print";
	}

	/**
	 * Empty, as are several table getters below. Concatenated into SQL, the result yields no table
	 * identifier.
	 */
	@Override
	public String getTable_Task() {
		return "";
	}

	@Override
	public String getTable_TaskSubTypes() {
		return "";
	}

	@Override
	public String getTable_ReaderProfiles() {
		return "reader_profiles";
	}

	@Override
	public String getTable_PrinterInfos() {
		return "";
	}

	@Override
	public String getTable_PrinterInfoHistory() {
		return "";
	}

	@Override
	public String getTable_PrintAgents() {
		return "";
	}

	@Override
	public String getTable_Prices() {
		return "prices";
	}

	@Override
	public String getTable_PriceProfiles() {
		return "";
	}

	@Override
	public String getTable_ParamGespage() {
		return "param_gespage";
	}

	@Override
	public String getTable_ParamCocad() {
		return "";
	}

	@Override
	public String getTable_PaperInfos() {
		return "";
	}

	@Override
	public String getTable_LoadBalancingRules() {
		return "";
	}

	@Override
	public String getTable_JobAction() {
		return "";
	}

	@Override
	public String getTable_ImportUsers() {
		return "";
	}

	@Override
	public String getTable_DocDevices() {
		return "doc_devices";
	}

	@Override
	public String getTable_Departments() {
		return "departments";
	}

	@Override
	public String getTable_DcList() {
		return "dclist";
	}

	@Override
	public String getTable_CreditHistory() {
		return "credit_history";
	}

	@Override
	public String getTable_CompatiblePrinters() {
		return "compatible_printers";
	}

	@Override
	public String getTable_CocadProducts() {
		return "";
	}

	@Override
	public String getTable_CartridgeInfos() {
		return "";
	}

	@Override
	public String getTable_CartadisDevices() {
		return "cartadis_devices";
	}

	@Override
	public String getTable_BillingLinks() {
		return "billing_links";
	}

	@Override
	public String getTable_BillingCodes() {
		return "billing_codes";
	}

	@Override
	public String getTableAccounting() {
		return "accounting";
	}

	@Override
	public String getTableAccDelJob() {
		return "";
	}

	@Override
	public String getTable_DocDevicesManufacture() {
		return "doc_devices_manufacture";
	}

	@Override
	public String getTable_DocDevicesProfiles() {
		return "doc_devices_profiles";
	}

	@Override
	public String getTable_EpsCpPriceData() {
		return "eps_cp_price_data";
	}

	@Override
	public String getTable_PrintDriverConfig() {
		return "print_driver_config";
	}

	@Override
	public String getTable_PrintDriverPackage() {
		return "print_driver_package";
	}

	@Override
	public String getTable_Memberof() {
		return "memberof";
	}

	@Override
	public String getTable_OperatorList() {
		return "operator_list";
	}

	@Override
	public String getTable_OperatorUserManagement() {
		return "operator_user_management";
	}

	@Override
	public String getTable_SubDepartments() {
		return "sub_departments";
	}

	@Override
	public String getTable_GlobalQueue() {
		return "global_queue";
	}

	@Override
	public String getTable_Cloudprinting() {
		return "cloudprinting";
	}

	@Override
	public String getTable_CommonParameter() {
		return "common_parameter";
	}

	@Override
	public String getTable_ExTransaction() {
		return "ex_transaction";
	}

	@Override
	public String getTable_Reports() {
		return "reports";
	}

	@Override
	public String getTable_ShopData() {
		return "shop_data";
	}

	@Override
	public String getTable_UserDoc() {
		return "user_doc";
	}

	/**
	 * Returns the same name as getTable_Users, so in this version both accessors name the users
	 * table.
	 */
	@Override
	public String getTable_ExUsers() {
		return "users";
	}

	/**
	 * Every key getter in this class returns oid; distinct key column names per table exist only
	 * in Gespage6Driver.
	 */
	@Override
	public String getOID_Users() {
		return "oid";
	}

	@Override
	public String getOID_Transactions() {
		return "oid";
	}

	@Override
	public String getOID_ToPrint() {
		return "oid";
	}

	@Override
	public String getOID_Task() {
		return "oid";
	}

	@Override
	public String getOID_TaskSubTypes() {
		return "oid";
	}

	@Override
	public String getOID_ReaderProfiles() {
		return "oid";
	}

	@Override
	public String getOID_PrinterInfos() {
		return "oid";
	}

	@Override
	public String getOID_PrinterInfoHistory() {
		return "oid";
	}

	@Override
	public String getOID_PrintAgents() {
		return "oid";
	}

	@Override
	public String getOID_Prices() {
		return "oid";
	}

	@Override
	public String getOID_PriceProfiles() {
		return "oid";
	}

	@Override
	public String getOID_ParamGespage() {
		return "oid";
	}

	@Override
	public String getOID_ParamCocad() {
		return "oid";
	}

	@Override
	public String getOID_PaperInfos() {
		return "oid";
	}

	@Override
	public String getOID_LoadBalancingRules() {
		return "oid";
	}

	@Override
	public String getOID_JobAction() {
		return "oid";
	}

	@Override
	public String getOID_ImportUsers() {
		return "oid";
	}

	@Override
	public String getOID_DocDevices() {
		return "oid";
	}

	@Override
	public String getOID_Departments() {
		return "oid";
	}

	@Override
	public String getOID_DcList() {
		return "oid";
	}

	@Override
	public String getOID_CreditHistory() {
		return "oid";
	}

	@Override
	public String getOID_CompatiblePrinters() {
		return "oid";
	}

	@Override
	public String getOID_CocadProducts() {
		return "oid";
	}

	@Override
	public String getOID_CartridgeInfos() {
		return "oid";
	}

	@Override
	public String getOID_CartadisDevices() {
		return "oid";
	}

	@Override
	public String getOID_BillingLinks() {
		return "oid";
	}

	@Override
	public String getOID_BillingCodes() {
		return "oid";
	}

	@Override
	public String getOIDAccounting() {
		return "oid";
	}

	@Override
	public String getOIDAccDelJob() {
		return "oid";
	}

	@Override
	public String getOID_DocDevicesManufacture() {
		return "oid";
	}

	@Override
	public String getOID_DocDevicesProfiles() {
		return "oid";
	}

	@Override
	public String getOID_EpsCpPriceData() {
		return "oid";
	}

	@Override
	public String getOID_PrintDriverConfig() {
		return "oid";
	}

	@Override
	public String getOID_PrintDriverPackage() {
		return "oid";
	}

	@Override
	public String getOID_Memberof() {
		return "oid";
	}

	@Override
	public String getOID_OperatorList() {
		return "oid";
	}

	@Override
	public String getOID_OperatorUserManagement() {
		return "oid";
	}

	@Override
	public String getOID_SubDepartments() {
		return "oid";
	}

	@Override
	public String getOID_GlobalQueue() {
		return "oid";
	}

	@Override
	public String getOID_Cloudprinting() {
		return "oid";
	}

	@Override
	public String getOID_CommonParameter() {
		return "oid";
	}

	@Override
	public String getOID_ExTransaction() {
		return "oid";
	}

	@Override
	public String getOID_Reports() {
		return "oid";
	}

	@Override
	public String getOID_ShopData() {
		return "oid";
	}

	@Override
	public String getOID_UserDoc() {
		return "oid";
	}

	@Override
	public String getOID_ExUsers() {
		return "oid";
	}

	/**
	 * Named cartadis_oid here. In Gespage6Driver this accessor gives dev_oid, and cartadis_oid
	 * there is the key of cartadis_devices.
	 */
	@Override
	public String getSelectOID_Transaction_DocDev() {
		return "cartadis_oid";
	}

	/**
	 * Column holding a parameter's value. Version 6 calls it param_value.
	 */
	@Override
	public String getParamValue() {
		return "value";
	}

	/**
	 * Ignores seq_name and returns an empty string instead of SQL, so no sequence is advanced
	 * through this bridge in version 5.
	 */
	@Override
	public String getNextSequence_ids(String seq_name) {
		return "";
	}

	/**
	 * The address key is myip. No port key exists here, which is why getParamGespageLocalPort
	 * returns an empty string.
	 */
	@Override
	public String getParamGespageLocalIP() {
		return "myip";
	}

	@Override
	public String getParamGespageLocalPort() {
		return "";
	}

	/**
	 * Ink codes are single letters here (C, B) and two letters in version 6, so stored codes do
	 * not carry over between versions.
	 */
	@Override
	public String getDocDeviceInk_Color() {
		return "C";
	}

	@Override
	public String getDocDeviceInk_BW() {
		return "B";
	}

	/**
	 * Returns B, the same as getDocDeviceInk_BW, so a stored B matches both this code and the
	 * black-and-white code.
	 */
	@Override
	public String getDocDeviceInk_ColorAndBW() {
		return "B";
	}

}

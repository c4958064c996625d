/*
 * Answers the DatabaseBridge accessors for the version 6 schema, the implementation that
 * DB.SQLDRIVER holds. All five areas map to one database and one connection name, gespage, and
 * most tables get their own key column, usually the table name plus _oid. The user name and
 * password come from an OpEnvironment helper, with defaults, and the password can be
 * Base64-decoded. The sequence method embeds its argument in an UPDATE statement, and every other
 * result is a fixed literal.
 */
package se.zalrodex.driver.sql;

import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.crypt.Base64Coder;

public class Gespage6Driver implements DatabaseBridge {
	
	/**
	 * Created once for each driver instance and shared by getUserName and getPassword, both of
	 * which query it on every call instead of caching.
	 */
	private final OpEnvironment env = new OpEnvironment(false);
	
	@Override
	public String getUserName() {
		// Looked up under se.zalrodex.db.user, with gadmin as the fallback value.
		return env.getJvmArgument("se.zalrodex.db.user", "gadmin");
	}

	/**
	 * Both settings are looked up on each call. With the flag off, the password text is returned
	 * unchanged.
	 */
	@Override
	public String getPassword() {
		boolean encipherDbPwd	= env.getJvmArgument("se.zalrodex.db.encipher_pwd", false);
		String password 		= env.getJvmArgument("se.zalrodex.db.password", "<db-password>");
		
		// When the flag is set, se.zalrodex.db.password must hold Base64 text. The decoded result is
		// what gets returned.
		if (encipherDbPwd)
			password = Base64Coder.decodeString(password);		
		return password;
	}

	/**
	 * 6, the value of DB.GESPAGE_6.
	 */
	@Override
	public int getDatabaseVersion() {
		return DB.GESPAGE_6;
	}

	/**
	 * Every database getter returns gespage, so the five areas are one database in this version.
	 */
	@Override
	public String getDatabaseLocal() {
		return "gespage";
	}

	@Override
	public String getDatabaseUsers() {
		return "gespage";
	}

	@Override
	public String getDatabaseAccounting() {
		return "gespage";
	}

	@Override
	public String getDatabaseExternal() {
		return "gespage";
	}

	@Override
	public String getDatabaseGlobal() {
		return "gespage";
	}


	/**
	 * All five connection names are the same gespage value as the database names.
	 */
	@Override
	public String getJDBCLocal() {
		return "gespage";
	}

	@Override
	public String getJDBCUsers() {
		return "gespage";
	}

	@Override
	public String getJDBCAccounting() {
		return "gespage";
	}

	@Override
	public String getJDBCExternal() {
		return "gespage";
	}

	@Override
	public String getJDBCGlobal() {
		return "gespage";
	}


	/**
	 * Names shared with version 5 are identical, so queries that use only those tables work on
	 * either schema once their key columns come from the OID getters.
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
	 * Tables that version 5 leaves empty get real names here, for example tasks and task_subtypes.
	 */
	@Override
	public String getTable_Task() {
		return "tasks";
	}

	@Override
	public String getTable_TaskSubTypes() {
		return "task_subtypes";
	}

	@Override
	public String getTable_ReaderProfiles() {
		return "reader_profiles";
	}

	@Override
	public String getTable_PrinterInfos() {
		return "printer_infos";
	}

	@Override
	public String getTable_PrinterInfoHistory() {
		return "printer_info_history";
	}

	@Override
	public String getTable_PrintAgents() {
		return "print_agents";
	}

	@Override
	public String getTable_Prices() {
		return "prices";
	}

	@Override
	public String getTable_PriceProfiles() {
		return "price_profiles";
	}

	@Override
	public String getTable_ParamGespage() {
		return "param_gespage";
	}

	@Override
	public String getTable_ParamCocad() {
		return "param_cocad";
	}

	@Override
	public String getTable_PaperInfos() {
		return "paper_infos";
	}

	@Override
	public String getTable_LoadBalancingRules() {
		return "load_balancing_rules";
	}

	@Override
	public String getTable_JobAction() {
		return "job_actions";
	}

	@Override
	public String getTable_ImportUsers() {
		return "import_users";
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

	/**
	 * The name is singular, cocad_product, and its key column is cocad_product_oid.
	 */
	@Override
	public String getTable_CocadProducts() {
		return "cocad_product";
	}

	@Override
	public String getTable_CartridgeInfos() {
		return "cartridge_infos";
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
		return "acc_deljob";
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
	 * ex_users is a separate table here, whereas version 5 returns users for this accessor.
	 */
	@Override
	public String getTable_ExUsers() {
		return "ex_users";
	}

	@Override
	public String getOID_Users() {
		return "user_oid";
	}

	@Override
	public String getOID_Transactions() {
		return "transaction_oid";
	}

	@Override
	public String getOID_ToPrint() {
		return "to_print_oid";
	}

	@Override
	public String getOID_Task() {
		return "task_oid";
	}

	/**
	 * task_oid, the same name getOID_Task returns.
	 */
	@Override
	public String getOID_TaskSubTypes() {
		return "task_oid";
	}

	@Override
	public String getOID_ReaderProfiles() {
		return "reader_prof_oid";
	}

	@Override
	public String getOID_PrinterInfos() {
		return "printer_infos_oid";
	}

	@Override
	public String getOID_PrinterInfoHistory() {
		return "printer_history_oid";
	}

	/**
	 * Ends in _id rather than _oid, unlike most keys in this class.
	 */
	@Override
	public String getOID_PrintAgents() {
		return "print_agent_id";
	}

	@Override
	public String getOID_Prices() {
		return "prices_oid";
	}

	@Override
	public String getOID_PriceProfiles() {
		return "price_profiles_oid";
	}

	@Override
	public String getOID_ParamGespage() {
		return "param_gespage_oid";
	}

	@Override
	public String getOID_ParamCocad() {
		return "param_cocad_oid";
	}

	@Override
	public String getOID_PaperInfos() {
		return "paper_infos_oid";
	}

	@Override
	public String getOID_LoadBalancingRules() {
		return "load_rules_oid";
	}

	@Override
	public String getOID_JobAction() {
		return "job_actions_oid";
	}

	/**
	 * Empty: no key column name is given for import_users.
	 */
	@Override
	public String getOID_ImportUsers() {
		return "";
	}

	@Override
	public String getOID_DocDevices() {
		return "doc_dev_oid";
	}

	@Override
	public String getOID_Departments() {
		return "department_oid";
	}

	@Override
	public String getOID_DcList() {
		return "dclist_oid";
	}

	@Override
	public String getOID_CreditHistory() {
		return "credit_history_oid";
	}

	@Override
	public String getOID_CompatiblePrinters() {
		return "compatible_printers_oid";
	}

	@Override
	public String getOID_CocadProducts() {
		return "cocad_product_oid";
	}

	@Override
	public String getOID_CartridgeInfos() {
		return "cartridge_infos_oid";
	}

	/**
	 * cartadis_oid is the key of cartadis_devices, while getSelectOID_Transaction_DocDev gives
	 * dev_oid, so the two names differ.
	 */
	@Override
	public String getOID_CartadisDevices() {
		return "cartadis_oid";
	}

	@Override
	public String getOID_BillingLinks() {
		return "billing_links_oid";
	}

	@Override
	public String getOID_BillingCodes() {
		return "billing_oid";
	}

	@Override
	public String getOIDAccounting() {
		return "accounting_oid";
	}

	@Override
	public String getOIDAccDelJob() {
		return "acc_deljob_oid";
	}

	@Override
	public String getOID_DocDevicesManufacture() {
		return "doc_devices_manufacture_oid";
	}

	@Override
	public String getOID_DocDevicesProfiles() {
		return "doc_devices_profiles_oid";
	}

	/**
	 * Several keys keep the plain name oid, including this one, memberof through global_queue, and
	 * reports. Check each key before applying a generic table_oid rule.
	 */
	@Override
	public String getOID_EpsCpPriceData() {
		return "oid";
	}

	@Override
	public String getOID_PrintDriverConfig() {
		return "print_driver_config_oid";
	}

	@Override
	public String getOID_PrintDriverPackage() {
		return "print_driver_package_oid";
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
		return "cloudprinting_oid";
	}

	@Override
	public String getOID_CommonParameter() {
		return "common_parameter_oid";
	}

	@Override
	public String getOID_ExTransaction() {
		return "ex_transaction_oid";
	}

	@Override
	public String getOID_Reports() {
		return "oid";
	}

	@Override
	public String getOID_ShopData() {
		return "shop_data_oid";
	}

	@Override
	public String getOID_UserDoc() {
		return "user_doc_oid";
	}

	@Override
	public String getOID_ExUsers() {
		return "ex_users_oid";
	}


	/**
	 * dev_oid here, where version 5 uses cartadis_oid for this accessor.
	 */
	@Override
	public String getSelectOID_Transaction_DocDev() {
		return "dev_oid";
	}

	

	/**
	 * Name of the value column for parameters in this schema.
	 */
	@Override
	public String getParamValue() {
		return "param_value";
	}

	/**
	 * Builds an UPDATE that increments next_id for one row of sequence_ids. An UPDATE yields only
	 * a row count, so the new value has to be read with a further query. For example, seq_name o'k
	 * gives WHERE seq_name='o''k', and a null seq_name becomes the text null through
	 * String.valueOf.
	 */
	@Override
	public String getNextSequence_ids(String seq_name) {
		// quotes are doubled so the name stays inside the SQL string literal
		return "UPDATE sequence_ids SET next_id = next_id + 1 "
				+ " WHERE seq_name='" + String.valueOf(seq_name).replace("'", "''") + "' ";
	}

	/**
	 * Parameter keys for the server address and HTTP port. Version 5 has myip and no port key.
	 */
	@Override
	public String getParamGespageLocalIP() {
		return "server_addr";
	}
	@Override
	public String getParamGespageLocalPort() {
		return "server_http_port";
	}

	
	/**
	 * Two-letter ink codes; all three differ here, while in version 5 the combined code equals the
	 * black-and-white one.
	 */
	@Override
	public String getDocDeviceInk_Color() {
		return "CO";
	}

	@Override
	public String getDocDeviceInk_BW() {
		return "BW";
	}

	@Override
	public String getDocDeviceInk_ColorAndBW() {
		return "BC";
	}

}

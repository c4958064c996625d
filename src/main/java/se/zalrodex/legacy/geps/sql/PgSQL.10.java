package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.memory.eterminal.PrintoutPriceList;
import se.zalrodex.memory.eterminal.TerminalPriceList;

/**
 * Holds one user's account and operator fields together with four connections: local, users,
 * accounting and external. Each connection has its own Statement and ResultSet field. Each query
 * stores its statement and result set in these fields, so a result from an earlier query on the
 * same connection is replaced by the next one.
 */
public final class PgSQL {

	private boolean debugSQLERROR;
	private boolean debugConnections;
	private boolean usingJDBC;
	private Statement stm_local;
	private Statement stm_users;
	private Statement stm_accounting;
	private Statement stm_external;
	private ResultSet rs_local;
	private ResultSet rs_users;
	private ResultSet rs_accounting;
	private ResultSet rs_external;
	private Connection conn_local;
	private Connection conn_users;
	private Connection conn_accounting;
	private Connection conn_external;
	private final Tools tool = new Tools();
	private String gespageDbLocation = "localhost";
	private String sUser_Database_Location = "localhost";
	private String sAccounting_Database_Location = "localhost";
	private String sExternal_Database_Location = "localhost";
	private String account_oid;
	private float card_backup;
	/**
	 * Returns the sum of every value passed to setFCount_Printouts since construction, starting
	 * from 0. For example, passing 2 and then 3 gives 5.
	 */
	public float getFCount_Printouts() {
		return fCount_Printouts;
	}

	// Adds the given count to the running total.
	public void setFCount_Printouts(float fCount_Printouts) {
		this.fCount_Printouts = fCount_Printouts+this.fCount_Printouts;
	}
	private float fCount_Printouts = 0;
	private String account_email;
	private String account_department_oid;
	private String account_departmentName;
	private int account_Project_Handling;
	private String userHomeDirectory;
	private String alias_login;
	private String sap_login;
	private String lang_id;
	private boolean locked;
	private boolean external_balance;
	private float max_transaction_value;
	private String Show_Name;

	// For operator login
	private String sOperator_oid;
	private int iOperator_Access;
	private boolean bCan_Manage;

	/**
	 * These start as "" instead of null, so their getters return a non-null value before any
	 * setter is called.
	 */
	private String account_ldapdn = "";
	private String account_defaultPrinter = "";
	private String CardID2 = "";
	private boolean user_MachineAdmin;
	private boolean user_dontCharge;

	private boolean userOK;
	public boolean isUser_MachineAdmin() {
		return user_MachineAdmin;
	}

	public void setUser_MachineAdmin(boolean user_MachineAdmin) {
		this.user_MachineAdmin = user_MachineAdmin;
	}

	public String getAccount_email() {
		return tool.checkDataForNull(account_email, "", true);
	}

	public void setAccount_email(String account_email) {
		// Surrounding whitespace is trimmed, and a null argument is stored as "".
		try {
			this.account_email = account_email.trim();
		} catch (NullPointerException ex) {
			this.account_email = "";
		}
	}
	private String account_locale_password;

	public String getAccount_locale_password() {
		return account_locale_password;
	}

	public void setAccount_locale_password(String account_locale_password) {
		this.account_locale_password = account_locale_password;
	}
	private boolean ldapUser;

	public boolean isLdapUser() {
		return ldapUser;
	}

	public void setLdapUser(boolean ldapUser) {
		this.ldapUser = ldapUser;
	}

	public String getSUser_Database_Location() {
		return sUser_Database_Location;
	}

	public void setSUser_Database_Location(String sUser_Database_Location) {
		this.sUser_Database_Location = sUser_Database_Location;
	}

	public String getSAccounting_Database_Location() {
		return sAccounting_Database_Location;
	}

	public void setSAccounting_Database_Location(
			String sAccounting_Database_Location) {
		this.sAccounting_Database_Location = sAccounting_Database_Location;
	}

	public String getSExternal_Database_Location() {
		return sExternal_Database_Location;
	}

	public void setSExternal_Database_Location(String sExternal_Database_Location) {
		this.sExternal_Database_Location = sExternal_Database_Location;
	}

	public String getAccount_department_oid() {
		return account_department_oid;
	}

	public void setAccount_department_oid(String account_department_oid) {

		// Null and empty both become "0", so after any call this field is non-null. Before the
		// first call the getter returns null.
		if (account_department_oid == null) {
			account_department_oid = "0";
		} else if (account_department_oid.isEmpty()) {
			account_department_oid = "0";
		}

		this.account_department_oid = account_department_oid;
	}

	public int getAccount_Project_Handling() {
		return account_Project_Handling;
	}

	public void setAccount_Project_Handling(int account_Project_Handling) {
		this.account_Project_Handling = account_Project_Handling;
	}

	public String getAlias_login() {
		return alias_login;
	}

	public void setAlias_login(String alias_login) {
		this.alias_login = alias_login;
	}

	public String getSap_login() {
		return sap_login;
	}

	public void setSap_login(String sap_login) {
		this.sap_login = sap_login;
	}

	public String getLang_id() {
		return lang_id;
	}

	public void setLang_id(String lang_id) {
		this.lang_id = lang_id;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isExternal_balance() {
		return external_balance;
	}

	public void setExternal_balance(boolean external_balance) {
		this.external_balance = external_balance;
	}

	public float getMax_transaction_value() {
		return max_transaction_value;
	}

	public void setMax_transaction_value(float max_transaction_value) {
		this.max_transaction_value = max_transaction_value;
	}

	public String getShow_Name() {
		return Show_Name;
	}

	public void setShow_Name(String Show_Name) {
		this.Show_Name = Show_Name;
	}

	public float getCard_backup() {
		return card_backup;
	}

	public void setCard_backup(float card_backup) {
		this.card_backup = card_backup;
	}

	public String getAccount_departmentName() {
		// The normalised value is written back to the field, so a null name is stored as "" from
		// the first read on.
		account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
		// matches() tests the whole string, so only the exact value "BAD" is hidden as "". A name
		// that merely contains BAD is returned unchanged.
		if (account_departmentName.matches("BAD")) {
			return "";
		}
		return account_departmentName;
	}

	public void setAccount_departmentName(String account_departmentName) {
		this.account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
	}

	// ------------------------------------------
	// For operator login
	// ------------------------------------------
	public String getSOperator_oid() {
		return sOperator_oid;
	}

	public void setSOperator_oid(String sOperator_oid) {
		this.sOperator_oid = sOperator_oid;
	}

	public int getIOperator_Access() {
		return iOperator_Access;
	}

	public void setIOperator_Access(int iOperator_Access) {
		this.iOperator_Access = iOperator_Access;
	}

	public boolean isBCan_Manage() {
		return bCan_Manage;
	}

	public void setBCan_Manage(boolean bCan_Manage) {
		this.bCan_Manage = bCan_Manage;
	}

	public boolean isDebugSQLERROR() {
		return debugSQLERROR;
	}

	public void setDebugSQLERROR(boolean debugSQLERROR) {
		this.debugSQLERROR = debugSQLERROR;
	}

	public String getAccount_ldapdn() {
		return account_ldapdn;
	}

	public void setAccount_ldapdn(String account_ldapdn) {
		this.account_ldapdn = account_ldapdn;
	}

	public String getAccount_defaultPrinter() {
		return account_defaultPrinter;
	}

	public void setAccount_defaultPrinter(String account_defaultPrinter) {
		this.account_defaultPrinter = account_defaultPrinter;
	}

	public String getUserHomeDirectory() {
		return userHomeDirectory;
	}

	public void setUserHomeDirectory(String userHomeDirectory) {
		this.userHomeDirectory = userHomeDirectory;
	}

	public boolean isUserOK() {
		return userOK;
	}

	public void setUserOK(boolean userOK) {
		this.userOK = userOK;
	}

	public boolean isUsingJDBC() {
		return usingJDBC;
	}

	public void setUsingJDBC(boolean usingJDBC) {
		this.usingJDBC = usingJDBC;
	}

	public boolean isDebugConnections() {
		return debugConnections;
	}

	public void setDebugConnections(boolean debugConnections) {
		this.debugConnections = debugConnections;
	}

	/**
	 * Returns only P and CP rows, in price OID order, with every Default row moved to the front.
	 * For example, rows A4, Default, A3 give [Default, A4, A3]. With two Default rows, the one
	 * read last ends up first. If an exception occurs, the rows collected so far are returned.
	 */
	public List getPriceListForPrinter(String sPrinterOID, String priceProfile) {
		String oidColumn = "doc_dev_oid";
		String oidValue = sPrinterOID;
		PrintoutPriceList price;
		List list = new ArrayList();
		price = null;
		// A non-empty price profile replaces the printer OID, so the lookup keys on
		// price_profiles_oid instead of doc_dev_oid.
		if(priceProfile != null && !priceProfile.isEmpty()) {
			oidColumn = "price_profiles_oid";
			oidValue = priceProfile;
		}
		// oidColumn is always one of the two literals above. The OID value is bound as a
		// parameter.
		String sSQL = "SELECT format,ink, price_per_page, duplex_discount FROM prices WHERE " + oidColumn + " =? AND (doc_type='" + "P" + "' or doc_type='" + "CP" + "') ORDER BY " + DB.SQLDRIVER.getOID_Prices();
		int iCount = 0;
		try {
			Get_SQL_Data(true, false, false, false);
			// The statement is kept in stm_local and the results in rs_local, and neither is
			// closed here.
			PreparedStatement priceQuery = conn_local.prepareStatement(sSQL);
			setStm_local(priceQuery);
			priceQuery.setString(1, oidValue);
			rs_local = priceQuery.executeQuery();
			while (rs_local.next()) {
				price = new PrintoutPriceList();
				price.setFormat(rs_local.getString("format"));
				price.setPrice(rs_local.getString("price_per_page"));
				price.setInk(rs_local.getString("ink"));
				price.setDuplex_disc(rs_local.getString("duplex_discount"));
				// The default price always comes first in the list
				if (price.getFormat().equalsIgnoreCase("Default")) {
					list.add(0, price);
				} else {
					list.add(price);
				}
				iCount++;
			}
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Rows are read in the order of the driver's price OID column, so a later row for the same
	 * slot overwrites an earlier one. A null format, ink or doc_type is read as "Default", the
	 * color-and-BW ink and "CP". An SQLException makes this return null instead of a list.
	 */
	public TerminalPriceList getPriceListMFP(String sPrinterOID, String priceProfile) {
		TerminalPriceList plist = new TerminalPriceList();
		try {
			String oidColumn = "doc_dev_oid";
			String oidValue = sPrinterOID;
			if(priceProfile != null && !priceProfile.isEmpty()) {
				oidColumn = "price_profiles_oid";
				oidValue = priceProfile;
			}
			// Unlike getPriceListForPrinter, this query reads every doc_type. The doc_type then
			// decides which slots a row may set.
			String sSQL = "SELECT * FROM prices WHERE " + oidColumn + "=? ORDER BY " + DB.SQLDRIVER.getOID_Prices();

			Get_SQL_Data(true, false, false, false);
			PreparedStatement priceQuery = conn_local.prepareStatement(sSQL);
			setStm_local(priceQuery);
			priceQuery.setString(1, oidValue);
			rs_local = priceQuery.executeQuery();

			while (getRs_local().next()) {
				String sFormat = tool.checkDataForNull(getRs_local().getString("format"), "Default", true);
				String sInk = tool.checkDataForNull(getRs_local().getString("ink"), DB.SQLDRIVER.getDocDeviceInk_ColorAndBW(), true);
				String sFunction = tool.checkDataForNull(getRs_local().getString("doc_type"), "CP", true);
				float price = getRs_local().getFloat("price_per_page");

				// A default row fills every price that is still unset
				if (sFormat.equalsIgnoreCase("Default")) {
					// The copy slot's value decides the matching print slot as well, because both
					// are set together.
					if (plist.getCopyBWPriceA3()<0) {
						plist.setCopyBWPriceA3(price);
						plist.setPrintBWPriceA3(price);
					}
					if (plist.getCopyBWPriceA4()<0) {
						plist.setCopyBWPriceA4(price);
						plist.setPrintBWPriceA4(price);
					}
					if (plist.getCopyColorPriceA3()<0) {
						plist.setCopyColorPriceA3(price);
						plist.setPrintColorPriceA3(price);
					}					
					if (plist.getCopyColorPriceA4()<0) {
						plist.setCopyColorPriceA4(price);
						plist.setPrintColorPriceA4(price);
					}
					if (plist.getFaxColorPrice()<0) {
						plist.setFaxColorPrice(price);
					}
					if (plist.getPaxBWPrice()<0) {
						plist.setPaxBWPrice(price);
					}
					if (plist.getScanBWPrice()<0) {
						plist.setScanBWPrice(price);
					}
					if (plist.getScanColorPrice()<0) {
						plist.setScanColorPrice(price);
					}

					plist.setPrintBWPriceA3(getRs_local().getFloat("price_per_page"));
					plist.setPrintBWPriceA4(getRs_local().getFloat("price_per_page"));
					plist.setPrintColorPriceA3(getRs_local().getFloat("price_per_page"));
					plist.setPrintColorPriceA4(getRs_local().getFloat("price_per_page"));
				}
				// Only C and CP rows set specific slots. A Default row's format matches none of
				// the branches below, so it changes nothing here. An A4 row sets copy and print
				// prices, while A3, SCAN and F rows set only their own slots. An ink that is
				// neither BW nor color sets both variants.
				if (sFunction.equalsIgnoreCase("C") || sFunction.equalsIgnoreCase("CP")) {
					if (sFormat.equalsIgnoreCase("A4")) {
						if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setCopyBWPriceA4(price);
							plist.setPrintBWPriceA4(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setCopyColorPriceA4(price);
							plist.setPrintColorPriceA4(price);
						} else {
							plist.setCopyBWPriceA4(price);
							plist.setCopyColorPriceA4(price);
							plist.setPrintBWPriceA4(price);
							plist.setPrintColorPriceA4(price);
						}
					} else if (sFormat.equalsIgnoreCase("A3")) {
						if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setCopyBWPriceA3(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setCopyColorPriceA3(price);
						} else {
							plist.setCopyBWPriceA3(price);
							plist.setCopyColorPriceA3(price);
						}
					} else if (sFormat.equalsIgnoreCase("SCAN")) {
						if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setScanBWPrice(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setScanColorPrice(price);
						} else {
							plist.setScanBWPrice(price);
							plist.setScanColorPrice(price);
						}
					} else if (sFormat.equalsIgnoreCase("F")) {
						if (sInk.matches(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setPaxBWPrice(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setFaxColorPrice(price);
						} else {
							plist.setPaxBWPrice(price);
							plist.setFaxColorPrice(price);
						}
					}
				}
			}
		} catch (SQLException ex) {
			plist = null;
		}
		return plist;
	}

	public boolean isUser_dontCharge() {
		return user_dontCharge;
	}

	public void setUser_dontCharge(boolean user_dontCharge) {
		this.user_dontCharge = user_dontCharge;
	}

	private boolean globalQueue;
	private String myIP = "";

	public boolean isGlobalQueue() {
		return globalQueue;
	}

	public void setGlobalQueue(boolean globalQueue) {
		this.globalQueue = globalQueue;
	}

	public String getMyIP() {
		return myIP;
	}

	public void setMyIP(String myIP) {
		this.myIP = myIP;
	}

	// ------------------------------------------
	// CardID2
	// ------------------------------------------
	public String getCardID2() {
		return CardID2;
	}

	public void setCardID2(String CardID2) {
		this.CardID2 = CardID2;
	}

	public Statement getStm_local() {
		return stm_local;
	}

	public void setStm_local(Statement stm_local) {
		this.stm_local = stm_local;
	}

	public Statement getStm_users() {
		return stm_users;
	}

	public void setStm_users(Statement stm_users) {
		this.stm_users = stm_users;
	}

	public Statement getStm_accounting() {
		return stm_accounting;
	}

	public void setStm_accounting(Statement stm_accounting) {
		this.stm_accounting = stm_accounting;
	}

	public Statement getStm_external() {
		return stm_external;
	}

	public void setStm_external(Statement stm_external) {
		this.stm_external = stm_external;
	}

	private String mainUI="";

	public Connection getConn_local() {
		return conn_local;
	}

	public void setConn_local(Connection conn_local) {
		this.conn_local = conn_local;
	}

	public Connection getConn_users() {
		return conn_users;
	}

	public void setConn_users(Connection conn_users) {
		this.conn_users = conn_users;
	}

	public Connection getConn_accounting() {
		return conn_accounting;
	}

	public void setConn_accounting(Connection conn_accounting) {
		this.conn_accounting = conn_accounting;
	}

	public Connection getConn_external() {
		return conn_external;
	}

	public void setConn_external(Connection conn_external) {
		this.conn_external = conn_external;
	}

	public void setRs_local(ResultSet rs_local) {
		this.rs_local = rs_local;
	}

	public void setRs_users(ResultSet rs_users) {
		this.rs_users = rs_users;
	}

	public void setRs_accounting(ResultSet rs_accounting) {
		this.rs_accounting = rs_accounting;
	}

	public void setRs_external(ResultSet rs_external) {
		this.rs_external = rs_external;
	}

	public String getMainUI() {
		return mainUI;
	}

	public void setMainUI(String mainUI) {
		this.mainUI = mainUI;
	}

	public String getLocalGespageIP() {
		return Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalIP(), "127.0.0.1");
	}

	public String getLocalGespagePort() {
		String port = "";
		// Passes "7180" as the fallback port, and the port is returned as a string.
		port = Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalPort(), "7180");
		return port;
	}

	/**
	 * Only the first matching row is read. When no row matches or the query fails, the trimmed
	 * default is returned. The statement is closed in finally on every path.
	 */
	public String Get_Gespage_Par_Google_Authon(String sGespage_Data, String sDefault) {
		String sLocation = "";
		Get_SQL_Data(true, false, false, false);
		sLocation = sDefault;
		try {
			PreparedStatement paramQuery = conn_local.prepareStatement(
					"Select * from common_parameter where param_id=?");
			setStm_local(paramQuery);
			paramQuery.setString(1, sGespage_Data);
			rs_local = paramQuery.executeQuery();
			rs_local.next();
			sLocation = rs_local.getString("value");
		} catch (Exception e) { } finally {
			if (getStm_local() != null) {
				try {
					getStm_local().close();
				} catch (Exception e) {
				}
			}
		}
		return (sLocation.trim());
	}

	public String getGespageDbLocation() {
		return gespageDbLocation;
	}

	public String getCardPinCode() {
		return cardPinCode;
	}

	public void setCardPinCode(String cardPinCode) {
		this.cardPinCode = cardPinCode;
	}
	private String cardPinCode = "";

	/**
	 * Returns true when SSO is ignored or singelsignon_active is "no", compared case-insensitively
	 * with "no" as fallback. Otherwise it returns true only if show_logout_in_sso is "yes". For
	 * example, singelsignon_active=yes with no show_logout_in_sso value gives false.
	 */
	public boolean showLogoutButton(boolean ignoreSSO) {
		if (ignoreSSO) {
			return true;
		}

		if ("no".equalsIgnoreCase(Get_GespageExternal_Par("singelsignon_active", "no"))) {
			return true;
		}
		return "yes".equalsIgnoreCase(Get_GespageExternal_Par("show_logout_in_sso", "no"));
	}


	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	private String providerId;

	// Recharging is allowed when at most one of the user's groups has an Ogone configuration
	public boolean OgoneCanRechargeCompte() throws SQLException {

		// conn_external must already be open, since SQLExceptions from it propagate to the caller.
		PreparedStatement groupQuery = conn_external.prepareStatement("Select group_oid from rel_groups_users where user_oid=?");
		setStm_external(groupQuery);
		groupQuery.setString(1, this.account_oid);
		List<String> list_group_user = new ArrayList<>();
		this.rs_external = groupQuery.executeQuery();
		int number_ogone_group = 0;
		while(rs_external.next()){
			
			if(!rs_external.getString("group_oid").isEmpty())
				list_group_user.add(rs_external.getString("group_oid"));
			
		}
		// The group statement is closed here. The gp_ogone statement stays in stm_external after
		// return.
		groupQuery.close();
		PreparedStatement ogoneQuery = conn_external.prepareStatement("Select * from gp_ogone where user_group_oid=?");
		setStm_external(ogoneQuery);
		// One prepared statement is reused for every group. A group counts once if gp_ogone has at
		// least one row for it.
		for(int i=0;i<list_group_user.size();i++){
			ogoneQuery.setString(1, list_group_user.get(i));
			this.rs_external = ogoneQuery.executeQuery();
			if(rs_external.next())
				number_ogone_group++;
		}
		// Zero or one configured group allows recharging. For example, two groups that both have
		// gp_ogone rows give false.
		if(number_ogone_group<=1)
			return true;
		
		
		return false;
	}
	
	public String getWebpayTransactionID() {
		return webpayTransactionID;
	}

	public void setWebpayTransactionID(String webpayTransactionID) {
		this.webpayTransactionID = webpayTransactionID;
	}
	private String webpayTransactionID;


}

package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.manufactureDrvConfigList;
import se.zalrodex.legacy.memory.sql.manufactureDrvPackageList;
import se.zalrodex.legacy.memory.sql.manufactureList;

/**
 * Wraps the local, accounting and external connections together with per-user account and
 * permission state. A single rs_local is shared by every local query, so each new query replaces
 * the previous local result, which must be read first. The account text fields start as "BAD"
 * until a setter runs.
 */
public final class PgSQL {
    private Connection conn_local;
    private Connection conn_accounting;
    private Connection conn_external;
    private ResultSet rs_local;
    private ResultSet rs_users;
    private ResultSet rs_accounting;
    private ResultSet rs_external;
    private ResultSet rs_extra;
    private float sAccount_Credit;
    private float sAccount_Credit_color;
    private String sAccount = "BAD";
    private String sFullName = "BAD";
    private String sCard_ID = "BAD";
    private String CardID2 = "";
    private String sComment = "BAD";
    private boolean limited;
    private String LDAP_Server;
    private String release_mode;
    private String account_oid;
    private boolean user_CopyBW;
    private boolean user_PrintBW;
    private boolean user_CopyColor;
    private boolean user_PrintColor;
    private boolean user_Scan_toFile;
    private boolean user_Scan_toeFile;
    private boolean user_Scan_toMail;
    private boolean user_iFax;
    private boolean user_Fax;
    private String RBAC_CopyPrint;
    private String RBAC_Scan;
    private String RBAC_Fax;
    private String RBAC_Color;
    private boolean printOutCostOK;
    private final Tools tool = new Tools();

    /**
     * Inserts one print_driver_config row and returns its OID as text, or "BAD" if the insert
     * fails or the row cannot be read back.
     */
    public String setCreatePrintDriverConfig(String version, String comments, String printer_model, String setupfile, String printer_port, String port_type, String config_file, String location, boolean remove_installed, boolean remove_installed_web, boolean default_printer, String server_ip, boolean install_popup, String status, String print_driver_package_oid) {
        String returnInfo = "BAD";
        // Looks up the manufacturer's config location for this package. If no row is found, the
        // exception is ignored and location keeps the caller's value.
        String sSQL = "select doc_devices_manufacture.location_cfg from doc_devices_manufacture INNER JOIN print_driver_package on manufacture_oid=doc_devices_manufacture." + DB.SQLDRIVER.getOID_DocDevicesManufacture() + " WHERE print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=?";
        runLocalQuery(sSQL, print_driver_package_oid);
        try {
            rs_local.next();
            location = rs_local.getString("location_cfg").trim();
        } catch (Exception ignored) {
        }

        // The two %s markers are filled at line 77 with the OID column name and the new id, each
        // followed by a comma. For example, id 42 makes the values list start "( 42, ?,". The
        // fifteen ? markers must stay in the same order as the arguments passed at line 78.
        sSQL = "INSERT INTO print_driver_config ( %s version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, remove_installed, remove_installed_web, default_printer, server_ip, install_popup, status, print_driver_package_oid)";
        sSQL += " VALUES ( %s ";
        sSQL += "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        sSQL += ")";
        String id = "";
        try {
            // The sequence is advanced before the current value is read, so the id belongs to this
            // insert. If either call throws, id stays empty.
            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_PrintDriverConfig()));
            id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_PrintDriverConfig()));
        } catch (Exception ignored) {
        }
        sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_PrintDriverConfig() + ",", id + ",");
        if (runLocalUpdate(sSQL, version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, remove_installed, remove_installed_web, default_printer, server_ip, install_popup, status, print_driver_package_oid)) {
            // The row is read back by config_file. If several rows share that file, the first one
            // the query yields is returned.
            runLocalQuery("SELECT " + DB.SQLDRIVER.getOID_PrintDriverConfig() + " from print_driver_config WHERE config_file=?", config_file);
            try {
                rs_local.next();
                returnInfo = rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverConfig());
            } catch (Exception ignored) {
            }
        }
        return returnInfo;
    }

    /**
     * Deletes every profile of the device except those listed in prfOID. An empty array deletes
     * all of them.
     */
    public void setDeleteAllProfiles(String[] prfOID, String doc_dev_oid) {
        String AndNot = " ";
        if (prfOID != null & !doc_dev_oid.isEmpty()) {
            List<Object> values = new ArrayList<>();
            values.add(doc_dev_oid);
            // Adds one "AND NOT (oid=?)" clause per kept profile, with its value in the same
            // order. For two OIDs the values are [doc_dev_oid, p1, p2], matching "doc_dev_oid=?
            // AND NOT (...=?) AND NOT (...=?)".
            for (int i = 0; i <= prfOID.length - 1; i++) {
                AndNot = AndNot + " AND NOT (" + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?)";
                values.add(prfOID[i]);
            }

            String sSQL = "Delete from doc_devices_profiles where doc_dev_oid=?" + AndNot;
            runLocalUpdate(sSQL, values.toArray());
        }
    }

    public void setCreatePrinterProfile(String doc_dev_oid, String prn_drv_cfg_oid, String doc_dev_id, String type, String comment, String install_value, boolean active, String oid, boolean default_printer) {
        comment = tool.checkDataForNull(comment, "", true);
        doc_dev_id = tool.checkDataForNull(doc_dev_id, "", true);
        // Each single space becomes an underscore, so "Lab Printer 1" is stored as
        // "Lab_Printer_1".
        doc_dev_id = doc_dev_id.replaceAll("\\ ", "_");
        String sSQL = "";
        Object[] values;
        // A null or blank oid means a new profile, which is inserted. Otherwise the existing row
        // is updated. The insert does not set default_printer.
        if (tool.checkDataForNull(oid, "", true).isEmpty()) {
            sSQL = "INSERT INTO doc_devices_profiles ( %s doc_dev_oid,";
            sSQL += "prn_drv_cfg, doc_dev_id,type,comments,installation_value,active) VALUES ( %s ";
            sSQL += " ?,?,?,?,?,?,?)";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, doc_dev_id, type, comment, install_value, active};
            String id = "";
            try {
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_DocDevicesProfiles()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_DocDevicesProfiles()));
            } catch (Exception ignored) {
            }
            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_DocDevicesProfiles() + ",", id + ",");
        } else if (type.matches("MASTER")) {
            sSQL = "UPDATE doc_devices_profiles set doc_dev_oid=?, prn_drv_cfg=?, comments=?, type=?,installation_value=?, active=?, default_printer=? WHERE " + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, comment, type, install_value, active, default_printer, oid};
        } else {
            sSQL = "UPDATE doc_devices_profiles set doc_dev_oid=?, prn_drv_cfg=?, doc_dev_id=?, comments=?, installation_value=?, type=?, active=?, default_printer=? WHERE " + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, doc_dev_id, comment, install_value, type, active, default_printer, oid};

        }
        runLocalUpdate(sSQL, values);
    }

    /**
     * Returns "delete" when the profile is inactive or cannot be read, "" when it is active
     * without a version, "ok" when the versions match, and "update" otherwise.
     */
    public String getUpdatePrinterDriver(String profile_oid, String real_printerName, String Clientname, String installedVersion) {
        String sSQL = "select doc_devices_profiles.active, print_driver_config.version from doc_devices_profiles INNER JOIN print_driver_config ON print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + "=doc_devices_profiles.prn_drv_cfg WHERE doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
        String sVersion = "";
        boolean bActive = false;
        String returnValue = "";
        try {
            // This path prepares its own statement and closes it in finally, which also closes
            // rs_local.
            PreparedStatement ps = prepareLocal(sSQL, profile_oid);
            setStm_local(ps);
            rs_local = ps.executeQuery();

            rs_local.next();
            sVersion = tool.checkDataForNull(rs_local.getString("version"), "", true);
            bActive = rs_local.getBoolean("active");
        } catch (Exception e) {
            System.err.println("IPDM Error cant find printer: " + real_printerName);
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception ignored) {
                }
            }
        }

        if (bActive) {
            if (sVersion.isEmpty()) {
                returnValue = "";
            } else if (sVersion.matches(installedVersion.trim())) {
                returnValue = "ok";
            } else {
                returnValue = "update";
            }
        } else {
            returnValue = "delete";
        }
        return returnValue;
    }

    public List getPrinterManufactures() {
        List manufactures = new ArrayList();
        manufactureList mfl = null;
        String sSQL = "select " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", * from doc_devices_manufacture order by manufacture_id ASC";
        Run_Local_SQL(sSQL);
        try {
            while (rs_local.next()) {
                mfl = new manufactureList();
                mfl.setManufactureOID(rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture()));
                mfl.setManufactureName(rs_local.getString("manufacture_id"));
                mfl.setManufactureDriverLocation(rs_local.getString("location_driver"));
                mfl.setManufactureConfigLocation(rs_local.getString("location_cfg"));
                mfl.setManufactureComments(rs_local.getString("comments"));
                manufactures.add(mfl);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        return manufactures;
    }

    //Get AutoInstall Printers
    @SuppressWarnings("unchecked")
    public List getAutoInstallPrinter(String OP, String Arch) {
        List t = new ArrayList();
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        try {
            // Parameters are keyed 1, 2, 3 in insertion order to match the ? markers: Arch first,
            // then OP, then true for active.
            String sSQL = "select doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + " ";
            sSQL += "from doc_devices_profiles, print_driver_package,print_driver_config where doc_devices_profiles.prn_drv_cfg=print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " and print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=print_driver_config.print_driver_package_oid ";
            // LOWER plus '%all%' accepts any installation_value that contains those letters in any
            // case, such as "All" or "ALL_USERS".
            sSQL += "and print_driver_package.arch_system=? and print_driver_package.operating_system=? and doc_devices_profiles.active=? and LOWER(doc_devices_profiles.installation_value) LIKE '%all%'";
            index++;
            params.put(index, Arch);
            index++;
            params.put(index, OP);
            index++;
            params.put(index, true);
            rs_local = runPreparedSQL(sSQL, params, -1);
            String OID = "";

            // runPreparedSQL may return null, and then the list stays empty.
            while (rs_local != null && rs_local.next()) {
                OID = "";
                OID = rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesProfiles()).trim();
                t.add(OID);
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
        closeStatement(rs_local);
        return t;
    }

    public List getPrintDriverPackages(String ManufactureOID, String OP, String Arch) {
        List prnDrvPackage = new ArrayList();
        manufactureDrvPackageList mfdp = null;
        // The config OID is aliased as cfg_oid so it does not collide with the package OID column.
        // DISTINCT removes only identical rows, so a package with two configs yields two entries.
        String sSQL = "Select DISTINCT print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + ", print_driver_package.*,  print_driver_config.setupfile, print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " as cfg_oid from print_driver_package";
        sSQL += " JOIN print_driver_config on print_driver_config.print_driver_package_oid=print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + " where print_driver_package.manufacture_oid=? and print_driver_package.operating_system=? and print_driver_package.arch_system=? order by package_id ASC";

        // Argument order must follow the ? markers: manufacturer, operating system, architecture.
        runLocalQuery(sSQL, ManufactureOID, OP, Arch);
        String LastIDPointer = "";
        try {
            while (rs_local.next()) {
                LastIDPointer = rs_local.getString("package_id").trim();
                mfdp = new manufactureDrvPackageList();
                mfdp.setDrvPackageArch(rs_local.getString("arch_system"));
                mfdp.setDrvPackageComments(rs_local.getString("comments"));
                mfdp.setDrvPackageFileName(rs_local.getString("file_name"));
                mfdp.setDrvPackageInternalDriver(rs_local.getBoolean("internal"));
                mfdp.setDrvPackageName(LastIDPointer);
                mfdp.setDrvPackageOID(rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverPackage()));
                mfdp.setDrvPackageOperatingSystem(rs_local.getString("operating_system"));
                mfdp.setDrvPackageQuiteMode(rs_local.getBoolean("quite_mode"));
                mfdp.setDrvPackageType(rs_local.getString("type"));
                mfdp.setDrvPackageManufactureOID(rs_local.getString("manufacture_oid"));
                mfdp.setDrvPackageLocation(rs_local.getString("location"));
                mfdp.setSetupFile(rs_local.getString("setupfile"));
                mfdp.setConfigOID(rs_local.getString("cfg_oid"));
                prnDrvPackage.add(mfdp);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        closeStatement(rs_local);
        return prnDrvPackage;
    }

    public void getPrinterDriverConfig(String drvPackageOID) {
        List prnDrvConfig = new ArrayList();
        manufactureDrvConfigList mfdc = null;
        String sSQL = "select " + DB.SQLDRIVER.getOID_PrintDriverConfig() + ", * from print_driver_config Where print_driver_package_oid=? order by comments ASC";
        runLocalQuery(sSQL, drvPackageOID);
        try {
            while (rs_local.next()) {
                mfdc = new manufactureDrvConfigList();
                mfdc.setDrvConfigComments(rs_local.getString("comments"));
                mfdc.setDrvConfigModel(rs_local.getString("printer_model"));
                mfdc.setDrvConfigPrnOID(rs_local.getString("print_driver_package_oid"));
                mfdc.setDrvConfigVersion(rs_local.getString("version"));
                prnDrvConfig.add(mfdc);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    /**
     * Every value is bound as its String.valueOf text with Types.OTHER, so the server infers the
     * column type. A boolean is sent as "true" or "false", and a null value arrives as the text
     * "null" rather than SQL NULL.
     */
    private PreparedStatement prepareLocal(String sql, Object... values) throws SQLException {
        PreparedStatement ps = conn_local.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, String.valueOf(values[i]), Types.OTHER);
        }
        return ps;
    }

    /**
     * The statement stays open in stm_local so the caller can read rs_local. On failure this
     * returns false and rs_local keeps its previous result.
     */
    private boolean runLocalQuery(String sql, Object... values) {
        try {
            PreparedStatement ps = prepareLocal(sql, values);
            setStm_local(ps);
            rs_local = ps.executeQuery();
            return true;
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            return false;
        }
    }

    /**
     * try-with-resources closes the statement after execution. Errors are printed only when
     * isDebugSQLERROR is set.
     */
    private boolean runLocalUpdate(String sql, Object... values) {
        try (PreparedStatement ps = prepareLocal(sql, values)) {
            ps.execute();
            return true;
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            return false;
        }
    }

    /**
     * Uses a scrollable, read-only result. The statement is not closed here because the returned
     * result set depends on it. On failure the previous rs_accounting is returned.
     */
    public ResultSet Run_Accounting_SQL(String SQL_Command) {
        try {
            Statement stmt_accounting = conn_accounting.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_accounting = stmt_accounting.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
        }
        return getRs_accounting();
    }

    /**
     * Returns false if the query throws. The result is then read through getRs_external.
     */
    public boolean Run_External_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        try {
            Statement stmt_external = conn_external.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_external = stmt_external.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            bRun_OK = false;
        }
        return bRun_OK;
    }

    public float getAccount_Credit() {
        return sAccount_Credit;
    }

    public void setAccount_Credit(float aSAccount_Credit) {
        sAccount_Credit = aSAccount_Credit;
    }

    public float getsAccount_Credit_color() {
        return sAccount_Credit_color;
    }

    public void setsAccount_Credit_color(float sAccount_Credit_color) {
        this.sAccount_Credit_color = sAccount_Credit_color;
    }

    public String getSAccount() {
        return sAccount;
    }

    public void setSAccount(String aSAccount) {
        // A null argument leaves the current value unchanged, which starts as "BAD".
        try {
            sAccount = aSAccount.trim();
        } catch (NullPointerException ignored) {
        }
    }

    public String getSFullName() {
        return sFullName;
    }

    public void setSFullName(String aSFullName) {
        try {
            // Unlike the account and comment setters, null here becomes an empty string.
            sFullName = aSFullName.trim();
        } catch (NullPointerException e) {
            sFullName = "";
        }
    }

    public String getSCard_ID() {
        return sCard_ID;
    }

    public void setSCard_ID(String aSCard_ID) {
        sCard_ID = tool.checkDataForNull(aSCard_ID, "", true);
    }

    public void setSCard_ID2(String aSCard_ID2) {
        CardID2 = tool.checkDataForNull(aSCard_ID2, "", true);
    }

    public String getSComment() {
        return sComment;
    }

    public void setSComment(String aSComment) {
        try {
            // A null argument leaves the current comment unchanged.
            sComment = aSComment.trim();
        } catch (NullPointerException ignored) {
        }
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public String getLDAP_Server() {
        return LDAP_Server;
    }

    /**
     * Null or blank input is stored as "0". Any other value is stored without trimming.
     */
    public void setLDAP_Server(String LDAP_Server) {
        if (LDAP_Server == null) {
            LDAP_Server = "0";
        } else if (LDAP_Server.trim().isEmpty()) {
            LDAP_Server = "0";
        }
        this.LDAP_Server = LDAP_Server;
    }

    public String getRelease_mode() {
        return release_mode;
    }

    public void setRelease_mode(String release_mod) {
        release_mode = release_mod;
    }

    public String getAccount_oid() {
        return account_oid;
    }

    public void setAccount_oid(String account_oid) {
        this.account_oid = account_oid;
    }

    public boolean isPrintOutCostOK() {
        return printOutCostOK;
    }

    public void setPrintOutCostOK(boolean printOutCostOK) {
        this.printOutCostOK = printOutCostOK;
    }

    public ResultSet getRs_users() {
        return rs_users;
    }

    public ResultSet getRs_accounting() {
        return rs_accounting;
    }

    public ResultSet getRs_external() {
        return rs_external;
    }

    public ResultSet getRs_local() {
        return rs_local;
    }

    public ResultSet getRs_extra() {
        return rs_extra;
    }

    public void setRs_extra(ResultSet extra) {
        this.rs_extra = extra;
    }

    public void close_db(String SessionName) {
        // The JDBC flag is cleared first, then the external, users, accounting and local sessions
        // are stopped in that order.
        setUsingJDBC(false);
        setStopExternal(SessionName);
        setStopUsers(SessionName);
        setStopAccounting(SessionName);
        setStopLocal(SessionName);
    }

    public boolean isUser_CopyBW() {
        return user_CopyBW;
    }

    public void setUser_CopyBW(boolean user_CopyBW) {
        this.user_CopyBW = user_CopyBW;
    }

    public boolean isUser_PrintBW() {
        return user_PrintBW;
    }

    public void setUser_PrintBW(boolean user_PrintBW) {
        this.user_PrintBW = user_PrintBW;
    }

    public boolean isUser_CopyColor() {
        return user_CopyColor;
    }

    public void setUser_CopyColor(boolean user_CopyColor) {
        this.user_CopyColor = user_CopyColor;
    }

    public boolean isUser_PrintColor() {
        return user_PrintColor;
    }

    public void setUser_PrintColor(boolean user_PrintColor) {
        this.user_PrintColor = user_PrintColor;
    }

    public boolean isUser_Scan_toFile() {
        return user_Scan_toFile;
    }

    public void setUser_Scan_toFile(boolean user_Scan_toFile) {
        this.user_Scan_toFile = user_Scan_toFile;
    }

    public boolean isUser_Scan_toeFile() {
        return user_Scan_toeFile;
    }

    public void setUser_Scan_toeFile(boolean user_Scan_toeFile) {
        this.user_Scan_toeFile = user_Scan_toeFile;
    }

    public boolean isUser_Scan_toMail() {
        return user_Scan_toMail;
    }

    public void setUser_Scan_toMail(boolean user_Scan_toMail) {
        this.user_Scan_toMail = user_Scan_toMail;
    }

    public boolean isUser_iFax() {
        return user_iFax;
    }

    public void setUser_iFax(boolean user_iFax) {
        this.user_iFax = user_iFax;
    }

    public boolean isUser_Fax() {
        return user_Fax;
    }

    public void setUser_Fax(boolean user_Fax) {
        this.user_Fax = user_Fax;
    }

    public String getRBAC_CopyPrint() {
        return RBAC_CopyPrint;
    }

    public void setRBAC_CopyPrint(String RBAC_CopyPrint) {
        this.RBAC_CopyPrint = RBAC_CopyPrint;
    }

    public String getRBAC_Scan() {
        return RBAC_Scan;
    }

    public void setRBAC_Scan(String RBAC_Scan) {
        this.RBAC_Scan = RBAC_Scan;
    }

    public String getRBAC_Fax() {
        return RBAC_Fax;
    }

    public void setRBAC_Fax(String RBAC_Fax) {
        this.RBAC_Fax = RBAC_Fax;
    }

    public String getRBAC_Color() {
        return RBAC_Color;
    }

    public void setRBAC_Color(String RBAC_Color) {
        this.RBAC_Color = RBAC_Color;
    }

}

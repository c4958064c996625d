package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.operatingsystem.standard.Platform;

/**
 * Database access for local, user and external connections: parameter lookups,
 * SQL execution, cloud printing cleanup and session transaction records.
 */
public final class PgSQL {

    private final Platform plat = new Platform();//For infos
    private Connection conn_local, conn_users, conn_external;
    private ResultSet rs_local, rs_users, rs_external;
    private String account_oid;
    private float ScanCounter = 0, CopyCounter = 0, FaxCounter = 0, PrintCounter = 0;
    private final Tools tool = new Tools();
    private final FilesHelper file = new FilesHelper();

    public String getBillingID_from_OID(String Billing_oid) {
        String sProjectName = "";
        if (!tool.checkDataForNull(Billing_oid, "", true).isEmpty()) {
            Run_Users_SQL("SELECT billing_id FROM billing_codes where " + DB.SQLDRIVER.getOID_BillingCodes() + "='" + Billing_oid + "'");
            try {
                rs_users.next();
                sProjectName = tool.checkDataForNull(rs_users.getString("billing_id"), "", true);
            } catch (Exception e) {
            }
        }
        return sProjectName;
    }

    public void deleteCloudPrinting(String oid) {
        //Get the MYDOCUMENT folder
        String mydocumentPath = null;
        try {
            mydocumentPath = file.testPath(Get_GespageExternal_Par("MYDOCUMENT", plat.getPlatform().getMyDocument_Directory()));
            if (mydocumentPath == null || mydocumentPath.trim().isEmpty()) {
                mydocumentPath = file.testPath(plat.getPlatform().getMyDocument_Directory());
            }
        } catch (PlatformException ex) {
            System.err.println("Cant fetch MYDOCUMENT FOLDER");
        }
        // Delete the job files that lie outside the MYDOCUMENT folder and collect the job oids
        String sSQL = CloudPrintJobs(oid);
        sSQL = "Select " + DB.SQLDRIVER.getOID_Cloudprinting() + ", filename from cloudprinting WHERE " + sSQL;
        Run_External_SQL(sSQL);
        String sFiles = "";
        try {
            while (rs_external.next()) {
                if (mydocumentPath != null && !rs_external.getString("filename").contains(mydocumentPath)) {
                    file.doDeleteFile(rs_external.getString("filename"));
                }
                sFiles += rs_external.getString(DB.SQLDRIVER.getOID_Cloudprinting()) + ":";
            }
        } catch (Exception e) {
        }
        // Then remove the collected jobs from the table
        if (!sFiles.isEmpty()) {
            sSQL = CloudPrintJobs(sFiles);
            if (!sSQL.isEmpty()) {
                sSQL = "DELETE from cloudprinting WHERE " + sSQL;
                Run_External_SQL(sSQL);
            }
        }
    }

    private String CloudPrintJobs(String sJob) {
        String[] sPrintouts = sJob.split(":");
        String sSQL = "";
        if (sPrintouts.length >= 1) {
            for (int i = 0; sPrintouts.length - 1 >= i; i++) {
                if (!sPrintouts[i].isEmpty()) {
                    if (i == 0) {
                        sSQL = DB.SQLDRIVER.getOID_Cloudprinting() + " = " + sPrintouts[i].trim();
                    } else {
                        sSQL += " OR " + DB.SQLDRIVER.getOID_Cloudprinting() + " = " + sPrintouts[i].trim();
                    }
                }

            }
        }
        return sSQL;
    }

    public String Get_Cocad_Adv_Par(String param_id, String cocad_name, String sDefault) {
        String product_oid_value = Get_Cocad_Par(DB.SQLDRIVER.getOID_CocadProducts(), cocad_name, "");
        if (product_oid_value.isEmpty()) {
            return sDefault;
        }
        String param_value = DB.SQLDRIVER.getParamValue();
        String sSQL = "select " + param_value + " from param_cocad where cocad_product_oid = " + product_oid_value + " and param_id = ?";
        String sLocation = sDefault;
        try {
            PreparedStatement pstmt = conn_local.prepareStatement(sSQL);
            setStm_local(pstmt);
            pstmt.setString(1, param_id);
            rs_local = pstmt.executeQuery();
            rs_local.next();
            if (!tool.checkDataForNull(rs_local.getString(param_value), "", true).isEmpty()) {
                sLocation = rs_local.getString(param_value);
            }
        } catch (Exception e) {
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    public String Get_Cocad_Par(String param_id, String cocad_name, String sDefault) {
        String sSQL = "select " + param_id + " from cocad_product where name=?";
        String sLocation = sDefault;
        try {
            PreparedStatement pstmt = conn_local.prepareStatement(sSQL);
            setStm_local(pstmt);
            pstmt.setString(1, cocad_name);
            rs_local = pstmt.executeQuery();
            rs_local.next();
            if (!tool.checkDataForNull(rs_local.getString(param_id), "", true).isEmpty()) {
                sLocation = rs_local.getString(param_id);
            }
        } catch (Exception e) {
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    /**
     * This method get info regarding Gespage Data Stored in Param_Gespage table
     *
     * @param sGespage_Data contains search string
     * @param sDefault contains the default value if empty
     * @return String of data found
     */
    public String Get_Gespage_Par(String sGespage_Data, String sDefault) {
        String sLocation = sDefault;
        try {
            PreparedStatement pstmt = conn_local.prepareStatement("Select * from param_gespage where param_id=?");
            setStm_local(pstmt);
            pstmt.setString(1, sGespage_Data);
            rs_local = pstmt.executeQuery();
            rs_local.next();
            if (!tool.checkDataForNull(rs_local.getString(DB.SQLDRIVER.getParamValue()), "", true).isEmpty()) {
                sLocation = rs_local.getString(DB.SQLDRIVER.getParamValue());
            }
        } catch (Exception e) {
            //Catch any exception here
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    public String Get_GespageExternal_Par(String sGespage_Data, String sDefault) {
        String sLocation = sDefault;
        try {
            setStm_external(conn_external.createStatement());
            boolean is_ogone_group = false;
            List<String> list_group_user = new ArrayList<>();
            int number_ogone_group = 0;
            if (sGespage_Data.contains("ogone")) {
                // Check if the user is in an ogone group
                // If no group, retrieve data from common parameter table
                // If group and only one group, retrieve data from gp_ogone table
                // If group and more than one group, keep the default value
                StringBuilder ANSI_SQL = new StringBuilder();
                ANSI_SQL.append("Select group_oid from rel_groups_users where user_oid= ? ");
                ANSI_SQL.append("UNION");
                ANSI_SQL.append(" SELECT r.group_oid FROM rel_groups_departments r INNER JOIN users u ON r.department_oid = u.department_oid WHERE u.user_oid = ?");

                PreparedStatement pstmt = getConn_external().prepareStatement(ANSI_SQL.toString());
                pstmt.setLong(1, Long.parseLong(account_oid));
                pstmt.setLong(2, Long.parseLong(account_oid));
                rs_external = pstmt.executeQuery();

                while (rs_external.next()) {
                    if (!rs_external.getString("group_oid").isEmpty()) {
                        list_group_user.add(rs_external.getString("group_oid"));
                    }
                }

                Integer number_group = null;

                for (int i = 0; i < list_group_user.size(); i++) {
                    rs_external = getStm_external().executeQuery("Select * from gp_ogone where user_group_oid='" + list_group_user.get(i) + "'");
                    if (rs_external.next()) {
                        number_ogone_group++;
                        number_group = i;
                    }
                }

                if (number_ogone_group == 1) {
                    String user_group_oid = list_group_user.get(number_group);
                    rs_external = getStm_external().executeQuery("Select * from gp_ogone where user_group_oid='" + user_group_oid + "'");
                    if (rs_external.next()) {
                        switch (sGespage_Data) {
                            case "key_ogone":
                                sLocation = rs_external.getString("ogone_key");
                                break;
                            case "merchant_ogone":
                                sLocation = rs_external.getString("ogone_merchant");
                                break;
                            case "sha_mode_ogone":
                                sLocation = sDefault;
                                break;
                            case "sha_mode_ogone_new":
                                sLocation = rs_external.getString("ogone_sha_mode");
                                break;
                            case "ogone_shopname":
                                sLocation = sDefault;
                                break;
                            default:
                                sLocation = "";
                                break;
                        }
                        if (sGespage_Data.contains("card")) {
                            sLocation = rs_external.getString("ogone_card");
                            List<String> list_card = Arrays.asList(sLocation.split(";"));
                            sLocation = "";
                            int card_number = Integer.valueOf(sGespage_Data.substring(sGespage_Data.length() - 1));
                            if (list_card.size() - card_number >= 0) {
                                sLocation = list_card.get(card_number - 1);
                            }
                        }
                        is_ogone_group = true;
                    }

                    if (rs_external.next()) {
                        is_ogone_group = false;
                    }
                }
            }

            if (!is_ogone_group && number_ogone_group == 0) {
                try (PreparedStatement paramStmt = conn_external.prepareStatement("Select * from common_parameter where param_id=?")) {
                    paramStmt.setString(1, sGespage_Data);
                    rs_external = paramStmt.executeQuery();
                    rs_external.next();
                    if (!tool.checkDataForNull(rs_external.getString("value"), "", true).isEmpty()) {
                        sLocation = rs_external.getString("value");
                    }
                } catch (Exception e) {
                    sLocation = sDefault;
                }
            }
        } catch (Exception e) {
            //Catch any exception here
            sLocation = sDefault;
        } finally {
            if (getStm_external() != null) {
                try {
                    getStm_external().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    public int getCountedTerminal(String sTerminalType) {
        int iCount = 0;
        String sSQL = "SELECT COUNT(java_applet) as dv FROM cartadis_devices WHERE java_applet = '" + sTerminalType.trim() + "'";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            iCount = rs_local.getInt("dv");
        } catch (Exception ex) {
            System.err.println("NO TERMINAL TO COUNT");
        }
        return iCount;
    }

    public boolean Run_Users_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        SQL_Command = SQL_Command.trim();
        try {
            Statement stmt_users = conn_users.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_users = stmt_users.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().indexOf("No results were returned by the query.") < 0) {
                bRun_OK = false;
                if (isDebugSQLERROR()) {
                    e.printStackTrace(System.err);
                }
            }
        }
        return bRun_OK;
    }

    /**
     * Runs the given SQL statement. If this statement is a SELECT-SQL
     * statement, the open ResultSet is returned.
     *
     * If the passed SQL statement is not a SELECT-SQL statement, the handle is
     * closed and null is returned.
     *
     * @param sqlCommand Parameterized SQL statement
     * @param params Map of query parameters (reference by the index in the SQL
     * statement and data as value Objects)
     * @param fetchSize For a SELECT-SQL statement, set as the query fetch size
     * when not negative
     * @return Null if NOT executed statement or open ResultSet if any data is
     * available
     */
    public ResultSet runPreparedSQL(@NotNull String sqlCommand, Map<Integer, Object> params, int fetchSize) {

        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {

            stmt = conn_local.prepareStatement(sqlCommand, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            if (params != null) {
                for (Map.Entry<Integer, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    try {
                        if (value != null) {
                            stmt.setObject(entry.getKey(), value);
                        } else {
                            stmt.setNull(entry.getKey(), java.sql.Types.OTHER);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            //fetch data if query
            if (StringUtils.startsWithIgnoreCase(sqlCommand, "SELECT")) {
                if (fetchSize >= 0) {
                    stmt.setFetchSize(fetchSize);
                }
                rs = stmt.executeQuery();
            } else {
                stmt.executeUpdate();
                //if NOT a query, close stmt
                stmt.close();
            }

        } catch (Exception e) {
            //Easy handling if broken connection
            e.printStackTrace(System.err);
            if (e.getMessage() != null && e.getMessage().contains("An I/O error occured while sending to the backend")) {
            } else if (e.getMessage() != null && e.getMessage().contains("No results were returned by the query.")) {
                if (e.getMessage().indexOf("already exists") >= 0) {
                    System.err.println("### DB Field exist: " + e.getMessage());
                } else if (isDebugSQLERROR()) {
                    System.err.println(e);
                    System.err.println("### DB RUN_LOCAL Error " + e.getMessage());
                }
            } else if (e.getMessage() != null && e.getMessage().contains("No results were returned by the query.")) {
            }
        }
        stmt = null;
        return rs;
    }

    public void closeStatement(ResultSet rs) {

        if (rs == null) {
            return;
        }

        try {
            Statement stmt = rs.getStatement();
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException sqlex) {
            sqlex.printStackTrace(System.err);
        }
        //such a mess with DB exceptions
        try {
            rs.close();
        } catch (SQLException sqlex) {
            sqlex.printStackTrace(System.err);
        }
    }

    public boolean Run_Local_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        try {
            Statement stmt_users = conn_local.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_local = stmt_users.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().indexOf("An I/O error occured while sending to the backend") >= 0) {
                bRun_OK = false;
            } else if (e.getMessage() != null && !e.getMessage().contains("No results were returned by the query.")) {

                if (e.getMessage().contains("already exists")) {
                    System.err.println("### DB Field exist: " + e.getMessage());
                } else {
                    bRun_OK = false;
                    if (isDebugSQLERROR()) {
                        System.err.println(e);
                        System.err.println("### DB RUN_LOCAL Error " + e.getMessage());
                    }
                }

            } else if (e.getMessage() == null || e.getMessage().indexOf("No results were returned by the query.") < 0) {
                bRun_OK = false;
            }
        }
        return bRun_OK;
    }

    public String Run_Local_SQL_Custom_Error(String SQL_Command) {
        String Error = "";
        try {
            Statement stmt_users = conn_local.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_local = stmt_users.executeQuery(SQL_Command);
        } catch (Exception e) {
            Error = e.getMessage();
        }
        return Error;
    }

    /**
     * Creates a new entry in the temporary transaction table for the device
     * and returns its id
     *
     * @param doc_dev
     * @return String of formatted tran id
     */
    public String setTmpTransaction(doc_device doc_dev) {
        String trnID = "";

        Long oid = null;
        Run_Local_SQL("DELETE FROM geps_tmp_tran WHERE dev_oid=" + doc_dev.getTerminal_oid());

        try {
            //Advance the geps_tmp_tran sequence
            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids("geps_tmp_tran"));
            //Read the current oid of geps_tmp_tran
            oid = getCurrentOid("geps_tmp_tran");
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

        //Make Prepared insert
        if (oid != null) {
            String insert = "INSERT INTO geps_tmp_tran (oid,dev_oid,user_oid) values(?,?,?)";
            Map<Integer, Object> params = new LinkedHashMap<>();
            params.put(1, oid);
            params.put(2, Long.parseLong(doc_dev.getTerminal_oid()));
            params.put(3, Long.parseLong(getAccount_oid()));
            runPreparedSQL(insert, params, -1);
            trnID = tool.checkDataForNull(Long.toString(oid), "", true);
        } else {
            System.out.println("ID is null can't create a new transaction");
        }

        //Hard wait
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
        }
        return trnID;
    }

    public void setSessionTransaction(String Session_Status, doc_device doc_dev, boolean Ass_Card, String sCardID, String AccessModule, boolean debug, String transacID, String userToken) {
        System.out.println("Module Accessing: " + AccessModule);// Get which module method is made in
        ScanCounter = -1;
        CopyCounter = -1;
        FaxCounter = -1;
        PrintCounter = -1;
        int initial_value = 0;
        String sSQL, sSessionData = "";
        String sDebugData = "SET Scan counter: " + ScanCounter + "\n";
        sDebugData += "SET Copy counter: " + CopyCounter + "\n";
        sDebugData += "SET Fax counter: " + FaxCounter + "\n";
        sDebugData += "SET PRINT counter: " + PrintCounter + "\n";

        // Status 60 clears the terminal's transactions before a new session transaction is created
        if (Session_Status.matches("60")) {
            Run_Local_SQL("DELETE FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid());
        }

        if (Session_Status.matches("10")) {
            sSessionData = "PENDING";
        }

        Map<Integer, Object> params = new LinkedHashMap<>();
        sSQL = "INSERT INTO transactions (%s transac_status, " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + ", user_oid, start_date, scan,copy,fax, printed, doc_type, initial_value, extern_transac_ref, user_token) "
                + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "','-1',CURRENT_TIMESTAMP," + ScanCounter + "," + CopyCounter + "," + FaxCounter + "," + PrintCounter + ",'" + sSessionData + "'," + initial_value + ",'" + getAccount_oid() + "',?)";
        params.put(1, String.valueOf(userToken));

        if (Ass_Card) {

            sDebugData += "### START SIGN CARD\n";
            sSQL = "INSERT INTO transactions (%s transac_status, " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + ", start_date, extern_transac_ref, initial_value) "
                    + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "',CURRENT_TIMESTAMP, ?," + initial_value + ")";
            params.clear();
            params.put(1, sCardID);

        } else if (sCardID.indexOf("nc_") >= 0 || sCardID.indexOf("key_") >= 0 || sCardID.indexOf("oid_") >= 0) {
            sSQL = "INSERT INTO transactions (%s transac_status, " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + ", user_oid, start_date, scan,copy,fax, printed, session_data, doc_type, initial_value, extern_transac_ref) "
                    + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "','" + getAccount_oid() + "',CURRENT_TIMESTAMP," + ScanCounter + "," + CopyCounter + "," + FaxCounter + "," + PrintCounter + ",?,'" + sSessionData + "'," + initial_value + ",?)";
            params.clear();
            params.put(1, sCardID);
            params.put(2, String.valueOf(transacID));

        } else if (!sCardID.isEmpty()) {
            sDebugData += "### STEP TWO in CARD SIGN\n";
            sSQL = "update transactions set transac_status = '" + Session_Status + "', extern_transac_ref = ? "
                    + "where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= '" + doc_dev.getTerminal_oid() + "' AND transac_status = '50'";
            params.clear();
            params.put(1, sCardID);
        } else {
            sDebugData += "### NO CARD SIGN, REMOVE POTENTIAL CARD SIGN ENTRY\n";
            String sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '50'";
            Run_Local_SQL(sSQL_tmp);

            sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";
            Run_Local_SQL(sSQL_tmp);

        }
        if (debug) {
            System.out.println(sDebugData);
        }
        if (sSQL.startsWith("INSERT INTO transactions")) {
            String id = "";
            try {
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Transactions()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_Transactions()));
            } catch (Exception e) {
            }

            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_Transactions() + ",", id + ",");
        }
        runPreparedSQL(sSQL, params, -1);
    }

}

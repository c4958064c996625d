package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.external_account;

/**
 * Wraps SQL on two connections, one for users and one for external accounts. Methods print errors
 * to stderr and report failure through their return value instead of throwing, except
 * LogToAccounting when no id can be read.
 */
public final class PgSQL {

    private Connection conn_users;

    private Connection conn_external;
    private ResultSet rs_local;

    /**
     * LogToAccounting writes this value into fullusername whenever it is non-null, so this default
     * is written until something assigns a name.
     */
    private String sFullName = "BAD";

    private String account_oid;
    private String account_department_oid;

    private final Tools tool = new Tools();

    private String providerId;

    /**
     * Returns true whenever the DELETE executes, even if no row matched. user_id is compared as
     * given, with case, unlike the lower() match in Do_Transfer.
     */
    public boolean setUserDelete (String sAccount)
    {
        boolean bTrue=false;
        String sSQL="";

        sSQL="DELETE FROM users WHERE user_id  =  ?";
        try (PreparedStatement delete_user = conn_users.prepareStatement(sSQL))
            {
                delete_user.setString(1, sAccount);
                delete_user.executeUpdate();
                bTrue=true;
            }
        catch (Exception e)
            {
                System.err.println(e);
            }

        return bTrue;
    }

    /**
     * This method do the transaction at the account based on the parameters received
     *
     * @param iAmount transaction amount
     * @param sUsername username
     * @param sTransact_id transaction identifier
     * @param BalanceAction action of balance modification
     * @param log_tran true if log the transaction is needed.
     * @param sComment transaction comment.
     * @param testOnly testing purpose
     * @return the transaction result
     */
    public String Do_Transfer (float iAmount, String sUsername, String sTransact_id,
                               int BalanceAction, boolean log_tran, String sComment,
                               boolean testOnly, Double moneyAmount)
    {
        String sSQL="";
        String sData="No data";

        System.err.println("Do_Transer: testOnly = "+testOnly+" , iAmount = "+iAmount+" , BalanceAction = "+BalanceAction+", sComment = "+sComment+" , sUsername = "+sUsername+", sTransact_id = "+sTransact_id);

        // we don't want to do the transaction if the amount is 0, unless we are setting the credit.
        if(!testOnly && (iAmount != 0 || BalanceAction == 2)) {

            // This is the default statement, a subtraction, used for any BalanceAction other than
            // 1 or 2. The same amount changes both columns: with BalanceAction 0 and amount 5,
            // credit 20 and credit_color 20 both become 15.
            sSQL = "update users set credit = credit - ?, credit_color = credit_color - ? where lower(user_id)= ?";

            try
                {
                    conn_users.setAutoCommit(false);

                    //Balance action is ADD
                    if (BalanceAction == 1)
                        {
                            sSQL = "update users set credit = credit + ?, credit_color = credit_color + ? where lower(user_id)= ?";
                        }
                    //Balance action is UPDATE
                    else if (BalanceAction == 2)
                        {
                            sSQL = "update users set credit = ?, credit_color = ? where lower(user_id)= ?";
                        }

                    PreparedStatement update_account = conn_users.prepareStatement(sSQL);
                    update_account.setFloat(1, iAmount);
                    update_account.setFloat(2, iAmount);
                    // The name is lowercased to match lower(user_id), so matching ignores case. An
                    // update that matches no user still counts as "Transfer ok".
                    update_account.setString(3, sUsername.toLowerCase());
                    update_account.executeUpdate();
                    conn_users.commit();
                    conn_users.setAutoCommit(true);
                    sData = "Transfer ok";
                }
            catch (Exception e)
                {
                    System.err.println(e);
                    sData = e.toString() + "\n";
                    try
                        {
                            conn_users.rollback();
                        }
                    catch (Exception ee)
                        {
                            sData = sData + ee.toString();
                        }
                }

            // The pattern has no regex metacharacters, so this is an exact match. Only a committed
            // update is logged.
            if (sData.matches("Transfer ok"))
                {

                    if (log_tran)
                        {
                            Get_User(sUsername);
                            Log_Data(iAmount, sUsername, sTransact_id, BalanceAction, "INTERNAL ACCOUNT: " + sComment, false, null, moneyAmount);
                        }
                }
        }

        // sData is "Transfer ok", the exception text, or "No data" when nothing ran (testOnly, or
        // a zero amount with BalanceAction other than 2).
        System.err.println("[payment troubleshooting] "+sData +" query "+sSQL+" user "+sUsername+" credit amount "+iAmount);
        return sData;
    }

    /**
     * Overwrites reserved_balance with iAmount rather than adding to it, for the row matching both
     * account id and service name. Returns true even when no row matched.
     */
    public boolean doReservExternal (float iAmount, external_account ex)
    {
        boolean isOK = false;
        String sSQL="";

        sSQL="update "+DB.SQLDRIVER.getTable_ExUsers()+" set reserved_balance = ? where user_id= ? and servicename=?";

        try
            {

                // A closed connection is only reported here. The next JDBC call then throws, and
                // the method returns false through the catch.
                if (conn_external.isClosed())
                    {
                        System.out.println("doReservExternal: DB CONNECTION CLOSED");
                    }

                conn_external.setAutoCommit(false);

                PreparedStatement update_account = conn_external.prepareStatement(sSQL);
                update_account.setFloat(1, iAmount);
                update_account.setString(2, ex.getAccountID());
                update_account.setString(3, ex.getExternal_servicename());
                update_account.executeUpdate();
                conn_external.commit();
                conn_external.setAutoCommit(true);
                isOK = true;
            }
        catch (Exception e)
            {
                System.err.println(e);
                try
                    {
                        conn_external.rollback();
                    }
                catch (Exception ee)
                    {
                        System.err.println(ee);
                    }
            }

        return isOK;
    }

    /**
     * Builds the column list and the VALUES list in step. Each optional column adds its name, one
     * "?" and one parameter at the next index, so positions stay aligned whichever columns are
     * skipped.
     */
    public void LogToAccounting( float pagesBW, float PagesColor, float price, boolean duplex, String docType, String format,
            String comments, String sUserName, String sDepartment, String sProjectName, String sPrinterName, String doc_name)
    {
        String id = "";
        try
            {
                // Advances the sequence and reads it back as the new row id. If either call
                // throws, id stays empty and Long.parseLong below throws NumberFormatException out
                // of this method.
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTableAccounting()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTableAccounting()));
            }
        catch (Exception e)
            {
            }

        int index = 0;
        Map<Integer, Object> params = new LinkedHashMap<>();

        StringBuilder query = new StringBuilder("INSERT INTO accounting(");
        StringBuilder values = new StringBuilder("VALUES(");

        query.append(DB.SQLDRIVER.getOIDAccounting());
        query.append(", ");
        index++;
        params.put(index, Long.parseLong(id));
        values.append("?,");

        if (sUserName != null)
            {
                query.append("user_id, ");
                index++;
                params.put(index, sUserName);
                values.append("?,");
            }
        if (sDepartment != null)
            {
                query.append("department_id, ");
                index++;
                params.put(index, sDepartment);
                values.append("?,");
            }
        if (sProjectName != null)
            {
                query.append("charging_id, ");
                index++;
                params.put(index, sProjectName);
                values.append("?,");
            }
        if (sPrinterName != null)
            {
                query.append("sending_station, ");
                index++;
                params.put(index, sPrinterName);
                values.append("?,");
            }
        if (sFullName != null)
            {
                query.append("fullusername, ");
                index++;
                params.put(index, sFullName);
                values.append("?,");
            }
        // Zero or negative page counts leave the column out. The int cast truncates, so 2.9 pages
        // are stored as 2.
        if (pagesBW > 0)
            {
                query.append("page_bw, ");
                index++;
                params.put(index, (int) pagesBW);
                values.append("?,");
            }
        if (PagesColor > 0)
            {
                query.append("page_colour, ");
                index++;
                params.put(index, (int) PagesColor);
                values.append("?,");
            }
        if (format != null)
            {
                query.append("format, ");
                index++;
                params.put(index, format);
                values.append("?,");
            }
        query.append("price, ");
        index++;
        params.put(index, price);
        values.append("?,");

        // The printer name fills both sending_station and doc_dev_id.
        if (sPrinterName != null)
            {
                query.append("doc_dev_id, ");
                index++;
                params.put(index, sPrinterName);
                values.append("?,");
            }
        if (docType != null)
            {
                query.append("doc_type, ");
                index++;
                params.put(index, docType);
                values.append("?,");
            }
        query.append("doc_title, ");
        index++;
        // String concatenation turns a null into the text "null", so a null comment with doc_name
        // "a.pdf" stores "null:a.pdf".
        params.put(index, comments + ":" + doc_name);
        values.append("?,");
        query.append("duplex, ");
        index++;
        params.put(index, duplex);
        values.append("?,");

        query.append("release_date, issuing_date)");
        // Both dates receive the same instant.
        Date now = new Timestamp(System.currentTimeMillis());
        index++;
        params.put(index, now);
        index++;
        params.put(index, now);
        values.append("?,?)");
        query.append(values);
        runPreparedSQL(query.toString(), params, -1);
    }

    /**
     * Returns MAX(next_id) for the named sequence. SQL MAX over no matching rows yields one NULL
     * row, which getLong reads as 0, so an unknown name gives 0. Long.MIN_VALUE is returned only
     * when no row is read or an exception occurs.
     */
    public long getCurrentOid(String tableName)
    {
        long currentOid = Long.MIN_VALUE;

        String query = "SELECT MAX(next_id) FROM sequence_ids WHERE seq_name = ?";

        ResultSet rs = null;

        Map<Integer, Object> param = new HashMap<>();
        param.put(1, tableName);

        try
            {
                rs = runPreparedSQL(query, param, 1);

                if ((rs != null) && (rs.next()))
                    {
                        currentOid = rs.getLong(1);
                        closeStatement(rs);
                    }
            }
        catch (Exception ex)
            {
                ex.printStackTrace(System.err);
            }

        return currentOid;
    }

    public void Log_Data(float iAmount, String sUsername, String sTransact_id,
                         int BalanceAction, String sComment, boolean external_account, se.zalrodex.legacy.memory.sql.external_account ex, Double moneyAmount)
    {

        // a subtraction is logged as a negative delta
        if (BalanceAction == 0 && !tool.isNumberNagative(iAmount) )
            {
                // Prepending "-" to the decimal text gives the negated value, so 5.0 becomes
                // "-5.0" and then -5.0.
                String sTemp = Float.toString(iAmount);
                sTemp = "-" + sTemp;
                iAmount = Float.parseFloat(sTemp);
            }

        String sNewCredit = "0";
        String sNewCreditColor = "0";

        // External accounts log only the external balance. final_credit_color stays 0, and ex must
        // be non-null on this path.
        if (external_account)
            {
                sNewCredit = Float.toString(ex.getExternal_balance());

            }
        else
            {
                // Final balances come from the account credit getters, so Do_Transfer calls
                // Get_User before this method and after its commit.
                sNewCredit = Float.toString(getAccount_Credit());

                sNewCreditColor = Float.toString(getsAccount_Credit_color());
            }

        int index = 0;
        Map<Integer, Object> params = new LinkedHashMap<>();

        String sSQL = "Insert into credit_history (";

        try
            {

                runPreparedSQL(DB.SQLDRIVER.getNextSequence_ids("credit_history"), null, -1);
                long num = getCurrentOid("credit_history");

                // BalanceAction 1 maps to ADD and 2 maps to SET. Every other value is stored as
                // "SUBSTRACT", spelled as written here.
                String operator = "SUBSTRACT";

                if (BalanceAction == 1)
                    {
                        operator = "ADD";
                    }
                else if (BalanceAction == 2)
                    {
                        operator = "SET";
                    }

                String op_type = "Undefined";
                // A set providerId marks the row as op_type Web_cb and becomes its source. Without
                // one, the row gets "Undefined" and an empty source.
                if (providerId != null)
                    {
                        op_type = "Web_cb";
                    }

                String source = "";
                if (providerId != null)
                    {
                        source = providerId;
                    }

                // Parameter order must follow the column list built below: oid, user_id, delta,
                // delta_color, final_credit, final_credit_color, limited, webpay_transaction_id,
                // comment, source, op_type, operator, actual_amount_inserted. modif_date takes
                // CURRENT_TIMESTAMP and has no parameter, so 13 values fill 13 placeholders.
                index = index + 1;
                params.put(index, num);
                index = index + 1;
                params.put(index, sUsername);
                index = index + 1;
                params.put(index, iAmount);
                index = index + 1;
                params.put(index, iAmount);
                index = index + 1;
                params.put(index, Double.parseDouble(sNewCredit));
                index = index + 1;
                params.put(index, Double.parseDouble(sNewCreditColor));
                index = index + 1;
                params.put(index, true);
                index = index + 1;
                params.put(index, sTransact_id);
                index = index + 1;
                params.put(index, sComment);
                index = index + 1;
                params.put(index, source);
                index = index + 1;
                params.put(index, op_type);
                index = index + 1;
                params.put(index, operator);
                index = index + 1;
                params.put(index, moneyAmount);

                sSQL = sSQL + DB.SQLDRIVER.getOID_CreditHistory() + ",user_id, delta, delta_color, final_credit, final_credit_color, limited, webpay_transaction_id, comment, modif_date, source, op_type, operator, actual_amount_inserted) values(?, ?, ?, ?, ?, ?,  ?, ?, ?, CURRENT_TIMESTAMP,  ?, ?, ?, ? )";

            }
        catch (Exception e)
            {
                e.printStackTrace(System.err);
            }
        runPreparedSQL(sSQL, params, -1);
    }

    /**
     * Runs two queries. The first collects device oids the user or guest group may use from
     * dclist. The second loads those devices and pads the list to Rows entries for display.
     */
    public List getDoc_dev_devices(int Rows, boolean onlyVisible, boolean onlyCloudPrinter, String onlyFormServer, String guestGroup, boolean onlyLocalPrinters)
    {
        String sAccess = "";

        String sSQL = "";

        onlyVisible = false;

        Map<Integer, Object> params = new LinkedHashMap<>();

        int paramIndex = 0;

        // Without a guest group, access rows are public ones (usr_grp_oid -1), groups holding
        // account_oid, or the account's department. With a guest group, its number is matched as a
        // department_oid.
        if ((guestGroup == null || guestGroup.trim().isEmpty()))
            {
                sSQL = "select dclist.doc_dev_oid, dclist.usr_grp_oid from dclist ";
                sSQL = sSQL + "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
                sSQL = sSQL + "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
                sSQL = sSQL + "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid= " + account_oid;
                // The regex admits only an optional minus and digits, for example "-12" but not
                // "12a", so Long.parseLong cannot throw here.
                if (account_department_oid != null && account_department_oid.trim().matches("^\\-?\\d+$"))
                    {
                        sSQL = sSQL + " OR  rel_groups_departments.department_oid=?";
                        paramIndex++;
                        params.put(paramIndex, Long.parseLong(account_department_oid.trim()));
                    }
                sSQL = sSQL + ") ";

            }
        else
            {
                sSQL = "select dclist.doc_dev_oid, dclist.usr_grp_oid from dclist ";
                sSQL = sSQL + "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
                sSQL = sSQL + "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
                sSQL = sSQL + "WHERE (dclist.usr_grp_oid=-1 ";
                if (guestGroup.trim().matches("^\\-?\\d+$"))
                    {
                        sSQL = sSQL + "OR rel_groups_departments.department_oid=?";
                        paramIndex++;
                        params.put(paramIndex, Long.parseLong(guestGroup.trim()));
                    }
                sSQL = sSQL + ") ";
            }

        // A device must offer at least one of the four print or copy functions.
        sSQL = sSQL + " AND (print_bw=? OR print_colour=? OR copy_bw=? OR copy_colour=?)";

        paramIndex++;
        params.put(paramIndex, true);
        paramIndex++;
        params.put(paramIndex, true);
        paramIndex++;
        params.put(paramIndex, true);
        paramIndex++;
        params.put(paramIndex, true);

        rs_local = runPreparedSQL(sSQL, params, -1);
        // The map is reused for the second query, so numbering restarts at 1.
        params.clear();
        paramIndex = 0;

        try
            {
                while ((rs_local != null) && (rs_local.next()))
                    {
                        String oid = tool.checkDataForNull(rs_local.getString("doc_dev_oid"), "", true);
                        if (oid.isEmpty() == false)
                            {

                                if (sAccess.isEmpty())
                                    {
                                        // Each permitted oid admits the device itself and every
                                        // device whose model_oid points to it.
                                        sAccess = " " + DB.SQLDRIVER.getOID_DocDevices() + "=" + rs_local.getString("doc_dev_oid");
                                        sAccess = sAccess + " or model_oid=" + rs_local.getString("doc_dev_oid");
                                    }
                                else
                                    {

                                        sAccess = sAccess + " or " + DB.SQLDRIVER.getOID_DocDevices() + "=" + rs_local.getString("doc_dev_oid");
                                        sAccess = sAccess + " or model_oid=" + rs_local.getString("doc_dev_oid");
                                    }
                            }
                    }
            }
        catch (Exception ex)
            {
                System.err.println(ex);
            }

        // With no permitted oid, no device-id filter is added, and only the conditions below
        // restrict the result.
        if (! sAccess.isEmpty())
            {
                sAccess = " WHERE (" + sAccess + ") AND";
            }
        else
            {
                sAccess = sAccess + " WHERE";
            }

        // Model entries are excluded, control must be true, and device_cap must be P or CP.
        sAccess = sAccess + " is_model=? AND control=? AND (device_cap='P' or device_cap='CP') ";

        paramIndex++;
        params.put(paramIndex, false);
        paramIndex++;
        params.put(paramIndex, true);

        if (onlyCloudPrinter)
            {
                sAccess = sAccess + " AND cp_printer=?";
                paramIndex++;
                params.put(paramIndex, true);
            }

        if (StringUtils.isNotEmpty(onlyFormServer))
                {
                    sAccess += " AND LOWER(doc_dev_id) LIKE LOWER(?) ";
                    paramIndex++;
                    // This is a case-insensitive prefix match. Any % or _ inside onlyFormServer
                    // also acts as a wildcard.
                    params.put(paramIndex, onlyFormServer + "%");
                }
        
        if(onlyLocalPrinters){
            // This is a literal condition with no parameter, so the index does not advance.
            sAccess = sAccess + " AND spool_type = 0";
        }

        sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", * from doc_devices" + sAccess;

        sSQL = sSQL + " order by doc_dev_id ASC";
        doc_device doc_dev = null;
        List list = new ArrayList<>();
        rs_local = runPreparedSQL(sSQL, params, -1);

        try
            {
                doc_dev = null;
                boolean bEven = true;

                while ((rs_local != null) && (rs_local.next()))
                    {
                        doc_dev = new doc_device();
                        doc_dev.setPrinter_oid(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                        doc_dev.setPrinter_functions(rs_local.getString("device_cap"));
                        doc_dev.setPrinter_ink(rs_local.getString("doc_dev_ink"));
                        doc_dev.setPrinter_available(rs_local.getBoolean("available"));
                        doc_dev.setPrinter_name(rs_local.getString("doc_dev_id"));
                        doc_dev.setFullPrinterName(rs_local.getString("doc_dev_id"));
                        doc_dev.setPrinter_ip(rs_local.getString("doc_dev_ip"));
                        doc_dev.setTerminal_oid(rs_local.getString("cartadis_oid"));
                        doc_dev.setPrinter_print_banner(rs_local.getBoolean("print_banner"));
                        doc_dev.setPrinter_duplex(rs_local.getBoolean("duplex_unit"));
                        doc_dev.setPrinter_category(rs_local.getString("category"));
                        doc_dev.setPrinter_comments(tool.checkDataForNull(rs_local.getString("comments"), "", true));
                        doc_dev.setPrinter_location(tool.checkDataForNull(rs_local.getString("location"), "", true));
                        doc_dev.setPrinter_cloudPrinter(rs_local.getBoolean("cp_printer"));
                        //Strip prefix
                        if (doc_dev.getPrinter_name() != null && doc_dev.getPrinter_name().contains("/"))
                            {
                                String sp[] = doc_dev.getPrinter_name().split("\\/");
                                doc_dev.setPrinter_name(sp[1]);
                            }
                        doc_dev.setPrinter_control(rs_local.getBoolean("control"));
                        doc_dev.setPrinter_snmp_printing(rs_local.getBoolean("snmp_printing"));
                        doc_dev.setPrinter_snmp_status(rs_local.getString("snmp_status"));
                        doc_dev.setPrinter_price_profiles_oid(rs_local.getString("price_profiles_oid"));
                        doc_dev.setPrinter_agent_fk(rs_local.getInt("agent_fk"));
                        doc_dev.setPrinter_printer_infos(rs_local.getString("printer_infos"));

                        doc_dev.setPrinter_model_oid(rs_local.getString("model_oid"));
                        doc_dev.setPrinter_is_model(rs_local.getBoolean("is_model"));
                        doc_dev.setPrinter_spool_type(rs_local.getInt("spool_type"));

                        // Rows alternate evenrow_ and oddrow_, starting with even. bEven carries
                        // into the padding rows so the striping continues.
                        if (bEven == true)
                            {
                                bEven = false;
                                doc_dev.setRow_class("evenrow_");
                            }
                        else
                            {
                                bEven = true;
                                doc_dev.setRow_class("oddrow_");
                            }

                        list.add(doc_dev);
                    }
                int extra_row = tool.getClacRemainingRows(Rows, list.size());

                // An empty result is padded to exactly Rows blank entries.
                if (list.isEmpty()) extra_row = Rows;

                if (extra_row > 0)
                    {
                        for (int i = 1; i <= extra_row; i++)
                            {
                                doc_dev = new doc_device();

                                doc_dev.setPrinter_oid("");
                                doc_dev.setPrinter_functions("");
                                doc_dev.setPrinter_ink("");
                                doc_dev.setPrinter_available(false);
                                doc_dev.setPrinter_management_protocol("");
                                doc_dev.setPrinter_ip("");
                                doc_dev.setTerminal_oid("");
                                doc_dev.setPrinter_ping(false);
                                doc_dev.setPrinter_print_banner(false);
                                doc_dev.setPrinter_name("");
                                doc_dev.setFullPrinterName("");
                                doc_dev.setPrinter_rp("");
                                doc_dev.setPrinter_protocol("");
                                doc_dev.setPrinter_category("");
                                doc_dev.setPrinter_comments("");
                                doc_dev.setPrinter_compatibility_type("");
                                doc_dev.setPrint_driver(false);
                                doc_dev.setPrinter_location("");
                                doc_dev.setPrinter_clientname("");
                                doc_dev.setPrinter_mobilename("");
                                doc_dev.setPrinter_fastprint(false);

                                if (bEven == true)
                                    {
                                        bEven = false;
                                        doc_dev.setRow_class("evenrow_");
                                    }
                                else
                                    {
                                        bEven = true;
                                        doc_dev.setRow_class("oddrow_");
                                    }

                                list.add(doc_dev);
                            }
                    }
            }
        catch (Exception ex)
            {
                System.err.println(ex);
            }
        return list;
    }

}

package se.zalrodex.legacy.geps.sql;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.legacy.memory.sql.TransactionSessionData;
import se.zalrodex.legacy.memory.sql.doc_device;

public final class PgSQL {

    private ResultSet rs_local;
    private ResultSet rs_users;
    //---------------------------
    private String account_oid;
    private String account_department_oid;
    private final Tools tool = new Tools();

    public boolean getAlreadyInitTransaction(final doc_device doc_dev) {
        boolean bTrue = false;
        final String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + ", start_date from transactions where "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " ORDER BY start_date DESC";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            final Date startDate = rs_local.getTimestamp("start_date");
            final String time = tool.doFormatDate(startDate, false);
            System.out.println("TIME IN TRANSACTION: " + time);
            final long comapred = tool.doCompareCurentTimeWith(time);
            System.out.println("TIME COMPARED: " + comapred);
            if (comapred <= 3000) {
                System.out.println("Transaction is allready init");
                bTrue = true;
            } else {
                System.err.println("TRANSACTION IS OLD: " + time);
            }
        } catch (final Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }
        return bTrue;
    }

    public void setTransactionCocadExternalRef(final String userToken, final String deviceSession) {
        String sSQL = "UPDATE transactions set extern_transac_ref='" + quoteLiteral(deviceSession) + "' WHERE user_token='"
                + quoteLiteral(userToken) + "'";
        Run_Local_SQL(sSQL);
    }

    public String getUserTokenFromCocadTransaction(final String oid) {
        String userToken = "";
        final String sSQL = "SELECT user_token from transactions WHERE dev_oid=" + oid;
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            userToken = rs_local.getString("user_token").trim();
        } catch (final Exception ex) {
            System.err.println("NO ACTIVE TOKEN FOUND FOR DEV: " + oid);
        }
        return userToken;
    }

    public String getDeviceSessionIDFromCocadTransaction(final doc_device doc_dev) {
        String sessionID = "";
        final String sSQL = "SELECT extern_transac_ref from transactions WHERE dev_oid="
                + doc_dev.getTerminal_oid();
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            sessionID = rs_local.getString("extern_transac_ref").trim();
        } catch (final Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }

        return sessionID;
    }

    public String getOIDFromCocadTransaction(final String terminalOID) {
        String sessionID = "";
        final String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + " from transactions WHERE dev_oid="
                + terminalOID;
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            sessionID = rs_local.getString(DB.SQLDRIVER.getOID_Transactions());
        } catch (final Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }

        return sessionID;
    }

    public TransactionSessionData getTransactionSessionData(final doc_device doc_dev, final boolean getTransac_status) {
        final TransactionSessionData tData = new TransactionSessionData();
        String session_data = "BAD";
        String sOID = "";
        String sTarn = "";
        final String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + ", transac_status, session_data, start_date from transactions where "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " order by start_date DESC";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            session_data = tool.checkDataForNull(rs_local.getString("session_data"), "", true);
            sOID = tool.checkDataForNull(rs_local.getString(DB.SQLDRIVER.getOID_Transactions()), "", true);

            sTarn = tool.checkDataForNull(rs_local.getString("transac_status"), "BAD", true);

            if (sTarn.matches("20")) {
                final String sSQL_tmp = "update transactions set transac_status='25', doc_type='PENDING' where "
                        + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "='" + doc_dev.getTerminal_oid() + "'";
                Run_Local_SQL(sSQL_tmp);
            }

        } catch (final Exception e) {
        }

        tData.setTransactionOID(sOID);
        tData.setTransactionSessionData(session_data);
        tData.setTransactionStatus(sTarn);
        return tData;
    }

    public String TestForSQLInjections(String wordToTest) {
        if (wordToTest == null) {
            return null;
        }
        final String returnString = wordToTest.toLowerCase();
        if (returnString.indexOf("'") >= 0) {
            wordToTest = wordToTest.replaceAll("'", "''");
        }
        if (returnString.indexOf("select ") >= 0 || returnString.indexOf("insert into") >= 0
                || returnString.indexOf("delete") >= 0) {
            wordToTest = "bad_input";
        }
        if (returnString.indexOf("<") >= 0 || returnString.indexOf(">") >= 0 || returnString.indexOf("%") >= 0
                || returnString.indexOf("&lt;") >= 0 || returnString.indexOf("&gt;") >= 0
                || returnString.indexOf("&quot;") >= 0 || returnString.indexOf("&apos;") >= 0
                || returnString.indexOf("&amp;") >= 0) {
            wordToTest = "bad_input";
        }
        return wordToTest;
    }

    public void add_cardnumber_to_user(final doc_device doc_dev, final String sTimeOUT) {
        String sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t FROM transactions WHERE "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";

        // Compare the time values
        if (isTransactionValid(sSQL, sTimeOUT)) {
            final int param = Integer.parseInt(Get_Gespage_Par("card.force_id_at_association", "0"));
            switch (param) {
                case 1:
                    // always store the card in card_id
                    sSQL = "UPDATE users set card_id = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                    Run_Users_SQL(sSQL);
                    break;
                case 2:
                    // always store the card in card_id_2
                    sSQL = "UPDATE users set card_id_2 = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";
                    Run_Users_SQL(sSQL);
                    break;
                default:
                    // store the card in card_id, or in an empty card_id_2 when card_id is taken
                    // and two cards per user are allowed
                    try {
                        sSQL = "Select card_id from users where user_id='" + getSAccount() + "'";
                        Run_Users_SQL(sSQL);
                        rs_users.next();
                        final String cardId = rs_users.getString("card_id");

                        sSQL = "Select card_id_2 from users where user_id='" + getSAccount() + "'";
                        Run_Users_SQL(sSQL);
                        rs_users.next();
                        final String cardId2 = rs_users.getString("card_id_2");

                        if (cardId != null && !cardId.isEmpty()) {
                            final int nbUserCardsAllowed = Integer.parseInt(Get_Gespage_Par("user_max_card", "1"));
                            if (nbUserCardsAllowed == 2 && (cardId2 == null || cardId2.isEmpty())) {
                                sSQL = "UPDATE users set card_id_2 = '" + getCardID2() + "' WHERE user_id = '" + getSAccount()
                                        + "'";
                            } else {
                                sSQL = "UPDATE users set card_id = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";

                            }
                        } else {
                            sSQL = "UPDATE users set card_id = '" + getCardID2() + "' WHERE user_id = '" + getSAccount() + "'";

                        }

                        Run_Users_SQL(sSQL);
                    } catch (final SQLException ex) {
                    }
                    break;
            }
        } else {
            System.out.println("##TIME OUT FOR SELFSIGNING OF CARD, CLEAN TRANSACTION");
            String sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                    + doc_dev.getTerminal_oid() + " AND transac_status = '50'";
            Run_Local_SQL(sSQL_tmp);

            sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                    + doc_dev.getTerminal_oid() + " AND transac_status = '51'";
            Run_Local_SQL(sSQL_tmp);
        }
    }

    public String Close_SessionPrinter(final String Printername, final int ModuleAccess, final String sTimeOUT) {
        return Close_SessionPrinter(Printername, ModuleAccess, sTimeOUT, true);
    }

    public String Close_SessionPrinter(final String Printername, final int ModuleAccess, final String sTimeOUT,
                                       final boolean legasyCardAss) {
        System.out.println("Module Access: " + ModuleAccess);
        final String sReturnCode = "OK";
        String Terminal_OID = "";

        // look up the terminal oid by printer name
        String sSQL = "SELECT cartadis_oid FROM doc_devices WHERE doc_dev_id='" + quoteLiteral(Printername.trim()) + "'";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            Terminal_OID = rs_local.getString("cartadis_oid");
        } catch (final Exception ex) {
            System.err.println(ex);
        }

        if (ModuleAccess != 2006) {
            sSQL = "update transactions set transac_status = '20' where "
                    + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = '" + Terminal_OID + "' AND NOT transac_status='50' "
                    + "AND NOT transac_status='51' AND NOT transac_status='25'";
            Run_Local_SQL(sSQL);
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID
                    + " AND user_oid=0 AND NOT transac_status='50' AND NOT transac_status='51'";
            Run_Local_SQL(sSQL);

            if (ModuleAccess == 2005) {
                // remove pending card association transactions of this terminal
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID
                        + " AND (transac_status='50' OR transac_status='51')";
                Run_Local_SQL(sSQL);
            }

            sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t  FROM transactions WHERE "
                    + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID;
            // Compare the time values

            if (!isTransactionValid(sSQL, sTimeOUT) || !legasyCardAss) {
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                        + Terminal_OID + " AND user_oid=0";
                Run_Local_SQL(sSQL);
            }
        } else {
            // remove pending card association transactions of this terminal
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = "
                    + Terminal_OID + " AND (transac_status='50' OR transac_status='51')";
            Run_Local_SQL(sSQL);
        }

        return sReturnCode;
    }

    public boolean isTransactionValid(final String sSQL, final String sTimeOUT) {
        boolean bTrue = false;
        if (!sTimeOUT.equals("0")) {
            Run_Local_SQL(sSQL);
            try {
                rs_local.next();
                final String CardID = tool.checkDataForNull(rs_local.getString("extern_transac_ref"), "0", true);
                final String sDateNow = tool.doFormatDate(rs_local.getTimestamp("t"), false);
                final String sDateStart = tool.doFormatDate(rs_local.getTimestamp("start_date"), false);

                final long time = tool.doCompareTime(sDateStart, sDateNow);
                final long timeout = (Long.parseLong(sTimeOUT) * 1000);
                if (time <= timeout || timeout <= -1L) {
                    bTrue = true;
                    if (!CardID.isEmpty()) {
                        setCardID2(CardID);
                    }
                }
            } catch (final Exception e) {
                System.err.println("Error detecting vaild transaction: " + e);
            }
        }
        return bTrue;
    }

    public String Delete_SessionPrinter(final String Printername) {

        final String sReturnCode = "OK";
        String Terminal_OID = "";

        String sSQL = "SELECT cartadis_oid FROM doc_devices WHERE doc_dev_id='" + quoteLiteral(Printername.trim())
                + "' or doc_dev_ip='" + quoteLiteral(Printername.trim()) + "'";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            Terminal_OID = rs_local.getString("cartadis_oid");
        } catch (final Exception ex) {
            System.err.println(ex);
        }

        sSQL = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID
                + " and not transac_status='20'";
        Run_Local_SQL(sSQL);

        sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID
                + " AND user_oid=0";
        Run_Local_SQL(sSQL);
        return sReturnCode;
    }

    public void getUserAccountFromTransaction(final doc_device doc_dev) {
        final String sSQL = "Select user_oid, start_date from transactions where "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid()
                + " order by start_date DESC";
        String UserOID = "";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            UserOID = rs_local.getString("user_oid");

            Run_Users_SQL("Select user_id from users where " + DB.SQLDRIVER.getOID_Users() + "='" + UserOID + "'");
            rs_users.next();
            UserOID = rs_users.getString("user_id");
            Get_User_Balance(UserOID);
        } catch (final Exception ex) {
            System.out.println("THERE IS NO TRANSACTION REGISTRATED");
        }
    }

    public String getUser_And_Machine_OID(final String sUser, String sMachine) {
        setAccount_oid("BAD");
        final String userLiteral = quoteLiteral(sUser);
        Run_Users_SQL("Select " + DB.SQLDRIVER.getOID_Users()
                + ",user_id,card_id,email,shown_name,"
                + " department_oid, alias_login from users where user_id='"
                + userLiteral + "' or card_id='"
                + userLiteral + "' or email='"
                + userLiteral + "' or alias_login='"
                + userLiteral + "'");
        try {
            rs_users.next();
            setAccount_oid(rs_users.getString(DB.SQLDRIVER.getOID_Users()));
            setSAccount(rs_users.getString("user_id"));
            setSCard_ID(rs_users.getString("card_id"));
            setAlias_login(rs_users.getString("alias_login"));
            setAccount_department_oid(rs_users.getString("department_oid"));
            setAccount_email(rs_users.getString("email"));
            setSFullName(rs_users.getString("shown_name"));
        } catch (final Exception e) {
        }

        Run_Local_SQL("Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id='"
                + quoteLiteral(sMachine) + "'");
        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (final Exception ee) {
            sMachine = "BAD";
        }

        if (!sMachine.matches("BAD")) {
            if (initAccessSettings(sMachine)) {
                generateRBAC();
            } else {
                sMachine = "BAD";
            }
        }
        return sMachine;
    }

    public boolean initAccessSettings(final String doc_dev_oid) {
        String sSQL = "";
        int index = 0;
        final Map<Integer, Object> params = new LinkedHashMap<>();

        sSQL = "select dclist.doc_dev_oid,dclist.usr_grp_oid, dclist.copy_bw, dclist.copy_colour,dclist.print_bw,";
        sSQL = sSQL + "dclist.print_colour,dclist.admin,dclist.scan_tofile,dclist.scan_tomail,dclist.scan_toefile,dclist.fax,";
        sSQL = sSQL + "dclist.ifax,dclist.dont_charge,usr_groups.title,usr_groups.everybody, rel_groups_users.user_oid, ";
        sSQL = sSQL + "rel_groups_departments.group_oid from dclist ";
        sSQL = sSQL + "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
        sSQL = sSQL + "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
        sSQL = sSQL + "left JOIN usr_groups ON dclist.usr_grp_oid=usr_groups.oid ";

        sSQL = sSQL + "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + account_oid + " OR usr_groups.everybody=?";
        params.put(++index, true);
        if (account_department_oid != null && account_department_oid.trim().matches("^\\-?\\d+$")) {
            sSQL = sSQL + " OR rel_groups_departments.department_oid=?";
            params.put(++index, Long.parseLong(account_department_oid));
        }
        sSQL = sSQL + ") AND dclist.doc_dev_oid=" + doc_dev_oid + " ORDER BY usr_groups.title ASC";

        if (setUserAccessRight(sSQL, params)) {
            return true;
        }

        return false;
    }

    private static String quoteLiteral(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    private void generateRBAC() {
        // CopyPrint
        if (isUser_MachineAdmin()) {
            setRBAC_CopyPrint("admin");
        } else if (isUser_CopyBW() && isUser_PrintBW()) {
            setRBAC_CopyPrint("copyprint");
        } else if (isUser_CopyBW()) {
            setRBAC_CopyPrint("copy");
        } else if (isUser_PrintBW()) {
            setRBAC_CopyPrint("print");
        } else {
            setRBAC_CopyPrint("no");
        }

        // Scan
        if (isUser_Scan_toFile() && isUser_Scan_toeFile() & isUser_Scan_toMail()) {
            setRBAC_Scan("filesave_eFiling_emailsend");
        } else if (isUser_Scan_toFile() && isUser_Scan_toeFile()) {
            setRBAC_Scan("filesave_eFiling");
        } else if (isUser_Scan_toFile() && isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend_filesave");
        } else if (isUser_Scan_toeFile() && isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend_eFiling");
        } else if (isUser_Scan_toeFile()) {
            setRBAC_Scan("eFiling");
        } else if (isUser_Scan_toFile()) {
            setRBAC_Scan("filesave");
        } else if (isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend");
        } else {
            setRBAC_Scan("no");
        }

        // Fax
        if (isUser_Fax() && isUser_iFax()) {
            setRBAC_Fax("faxsend_ifaxsend");
        } else if (isUser_Fax()) {
            setRBAC_Fax("faxsend");
        } else if (isUser_iFax()) {
            setRBAC_Fax("ifaxsend");
        } else {
            setRBAC_Fax("no");
        }

        // Color
        boolean bColor = false;
        if (isUser_CopyColor() || isUser_PrintColor()) {
            bColor = true;
        }
        if (isUser_Fax() && isUser_iFax() && bColor) {
            setRBAC_Color("ifaxsend_faxsend_color");
        } else if (isUser_Fax() && isUser_iFax()) {
            setRBAC_Color("faxsend_ifaxsend");
        } else if (isUser_Fax() && bColor) {
            setRBAC_Color("faxsend_color");
        } else if (isUser_iFax() && bColor) {
            setRBAC_Color("ifaxsend_color");
        } else if (bColor) {
            setRBAC_Color("color");
        } else if (isUser_Fax()) {
            setRBAC_Color("faxsend");
        } else if (isUser_iFax()) {
            setRBAC_Color("ifaxsend");
        } else {
            setRBAC_Color("no");
        }
    }

}

package se.zalrodex.legacy.geps.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.documents.DocumentProperties;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.transaction_history;
import se.zalrodex.legacy.memory.sql.user_doc;
import se.zalrodex.memory.webshop.InternalCommonParam;
import se.zalrodex.memory.webshop.ShoppingData;

/**
 * Data access for user documents, printers, credit history and webshop rows. Result sets are kept
 * in shared fields, so one instance must not run two queries at the same time.
 */
public final class PgSQL {

    private final FilesHelper file = new FilesHelper();
    private ResultSet rs_local;
    private ResultSet rs_users;
    private ResultSet rs_accounting;
    private ResultSet rs_external;
    /**
     * Account-scoped queries use this value until it is replaced.
     */
    private String sAccount = "BAD";
    private final Tools tool = new Tools();
    private FileTypes fileType = new FileTypes();

    public int getMyDoc_UserTotalOfFiles() {
        int size = 0;
        // A count always returns one row; if reading it fails, 0 is returned.
        String query = "SELECT count(" + DB.SQLDRIVER.getOID_UserDoc() + ") as total FROM user_doc WHERE user_id=?";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getSAccount());
        rs_external = runPreparedSQL(query, params, 1);
                
        try {
            rs_external.next();
            size = rs_external.getInt("total");
        } catch (Exception e) { }
        
        closeStatement(rs_external);
        
        return size;
    }

    /**
     * Lists the user's documents newest first and drops rows whose file is no longer on disk. When
     * Rows > 0, blank rows are appended to fill the table.
     */
    public List getMyDoc(int Rows) {
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE user_id=?";
        sSQL += " order by upload_time DESC";
        List list = new ArrayList();
        user_doc doc = null;
        
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getSAccount());
        rs_external = runPreparedSQL(sSQL, params, -1);
        
        boolean bEven = true;
        try {
            while (rs_external != null && rs_external.next()) {
                doc = new user_doc();
                doc.setDoc_name(rs_external.getString("doc_name"));
                doc.setDoc_location(rs_external.getString("doc_location"));

                if (!file.isFileExisting(doc.getDoc_location())) {
                    doc.setDoc_location("BAD_FILE");
                }
                doc.setDoc_uploadtime(tool.doFixDateFormat(rs_external.getString("upload_time"), false, false));
                doc.setOid(rs_external.getString(DB.SQLDRIVER.getOID_UserDoc()));
                doc.setFilename(rs_external.getString("filename"));
                doc.setImageSuffix(fileType.getDocumentSuffix(rs_external.getString("filename")));
                doc.setImageType(fileType.getMydocumentType("internal"));
                doc.setFreePrint(false);

                DocumentProperties docP = new DocumentProperties(false);
                docP.setFilePropertiesOnly(doc.getFilename());
                // Any name ending in lower-case pdf, jpg or jpeg is free to print; "PDF" is not.
                doc.setFreePrint(docP.getFileNameExt().matches("(.*)pdf|(.*)jpg|(.*)jpeg"));
                
                if (bEven) {
                    bEven = false;
                    doc.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    doc.setRow_class("oddrow_");
                }
                
                // Documents whose file is missing on disk are skipped; the row class still alternates.
                if (!"BAD_FILE".equals(doc.getDoc_location())) {
                    list.add(doc);
                }
                
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        
        if (Rows > 0) {
            // bEven is passed on so the blank rows keep alternating from the last real row.
            list = getExtraRowsDocs(list, Rows, doc, bEven);
        }
        closeStatement(rs_external);
        
        return list;
    }

    /**
     * Appends blank rows to the same list and returns it. An empty list gets all Rows.
     */
    public List getExtraRowsDocs(List list, int Rows, user_doc doc, boolean bEven) {
        int extra_row = tool.getClacRemainingRows(Rows, list.size());
        
        if (list.isEmpty()) {
            extra_row = Rows;
        }
        
        if (extra_row > 0) {
            for (int i = 1; i <= extra_row; i++) {
                doc = new user_doc();
                doc.setDoc_name("");
                doc.setDoc_location("");
                doc.setDoc_uploadtime("");
                doc.setOid("");
                if (bEven) {
                    bEven = false;
                    doc.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    doc.setRow_class("oddrow_");
                }
                list.add(doc);
            }
        }
        return list;
    }

    /**
     * Returns an empty user_doc when the OID is not numeric, no row matches, or the document
     * belongs to another user, since user_id is also filtered.
     */
    public user_doc getStoredDocument(String OID) {
        user_doc doc = new user_doc();
        
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE " + DB.SQLDRIVER.getOID_UserDoc() + "= ? AND user_id=?";
        Map<Integer, Object> params = new LinkedHashMap<>();
        
        try {
            // Parsing inside the try turns a non-numeric OID into an empty result instead of an
            // exception.
            params.put(1, Long.parseLong(OID.trim()));
            params.put(2, getSAccount());
            rs_external = runPreparedSQL(sSQL, params, 1);
            rs_external.next();
            
            doc.setDoc_name(rs_external.getString("doc_name"));
            doc.setDoc_location(rs_external.getString("doc_location"));
            doc.setDoc_uploadtime(tool.doFixDateFormat(rs_external.getString("upload_time"), false, false));
            doc.setOid(rs_external.getString(DB.SQLDRIVER.getOID_UserDoc()));
            doc.setFilename(rs_external.getString("filename"));
        } catch (Exception e) {
            
        }
        closeStatement(rs_external);
        
        return doc;
    }

    public void deleteCardID() {
        String SQL = "update users set card_id='' where user_id = ? ";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getSAccount());
        runPreparedSQL(SQL, params, -1);
    }

    public boolean mydocument_send_to_printer(String OID, String PrinterName, String Format, String Ink, boolean dublex,
            String direction, String NumCopies, String mode, String serviceProvider
    ) {

        user_doc doc = new user_doc();
        // Only the part before the first ':' is the document key. For google_drive the location is
        // rebuilt from the first two parts, so such ids must contain a colon.
        String[] sSplitt = OID.split("\\:");
        OID = sSplitt[0];
        
        doc.setServicePrivider(serviceProvider);
        // matches() needs the whole provider string to equal the word, not just contain it.
        if (serviceProvider.matches("internal")) {
            doc = getStoredDocument(OID);
        } else if (serviceProvider.matches("google_drive")) {
            doc.setDoc_name(serviceProvider);
            doc.setDoc_location(sSplitt[0] + ":" + sSplitt[1]);
        } else if (serviceProvider.matches("dropbox")) {

        }
        return mydocument_send_to_printer_start(doc.getDoc_location(), doc.getDoc_name(), PrinterName, Format, Ink, dublex, direction, NumCopies, mode, serviceProvider);
    }

    public boolean mydocument_send_to_printer_start(String FileName, String RealFileName, String PrinterName, String Format, String Ink,
            boolean duplex, String direction, String NumCopies, String mode, String serviceProvider
    ) {
        
        // getMachineOID gives "0" when no device matches. In that case a non-empty printer name is
        // used as the OID itself, so it must be numeric or Long.parseLong below throws. An unknown
        // empty name stays "0" and parses to 0.
        String PrinterOID = getMachineOID(PrinterName);
        if (PrinterOID.matches("0") && !PrinterName.isEmpty()) {
            PrinterOID = PrinterName;
        }

        String sSQL = "INSERT INTO to_print (user_id,department_id,sending_station,issuing_date,format,ink,"
                    + "doc_dev_oid,doc_type,doc_title,spool_file,protected,manual_printing,popup_type, page_quantity,"
                    + "price,page_bw, page_colour, duplex,snmp_printing,ext_pay_state,external_debit,direction ) VALUES ";

        // Keys must follow the order of the ? placeholders in VALUES, twelve in all. The mode
        // value fills the protected column, true fills manual_printing, and false fills
        // snmp_printing.
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        params.put(++index, getSAccount());
        params.put(++index, getAccount_departmentName());
        params.put(++index, Format);
        params.put(++index, Ink);
        params.put(++index, Long.parseLong(PrinterOID));
        params.put(++index, RealFileName);
        params.put(++index, FileName);        
        params.put(++index, mode);
        params.put(++index, true);
        params.put(++index, duplex);
        params.put(++index, false);
        params.put(++index, direction);

        sSQL += "(?, ?,'gespage', CURRENT_TIMESTAMP, ?, ?, ?,'P', ?, ?, ?, ?,'private',0,0,0,0, ? , ? ,0,0, ?)";

        System.out.println("We will run query " + sSQL + " with parameters " + params);

        runPreparedSQL(sSQL, params, -1);

        // Returns true whatever the insert does; the result is never checked.
        return true;
    }

    public boolean isPrintCodeOK(String print_code) {
        // The argument is trimmed by the database before comparing; any error gives false.
        String sSQL = "Select print_code from cloudprinting where print_code=TRIM(?)";
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, print_code);
        rs_external = runPreparedSQL(sSQL, param, 1);
        boolean codeok = false;
        try {
            if (rs_external != null && rs_external.next()) {
                rs_external.getString("print_code");
                codeok = true;
            }
        } catch (Exception ee) {
            ee.printStackTrace(System.err);
        }
        closeStatement(rs_external);
        return codeok;
    }

    public boolean isNewAliasOK(String alias) {
        // The alias is checked against user_id. It counts as free when no row matches, and also
        // when the query fails.
        String sSQL = "Select alias_login from users where user_id=TRIM(?) ";
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, alias);
        rs_local = runPreparedSQL(sSQL, param, 1);

        boolean bTrue = true;
        try {
            if (rs_local != null && rs_local.next()) {
                bTrue = false;
            }
        } catch (Exception ee) {
            bTrue = true;
        }
        closeStatement(rs_local);
        return bTrue;
    }

    /**
     * Returns "0" when the device is unknown or the lookup fails.
     */
    public String getMachineOID(String MachineName) {
        String sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id=?";
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, MachineName);
        
        rs_local = runPreparedSQL(sSQL, param, 1);
        String sMachine = "";

        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (Exception ee) {
            sMachine = "0";
        }
        closeStatement(rs_local);

        return sMachine;
    }

    public String getPrinterFullName(String printer_short_name) {
        String sSQL = "Select doc_dev_id from doc_devices where doc_dev_id ilike ?";
        Map<Integer, Object> param = new LinkedHashMap<>();
        // The pattern matches any doc_dev_id ending in "/" plus the short name, ignoring case. The
        // backslash escapes the slash for LIKE. A % or _ in the short name still acts as a
        // wildcard. With several matches, the first row returned wins.
        param.put(1, "%\\/" + printer_short_name);
        rs_local = runPreparedSQL(sSQL, param, 1);

        String sMachine = "";

        try {
            rs_local.next();
            sMachine = rs_local.getString("doc_dev_id");
        } catch (Exception ee) {
            sMachine = "BAD_Printer";
        }
        closeStatement(rs_local);
        return sMachine;
    }

    public String getPrinterShortName(String OID) {
        String sSQL = "Select doc_dev_id from doc_devices where " + DB.SQLDRIVER.getOID_DocDevices() + " = ?";
        Map<Integer, Object> param = new LinkedHashMap<>();
        String sShortName = "";

        try {
            param.put(1, Long.parseLong(OID.trim()));
            rs_local = runPreparedSQL(sSQL, param, 1);
            rs_local.next();
            sShortName = rs_local.getString("doc_dev_id");
        } catch (Exception ee) {
            sShortName = "BAD_Printer";
        }
        closeStatement(rs_local);

        // keep the part after the first slash as the short name
        int idx = sShortName.indexOf("/");
        // A leading slash (idx 0), a trailing slash or no slash leaves the name whole. For
        // example, "srv/Printer1" becomes "Printer1", and a failed lookup stays "BAD_Printer".
        if (idx > 0) {
            if (sShortName.length() > idx + 1) {
                sShortName = sShortName.substring(idx + 1);
            }
        }
        return sShortName;
    }

    /**
     * Returns "" for a non-numeric OID, no match or any failure.
     */
    public String getPrinterPriceListProfile(String OID) {
        String Profile = "";
        String sSQL = "Select price_profiles_oid from doc_devices where " + DB.SQLDRIVER.getOID_DocDevices() + " = ?";
        
        Map<Integer, Object> param = new LinkedHashMap<>();
                
        try {
            param.put(1, Long.parseLong(OID.trim()));
            rs_local = runPreparedSQL(sSQL, param, 1);
            rs_local.next();
            Profile = rs_local.getString("price_profiles_oid");
        } catch (Exception e) {}
        
        closeStatement(rs_local);
        
        return Profile;
    }

    public String getFirstEntryLogData() {
        String sFirst_Entry_Date = "";
        // Reads sAccount directly. Only the first ten characters of the formatted date are kept,
        // and any failure gives "No data".
        String query = "SELECT MIN(release_date) FROM accounting WHERE user_id=? ";
        Map<Integer,Object> params = new LinkedHashMap<>();
        params.put(1, sAccount);
        
        rs_accounting = runPreparedSQL(query, params, 1);

        try {
            if (rs_accounting != null && rs_accounting.next()) {

                Date releasedAt = rs_accounting.getDate(1);
                sFirst_Entry_Date = tool.doFormatDate(releasedAt, false).substring(0, 10);
                closeStatement(rs_accounting);
            }
        } catch (Exception ex) {
            sFirst_Entry_Date = "No data";
        }
        return sFirst_Entry_Date;
    }

    public String getFirstEntryBalanceLogData() {
        String sFirst_Entry_Date = "";
        
        Map<Integer,Object> param = new LinkedHashMap<>();
        param.put(1, sAccount);
        // A null result set returns "" rather than "No data".
        rs_users = runPreparedSQL("SELECT MIN(modif_date) FROM credit_history WHERE user_id=?", param, 1);

        if (rs_users == null) {
            return sFirst_Entry_Date;
        }
        try {
            rs_users.next();
            Date modifAt = rs_users.getDate(1);
            sFirst_Entry_Date = tool.doFormatDate(modifAt, false).substring(0, 10);
            closeStatement(rs_users);
        } catch (Exception ex) {
            sFirst_Entry_Date = "No data";
        }
        return sFirst_Entry_Date;
    }

    public List getBalanceTransaction(int Rows, String sDec, String getMonth) {
        List list = new LinkedList();
        Map<Integer,Object> params = new LinkedHashMap();
        int index = 0;
        params.put(++index, sAccount);
        params.put(++index, tool.getStartMonth(getMonth));
        params.put(++index, tool.getEndMonth(getMonth));

        // The user match ignores case. Both month bounds are inclusive, and rows come newest
        // first.
        String sSQL = "SELECT * FROM credit_history WHERE LOWER(user_id)= LOWER(?)"
                + " AND modif_date >= ? AND modif_date <= ? ";

        sSQL += " order by modif_date DESC";
        
        rs_users = runPreparedSQL(sSQL, params, -1);

              
        try {
            transaction_history trHistory = null;

            boolean bEven = true;
            boolean isExternal = false;
            while (rs_users != null && rs_users.next()) {

                trHistory = new transaction_history();

                isExternal = false;
                try {
                    // This column is read in its own try, so a row where it cannot be read is
                    // treated as internal.
                    isExternal = StringUtils.isNotEmpty(rs_users.getString("credit_ext_type"));
                } catch (Exception e) {
                }

                trHistory.setDeposit("");
                trHistory.setWithdrawl("");
                String sAmount = "";

                if (isExternal) {
                    // External rows take amount and balance from the external_* columns. Their
                    // comment joins four fields with commas.
                    sAmount = tool.checkPriceDec(rs_users.getFloat("external_delta"), sDec);
                    trHistory.setNew_credit(tool.checkPriceDec(rs_users.getFloat("external_final_credit"), sDec));
                    trHistory.setComment(rs_users.getString("comment") + "," + rs_users.getString("source") + ","
                            + rs_users.getString("op_type") + "," + rs_users.getString("credit_ext_type"));
                } else {
                    sAmount = tool.checkPriceDec(rs_users.getFloat("delta"), sDec);
                    trHistory.setNew_credit(tool.checkPriceDec(rs_users.getFloat("final_credit"), sDec));
                    trHistory.setComment(rs_users.getString("comment"));
                }
                
                Date modifAt = rs_users.getTimestamp("modif_date");

                trHistory.setDate(tool.doFixDateFormat(tool.doFormatDate(modifAt, false), false, false));
                trHistory.setWeb_pay(rs_users.getString("webpay_transaction_id"));
                trHistory.setLimited(rs_users.getBoolean("limited"));

                // The type is decided from the formatted text. A leading '-' means withdrawal "W".
                // Only the exact string "0" means "L", so any other zero text counts as deposit
                // "D".
                if (sAmount.contains("-")) {
                    trHistory.setType("W");
                    trHistory.setWithdrawl(sAmount);
                } else {
                    if (sAmount.matches("0")) {
                        trHistory.setType("L");
                    } else {
                        trHistory.setType("D");
                        trHistory.setDeposit(sAmount);
                    }
                }

                // Webshop entries carry their order details in the comment, separated by '$'
                if (trHistory.getComment().indexOf("WS$") >= 0) {
                    trHistory.setType("DWS");
                    // A webshop comment needs at least nine '$'-separated fields. For example,
                    // "WS$123$A1$10$10$card$1$2$0" gives order 123 and article A1. Index 0 is the
                    // text before the first '$'. Fewer fields throw, which the outer catch turns
                    // into an early end with no padding rows.
                    String[] sTempSplitt = trHistory.getComment().split("\\$");
                    trHistory.setOrderid(sTempSplitt[1]);
                    trHistory.setArtid(sTempSplitt[2]);
                    trHistory.setCost(sTempSplitt[3]);
                    trHistory.setPaid(sTempSplitt[4]);
                    trHistory.setPay_type(sTempSplitt[5]);
                    trHistory.setIpp(sTempSplitt[6]);
                    trHistory.setTax(sTempSplitt[7]);
                    trHistory.setFee(sTempSplitt[8]);
                }

                if (bEven) {
                    bEven = false;
                    trHistory.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    trHistory.setRow_class("oddrow_");
                }
                list.add(trHistory);
            }

            // Blank rows continue the even/odd alternation. An empty result gets the full Rows
            // count.
            int extra_row = tool.getClacRemainingRows(Rows, list.size());
            
            if (list.isEmpty()) {
                extra_row = Rows;
            }
            if (extra_row > 0) {
                for (int i = 1; i <= extra_row; i++) {
                    trHistory = new transaction_history();
                    trHistory.setDeposit("");
                    trHistory.setWithdrawl("");
                    trHistory.setArtid("");
                    trHistory.setComment("");
                    trHistory.setCost("");
                    trHistory.setDate("");
                    trHistory.setDescription("");
                    trHistory.setFee("");
                    trHistory.setIpp("");
                    trHistory.setLimited(true);
                    trHistory.setNew_credit("");
                    trHistory.setOrderid("");
                    trHistory.setPaid("");
                    trHistory.setPay_type("");
                    trHistory.setTax("");
                    trHistory.setType("");
                    trHistory.setWeb_pay("");

                    if (bEven) {
                        bEven = false;
                        trHistory.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        trHistory.setRow_class("oddrow_");
                    }
                    list.add(trHistory);
                }
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        
        closeStatement(rs_users);
        
        return list;
    }

    public List getShopData(String oid, boolean onlyActive) {
        List list = new ArrayList();

        // The IS NOT NULL condition lets every later filter start with AND. Parameters are
        // numbered in the order they are appended, so active comes before the oid.
        StringBuilder query = new StringBuilder("SELECT * FROM shop_data WHERE ");
        query.append(DB.SQLDRIVER.getOID_ShopData());
        query.append(" IS NOT NULL ");
        
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        if (onlyActive) {
            params.put(++index, true);
            query.append(" AND active = ? ");
        }
        if (StringUtils.isNotBlank(oid)) {
            query.append(" AND ").append(DB.SQLDRIVER.getOID_ShopData()).append(" = ? ");
            // A non-numeric oid throws here, outside the try. Ordering applies only when all rows
            // are listed.
            params.put(++index, Long.parseLong(oid));
        } else {
            query.append(" ORDER BY dep_artnr ASC");
        }
        rs_external = runPreparedSQL(query.toString(), params, -1);

        ShoppingData shop = null;
        try {
            while (rs_external != null && rs_external.next()) {
                shop = new ShoppingData();
                shop.setActive(rs_external.getBoolean("active"));
                shop.setComment(rs_external.getString("comment"));
                shop.setDep_artnr(rs_external.getString("dep_artnr"));
                shop.setDep_calc_fee(rs_external.getString("dep_calc_fee"));
                shop.setDep_cost(rs_external.getString("dep_cost"));
                shop.setDep_cost_net(rs_external.getString("dep_cost_net"));
                shop.setDep_tax(rs_external.getString("dep_tax"));
                shop.setDep_use_fee(rs_external.getString("dep_use_fee"));
                shop.setDep_value(rs_external.getString("dep_value"));
                shop.setOid(rs_external.getString(DB.SQLDRIVER.getOID_ShopData()));
                list.add(shop);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        closeStatement(rs_external);
        return list;
    }

    public InternalCommonParam getSafeShopData() {
        InternalCommonParam par = new InternalCommonParam();

        par.setCurrency_idnr(Get_GespageExternal_Par("currency_idnr", ""));
        par.setCurrency_value(Get_GespageExternal_Par("currency_value", ""));
        par.setDecimal(Get_GespageExternal_Par("decimal", ""));
        par.setExternal_account_ip(Get_GespageExternal_Par("external_account_ip", ""));
        par.setExternal_account_port(Get_GespageExternal_Par("external_account_port", ""));
        par.setK1_dibs(Get_GespageExternal_Par("k1_dibs", ""));
        par.setK2_dibs(Get_GespageExternal_Par("k2_dibs", ""));
        par.setKey_ogone(Get_GespageExternal_Par("key_ogone", ""));

        par.setKey_payex(Get_GespageExternal_Par("key_payex", "eputest"));
        par.setKey_paypal(Get_GespageExternal_Par("key_paypal", "eputest"));
        par.setK1_payu(Get_GespageExternal_Par("k1_payu", ""));
        par.setK2_payu(Get_GespageExternal_Par("k2_payu", ""));
        par.setMerchant_dibs(Get_GespageExternal_Par("merchant_dibs", ""));

        par.setMerchant_ogone(Get_GespageExternal_Par("merchant_ogone", ""));
        par.setMerchant_payex(Get_GespageExternal_Par("merchant_payex", ""));
        par.setMerchant_paypal(Get_GespageExternal_Par("merchant_paypal", ""));
        par.setMerchant_payu(Get_GespageExternal_Par("merchant_payu", ""));
        par.setMerchant_payu_auth_key(Get_GespageExternal_Par("merchant_payu_auth_key", ""));

        par.setShop_test_mode(Get_GespageExternal_Par("shop_test_mode", ""));
        par.setOgone_shopname(Get_GespageExternal_Par("ogone_shopname", ""));
        par.setUse_template(Get_GespageExternal_Par("use_payment_template", "no"));
        par.setMode_SHA_paypal(Get_GespageExternal_Par("sha_mode_paypal", "SHA-1"));
        par.setMode_SHA_ogone(Get_GespageExternal_Par("sha_mode_ogone", "SHA-1"));
        par.setMode_SHA_ogone_new(Get_GespageExternal_Par("sha_mode_ogone_new", ""));
        par.setWebshop_currency(Get_GespageExternal_Par("webshop_credit_currency", ""));

        return par;
    }

}

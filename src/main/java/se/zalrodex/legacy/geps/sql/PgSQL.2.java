package se.zalrodex.legacy.geps.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.printouts_onhold;

/**
 * Builds the on-hold and history printout lists for the account in sAccount. It reads the main
 * database and merges in cloud print jobs from the external one. Each call reuses the rs_local and
 * rs_external fields, so calls on one instance must not overlap.
 */
public final class PgSQL {
    private ResultSet rs_local;       //result set object in main SQL database server.
    private ResultSet rs_external;    //result set object in the external database server.
    private String sAccount = "BAD";       //String containing the account this object is relevant to.
    private final Tools tool = new Tools();

    private FileTypes fileType = new FileTypes();

    /**
     * Returns a list (array list) of on-hold printouts that are on-hold on the
     * server, for the user this PgSQL class is relevant for. The printouts are returned
     * as objects of class printouts_onhold
     *
     * @param doc_dev   doc_device object used in the query. doc_device wraps a
     *                  printer or MFP accessible in this system, and contains
     *                  information about the unit
     * @param printing  printed state of the jobs to return.
     * @param Rows      int value, the number of rows the list is filled up to with blank entries.
     * @param sDec      String defining the number of decimals in the returned monetary value.
     * @param eTerminal boolean which simply says if this job listing is relevant to the
     *                  end user terminal.
     *                  If this is true, certain user relevant fields wont be populated at all
     * @param Limit     int value passed as fetch size for the query.
     * @param Order     String value which tells the sorting order of returned objects.
     * @param showCloud boolean value which in the case of false, forces the
     *                  program to not query the external, cloudprint facility database server.
     * @return an array list with base type printouts_onhold. These instances provide
     * attribute and get/set methods for database attributes relevant to an on-hold printout entry.
     * @throws java.lang.Exception if the price list for the printer can not be loaded.
     *                             Exceptions thrown while reading the printouts are logged to STDERR.
     */
    public List getPrintOuts(doc_device doc_dev, boolean printing, int Rows,
                             String sDec, boolean eTerminal, int Limit, String Order, boolean showCloud)
            throws Exception {
        ResultSet rs_temp;                 //result set for the external cloud jobs
        // This runs before the try block, so a failure loading the price list is thrown to the
        // caller instead of being logged.
        getPriceListForPrinter(doc_dev.getPrinter_oid(), doc_dev.getPrinter_price_profiles_oid());

        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;

// Start generating search terms for the SQL query.
        String sSQL = "SELECT doc_devices.doc_dev_id, to_print." + DB.SQLDRIVER.getOID_ToPrint() + ", to_print.department_id, "
                + "to_print.charging_id, to_print.sending_station, to_print.issuing_date, "
                + "(to_print.page_bw+to_print.page_colour) as page_quantity, "
                + "to_print.page_bw, to_print.page_colour, to_print.fullusername, to_print.format, "
                + "to_print.price, to_print.doc_dev_oid, to_print.doc_title, to_print.spool_file, to_print.duplex, to_print.printed, "
                + "to_print.paid, to_print.snmp_printing, to_print.ext_pay_state, to_print.protected "
                + "FROM to_print,doc_devices ";
        String sPrinterOIDS = doc_dev.getSCompatiblePrinters();

        // The pattern has no regex metacharacters, so matches() acts as an exact comparison with
        // the whole string.
        if (sPrinterOIDS.matches("ALL_Compatible")) {
            //Print to all compatible units....
            index++;
            params.put(index, sAccount);
            index++;
            params.put(index, printing);
            index++;
            params.put(index, Long.parseLong(doc_dev.getPrinter_oid()));
            // The OR group is in parentheses so the AND conditions before it, and the join added
            // below, apply to every match. Jobs are included when they are on this device or on
            // any device whose spool_type is 1 or 2.
            sSQL = sSQL + "WHERE to_print.user_id=? AND to_print.printed =? AND (to_print.doc_dev_oid = ? OR (doc_devices.spool_type = 1 OR doc_devices.spool_type = 2))";
        } else if (sPrinterOIDS.matches("NO_Compatible")) {
            index++;
            params.put(index, sAccount);
            index++;
            params.put(index, printing);
            index++;
            params.put(index, Long.parseLong(doc_dev.getPrinter_oid()));
            sSQL = sSQL + "WHERE to_print.user_id= ? AND to_print.printed = ? AND to_print.doc_dev_oid= ? ";
        } else {
            // The list is colon-separated and blank entries are skipped, so "12:34:" adds two
            // placeholders after the device's own oid. A non-numeric entry throws
            // NumberFormatException out of this method, because it is parsed before the try block.
            String[] sCompList = doc_dev.getSCompatiblePrinters().split(":");
            String sTemp_SQL = "to_print.doc_dev_oid= ? ";
            // Parameters follow the order of the placeholders in the query.
            index++;
            params.put(index, sAccount);
            index++;
            params.put(index, printing);
            index++;
            params.put(index, Long.parseLong(doc_dev.getPrinter_oid()));
            for (int i = 0; i < sCompList.length; i++) {
                if (!sCompList[i].trim().isEmpty()) {
                    index++;
                    params.put(index, Long.parseLong(sCompList[i].trim()));
                    sTemp_SQL = sTemp_SQL + " or to_print.doc_dev_oid=? ";
                }
            }
            // The parentheses keep the ORs together, so the user_id and printed conditions apply
            // to every listed device.
            sTemp_SQL = "(" + sTemp_SQL + ")";
            sSQL = sSQL + "WHERE to_print.user_id=? AND to_print.printed =? AND " + sTemp_SQL + "";

        }
        // Every branch ends in a WHERE condition, so the join can always be added with AND.
        // Without it, the comma join in FROM would pair every job with every device.
        sSQL = sSQL + " AND to_print.doc_dev_oid=doc_devices." + DB.SQLDRIVER.getOID_DocDevices()
                + " order by to_print.issuing_date " + sortDirection(Order);

        List list = new ArrayList();
        printouts_onhold prn = null;
        try {
            rs_local = runPreparedSQL(sSQL, params, Limit);
            //This bEven value is the boolean value to
            //force the even-rows to get a unique value,
            //so that a different row-color is applied in printouts_onhold
            //entry-table.
            boolean bEven = true;
            while (rs_local != null && rs_local.next()) {
                prn = new printouts_onhold();
                prn.setOid(rs_local.getString(DB.SQLDRIVER.getOID_ToPrint()));
                prn.setDocument_name(rs_local.getString("doc_title"));
                prn.setDocument_suffix(fileType.getDocumentSuffix(rs_local.getString("doc_title")));
                prn.setDocument_format(rs_local.getString("format"));
                prn.setDocument_pages_bw(rs_local.getString("page_bw"));
                prn.setDocument_pages_color(rs_local.getString("page_colour"));
                // Counts are read back from the strings just set. A null or non-numeric column
                // value throws here, and the catch below ends the listing at that row.
                float bw = Float.valueOf(prn.getDocument_pages_bw());
                float color = Float.valueOf(prn.getDocument_pages_color());
                // Page counts are summed as floats, so 2 black-and-white pages and 1 colour page
                // are stored as "3.0".
                float sum = bw + color;
                prn.setDocument_pages(Float.toString(sum));
                // Both counts above zero gives the combined ink. Only black-and-white pages gives
                // BW. Every other case, including zero pages of both kinds, gives Color.
                if (bw > 0 && color > 0) {
                    prn.setDocument_ink(DB.SQLDRIVER.getDocDeviceInk_ColorAndBW());

                } else if (bw > 0) {
                    prn.setDocument_ink(DB.SQLDRIVER.getDocDeviceInk_BW());

                } else {
                    prn.setDocument_ink(DB.SQLDRIVER.getDocDeviceInk_Color());
                }
                // getTimestamp returns a java.sql.Timestamp, which is a java.util.Date.
                Date issuedAt = rs_local.getTimestamp("issuing_date");
                prn.setDocument_send_time(tool.doFormatDate(issuedAt, false));
                prn.setDocument_duplex(rs_local.getString("duplex"));
                prn.setDocument_price(tool.checkPriceDec(rs_local.getFloat("price"), sDec));
                prn.setProtectedID(tool.checkDataForNull(rs_local.getString("protected"), "", true));
                // The terminal view leaves these fields unset and does not toggle bEven. Any cloud
                // or blank rows that follow therefore start again from "evenrow_".
                if (!eTerminal) {
                    prn.setFullusername(tool.checkDataForNull(rs_local.getString("fullusername"),
                            "", true));
                    prn.setCharging_id(tool.checkDataForNull(rs_local.getString("charging_id"),
                            "", true));
                    prn.setDepartment_id(tool.checkDataForNull(rs_local.getString("department_id"),
                            "", true));
                    prn.setDocument_spoolfile(rs_local.getString("spool_file"));
                    prn.setPrinter_oid(rs_local.getString("doc_dev_oid"));
                    prn.setPrinter_name(rs_local.getString("doc_dev_id"));
                    prn.setExternal_pay_state(rs_local.getString("ext_pay_state"));
                    prn.setDocument_printing(rs_local.getBoolean("printed"));
                    prn.setDocument_paid(rs_local.getBoolean("paid"));
                    prn.setDocument_snmp(rs_local.getBoolean("snmp_printing"));
                    prn.setSending_station(rs_local.getString("sending_station"));
                    if (bEven) {
                        bEven = false;
                        prn.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        prn.setRow_class("oddrow_");
                    }
                }
                list.add(prn);
            }
            // The local result is closed before rs_local is reused for the device lookup below.
            closeStatement(rs_local);
            if (showCloud) {
                List list01 = new ArrayList();
                List list02 = new ArrayList();
                sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", doc_dev_id from doc_devices";
                // Run_Local_SQL leaves its result in rs_local, which the loop below reads.
                Run_Local_SQL(sSQL);
                try {
                    while (rs_local.next()) {
                        // list01 and list02 are parallel lists: index i holds a device's oid and
                        // its doc_dev_id. This lets cloud jobs get a printer name without a query
                        // per row.
                        list01.add(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                        list02.add(rs_local.getString("doc_dev_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
                closeStatement(rs_local);

                //Cloud print jobs are kept in the external database
                sSQL = "SELECT " + DB.SQLDRIVER.getOID_Cloudprinting() + ", * from cloudprinting WHERE user_id='"
                        + String.valueOf(getSAccount()).replace("'", "''") + "'";

                sSQL = sSQL + " AND print_stage!=9 order by received_time DESC";
                Run_External_SQL(sSQL);
                // rs_external may be null when the external query produced no result, and then no
                // cloud jobs are added.
                rs_temp = rs_external;

                // The size is recorded before cloud rows are added, so the code below can tell
                // whether local and cloud rows were mixed.
                int list_init_size = list.size();
                if (rs_temp != null) {
                    while (rs_temp.next()) {
                        prn = new printouts_onhold();
                        prn.setDocument_name(rs_temp.getString("doc_name"));
                        prn.setDocument_suffix(fileType.getDocumentSuffix(rs_temp.getString("doc_name")));
                        prn.setDocument_price(tool.checkPriceDec(rs_temp.getFloat("price"), sDec));
                        prn.setDocument_pages(rs_temp.getString("pages"));
                        // Cloud send times are the raw received_time text, while local times are
                        // formatted through doFormatDate.
                        prn.setDocument_send_time(rs_temp.getString("received_time"));
                        prn.setFullusername("");
                        prn.setCharging_id("");
                        prn.setDepartment_id("");
                        prn.setDocument_duplex(rs_temp.getString("duplex"));
                        prn.setDocument_format(rs_temp.getString("format"));
                        // Cloud jobs only ever get B or C, never a combined ink.
                        String ink = "B";
                        if (rs_temp.getBoolean("color")) {
                            ink = "C";
                        }
                        prn.setDocument_ink(ink);
                        // For cloud jobs, the protected ID field holds the print_stage number as
                        // text. Rows with stage 9 are excluded by the query.
                        prn.setProtectedID(Integer.toString(rs_temp.getInt("print_stage")));
                        prn.setDocument_spoolfile("");
                        prn.setPrinter_oid(rs_temp.getString("printer_doc_dev"));
                        for (int i = 0; i <= list01.size() - 1; i++) {
                            // The oid is used as a regex pattern, which for plain digits is the
                            // same as an exact match. This loop stops at the first match. The same
                            // loop in the other getPrintOuts keeps going, so there the last match
                            // wins.
                            if (list01.get(i).toString().matches(prn.getPrinter_oid())) {
                                prn.setPrinter_name(list02.get(i).toString());
                                break;
                            }
                        }
                        prn.setExternal_pay_state("");
                        prn.setDocument_printing(false);
                        prn.setDocument_paid(false);
                        prn.setDocument_snmp(false);
                        prn.setSending_station(rs_temp.getString("user_cloud"));
                        prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOID_Cloudprinting()));
                        if (bEven) {
                            bEven = false;
                            prn.setRow_class("evenrow_");
                        } else {
                            bEven = true;
                            prn.setRow_class("oddrow_");
                        }
                        list.add(prn);
                    }

                    //When cloud jobs were added to local ones, sort the merged list
                    //and redo the row classes so they still alternate.
                    if ((list_init_size > 0) && (list.size() > list_init_size)) {
                        Collections.sort(list);
                        bEven = true;
                        for (int i = 0; i < list.size(); i++) {
                            printouts_onhold p = (printouts_onhold) list.get(i);
                            if (bEven) {
                                bEven = false;
                                p.setRow_class("evenrow_");
                            } else {
                                bEven = true;
                                p.setRow_class("oddrow_");
                            }
                        }
                    }
                }
            }
            // An empty list always gets the full Rows count of blank entries. Otherwise the count
            // comes from getClacRemainingRows. Blank rows continue the even/odd alternation from
            // the last real row.
            int extra_row = tool.getClacRemainingRows(Rows, list.size());
            if (list.isEmpty()) {
                extra_row = Rows;
            }
            //Add number of extra row needed on the printouts_onhold page
            //to fill it panel size
            for (int i = 1; i <= extra_row; i++) {
                prn = new printouts_onhold();
                prn.setFullusername("");
                prn.setDocument_name("");
                prn.setDocument_suffix("");
                prn.setDocument_price("");
                prn.setDocument_pages("");
                prn.setCharging_id("");
                prn.setDepartment_id("");
                prn.setDocument_duplex("");
                prn.setDocument_format("");
                prn.setDocument_ink("");
                prn.setDocument_spoolfile("");
                prn.setPrinter_oid("");
                prn.setPrinter_name("");
                prn.setSending_station("");
                prn.setOid("");
                if (extra_row > 0) {
                    if (bEven) {
                        bEven = false;
                        prn.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        prn.setRow_class("oddrow_");
                    }
                }
                list.add(prn);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        // This runs even after a caught exception, because the catch above does not rethrow. The
        // caller then gets whatever rows were built before the failure.
        closeStatement(rs_external);
        return list;
    }

    /**
     * Same as getPrintOuts(int Rows, boolean getHistory, String sDec, String getMonth, String PrinterSearch),
     * except it doesnt search for any printer.
     *
     * @param Rows       number of rows to return
     * @param getHistory boolean, chooses the selection between history and current list.
     * @param sDec       String value defining the number of monetary represesentation after the comma.
     * @param getMonth   String value, indicating the month in which the search should base it on.
     * @return list of printouts_onhold objects relevant to their query.
     */
    public List getPrintOuts(int Rows, boolean getHistory,
                             String sDec, String getMonth) {
        // An empty PrinterSearch makes the search run on the account.
        return getPrintOuts(Rows, getHistory, sDec, getMonth, "");
    }

    /**
     * The direction is concatenated into the SQL text, so only ASC or DESC in any case, with
     * surrounding spaces allowed, is passed through. Null or any other value gives an empty
     * string, which leaves the database's default ascending order.
     */
    private static String sortDirection(String order) {
        if (order == null) {
            return "";
        }
        String direction = order.trim().toUpperCase(Locale.ROOT);
        if (direction.equals("ASC") || direction.equals("DESC")) {
            return direction;
        }
        return "";
    }

    /**
     * Used to return a list of current printouts, or of printouts released in a particular month.
     *
     * @param Rows         Number of rows the list is filled up to with blank entries.
     * @param getHistory   boolean variable to indicate if the history list is chosen.
     * @param sDec         number of decimals.
     * @param getMonth     Defines the month whose released printouts are returned in the history list.
     * @param PrinterSearch
     *                     String object containing a particular OID of a printer, on which searching
     *                     will be based. Empty to search on the account.
     * @return A linked list with type printouts_onhold. Each of these objects are wrapping basic
     * information about a printout in the system.
     */
    public List getPrintOuts(int Rows, boolean getHistory, String sDec, String getMonth, String PrinterSearch) {
        ResultSet rs_temp = null;
        String sSQL = "";
        List list01 = new ArrayList();
        List list02 = new ArrayList();
        // The device lookup is needed only for the current list. History rows carry doc_dev_id
        // directly.
        if (!getHistory) {
            //Load the printer oids and names, for looking up printer names below.
            sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", doc_dev_id from doc_devices";
            Run_Local_SQL(sSQL);
            try {
                //Create the lists from the result-set,
                //for simple back-log searching of doc-dev from the rs tables

                while (rs_local.next()) {
                    list01.add(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                    list02.add(rs_local.getString("doc_dev_id"));
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            closeStatement(rs_local);
        }
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        index++;
        params.put(index, sAccount);
        String searchType = "user_id= ? ";
        if (!PrinterSearch.isEmpty()) {
            // The printer oid takes the place of the account parameter.
            params.put(index, Long.parseLong(PrinterSearch));
            searchType = "doc_dev_oid= ? ";
        }
        // The current list comes from to_print, newest first. The history query below replaces
        // this text completely.
        sSQL = "SELECT * FROM to_print WHERE " + searchType;
        sSQL = sSQL + " order by issuing_date DESC";
        if (getHistory) {
            sSQL = "SELECT * FROM accounting WHERE " + searchType;
            // Both month bounds are inclusive. They bind to positions 2 and 3, after the user or
            // printer value.
            sSQL = sSQL + " AND release_date >= ? AND release_date <= ? ";
            index++;
            params.put(index, tool.getStartMonth(getMonth));
            index++;
            params.put(index, tool.getEndMonth(getMonth));
            sSQL = sSQL + " order by release_date DESC";
        }
        List list = new LinkedList();
        printouts_onhold prn = null;
        try {
            // -1 is passed as the fetch-size argument, where the other getPrintOuts passes Limit.
            rs_temp = runPreparedSQL(sSQL, params, -1);
            //This bEven value is the boolean value to
            //force the even-rows to get a unique value,
            //so that a different row-color is applied in printouts_onhold
            //entry-table.
            boolean bEven = true;

            while (rs_temp != null && rs_temp.next()) {
                prn = new printouts_onhold();
                prn.setFullusername(tool.checkDataForNull(rs_temp.getString("fullusername"),
                        "", true));
                prn.setUserID(tool.checkDataForNull(rs_temp.getString("user_id"),
                        "", true));
                prn.setCharging_id(tool.checkDataForNull(rs_temp.getString("charging_id"),
                        "", true));
                prn.setDepartment_id(tool.checkDataForNull(rs_temp.getString("department_id"),
                        "", true));
                prn.setDocument_name(rs_temp.getString("doc_title"));
                prn.setDocument_suffix(fileType.getDocumentSuffix(rs_temp.getString("doc_title")));
                prn.setDocument_price(tool.checkPriceDec(rs_temp.getFloat("price"), sDec));
                // Null page counts become "0" so the float parse below always has a number. For
                // example, null and "4" give "4.0" pages with ink "C".
                prn.setDocument_pages_bw(tool.checkDataForNull(rs_temp.getString("page_bw"), "0", true));
                prn.setDocument_pages_color(tool.checkDataForNull(rs_temp.getString("page_colour"), "0", true));

                float bw = Float.valueOf(prn.getDocument_pages_bw());
                float color = Float.valueOf(prn.getDocument_pages_color());
                float sum = bw + color;
                prn.setDocument_pages(Float.toString(sum));
                // Ink letters: M when both kinds of page are present, B for black-and-white only,
                // and C otherwise, including when both counts are zero.
                if (bw > 0 && color > 0) {
                    prn.setDocument_ink("M");
                } else if (bw > 0) {
                    prn.setDocument_ink("B");
                } else {
                    prn.setDocument_ink("C");
                }
                prn.setDocument_duplex(rs_temp.getString("duplex"));
                prn.setDocument_format(rs_temp.getString("format"));
                // This column and the ones read above are read from both to_print and accounting,
                // so the history table must have them too.
                Date issuedAt = rs_temp.getTimestamp("issuing_date");
                prn.setDocument_send_time(tool.doFormatDate(issuedAt, false));

                if (!getHistory) {
                    prn.setProtectedID("");
                    prn.setDocument_spoolfile(rs_temp.getString("spool_file"));
                    prn.setPrinter_oid(rs_temp.getString("doc_dev_oid"));
                    for (int i = 0; i <= list01.size() - 1; i++) {
                        if (list01.get(i).toString().matches(prn.getPrinter_oid())) {
                            prn.setPrinter_name(list02.get(i).toString());
                        }
                    }
                    prn.setExternal_pay_state(rs_temp.getString("ext_pay_state"));
                    prn.setDocument_printing(rs_temp.getBoolean("printed"));
                    prn.setDocument_paid(rs_temp.getBoolean("paid"));
                    prn.setDocument_snmp(rs_temp.getBoolean("snmp_printing"));
                    prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOID_ToPrint()));

                } else {
                    Date releasedAt = rs_temp.getTimestamp("release_date");
                    prn.setDocument_time(tool.doFormatDate(releasedAt, false));
                    prn.setDocument_type(rs_temp.getString("doc_type"));
                    prn.setPrinter_name(rs_temp.getString("doc_dev_id"));
                    prn.setDocument_external_debit(tool.checkPriceDec(rs_temp.getFloat("external_debit"), sDec));
                    prn.setDocument_transactionref(rs_temp.getString("transactionref"));
                    prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOIDAccounting()));
                }

                prn.setSending_station(rs_temp.getString("sending_station"));
                if (bEven) {
                    bEven = false;
                    prn.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    prn.setRow_class("oddrow_");
                }

                list.add(prn);
            }

            closeStatement(rs_temp);
            // Cloud jobs are added only for an account's current list, never to the history or to
            // a printer search.
            if (!getHistory & PrinterSearch.isEmpty()) {
                //Cloud print jobs are only added to the current list of an account,
                //not to the history or to a printer search.
                sSQL = "SELECT " + DB.SQLDRIVER.getOID_Cloudprinting() + ", * from cloudprinting WHERE user_id='"
                        + String.valueOf(getSAccount()).replace("'", "''") + "'";
                sSQL = sSQL + " AND print_stage!=9 order by received_time DESC";
                Run_External_SQL(sSQL);
                rs_temp = rs_external;

                int list_init_size = list.size();
                if (rs_temp != null) {
                    //insert all jobs from the cloudservice db in to the list.

                    while (rs_temp.next()) {
                        prn = new printouts_onhold();
                        prn.setDocument_name(rs_temp.getString("doc_name"));
                        prn.setDocument_suffix(fileType.getDocumentSuffix(rs_temp.getString("doc_name")));
                        prn.setDocument_price(tool.checkPriceDec(rs_temp.getFloat("price"), sDec));
                        prn.setDocument_pages(rs_temp.getString("pages"));
                        prn.setDocument_send_time(rs_temp.getString("received_time"));
                        prn.setFullusername("");
                        prn.setCharging_id("");
                        prn.setDepartment_id("");
                        prn.setDocument_duplex(rs_temp.getString("duplex"));
                        prn.setDocument_format(rs_temp.getString("format"));
                        String ink = "B";
                        if (rs_temp.getBoolean("color")) {
                            ink = "C";
                        }
                        prn.setDocument_ink(ink);
                        prn.setProtectedID(Integer.toString(rs_temp.getInt("print_stage")));
                        prn.setDocument_spoolfile("");
                        prn.setPrinter_oid(rs_temp.getString("printer_doc_dev"));
                        // There is no break here, so if several oids match, the last device name
                        // wins.
                        for (int i = 0; i <= list01.size() - 1; i++) {
                            if (list01.get(i).toString().matches(prn.getPrinter_oid())) {
                                prn.setPrinter_name(list02.get(i).toString());
                            }
                        }
                        prn.setExternal_pay_state("");
                        prn.setDocument_printing(false);
                        prn.setDocument_paid(false);
                        prn.setDocument_snmp(false);
                        prn.setSending_station(rs_temp.getString("user_cloud"));
                        prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOID_Cloudprinting()));
                        if (bEven) {
                            bEven = false;
                            prn.setRow_class("evenrow_");
                        } else {
                            bEven = true;
                            prn.setRow_class("oddrow_");
                        }
                        list.add(prn);
                    }
                }

                //When cloud jobs were added to local ones, sort the merged list
                //and redo the row classes so they still alternate.
                if ((list_init_size > 0) && (list.size() > list_init_size)) {
                    Collections.sort(list);
                    bEven = true;
                    for (int i = 0; i < list.size(); i++) {
                        printouts_onhold p = (printouts_onhold) list.get(i);
                        if (bEven) {
                            bEven = false;
                            p.setRow_class("evenrow_");
                        } else {
                            bEven = true;
                            p.setRow_class("oddrow_");
                        }
                    }
                }
            }
            int extra_row = tool.getClacRemainingRows(Rows, list.size());
            if (list.isEmpty()) {
                extra_row = Rows;
            }
            //Add blank lines for rest of empty row-space to the class
            if (extra_row > 0) {
                for (int i = 1; i <= extra_row; i++) {
                    prn = new printouts_onhold();
                    prn.setFullusername("");
                    prn.setDocument_name("");
                    prn.setDocument_suffix("");
                    prn.setDocument_price("");
                    prn.setDocument_pages("");
                    prn.setCharging_id("");
                    prn.setDepartment_id("");
                    prn.setDocument_duplex("");
                    prn.setDocument_format("");
                    prn.setDocument_ink("");
                    prn.setDocument_spoolfile("");
                    prn.setPrinter_oid("");
                    prn.setPrinter_name("");
                    prn.setSending_station("");
                    prn.setOid("");
                    if (bEven) {
                        bEven = false;
                        prn.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        prn.setRow_class("oddrow_");
                    }
                    list.add(prn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            // A partial list is returned on failure. The finally block still closes rs_temp.
            return list;
        } finally {
            closeStatement(rs_temp);
        }
        return list;
    }

}

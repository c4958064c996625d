package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

/**
 * Models a printout object from the database
 */
public class printouts_onhold implements Comparable {

    /**
     * The getters for oid, row_class and protectedID return the field directly, so these read as
     * null until set.
     */
    private String oid;                     // oid
    private String document_name;           // Document name
    private String document_pages;          // pages in the document
    private String document_price;          // price for the document
    private String document_suffix;         // document suffix
    private String document_time;           // When was the printjob created
    private String document_send_time;      // When was the printjob sent to the operative system
    private String document_format;         // paper size
    private String document_ink;            // ink mode of the document
    /**
     * Starts as "f", unlike the other String fields here, which start null.
     */
    private String document_duplex = "f";   // if set to t(true), f(false) ,   print on both side of the paper
    private String document_spoolfile;      // Path and full name of the spoolfile location
    private String department_id;           // if exists charge this department
    private String charging_id;             // charge this id, can be any string
    private String sending_station;         // which computer sent the document
    private String fullusername;            // who sent the document, domain user
    private String printer_oid;             // to which printer is the document send
    private String printer_name;            // to which printer is the document send
    private String document_pages_bw;       // Pages in black/white mode
    private String document_pages_color;    // Pages in color mode
    private String document_external_debit; // If true this user will be charged by an external vendor
    private String document_transactionref; // Id gotten from the external vendor when performing the debit process
    private String document_type;           // Type of the document
    /**
     * These booleans are primitives and read false until set.
     */
    private boolean document_printing;      // Tells if the document is allready delivered to the spooler or not
    private boolean document_paid;          // If true the user has paid
    private boolean document_snmp;
    private String userID;                  // AD User ID
    private String external_pay_state;      // state of the payment for the document
    private String row_class;
    private String protectedID;

    /**
     * server_ip and local_oid start as "" and their getters return them directly, with no
     * checkDataForNull call.
     */
    private String server_ip = "";          // ip address to the originating site
    private String local_oid = "";          // OID of the location of the spool job

    // Copies of some values with single quotes escaped for use in JavaScript
    private String fullusername_js;
    private String document_name_js;
    private String charging_id_js;
    private String department_id_js;
    /**
     * All formatting and normalising goes through getTool(). Replacing the tool with setTool
     * changes how later reads are handled, while values already formatted by a setter stay as they
     * were.
     */
    private Tools tool = new Tools();

    public printouts_onhold() {

    }

    public String getDocument_name() {
        return document_name;
    }

    public void setDocument_name(String document_name) {
        // If anything in this block throws, whatever document_name holds at that moment is stored
        // unchanged.
        try {
            // Keep only the last 40 characters if the name is too long
            document_name = getTool().checkDataForNull(document_name, "", true);
            if (document_name.length() > 40) {
                // Keeps the tail, so a 50-character name keeps characters 10 to 49, and the end of
                // the name, such as any extension, is kept.
                int iStart = document_name.length();
                String sTempName = document_name.substring(iStart - 40, document_name.length());
                document_name = sTempName;
            }
        } catch (Exception e) {
        }
        this.document_name = document_name;
        // Overwrites any earlier setDocument_name_js value. Call setDocument_name_js after this if
        // the copy must differ.
        this.document_name_js = document_name;
    }

    public String getDocument_pages() {
        return getTool().checkDataForNull(document_pages, "", true);
    }

    public void setDocument_pages(String document_pages) {
        document_pages = getTool().checkDataForNull(document_pages, "0", true);
        // An empty result is forced to "0" as well, so formatPages always gets a value.
        if (document_pages.isEmpty()) {
            document_pages = "0";
        }
        this.document_pages = getTool().formatPages(document_pages);
    }

    public String getDocument_price() {
        return getTool().checkDataForNull(document_price, "", true);
    }

    public void setDocument_price(String document_price) {
        this.document_price = document_price;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDocument_suffix() {
        return getTool().checkDataForNull(document_suffix, "", true);
    }

    public void setDocument_suffix(String document_suffix) {
        this.document_suffix = document_suffix;
    }

    public String getDocument_time() {
        // The creation time is formatted on every read. The send time is instead formatted once,
        // when set.
        return getTool().doFixDateFormat(document_time, false, false);
    }

    public void setDocument_time(String document_time) {
        this.document_time = document_time;
    }

    public String getRow_class() {
        return row_class;
    }

    public void setRow_class(String row_class) {
        this.row_class = row_class;
    }

    public String getDocument_format() {
        return getTool().checkDataForNull(document_format, "", true);
    }

    public void setDocument_format(String document_format) {
        this.document_format = document_format;
    }

    public String getDocument_ink() {
        return getTool().checkDataForNull(document_ink, "", true);
    }

    public void setDocument_ink(String document_ink) {
        this.document_ink = document_ink;
    }

    public String getDocument_duplex() {
        return getTool().checkDataForNull(document_duplex, "", true);
    }

    public void setDocument_duplex(String document_duplex) {
        this.document_duplex = document_duplex;
    }

    public String getDocument_spoolfile() {
        return getTool().checkDataForNull(document_spoolfile, "", true);
    }

    public void setDocument_spoolfile(String document_spoolfile) {
        this.document_spoolfile = document_spoolfile;
    }

    public String getDepartment_id() {
        return getTool().checkDataForNull(department_id, "", true);
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
        // Also resets department_id_js, so set that copy afterwards if it must differ.
        this.department_id_js = department_id;
    }

    public String getCharging_id() {
        return getTool().checkDataForNull(charging_id, "", true);
    }

    public void setCharging_id(String charging_id) {
        this.charging_id = charging_id;
        // Also resets charging_id_js, so set that copy afterwards if it must differ.
        this.charging_id_js = charging_id;
    }

    public String getSending_station() {
        return getTool().checkDataForNull(sending_station, "", true);
    }

    public void setSending_station(String sending_station) {
        this.sending_station = sending_station;
    }

    public String getFullusername() {
        return getTool().checkDataForNull(fullusername, "", true);
    }

    public void setFullusername(String fullusername) {
        this.fullusername = fullusername;
        // Also resets fullusername_js, so set that copy afterwards if it must differ.
        this.fullusername_js = fullusername;
    }

    public String getPrinter_oid() {
        return getTool().checkDataForNull(printer_oid, "", true);
    }

    public void setPrinter_oid(String printer_oid) {
        this.printer_oid = printer_oid;
    }

    public String getPrinter_name() {
        return getTool().checkDataForNull(printer_name, "", true);
    }

    public void setPrinter_name(String printer_name) {
        this.printer_name = printer_name;
    }

    public String getDocument_pages_bw() {
        return getTool().checkDataForNull(document_pages_bw, "", true);
    }

    public void setDocument_pages_bw(String document_pages_bw) {
        document_pages_bw = getTool().checkDataForNull(document_pages_bw, "0", true);
        // Same defaulting as setDocument_pages: null or empty becomes "0" before formatPages.
        if (document_pages_bw.isEmpty()) {
            document_pages_bw = "0";
        }
        this.document_pages_bw = getTool().formatPages(document_pages_bw);
    }

    public String getDocument_pages_color() {
        return getTool().checkDataForNull(document_pages_color, "", true);
    }

    public void setDocument_pages_color(String document_pages_color) {
        document_pages_color = getTool().checkDataForNull(document_pages_color, "0", true);
        // Same defaulting as setDocument_pages: null or empty becomes "0" before formatPages.
        if (document_pages_color.isEmpty()) {
            document_pages_color = "0";
        }
        this.document_pages_color = getTool().formatPages(document_pages_color);
    }

    public String getDocument_external_debit() {
        return getTool().checkDataForNull(document_external_debit, "", true);
    }

    public void setDocument_external_debit(String document_external_debit) {
        this.document_external_debit = document_external_debit;
    }

    public String getDocument_transactionref() {
        return getTool().checkDataForNull(document_transactionref, "", true);
    }

    public void setDocument_transactionref(String document_transactionref) {
        this.document_transactionref = document_transactionref;
    }

    public boolean isDocument_printing() {
        return document_printing;
    }

    public void setDocument_printing(boolean document_printing) {
        this.document_printing = document_printing;
    }

    public boolean isDocument_paid() {
        return document_paid;
    }

    public void setDocument_paid(boolean document_paid) {
        this.document_paid = document_paid;
    }

    public boolean isDocument_snmp() {
        return document_snmp;
    }

    public void setDocument_snmp(boolean document_snmp) {
        this.document_snmp = document_snmp;
    }

    public String getExternal_pay_state() {
        return getTool().checkDataForNull(external_pay_state, "", true);
    }

    public void setExternal_pay_state(String external_pay_state) {
        this.external_pay_state = external_pay_state;
    }

    public String getDocument_type() {
        return getTool().checkDataForNull(document_type, "", true);
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public String getDocument_send_time() {
        // Returned as stored, with no fallback. It is null until the setter has run.
        return document_send_time;
    }

    public void setDocument_send_time(String document_send_time) {
        // Formatted here, so getDocument_send_time and compareTo work on the formatted string.
        this.document_send_time = getTool().doFixDateFormat(document_send_time, false, false);
    }

    public String getProtectedID() {
        return protectedID;
    }

    public void setProtectedID(String protectedID) {
        this.protectedID = protectedID;
    }

    public String getUserID() {
        return getTool().checkDataForNull(userID, "", true);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getLocal_oid() {
        return local_oid;
    }

    public void setLocal_oid(String local_oid) {
        this.local_oid = local_oid;
    }

    // Newest send time first
    @Override
    public int compareTo(Object o) {
        // This is the raw Comparable, so any other type is rejected here at run time, not at
        // compile time.
        if (!(o instanceof printouts_onhold)) {
            throw new ClassCastException("printouts_onhold object was expected");
        }
        printouts_onhold prn2 = (printouts_onhold) o;
        // Compares the formatted send-time strings in plain String order and negates the result
        // for descending order. Both objects need a send time, since null on either side throws a
        // NullPointerException.
        return -getDocument_send_time().compareTo(prn2.getDocument_send_time());
    }

    public String getFullusername_js() {
        // Single quotes are escaped on each read, and the stored copy stays raw. For example, it's
        // becomes it&#39;s. Only the single quote is replaced.
        return getTool().checkDataForNull(fullusername_js, "", true).replaceAll("\\'", "&#39;");
    }

    public void setFullusername_js(String fullusername_js) {
        this.fullusername_js = fullusername_js;
    }

    public String getDocument_name_js() {
        // Same single-quote escaping on read as getFullusername_js.
        return getTool().checkDataForNull(document_name_js, "", true).replaceAll("\\'", "&#39;");
    }

    public void setDocument_name_js(String document_name_js) {
        this.document_name_js = document_name_js;
    }

    public String getCharging_id_js() {
        // Same single-quote escaping on read as getFullusername_js.
        return getTool().checkDataForNull(charging_id_js, "", true).replaceAll("\\'", "&#39;");
    }

    public void setCharging_id_js(String charging_id_js) {
        this.charging_id_js = charging_id_js;
    }

    public String getDepartment_id_js() {
        // Same single-quote escaping on read as getFullusername_js.
        return getTool().checkDataForNull(department_id_js, "", true).replaceAll("\\'", "&#39;");
    }

    public void setDepartment_id_js(String department_id_js) {
        this.department_id_js = department_id_js;
    }

    /**
     * @return the tool
     */
    public Tools getTool() {
        return tool;
    }

    /**
     * @param tool the tool to set
     */
    public void setTool(Tools tool) {
        // Must not be null, because every getter and setter that formats or normalises calls
        // through the tool.
        this.tool = tool;
    }
}

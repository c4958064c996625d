/*
 * Holds one flat record that combines terminal, printer, directory lookup and monitoring settings,
 * filled field by field through setters and read back through getters. Many string accessors pass
 * values through the per-instance Tools object's checkDataForNull with an empty-string default:
 * some do this on read, some on write and some on both, while the rest store and return the raw
 * value. One setter derives a second field: setting the management protocol also sets the
 * SNMPPrinting flag, so the order of that call and setSNMPPrinting decides the final flag.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class doc_device {

    /**
     * Each record builds its own Tools object, and every checkDataForNull call in the accessors
     * goes through it.
     */
    private Tools tool = new Tools();

    /**
     * Boolean fields without an initializer start as false; terminal_print_asc, printer_available
     * and terminal_online_mode are the only fields here that start as true.
     */
    private boolean terminal_printall;
    private boolean terminal_manual = false;

    /**
     * String fields without an initializer start as null, and whether a getter can return that
     * null depends on whether it passes through checkDataForNull.
     */
    private String terminal_oid;
    private String terminal_autooff;
    private String terminal_ip;
    private String terminal_type;
    private String terminal_cardReader;
    private String terminal_name;
    private String terminal_javaApplet;
    private String terminal_comment;
    private String terminal_tandem_doc_oid;
    private boolean terminal_print_asc = true;
    /**
     * Like every int field here, this starts at 0, and neither its setter nor the setter of
     * terminal_srn checks the range.
     */
    private int terminal_number_to_printer = 0;
    private int terminal_srn = 0;
    private boolean terminal_print_activity = false;
    private String terminal_netmask;
    private String terminal_gateway;
    private String terminal_printserver;
    private String terminal_discovery_status;
    private boolean terminal_online_mode = true;
    private boolean terminal_use_ssl = false;
    private String terminal_card_profile;
    private String terminal_copier_if;
    private boolean terminal_dhcp = false;
    /**
     * The printer fields begin here and sit beside the terminal fields in the same instance.
     */
    private String printer_oid;
    private String printer_functions;
    private String printer_ink;
    private String printer_management_protocol;
    private boolean printer_available = true;
    private String sCompatiblePrinters;
    private String printer_ip;
    private String printer_category;
    private String printer_comments;
    private boolean printer_ping;
    private String printer_compatibility_type;
    private boolean printer_print_banner;
    private String printer_name;
    private String printer_rp;
    private String printer_protocol;
    private boolean printer_cloudPrinter;
    private boolean printer_duplex;

    /**
     * Each of these four fields has a getter and a setter that both run the value through
     * checkDataForNull.
     */
    private String ldap_SearchUser;
    private String user_attribut;
    private String ldapCardField;
    private String ldapAccessField;

    private String user_oid;
    private String row_class;

    private boolean print_driver;
    private String printer_opMode;

    private String printer_location;
    private String printer_clientname;
    private String printer_mobilename;
    private boolean printer_fastprint;
    private String document_ttl;
    private String printer_filter_ps;
    private boolean printer_control;
    private boolean printer_snmp_printing;
    private String printer_snmp_status;
    private String printer_price_profiles_oid;
    private int printer_agent_fk;
    private String printer_printer_infos;
    private String printer_model_oid;
    private boolean printer_is_model;
    private int printer_spool_type;

    /**
     * setPrinter_management_protocol derives this flag, but setSNMPPrinting can also write it
     * directly; it is separate from printer_snmp_printing, which only its own setter changes.
     */
    private boolean SNMPPrinting;
    private String fullPrinterName;
    private String priceProfileOID   = "";
    private int    terminal_prodID;
    private String terminal_devID;
    private String terminal_CocadName;
    /**
     * The monitoring flags all start explicitly false and are stored and returned unchanged.
     */
    private boolean   monitorPrint           = false;
    private boolean   monitorScan            = false;
    private boolean   monitorFax             = false;
    private boolean   monitorCopy            = false;
    private String    terminalCartadisIP;

    /**
     * Both this getter and its setter apply the check, so the value is normalised on the way in
     * and again on the way out.
     */
    public String getTerminal_oid() {
        return tool.checkDataForNull(terminal_oid, "", true);
    }

    public void setTerminal_oid(String terminal_oid) {
        this.terminal_oid = tool.checkDataForNull(terminal_oid, "", true);
    }

    /**
     * Only the read path applies the check here, so the setter below keeps whatever it is passed,
     * including null.
     */
    public String getTerminal_autooff() {
        return tool.checkDataForNull(terminal_autooff, "", true);
    }

    public void setTerminal_autooff(String terminal_autooff) {
        this.terminal_autooff = terminal_autooff;
    }

    /**
     * The printer OID is checked only on read, so a null stored by setPrinter_oid stays in the
     * field and only the getter's result passes through the check.
     */
    public String getPrinter_oid() {
        return tool.checkDataForNull(printer_oid, "", true);
    }

    public void setPrinter_oid(String printer_oid) {
        this.printer_oid = printer_oid;
    }

    /**
     * The functions, ink and management protocol getters are also checked on read only.
     */
    public String getPrinter_functions() {
        return tool.checkDataForNull(printer_functions, "", true);
    }

    public void setPrinter_functions(String printer_functions) {
        this.printer_functions = printer_functions;
    }

    public String getPrinter_ink() {
        return tool.checkDataForNull(printer_ink, "", true);
    }

    public void setPrinter_ink(String printer_ink) {
        this.printer_ink = printer_ink;
    }

    public String getPrinter_management_protocol() {
        return tool.checkDataForNull(printer_management_protocol, "", true);
    }

    /**
     * The flag is set before the protocol is stored, and it overwrites anything setSNMPPrinting
     * wrote earlier. If setSNMPPrinting(true) runs first and this setter runs second, the flag
     * ends up as whatever this setter derives; in the reverse order, the explicit true survives.
     */
    public void setPrinter_management_protocol(String printer_management_protocol) {

        // The flag comes from the checked value while the field keeps the raw argument, so a null
        // protocol is stored as null but the getter returns the checked form.
        if (!tool.checkDataForNull(printer_management_protocol, "", true).isEmpty()) {
            SNMPPrinting = true;
        } else {
            SNMPPrinting = false;
        }

        this.printer_management_protocol = printer_management_protocol;
    }

    /**
     * Because this defaults to true, a record whose setter is never called reports the printer as
     * available.
     */
    public boolean isPrinter_available() {
        return printer_available;
    }

    public void setPrinter_available(boolean printer_available) {
        this.printer_available = printer_available;
    }

    public boolean isTerminal_printall() {
        return terminal_printall;
    }

    public void setTerminal_printall(boolean terminal_printall) {
        this.terminal_printall = terminal_printall;
    }

    /**
     * The compatible-printers string is checked only when it is read.
     */
    public String getSCompatiblePrinters() {
        return tool.checkDataForNull(sCompatiblePrinters, "", true);
    }

    public void setSCompatiblePrinters(String sCompatiblePrinters) {
        this.sCompatiblePrinters = sCompatiblePrinters;
    }

    /**
     * Both IP fields are checked on read and on write, as are the OID, name, rp, protocol,
     * comments and directory fields.
     */
    public String getTerminal_ip() {
        return tool.checkDataForNull(terminal_ip, "", true);
    }

    public void setTerminal_ip(String terminal_ip) {
        this.terminal_ip = tool.checkDataForNull(terminal_ip, "", true);
    }

    public String getPrinter_ip() {
        return tool.checkDataForNull(printer_ip, "", true);
    }

    public void setPrinter_ip(String printer_ip) {
        this.printer_ip = tool.checkDataForNull(printer_ip, "", true);
    }

    /**
     * The search user, user attribute, card field and access field accessors all apply the check
     * in both directions.
     */
    public String getLdap_SearchUser() {
        return tool.checkDataForNull(ldap_SearchUser, "", true);
    }

    public void setLdap_SearchUser(String ldap_SearchUser) {
        this.ldap_SearchUser = tool.checkDataForNull(ldap_SearchUser, "", true);
    }

    public String getUser_attribut() {
        return tool.checkDataForNull(user_attribut, "", true);
    }

    public void setUser_attribut(String user_attribut) {
        this.user_attribut = tool.checkDataForNull(user_attribut, "", true);
    }

    public String getLdapCardField() {
        return tool.checkDataForNull(ldapCardField, "", true);
    }

    public void setLdapCardField(String ldapCardField) {
        this.ldapCardField = tool.checkDataForNull(ldapCardField, "", true);
    }

    public String getLdapAccessField() {
        return tool.checkDataForNull(ldapAccessField, "", true);
    }

    public void setLdapAccessField(String ldapAccessField) {
        this.ldapAccessField = tool.checkDataForNull(ldapAccessField, "", true);
    }

    /**
     * This defaults explicitly to false, and no other field is tied to it.
     */
    public boolean isTerminal_manual() {
        return terminal_manual;
    }

    public void setTerminal_manual(boolean terminal_manual) {
        this.terminal_manual = terminal_manual;
    }

    /**
     * The terminal type and card reader are checked on read only, like the printer category and
     * compatibility type further down.
     */
    public String getTerminal_type() {
        return tool.checkDataForNull(terminal_type, "", true);
    }

    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    public String getTerminal_cardReader() {
        return tool.checkDataForNull(terminal_cardReader, "", true);
    }

    public void setTerminal_cardReader(String terminal_cardReader) {
        this.terminal_cardReader = terminal_cardReader;
    }

    public String getPrinter_category() {
        return tool.checkDataForNull(printer_category, "", true);
    }

    public void setPrinter_category(String printer_category) {
        this.printer_category = printer_category;
    }

    public String getPrinter_comments() {
        return tool.checkDataForNull(printer_comments, "", true);
    }

    /**
     * This is the only setter that catches an exception from the check: any Exception leaves the
     * comment as an empty string instead of reaching the caller.
     */
    public void setPrinter_comments(String printer_comments) {
        try {
            this.printer_comments = tool.checkDataForNull(printer_comments, "", true);
        } catch (Exception e) {
            this.printer_comments = "";

        }
    }

    public boolean isPrinter_ping() {
        return printer_ping;
    }

    public void setPrinter_ping(boolean printer_ping) {
        this.printer_ping = printer_ping;
    }

    /**
     * Checked on read only; the setter stores the raw argument.
     */
    public String getPrinter_compatibility_type() {
        return tool.checkDataForNull(printer_compatibility_type, "", true);
    }

    public void setPrinter_compatibility_type(String printer_compatibility_type) {
        this.printer_compatibility_type = printer_compatibility_type;
    }

    public boolean isPrinter_print_banner() {
        return printer_print_banner;
    }

    public void setPrinter_print_banner(boolean printer_print_banner) {
        this.printer_print_banner = printer_print_banner;
    }

    /**
     * The name, rp and protocol fields are checked in both directions.
     */
    public String getPrinter_name() {
        return tool.checkDataForNull(printer_name, "", true);
    }

    public void setPrinter_name(String printer_name) {
        this.printer_name = tool.checkDataForNull(printer_name, "", true);
    }

    public String getPrinter_rp() {
        return tool.checkDataForNull(printer_rp, "", true);
    }

    public void setPrinter_rp(String printer_rp) {
        this.printer_rp = tool.checkDataForNull(printer_rp, "", true);
    }

    public String getPrinter_protocol() {
        return tool.checkDataForNull(printer_protocol, "", true);
    }

    public void setPrinter_protocol(String printer_protocol) {
        this.printer_protocol = tool.checkDataForNull(printer_protocol, "", true);
    }

    /**
     * From here on, every getter returns its field exactly as stored, with no check, so string
     * getters return null until their setter is given a non-null value.
     */
    public String getRow_class() {
        return row_class;
    }

    public void setRow_class(String row_class) {
        this.row_class = row_class;
    }

    public String getUser_oid() {
        return user_oid;
    }

    public void setUser_oid(String user_oid) {
        this.user_oid = user_oid;
    }

    /**
     * Starts false and is not tied to any printer field.
     */
    public boolean isPrint_driver() {
        return print_driver;
    }

    public void setPrint_driver(boolean print_driver) {
        this.print_driver = print_driver;
    }

    /**
     * The operating mode is a free string with no validation.
     */
    public String getPrinter_opMode() {
        return printer_opMode;
    }

    public void setPrinter_opMode(String printer_opMode) {
        this.printer_opMode = printer_opMode;
    }

    public String getTerminal_name() {
        return terminal_name;
    }

    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    public String getTerminal_javaApplet() {
        return terminal_javaApplet;
    }

    public void setTerminal_javaApplet(String terminal_javaApplet) {
        this.terminal_javaApplet = terminal_javaApplet;
    }

    public String getTerminal_comment() {
        return terminal_comment;
    }

    public void setTerminal_comment(String terminal_comment) {
        this.terminal_comment = terminal_comment;
    }

    /**
     * The location, client name and mobile name are stored and returned unchanged.
     */
    public String getPrinter_location() {
        return printer_location;
    }

    public void setPrinter_location(String printer_location) {
        this.printer_location = printer_location;
    }

    public String getPrinter_clientname() {
        return printer_clientname;
    }

    public void setPrinter_clientname(String printer_clientname) {
        this.printer_clientname = printer_clientname;
    }

    public String getPrinter_mobilename() {
        return printer_mobilename;
    }

    public void setPrinter_mobilename(String printer_mobilename) {
        this.printer_mobilename = printer_mobilename;
    }

    public boolean isPrinter_fastprint() {
        return printer_fastprint;
    }

    public void setPrinter_fastprint(boolean printer_fastprint) {
        this.printer_fastprint = printer_fastprint;
    }

    public String getTerminal_tandem_doc_oid() {
        return terminal_tandem_doc_oid;
    }

    public void setTerminal_tandem_doc_oid(String terminal_tandem_doc_oid) {
        this.terminal_tandem_doc_oid = terminal_tandem_doc_oid;
    }

    /**
     * The time-to-live is held as a string, and it is not converted to a number here.
     */
    public String getDocument_ttl() {
        return document_ttl;
    }

    public void setDocument_ttl(String document_ttl) {
        this.document_ttl = document_ttl;
    }

    /**
     * Returns whatever setPrinter_management_protocol or setSNMPPrinting wrote last.
     */
    public boolean isSNMPPrinting() {
        return SNMPPrinting;
    }

    /**
     * This value replaces the one derived from the management protocol until
     * setPrinter_management_protocol is called again.
     */
    public void setSNMPPrinting(boolean SNMPPrinting) {
        this.SNMPPrinting = SNMPPrinting;
    }

    /**
     * Defaults to true, so the getter reports true until the setter is given false.
     */
    public boolean isTerminal_print_asc() {
        return terminal_print_asc;
    }

    public void setTerminal_print_asc(boolean terminal_print_asc) {
        this.terminal_print_asc = terminal_print_asc;
    }

    public int getTerminal_number_to_printer() {
        return terminal_number_to_printer;
    }

    public void setTerminal_number_to_printer(int terminal_number_to_printer) {
        this.terminal_number_to_printer = terminal_number_to_printer;
    }

    public int getTerminal_srn() {
        return terminal_srn;
    }

    public void setTerminal_srn(int terminal_srn) {
        this.terminal_srn = terminal_srn;
    }

    public boolean isTerminal_print_activity() {
        return terminal_print_activity;
    }

    public void setTerminal_print_activity(boolean terminal_print_activity) {
        this.terminal_print_activity = terminal_print_activity;
    }

    /**
     * The netmask, gateway, print server and discovery status are free strings, and no address
     * format is checked.
     */
    public String getTerminal_netmask() {
        return terminal_netmask;
    }

    public void setTerminal_netmask(String terminal_netmask) {
        this.terminal_netmask = terminal_netmask;
    }

    public String getTerminal_gateway() {
        return terminal_gateway;
    }

    public void setTerminal_gateway(String terminal_gateway) {
        this.terminal_gateway = terminal_gateway;
    }

    public String getTerminal_printserver() {
        return terminal_printserver;
    }

    public void setTerminal_printserver(String terminal_printserver) {
        this.terminal_printserver = terminal_printserver;
    }

    public String getTerminal_discovery_status() {
        return terminal_discovery_status;
    }

    public void setTerminal_discovery_status(String terminal_discovery_status) {
        this.terminal_discovery_status = terminal_discovery_status;
    }

    /**
     * Defaults to true, so a record that is never configured reports online mode.
     */
    public boolean isTerminal_online_mode() {
        return terminal_online_mode;
    }

    public void setTerminal_online_mode(boolean terminal_online_mode) {
        this.terminal_online_mode = terminal_online_mode;
    }

    public boolean isTerminal_use_ssl() {
        return terminal_use_ssl;
    }

    public void setTerminal_use_ssl(boolean terminal_use_ssl) {
        this.terminal_use_ssl = terminal_use_ssl;
    }

    public String getTerminal_card_profile() {
        return terminal_card_profile;
    }

    public void setTerminal_card_profile(String terminal_card_profile) {
        this.terminal_card_profile = terminal_card_profile;
    }

    public String getTerminal_copier_if() {
        return terminal_copier_if;
    }

    public void setTerminal_copier_if(String terminal_copier_if) {
        this.terminal_copier_if = terminal_copier_if;
    }

    /**
     * Setting this flag does not clear or change the netmask or gateway.
     */
    public boolean isTerminal_dhcp() {
        return terminal_dhcp;
    }

    public void setTerminal_dhcp(boolean terminal_dhcp) {
        this.terminal_dhcp = terminal_dhcp;
    }

    public boolean isPrinter_cloudPrinter() {
        return printer_cloudPrinter;
    }

    public void setPrinter_cloudPrinter(boolean printer_cloudPrinter) {
        this.printer_cloudPrinter = printer_cloudPrinter;
    }

    public boolean isPrinter_duplex() {
        return printer_duplex;
    }

    public void setPrinter_duplex(boolean printer_duplex) {
        this.printer_duplex = printer_duplex;
    }

    public String getPrinter_filter_ps() {
        return printer_filter_ps;
    }

    public void setPrinter_filter_ps(String printer_filter_ps) {
        this.printer_filter_ps = printer_filter_ps;
    }

    /**
     * This flag is separate from SNMPPrinting, and setPrinter_management_protocol never changes
     * it, so the two flags can differ.
     */
    public boolean isPrinter_snmp_printing() {
        return printer_snmp_printing;
    }

    public void setPrinter_snmp_printing(boolean printer_snmp_printing) {
        this.printer_snmp_printing = printer_snmp_printing;
    }

    public String getPrinter_snmp_status() {
        return printer_snmp_status;
    }

    public void setPrinter_snmp_status(String printer_snmp_status) {
        this.printer_snmp_status = printer_snmp_status;
    }

    public String getPrinter_price_profiles_oid() {
        return printer_price_profiles_oid;
    }

    public void setPrinter_price_profiles_oid(String printer_price_profiles_oid) {
        this.printer_price_profiles_oid = printer_price_profiles_oid;
    }

    /**
     * The agent key starts at 0 and is not validated.
     */
    public int getPrinter_agent_fk() {
        return printer_agent_fk;
    }

    public void setPrinter_agent_fk(int printer_agent_fk) {
        this.printer_agent_fk = printer_agent_fk;
    }

    public String getPrinter_printer_infos() {
        return printer_printer_infos;
    }

    public void setPrinter_printer_infos(String printer_printer_infos) {
        this.printer_printer_infos = printer_printer_infos;
    }

    public String getPrinter_model_oid() {
        return printer_model_oid;
    }

    public void setPrinter_model_oid(String printer_model_oid) {
        this.printer_model_oid = printer_model_oid;
    }

    /**
     * This flag is not derived from printer_model_oid, so either can be set without the other.
     */
    public boolean isPrinter_is_model() {
        return printer_is_model;
    }

    public void setPrinter_is_model(boolean printer_is_model) {
        this.printer_is_model = printer_is_model;
    }

    public boolean isPrinter_control() {
        return printer_control;
    }

    public void setPrinter_control(boolean printer_control) {
        this.printer_control = printer_control;
    }

    /**
     * The spool type is a plain int, and no allowed range is enforced.
     */
    public int getPrinter_spool_type() {
        return printer_spool_type;
    }

    public void setPrinter_spool_type(int printer_spool_type) {
        this.printer_spool_type = printer_spool_type;
    }

    /**
     * This value is not built from printer_name or the other name fields; it holds only what its
     * setter is given.
     */
    public String getFullPrinterName() {
        return fullPrinterName;
    }

    public void setFullPrinterName(String fullPrinterName) {
        this.fullPrinterName = fullPrinterName;
    }

    /**
     * The product ID is an int that starts at 0, while the device ID beside it is a string that
     * starts as null.
     */
    public int getTerminal_prodID() {
        return terminal_prodID;
    }

    public void setTerminal_prodID(int terminal_prodID) {
        this.terminal_prodID = terminal_prodID;
    }

    public String getTerminal_devID() {
        return terminal_devID;
    }

    public void setTerminal_devID(String terminal_devID) {
        this.terminal_devID = terminal_devID;
    }

    public String getTerminal_CocadName() {
        return terminal_CocadName;
    }

    public void setTerminal_CocadName(String terminal_CocadName) {
        this.terminal_CocadName = terminal_CocadName;
    }

    /**
     * The print, scan, fax and copy monitoring flags are independent, so setting one leaves the
     * others unchanged.
     */
    public boolean isMonitorPrint() {
        return monitorPrint;
    }

    public void setMonitorPrint(boolean monitorPrint) {
        this.monitorPrint = monitorPrint;
    }

    public boolean isMonitorScan() {
        return monitorScan;
    }

    public void setMonitorScan(boolean monitorScan) {
        this.monitorScan = monitorScan;
    }

    public boolean isMonitorFax() {
        return monitorFax;
    }

    public void setMonitorFax(boolean monitorFax) {
        this.monitorFax = monitorFax;
    }

    public boolean isMonitorCopy() {
        return monitorCopy;
    }

    public void setMonitorCopy(boolean monitorCopy) {
        this.monitorCopy = monitorCopy;
    }

    /**
     * Returns the raw value, which is null until it is set.
     */
    public String getTerminalCartadisIP() {
        return terminalCartadisIP;
    }

    public void setTerminalCartadisIP(String terminalCartadisIP) {
        this.terminalCartadisIP = terminalCartadisIP;
    }
}

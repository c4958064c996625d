/*
 * Holds the mail, fetch-mail and cloud-print settings as process-wide static values, each with a
 * getter and setter. Most setters take raw text and convert it. A flag becomes a boolean through
 * getTrueOrFalse, and comma- or semicolon-separated text becomes an array or list. Numeric text
 * becomes an int with a fallback default, and a few addresses are lowercased. Because every field
 * and method is static, all callers share one copy, and a later set replaces the value for
 * everybody. getMailSettings prints most of the values to standard output and depends on the four
 * address-array setters having run first.
 */
package se.zalrodex.memory.mail;

import java.util.ArrayList;
import java.util.List;

public class MailStaticData {

    static private String sTempFolder = "";
    static private String MyDocFolder = "";
    static private boolean acceptPassthru = false;
    static private boolean saveToMyDoc = false;
    /**
     * The address arrays stay null until their setters run. Each setter replaces the whole array
     * with a fresh split of its input rather than adding to it.
     */
    static private String[] allowDomain;
    static private String[] allowEmal;
    static private String[] serviceMail;
    static private String senderMailFrom = "";
    static private String senderMailSettings = "";
    static private String realSMTPServerAddress = "";
    static private String systemMail = "";
    static private String systemMailName = "";
    static private String[] systemAdminMail;
    static private boolean sendCopyToAdmin = false;
    static private boolean dontSendMail = false;
    /**
     * This is the only flag that starts true. The other flags start false and turn true only when
     * their setter receives the exact text "yes".
     */
    static private boolean saveToUserNameFolder = true;
    static private String saveToGepsFolder = "Gespage";

    static private boolean debug = false;
    static private boolean acceptCloudPrint = false;
    static private String acceptCloudAddress = "";
    static private String acceptCloudAddressEx = "";
    static private boolean ResiverMailServerDisable = false;
    static private String templateMail = "";
    /**
     * The SMTP credential and connection fields from here through smtpclient have no initializer,
     * so their getters return null until set, unlike the empty-string defaults above.
     */
    static private String smtp_auth;
    static private String smtp_ssl_type;
    static private String smtpuser;
    static private String smtppass;
    static private String smtpdomain;
    static private String smtptenant;
    static private String smtpclient;
    static private String Cloudprinting_PrinterName = "";
    static private String SystemMailText = "";
    static private String defaultLanguage = "en";
    /**
     * mailSMTP_Port (text) and smtpServerPort (int) are separate fields with separate setters.
     * Both start at 25, and setting one leaves the other at its old value.
     */
    static private String mailSMTP_Port = "25";
    static private int smtpServerPort = 25;
    static private boolean AdvanceSMTP = false;
    /**
     * This stays null until setMobiFileFilter runs. getMailSettings is the one reader here that
     * guards against that.
     */
    static private String[] mobiFileFilter = null;

    static private boolean cpLic = false;
    /**
     * setCloudPrintingCodeGen writes 0 here on any parse failure, the same as this initial value,
     * so a bad input cannot be told apart from never setting it.
     */
    static private int CloudPrintingCodeGen = 0;

    /**
     * The user-interface address parts start null, unlike most string fields here, which start
     * empty. UserInterfacePort holds a colon-prefixed suffix, not a bare number.
     */
    static private String UserInterfaceIP = null;
    static private String UserInterfacePort = null;
    static private String UserinterfaceProt = null;
    /**
     * These list objects are created once and never reassigned. Their setters clear and refill
     * them, so a list reference obtained earlier from the getter shows the new contents.
     */
    static private List System_ReportErrorMail = new ArrayList();
    static private List System_eTerminalStatusMail = new ArrayList();
    /**
     * This is the first of three parallel fetch-mail groups: plain, Ex and Anonymous. Each group
     * has its own fields and defaults, and setting a value in one group never changes another
     * group.
     */
    static private String fetchMail_Type = "";
    static private String fetchMail_Address = "";
    static private String fetchMail_Port = "";
    static private String fetchMail_UserName = "";
    static private String fetchMail_Password = "";
    static private String fetchMail_Folder = "INBOX";
    static private String fetchMail_syncTime = "0";
    static private boolean fetchMail_SSL = false;
    static private boolean fetchMail_SecCode = false;
    /**
     * -1 is both the initial value and the value the text setter stores when it can't parse a
     * number.
     */
    static private int fetchMail_SecMaxDocuments = -1;
    static private String fetchMail_TypeEx = "";
    static private String fetchMail_AddressEx = "";
    static private String fetchMail_PortEx = "";
    static private String fetchMail_UserNameEx = "";
    static private String fetchMail_PasswordEx = "";
    static private String fetchMail_FolderEx = "INBOX";
    static private String fetchMail_syncTimeEx = "0";
    static private boolean fetchMail_SSLEx = false;
    static private boolean fetchMail_SecCodeEx = false;
    static private int fetchMail_SecMaxDocumentsEx = -1;
    static private String fetchMail_TypeAnonymous = "";
    static private String fetchMail_AddressAnonymous = "";
    static private String fetchMail_PortAnonymous = "";
    static private String fetchMail_UserNameAnonymous = "";
    static private String fetchMail_PasswordAnonymous = "";
    static private String fetchMail_FolderAnonymous = "INBOX";
    static private String fetchMail_syncTimeAnonymous = "0";
    static private boolean fetchMail_SSLAnonymous = false;
    static private boolean fetchMail_SecCodeAnonymous = false;
    static private int fetchMail_SecMaxDocumentsAnonymous = -1;
    /**
     * These are fetch-type names. The fetchMail_Type setters store any text they are given without
     * checking it against these constants.
     */
    static public final String POP3 = "POP3";
    static public final String IMAP_PUSH = "IMAP_PUCH";
    static public final String IMAP_PULL = "IMAP_PULL";
    static private String OPERATOR_LIC = "";
    static private String CLOUDPRINTING_LIC = "";
    static private String SIGNATURE = "";

    static private boolean smtpDebitScan = false;
    static private String templateMailSaveToMyDoc = "";

    /**
     * Prints the current settings to standard output in a fixed order, one line per scalar and one
     * line per array or list element. allowDomain, allowEmal, serviceMail and systemAdminMail are
     * read with no null check, so their setters must have run before this is called, or a
     * NullPointerException propagates out. smtppass and every fetch-mail field are not printed.
     */
    public static void getMailSettings() {

        System.out.println("sTempFolder: " + sTempFolder);
        System.out.println("MyDocFolder : " + MyDocFolder);
        System.out.println("acceptPassthru : " + acceptPassthru);
        System.out.println("saveToMyDoc : " + saveToMyDoc);

        // The loop runs from index 0 to length minus 1, so an empty array prints nothing. An array
        // holding one empty string prints a single "allowDomain: " line.
        for (int i = 0; i <= allowDomain.length - 1; i++) {
            System.out.println("allowDomain: " + allowDomain[i]);
        }

        for (int i = 0; i <= allowEmal.length - 1; i++) {
            System.out.println("allowEmal: " + allowEmal[i]);
        }

        for (int i = 0; i <= serviceMail.length - 1; i++) {
            System.out.println("serviceMail: " + serviceMail[i]);
        }

        System.out.println("senderMailFrom : " + senderMailFrom);
        System.out.println("senderMailSettings : " + senderMailSettings);
        System.out.println("realSMTPServerAddress : " + realSMTPServerAddress);
        System.out.println("systemMail : " + systemMail);
        System.out.println("systemMailName : " + systemMailName);

        for (int i = 0; i <= systemAdminMail.length - 1; i++) {
            System.out.println("systemAdminMail: " + systemAdminMail[i]);
        }

        System.out.println("sendCopyToAdmin : " + sendCopyToAdmin);
        System.out.println("dontSendMail : " + dontSendMail);
        System.out.println("saveToUserNameFolder: " + saveToUserNameFolder);
        System.out.println("debug: " + debug);
        System.out.println("acceptCloudPrint: " + acceptCloudPrint);
        System.out.println("acceptCloudAddress: " + acceptCloudAddress);
        System.out.println("acceptCloudAddressEx: " + acceptCloudAddressEx);
        System.out.println("ResiverMailServerDisable: " + ResiverMailServerDisable);
        System.out.println("templateMail: " + templateMail);
        System.out.println("smtp_auth: " + smtp_auth);
        System.out.println("smtp_ssl_type: " + smtp_ssl_type);
        System.out.println("smtpuser: " + smtpuser);
        System.out.println("smtpdomain: " + smtpdomain);
        System.out.println("Cloudprinting_PrinterName: " + Cloudprinting_PrinterName);
        System.out.println("SystemMailText: " + SystemMailText);
        System.out.println("defaultLanguage: " + defaultLanguage);
        System.out.println("mailSMTP_Port: " + mailSMTP_Port);
        System.out.println("smtpServerPort: " + smtpServerPort);
        System.out.println("AdvanceSMTP: " + AdvanceSMTP);

        // mobiFileFilter may still be null when it was never set
        try {
            // Any exception in this loop is swallowed. A null filter just prints nothing, and the
            // settings after it still print.
            for (int i = 0; i <= mobiFileFilter.length - 1; i++) {
                System.out.println("mobiFileFilter: " + mobiFileFilter[i]);
            }
        } catch (Exception e) {
        }

        System.out.println("cpLic: " + cpLic);
        System.out.println("CloudPrintingCodeGen: " + CloudPrintingCodeGen);
        System.out.println("UserInterfaceIP: " + UserInterfaceIP);
        System.out.println("UserInterfacePort: " + UserInterfacePort);
        System.out.println("UserinterfaceProt: " + UserinterfaceProt);

        // Each element is printed through toString with a leading space in the label. An empty
        // list prints no lines.
        for (int i = 0; i <= System_ReportErrorMail.size() - 1; i++) {
            System.out.println(" System_ReportErrorMail: " + System_ReportErrorMail.get(i));
        }

        for (int i = 0; i <= System_eTerminalStatusMail.size() - 1; i++) {
            System.out.println(" System_eTerminalStatusMail: " + System_eTerminalStatusMail.get(i));
        }
    }

    public static String getTempFolder() {
        return sTempFolder;
    }

    public static void setTempFolder(String sTempFolder) {
        MailStaticData.sTempFolder = sTempFolder;
    }

    /**
     * The value is false until setAcceptPassthru receives the exact text "yes".
     */
    public static boolean isAcceptPassthru() {
        return acceptPassthru;
    }

    /**
     * Text flag: the conversion rules, including what happens on null, are in getTrueOrFalse.
     */
    public static void setAcceptPassthru(String acceptPassthru) {
        MailStaticData.acceptPassthru = getTrueOrFalse(acceptPassthru);
    }

    public static boolean isSaveToMyDoc() {
        return saveToMyDoc;
    }

    public static void setSaveToMyDoc(String saveToMyDoc) {
        MailStaticData.saveToMyDoc = getTrueOrFalse(saveToMyDoc);
    }

    /**
     * Returns the stored array itself, not a copy. Changing an element through the result changes
     * the shared setting seen by every caller.
     */
    public static String[] getAllowDomain() {
        return allowDomain;
    }

    /**
     * Lowercases the input, turns semicolons into commas and splits on commas, so "A.x;B.y"
     * becomes {"a.x", "b.y"}. Spaces are kept, so "a, b" yields " b" with a leading space.
     * String.split drops trailing empty pieces, so "a," gives {"a"}, while an empty input gives a
     * one-element array holding an empty string. A null input throws at toLowerCase before
     * anything is stored.
     */
    public static void setAllowDomain(String allowDomain) {
        allowDomain = allowDomain.toLowerCase();
        // The emptiness check only skips the replace. The split below still runs on empty text and
        // yields the one-empty-element array.
        if (!allowDomain.isEmpty()) {
            allowDomain = allowDomain.replaceAll(";", ",");
        }
        // split takes a regex, and the escaped comma matches a literal comma.
        MailStaticData.allowDomain = allowDomain.split("\\,");
    }

    public static String[] getAllowEmal() {
        return allowEmal;
    }

    /**
     * Applies the same lowercase, semicolon-to-comma and split steps as setAllowDomain, but
     * without the emptiness check. Replacing in empty text changes nothing, so "A;b" gives {"a",
     * "b"} and "" gives {""}.
     */
    public static void setAllowEmal(String allowEmal) {
        allowEmal = allowEmal.toLowerCase();
        allowEmal = allowEmal.replaceAll(";", ",");
        MailStaticData.allowEmal = allowEmal.split("\\,");
    }

    public static String getMyDocFolder() {
        return MyDocFolder;
    }

    public static void setMyDocFolder(String MyDocFolder) {
        MailStaticData.MyDocFolder = MyDocFolder;
    }

    /**
     * Returns the live array, so edits through it reach every caller.
     */
    public static String[] getServiceMail() {
        return serviceMail;
    }

    /**
     * Lowercases, maps semicolons to commas and splits, exactly as for the allowed addresses. The
     * previous array is dropped, not merged.
     */
    public static void setServiceMail(String serviceMail) {
        serviceMail = serviceMail.toLowerCase();
        serviceMail = serviceMail.replaceAll(";", ",");
        MailStaticData.serviceMail = serviceMail.split("\\,");
    }

    public static String getSenderMailSettings() {
        return senderMailSettings;
    }

    public static void setSenderMailSettings(String senderMailSettings) {
        MailStaticData.senderMailSettings = senderMailSettings;
    }

    public static String getRealSMTPServerAddress() {
        return realSMTPServerAddress;
    }

    public static void setRealSMTPServerAddress(String realSMTPServerAddress) {
        MailStaticData.realSMTPServerAddress = realSMTPServerAddress;
    }

    /**
     * Stored as given, with no lowercasing, unlike systemMail.
     */
    public static String getSenderMailFrom() {
        return senderMailFrom;
    }

    public static void setSenderMailFrom(String senderMailFrom) {
        MailStaticData.senderMailFrom = senderMailFrom;
    }

    public static String getSystemMail() {
        return systemMail;
    }

    /**
     * Stored lowercased. A null input throws from toLowerCase and leaves the old value in place.
     */
    public static void setSystemMail(String systemMail) {
        MailStaticData.systemMail = systemMail.toLowerCase();
    }

    public static String getSystemMailName() {
        return systemMailName;
    }

    public static void setSystemMailName(String systemMailName) {
        MailStaticData.systemMailName = systemMailName;
    }

    public static String[] getSystemAdminMail() {
        return systemAdminMail;
    }

    /**
     * Lowercases, maps semicolons to commas and splits, so "X;Y,z" becomes {"x", "y", "z"}.
     * getMailSettings prints each entry on its own line.
     */
    public static void setSystemAdminMail(String systemAdminMail) {
        systemAdminMail = systemAdminMail.toLowerCase();
        systemAdminMail = systemAdminMail.replaceAll(";", ",");
        MailStaticData.systemAdminMail = systemAdminMail.split("\\,");
    }

    public static boolean isSendCopyToAdmin() {
        return sendCopyToAdmin;
    }

    public static void setSendCopyToAdmin(String sendCopyToAdmin) {
        MailStaticData.sendCopyToAdmin = getTrueOrFalse(sendCopyToAdmin);
    }

    public static boolean isDontSendMail() {
        return dontSendMail;
    }

    public static void setDontSendMail(String dontSendMail) {
        MailStaticData.dontSendMail = getTrueOrFalse(dontSendMail);
    }

    public static boolean isSaveToUserNameFolder() {
        return saveToUserNameFolder;
    }

    /**
     * A value other than "yes" turns this default-true flag off. Even an empty string gives false.
     */
    public static void setSaveToUserNameFolder(String saveToUserNameFolder) {
        MailStaticData.saveToUserNameFolder = getTrueOrFalse(saveToUserNameFolder);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(String debug) {
        MailStaticData.debug = getTrueOrFalse(debug);
    }

    // Only the exact value "yes" counts as true
    private static boolean getTrueOrFalse(String sData) {
        // String.matches tests the whole string against a regex, so "Yes" and "yes " both give
        // false. A null argument throws NullPointerException, and that exception reaches the
        // caller of every text flag setter.
        if (sData.matches("yes")) {
            return true;
        }
        return false;
    }

    public static boolean isAcceptCloudPrint() {
        return acceptCloudPrint;
    }

    /**
     * Text flag that goes through getTrueOrFalse like the others.
     */
    public static void setAcceptCloudPrint(String aAcceptCloudPrint) {
        acceptCloudPrint = getTrueOrFalse(aAcceptCloudPrint);
    }

    public static String getAcceptCloudAddress() {
        return acceptCloudAddress;
    }

    public static void setAcceptCloudAddress(String aAcceptCloudAddress) {
        acceptCloudAddress = aAcceptCloudAddress;
    }

    public static boolean isResiverMailServerDisable() {
        return ResiverMailServerDisable;
    }

    public static void setResiverMailServerDisable(String aResiverMailServerDisable) {
        ResiverMailServerDisable = getTrueOrFalse(aResiverMailServerDisable);
    }

    public static String getSmtp_auth() {
        return smtp_auth;
    }

    /**
     * Lowercased on store, unlike smtp_ssl_type, which keeps its case. A null input throws at
     * toLowerCase.
     */
    public static void setSmtp_auth(String aSmtp_auth) {
        smtp_auth = aSmtp_auth.toLowerCase();
    }

    public static String getSmtp_ssl_type() {
        return smtp_ssl_type;
    }

    public static void setSmtp_ssl_type(String smtp_ssl_type) {
        MailStaticData.smtp_ssl_type = smtp_ssl_type;
    }

    public static String getSmtpuser() {
        return smtpuser;
    }

    public static void setSmtpuser(String aSmtpuser) {
        smtpuser = aSmtpuser;
    }

    public static String getSmtppass() {
        return smtppass;
    }

    /**
     * Stored as given. It is the only SMTP credential that getMailSettings leaves out of its
     * printout.
     */
    public static void setSmtppass(String aSmtppass) {
        smtppass = aSmtppass;
    }

    public static String getSmtpdomain() {
        return smtpdomain;
    }

    public static void setSmtpdomain(String aSmtpdomain) {
        smtpdomain = aSmtpdomain;
    }

    public static String getSmtptenant() {
        return smtptenant;
    }

    public static void setSmtptenant(String smtptenant) {
        MailStaticData.smtptenant = smtptenant;
    }

    public static String getSmtpclient() {
        return smtpclient;
    }

    public static void setSmtpclient(String smtpclient) {
        MailStaticData.smtpclient = smtpclient;
    }

    public static String getAcceptCloudAddressEx() {
        return acceptCloudAddressEx;
    }

    public static void setAcceptCloudAddressEx(String aAcceptCloudAddressEx) {
        acceptCloudAddressEx = aAcceptCloudAddressEx;
    }

    public static String getTemplateMail() {
        return templateMail;
    }

    public static void setTemplateMail(String aTemplateMail) {
        templateMail = aTemplateMail;
    }

    public static String getCloudprinting_PrinterName() {
        return Cloudprinting_PrinterName;
    }

    public static void setCloudprinting_PrinterName(String aCloudprinting_PrinterName) {
        Cloudprinting_PrinterName = aCloudprinting_PrinterName;
    }

    public static String getSystemMailText() {
        return SystemMailText;
    }

    public static void setSystemMailText(String aSystemMailText) {
        SystemMailText = aSystemMailText;
    }

    public static String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Stored as given, replacing the "en" default. No check against known language codes is made
     * here.
     */
    public static void setDefaultLanguage(String aDefaultLanguage) {
        defaultLanguage = aDefaultLanguage;
    }

    public static String getMailSMTP_Port() {
        return mailSMTP_Port;
    }

    /**
     * Stores the text unparsed and does not update smtpServerPort. For example, "587" here leaves
     * the int port at 25.
     */
    public static void setMailSMTP_Port(String aMailSMTP_Port) {
        mailSMTP_Port = aMailSMTP_Port;
    }

    public static int getSmtpServerPort() {
        return smtpServerPort;
    }

    /**
     * Takes an int directly, with no range check, and leaves mailSMTP_Port untouched.
     */
    public static void setSmtpServerPort(int aSmtpServerPort) {
        smtpServerPort = aSmtpServerPort;
    }

    public static boolean isAdvanceSMTP() {
        return AdvanceSMTP;
    }

    /**
     * Text flag: only "yes" turns it on, and any other text turns it off.
     */
    public static void setAdvanceSMTP(String aAdvanceSMTP) {
        AdvanceSMTP = getTrueOrFalse(aAdvanceSMTP);
    }

    public static String[] getMobiFileFilter() {
        return mobiFileFilter;
    }

    /**
     * Maps semicolons to commas and splits, keeping case, so "PDF;doc" becomes {"PDF", "doc"}. A
     * null input throws at replaceAll, and the field keeps its previous value.
     */
    public static void setMobiFileFilter(String aMobiFileFilter) {
        aMobiFileFilter = aMobiFileFilter.replaceAll("\\;", ",");
        mobiFileFilter = aMobiFileFilter.split("\\,");
    }

    public static boolean isCpLic() {
        return cpLic;
    }

    /**
     * This flag has only a boolean setter, so no text conversion is applied.
     */
    public static void setCpLic(boolean aCpLic) {
        cpLic = aCpLic;
    }

    public static int getCloudPrintingCodeGen() {
        return CloudPrintingCodeGen;
    }

    /**
     * Integer.parseInt accepts an optional sign followed by digits only. "7" gives 7, while " 7",
     * "7a", empty text, null or a value outside int range all fall through to 0.
     */
    public static void setCloudPrintingCodeGen(String aCloudPrintingCodeGen) {
        try {
            CloudPrintingCodeGen = Integer.parseInt(aCloudPrintingCodeGen);
        } catch (Exception e) {
            CloudPrintingCodeGen = 0;
        }
    }

    public static String getUserInterfaceIP() {
        return UserInterfaceIP;
    }

    public static void setUserInterfaceIP(String aUserInterfaceIP) {
        UserInterfaceIP = aUserInterfaceIP;
    }

    public static String getUserInterfacePort() {
        return UserInterfacePort;
    }

    // Default ports 80 and 443 are left out; any other port becomes ":port"
    public static void setUserInterfacePort(String aUserInterfacePort) {
        // matches is a whole-string regex test here, so only exactly "80" or "443" clear the port.
        // "8080" becomes ":8080", "080" becomes ":080", and "" becomes ":". A null input throws
        // before anything is stored.
        if (aUserInterfacePort.matches("80") || aUserInterfacePort.matches("443")) {
            aUserInterfacePort = "";
        } else {
            aUserInterfacePort = ":" + aUserInterfacePort;
        }
        UserInterfacePort = aUserInterfacePort;
    }

    public static String getUserinterfaceProt() {
        return UserinterfaceProt;
    }

    public static void setUserinterfaceProt(String aUserinterfaceProt) {
        UserinterfaceProt = aUserinterfaceProt;
    }

    /**
     * Returns the live list, so its contents change whenever the setter runs, and adding through
     * it alters the shared setting.
     */
    public static List getSystem_ReportErrorMail() {
        return System_ReportErrorMail;
    }

    /**
     * Converts semicolons to commas and splits, then clears the shared list and adds each piece in
     * order, so "a;b,c" leaves [a, b, c]. Case and spaces are kept. With a null input the throw
     * happens before clear, so the old entries stay.
     */
    public static void setSystem_ReportErrorMail(String aSystem_ReportErrorMail) {
        aSystem_ReportErrorMail = aSystem_ReportErrorMail.replaceAll("\\;", ",");
        String addresses[] = aSystem_ReportErrorMail.split("\\,");
        System_ReportErrorMail.clear();
        for (int i = 0; i <= addresses.length - 1; i++) {
            System_ReportErrorMail.add(addresses[i]);
        }
    }

    public static List getSystem_eTerminalStatusMail() {
        return System_eTerminalStatusMail;
    }

    /**
     * Follows the same steps as setSystem_ReportErrorMail, applied to the terminal status list.
     * Clearing before adding means a repeated call never duplicates earlier entries.
     */
    public static void setSystem_eTerminalStatusMail(String aSystem_eTerminalStatusMail) {
        aSystem_eTerminalStatusMail = aSystem_eTerminalStatusMail.replaceAll("\\;", ",");
        String addresses[] = aSystem_eTerminalStatusMail.split("\\,");
        System_eTerminalStatusMail.clear();
        for (int i = 0; i <= addresses.length - 1; i++) {
            System_eTerminalStatusMail.add(addresses[i]);
        }
    }

    public static String getFetchMail_Type() {
        return fetchMail_Type;
    }

    /**
     * Stored as given, with no check against the POP3 or IMAP constants.
     */
    public static void setFetchMail_Type(String aFetchMail_Type) {
        fetchMail_Type = aFetchMail_Type;
    }

    public static String getFetchMail_Address() {
        return fetchMail_Address;
    }

    public static void setFetchMail_Address(String aFetchMail_Address) {
        fetchMail_Address = aFetchMail_Address;
    }

    public static String getFetchMail_Port() {
        return fetchMail_Port;
    }

    /**
     * The port is kept as text and nothing here parses it, so non-numeric input is accepted
     * unchanged.
     */
    public static void setFetchMail_Port(String aFetchMail_Port) {
        fetchMail_Port = aFetchMail_Port;
    }

    public static String getFetchMail_UserName() {
        return fetchMail_UserName;
    }

    public static void setFetchMail_UserName(String aFetchMail_UserName) {
        fetchMail_UserName = aFetchMail_UserName;
    }

    public static String getFetchMail_Password() {
        return fetchMail_Password;
    }

    /**
     * Stored as given, and getMailSettings never prints it.
     */
    public static void setFetchMail_Password(String aFetchMail_Password) {
        fetchMail_Password = aFetchMail_Password;
    }

    public static String getFetchMail_Folder() {
        return fetchMail_Folder;
    }

    public static void setFetchMail_Folder(String aFetchMail_Folder) {
        fetchMail_Folder = aFetchMail_Folder;
    }

    public static String getFetchMail_syncTime() {
        return fetchMail_syncTime;
    }

    /**
     * The sync time is kept as text with a default of "0", and nothing here parses it.
     */
    public static void setFetchMail_syncTime(String aFetchMail_syncTime) {
        fetchMail_syncTime = aFetchMail_syncTime;
    }

    public static boolean isFetchMail_SSL() {
        return fetchMail_SSL;
    }

    /**
     * The text overload converts through getTrueOrFalse and then calls the boolean overload
     * further down, so both forms end up writing the same field.
     */
    public static void setFetchMail_SSL(String aFetchMail_SSL) {
        setFetchMail_SSL(getTrueOrFalse(aFetchMail_SSL));
    }

    /**
     * The Ex-group setters mirror the plain group: text is stored as given, and flags go through
     * getTrueOrFalse.
     */
    public static String getFetchMail_AddressEx() {
        return fetchMail_AddressEx;
    }

    public static void setFetchMail_AddressEx(String aFetchMail_AddressEx) {
        fetchMail_AddressEx = aFetchMail_AddressEx;
    }

    public static String getFetchMail_PortEx() {
        return fetchMail_PortEx;
    }

    public static void setFetchMail_PortEx(String aFetchMail_PortEx) {
        fetchMail_PortEx = aFetchMail_PortEx;
    }

    public static String getFetchMail_UserNameEx() {
        return fetchMail_UserNameEx;
    }

    public static void setFetchMail_UserNameEx(String aFetchMail_UserNameEx) {
        fetchMail_UserNameEx = aFetchMail_UserNameEx;
    }

    public static String getFetchMail_PasswordEx() {
        return fetchMail_PasswordEx;
    }

    public static void setFetchMail_PasswordEx(String aFetchMail_PasswordEx) {
        fetchMail_PasswordEx = aFetchMail_PasswordEx;
    }

    public static String getFetchMail_FolderEx() {
        return fetchMail_FolderEx;
    }

    public static void setFetchMail_FolderEx(String aFetchMail_FolderEx) {
        fetchMail_FolderEx = aFetchMail_FolderEx;
    }

    public static String getFetchMail_syncTimeEx() {
        return fetchMail_syncTimeEx;
    }

    public static void setFetchMail_syncTimeEx(String aFetchMail_syncTimeEx) {
        fetchMail_syncTimeEx = aFetchMail_syncTimeEx;
    }

    public static boolean isFetchMail_SSLEx() {
        return fetchMail_SSLEx;
    }

    /**
     * Text form that delegates to the boolean overload below, so "yes" turns SSL on for the Ex
     * group only.
     */
    public static void setFetchMail_SSLEx(String aFetchMail_SSLEx) {
        setFetchMail_SSLEx(getTrueOrFalse(aFetchMail_SSLEx));
    }

    public static String getFetchMail_TypeEx() {
        return fetchMail_TypeEx;
    }

    /**
     * Stored as given, and independent of fetchMail_Type.
     */
    public static void setFetchMail_TypeEx(String aFetchMail_TypeEx) {
        fetchMail_TypeEx = aFetchMail_TypeEx;
    }

    public static String getOPERATOR_LIC() {
        return OPERATOR_LIC;
    }

    public static void setOPERATOR_LIC(String aOPERATOR_LIC) {
        OPERATOR_LIC = aOPERATOR_LIC;
    }

    public static String getCLOUDPRINTING_LIC() {
        return CLOUDPRINTING_LIC;
    }

    public static void setCLOUDPRINTING_LIC(String aCLOUDPRINTING_LIC) {
        CLOUDPRINTING_LIC = aCLOUDPRINTING_LIC;
    }

    public static String getSIGNATURE() {
        return SIGNATURE;
    }

    public static void setSIGNATURE(String aSIGNATURE) {
        SIGNATURE = aSIGNATURE;
    }

    /**
     * Boolean overload that the text overload setFetchMail_SSL(String) calls after converting.
     */
    public static void setFetchMail_SSL(boolean aFetchMail_SSL) {
        fetchMail_SSL = aFetchMail_SSL;
    }

    public static boolean isFetchMail_SecCode() {
        return fetchMail_SecCode;
    }

    public static void setFetchMail_SecCode(boolean aFetchMail_SecCode) {
        fetchMail_SecCode = aFetchMail_SecCode;
    }

    /**
     * Text form of the security-code flag. It converts with getTrueOrFalse and delegates to the
     * boolean overload above.
     */
    public static void setFetchMail_SecCode(String aFetchMail_SecCode) {
        setFetchMail_SecCode(getTrueOrFalse(aFetchMail_SecCode));
    }

    public static int getFetchMail_SecMaxDocuments() {
        return fetchMail_SecMaxDocuments;
    }

    public static void setFetchMail_SecMaxDocuments(int aFetchMail_SecMaxDocuments) {
        fetchMail_SecMaxDocuments = aFetchMail_SecMaxDocuments;
    }

    /**
     * Any parse failure, including null, empty or non-numeric text, stores -1. "5" stores 5 and
     * "-3" stores -3, since no range check is made.
     */
    public static void setFetchMail_SecMaxDocuments(String aFetchMail_SecMaxDocuments) {
        try {
            setFetchMail_SecMaxDocuments(Integer.parseInt(aFetchMail_SecMaxDocuments));
        } catch (Exception e) {
            setFetchMail_SecMaxDocuments(-1);
        }
    }

    public static void setFetchMail_SSLEx(boolean aFetchMail_SSLEx) {
        fetchMail_SSLEx = aFetchMail_SSLEx;
    }

    public static boolean isFetchMail_SecCodeEx() {
        return fetchMail_SecCodeEx;
    }

    public static void setFetchMail_SecCodeEx(boolean aFetchMail_SecCodeEx) {
        fetchMail_SecCodeEx = aFetchMail_SecCodeEx;
    }

    /**
     * Text form for the Ex group. It converts through getTrueOrFalse and delegates to the boolean
     * overload.
     */
    public static void setFetchMail_SecCodeEx(String aFetchMail_SecCodeEx) {
        setFetchMail_SecCodeEx(getTrueOrFalse(aFetchMail_SecCodeEx));
    }

    public static int getFetchMail_SecMaxDocumentsEx() {
        return fetchMail_SecMaxDocumentsEx;
    }

    public static void setFetchMail_SecMaxDocumentsEx(int aFetchMail_SecMaxDocumentsEx) {
        fetchMail_SecMaxDocumentsEx = aFetchMail_SecMaxDocumentsEx;
    }

    /**
     * Uses the same parsing as the plain group's max-documents setter, with -1 as the fallback,
     * for example "abc" gives -1.
     */
    public static void setFetchMail_SecMaxDocumentsEx(String aFetchMail_SecMaxDocumentsEx) {
        try {
            setFetchMail_SecMaxDocumentsEx(Integer.parseInt(aFetchMail_SecMaxDocumentsEx));
        } catch (Exception e) {
            setFetchMail_SecMaxDocumentsEx(-1);
        }
    }

    /**
     * The Anonymous group follows the plain and Ex groups: text setters store as given, flags go
     * through getTrueOrFalse, and max documents parses with a -1 fallback.
     */
    public static String getFetchMail_TypeAnonymous() {
        return fetchMail_TypeAnonymous;
    }

    public static void setFetchMail_TypeAnonymous(String aFetchMail_TypeAnonymous) {
        fetchMail_TypeAnonymous = aFetchMail_TypeAnonymous;
    }

    public static String getFetchMail_AddressAnonymous() {
        return fetchMail_AddressAnonymous;
    }

    public static void setFetchMail_AddressAnonymous(String aFetchMail_AddressAnonymous) {
        fetchMail_AddressAnonymous = aFetchMail_AddressAnonymous;
    }

    public static String getFetchMail_PortAnonymous() {
        return fetchMail_PortAnonymous;
    }

    public static void setFetchMail_PortAnonymous(String aFetchMail_PortAnonymous) {
        fetchMail_PortAnonymous = aFetchMail_PortAnonymous;
    }

    public static String getFetchMail_UserNameAnonymous() {
        return fetchMail_UserNameAnonymous;
    }

    public static void setFetchMail_UserNameAnonymous(String aFetchMail_UserNameAnonymous) {
        fetchMail_UserNameAnonymous = aFetchMail_UserNameAnonymous;
    }

    public static String getFetchMail_PasswordAnonymous() {
        return fetchMail_PasswordAnonymous;
    }

    public static void setFetchMail_PasswordAnonymous(String aFetchMail_PasswordAnonymous) {
        fetchMail_PasswordAnonymous = aFetchMail_PasswordAnonymous;
    }

    public static String getFetchMail_FolderAnonymous() {
        return fetchMail_FolderAnonymous;
    }

    public static void setFetchMail_FolderAnonymous(String aFetchMail_FolderAnonymous) {
        fetchMail_FolderAnonymous = aFetchMail_FolderAnonymous;
    }

    public static String getFetchMail_syncTimeAnonymous() {
        return fetchMail_syncTimeAnonymous;
    }

    public static void setFetchMail_syncTimeAnonymous(String aFetchMail_syncTimeAnonymous) {
        fetchMail_syncTimeAnonymous = aFetchMail_syncTimeAnonymous;
    }

    public static boolean isFetchMail_SSLAnonymous() {
        return fetchMail_SSLAnonymous;
    }

    public static void setFetchMail_SSLAnonymous(boolean aFetchMail_SSLAnonymous) {
        fetchMail_SSLAnonymous = aFetchMail_SSLAnonymous;
    }

    /**
     * Converts the text with getTrueOrFalse and delegates to the boolean overload, so only "yes"
     * turns on SSL for this group.
     */
    public static void setFetchMail_SSLAnonymous(String aFetchMail_SSLAnonymous) {
        setFetchMail_SSLAnonymous(getTrueOrFalse(aFetchMail_SSLAnonymous));
    }

    public static boolean isFetchMail_SecCodeAnonymous() {
        return fetchMail_SecCodeAnonymous;
    }

    public static void setFetchMail_SecCodeAnonymous(boolean aFetchMail_SecCodeAnonymous) {
        fetchMail_SecCodeAnonymous = aFetchMail_SecCodeAnonymous;
    }

    /**
     * Text form for the Anonymous security-code flag. A null input throws inside getTrueOrFalse.
     */
    public static void setFetchMail_SecCodeAnonymous(String aFetchMail_SecCodeAnonymous) {
        setFetchMail_SecCodeAnonymous(getTrueOrFalse(aFetchMail_SecCodeAnonymous));
    }

    public static int getFetchMail_SecMaxDocumentsAnonymous() {
        return fetchMail_SecMaxDocumentsAnonymous;
    }

    public static void setFetchMail_SecMaxDocumentsAnonymous(int aFetchMail_SecMaxDocumentsAnonymous) {
        fetchMail_SecMaxDocumentsAnonymous = aFetchMail_SecMaxDocumentsAnonymous;
    }

    /**
     * A parse failure stores -1, so "ten" gives -1 while "10" gives 10. Delegating to the int
     * overload keeps a single place that writes the field.
     */
    public static void setFetchMail_SecMaxDocumentsAnonymous(String aFetchMail_SecMaxDocumentsAnonymous) {
        try {
            setFetchMail_SecMaxDocumentsAnonymous(Integer.parseInt(aFetchMail_SecMaxDocumentsAnonymous));
        } catch (Exception e) {
            setFetchMail_SecMaxDocumentsAnonymous(-1);
        }
    }

    public static boolean isSmtpDebitScan() {
        return smtpDebitScan;
    }

    /**
     * Text flag converted by getTrueOrFalse, where anything but the exact text "yes" gives false.
     */
    public static void setSmtpDebitScan(String aSmtpDebitScan) {
        smtpDebitScan = getTrueOrFalse(aSmtpDebitScan);
    }

    public static String getTemplateMailSaveToMyDoc() {
        return templateMailSaveToMyDoc;
    }

    /**
     * Stored as given, separately from templateMail. Setting one leaves the other unchanged.
     */
    public static void setTemplateMailSaveToMyDoc(String aTemplateMailSaveToMyDoc) {
        templateMailSaveToMyDoc = aTemplateMailSaveToMyDoc;
    }

    public static String getSaveToGepsFolder() {
        return saveToGepsFolder;
    }

    /**
     * Replaces the folder name set in the field initializer. The value is stored without trimming
     * or case change, and null is accepted as is.
     */
    public static void setSaveToGepsFolder(String aSaveToGepsFolder) {
        saveToGepsFolder = aSaveToGepsFolder;
    }

}

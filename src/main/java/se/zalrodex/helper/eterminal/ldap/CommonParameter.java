/*
 * Holds process-wide configuration as static fields behind a private constructor, so every caller
 * reads and writes one shared copy. Per-server LDAP values sit in six parallel arrays of 11 slots
 * each: type, domain, address, SSL flag, prefix and sync user context. The remaining settings live
 * in private fields reached through static getters and setters. Some string setters trim their
 * input and therefore need a non-null argument, while others store the value untouched. Code that
 * reads a setting before its setter runs sees the default declared here.
 */
package se.zalrodex.helper.eterminal.ldap;

public class CommonParameter {

    public static final String buildDate = "1701";
    public static final String AppeTerminalVersion = "5";
    public static final String AppeTerminalMinorVersion = "0.1";
    public static final String AppName = "GEPS-eTerminal";
    /**
     * Plain concatenation gives "(Finale (build 1701101424) )": buildDate is joined directly
     * before the literal "101424)", so changing buildDate also changes this text.
     */
    public static final String AppComment = "(Finale (build " + buildDate + "101424)" + " )";
    /**
     * Each array has 11 slots, indexes 0 to 10. The arrays are public and non-final, so any code
     * can replace an element or the whole array.
     */
    public static String[] ldapType = new String[11];
    public static String[] ldapDomain = new String[11];
    public static String[] ldapIP = new String[11];
    /**
     * Slots never set read as false, while every slot of the String arrays starts as null.
     */
    public static boolean[] ldapSSL = new boolean[11];
    public static String[] ldapPrefix = new String[11];
    /**
     * The sync user name and password can only be changed through their setters, which trim
     * leading and trailing spaces.
     */
    private static String ldapSyncUser;
    private static String ldapSyncUserPassword;
    public static String[] ldapSyncUserFullContext = new String[11];
    public static final int iNumber_Sessions = 100000;

    //Kolla ifall vi använder kortläsning
    private static String ldapField_CardID;
    /**
     * This default field name applies until setLdapField_PinCode replaces it. That setter stores
     * its argument without trimming, unlike setLdapField_CardID.
     */
    private static String ldapField_PinCode = "eBMUserPIN";

    private static String ldapAssociateCard_Name;
    private static String ldapAssociateCard_Pass;
    /**
     * Associate-card mode starts off, and its name and password stay null until their setters run.
     */
    private static boolean ldapAssociateCard = false;
    
    /**
     * Stored as a float, so a configured value such as 0.1 is held only approximately and
     * comparisons against it inherit float rounding.
     */
    private static float min_balanceToOpen_Machine = (float)1.0;
    
    private static boolean ldapAllowUnkownUserToPrint = false;
    
    private static boolean AcceptOnlyAccount = false;
    
    private static boolean AcceptAlias = false;
    
    // Denna anger om man vilja swipea vid Efname Elastname i namn   default är false = namn står i ordning Elastname Efname
    private static boolean SwipeFornameLastName = false;
    
    /**
     * The timeout is kept as text with default "30", so readers must parse it themselves.
     * setSelfsign_timeout stores whatever string it receives, including null.
     */
    private static String Selfsign_timeout = "30";

    //General settings
    private static boolean bAllowSearchLDAP = true; //visar alla i ldap
    /**
     * Both report addresses start as "" rather than null. Their setters store the argument as
     * given, without trimming.
     */
    private static String report_SystemErrorMail = "";
    private static String report_eTerminalStatusMail = "";
    private static boolean safeLogon = true;
    private static boolean legacyAssCard = false;

    public static String[] getLdapType() {
        // Returns the shared array itself, not a copy, so writing an element through it changes
        // the setting for every other reader. The other array getters behave the same way.
        return ldapType;
    }

    public static String[] getLdapDomain() {
        return ldapDomain;
    }

    public static String[] getLdapIP() {
        return ldapIP;
    }

    public static String[] getLdapPrefix() {
        return ldapPrefix;
    }

    public static String getLdapSyncUser() {
        return ldapSyncUser;
    }

    public static String[] getLdapSyncUserFullContext() {
        return ldapSyncUserFullContext;
    }

    public static String getLdapField_CardID() {
        return ldapField_CardID;
    }

    public static void setLdapField_CardID(String aLdapField_CardID) {
        // Trimming calls a method on the argument, so passing null throws NullPointerException
        // instead of clearing the setting. The same holds for every other setter here that trims.
        ldapField_CardID = aLdapField_CardID.trim();
    }

    public static boolean[] getLdapSSL() {
        return ldapSSL;
    }

    public static void setLdapSyncUser(String aLdapSyncUser) {
        ldapSyncUser = aLdapSyncUser.trim();
    }

    public static String getLdapSyncUserPassword() {
        return ldapSyncUserPassword;
    }

    public static void setLdapSyncUserPassword(String aLdapSyncUserPassword) {
        // Because the value is trimmed, a password whose first or last character is a space cannot
        // be stored through this setter.
        ldapSyncUserPassword = aLdapSyncUserPassword.trim();
    }

    public static String getLdapAssociateCard_Name() {
        return ldapAssociateCard_Name;
    }

    public static void setLdapAssociateCard_Name(String aLdapAssociateCard_Name) {
        ldapAssociateCard_Name = aLdapAssociateCard_Name.trim();
    }

    public static String getLdapAssociateCard_Pass() {
        return ldapAssociateCard_Pass;
    }

    public static void setLdapAssociateCard_Pass(String aLdapAssociateCard_Pass) {
        ldapAssociateCard_Pass = aLdapAssociateCard_Pass.trim();
    }

    public static float getMin_balanceToOpen_Machine() {
        return min_balanceToOpen_Machine;
    }

    public static void setMin_balanceToOpen_Machine(float aMin_balanceToOpen_Machine) {
        // No range check is applied, so zero or negative minimum balances are accepted as given.
        min_balanceToOpen_Machine = aMin_balanceToOpen_Machine;
    }

    public static boolean isLdapAssociateCard() {
        return ldapAssociateCard;
    }

    public static void setLdapAssociateCard(boolean aLdapAssociateCard) {
        ldapAssociateCard = aLdapAssociateCard;
    }

    public static boolean isLdapAllowUnkownUserToPrint() {
        return ldapAllowUnkownUserToPrint;
    }

    public static void setLdapAllowUnkownUserToPrint(boolean aLdapAllowUnkownUserToPrint) {
        ldapAllowUnkownUserToPrint = aLdapAllowUnkownUserToPrint;
    }

    public static boolean isAcceptOnlyAccount() {
        return AcceptOnlyAccount;
    }

    public static void setAcceptOnlyAccount(boolean aAcceptOnlyAccount) {
        AcceptOnlyAccount = aAcceptOnlyAccount;
    }

    public static boolean isAcceptAlias() {
        return AcceptAlias;
    }

    public static void setAcceptAlias(boolean aAcceptAlias) {
        AcceptAlias = aAcceptAlias;
    }

    public static boolean isSwipeFornameLastName() {
        return SwipeFornameLastName;
    }

    public static void setSwipeFornameLastName(boolean aSwipeFornameLastName) {
        SwipeFornameLastName = aSwipeFornameLastName;
    }

    public static String getSelfsign_timeout() {
        return Selfsign_timeout;
    }

    public static void setSelfsign_timeout(String aSelfsign_timeout) {
        Selfsign_timeout = aSelfsign_timeout;
    }

    public static boolean isBAllowSearchLDAP() {
        return bAllowSearchLDAP;
    }

    public static void setBAllowSearchLDAP(boolean aBAllowSearchLDAP) {
        bAllowSearchLDAP = aBAllowSearchLDAP;
    }

    public static String getReport_SystemErrorMail() {
        return report_SystemErrorMail;
    }

    public static void setReport_SystemErrorMail(String aReport_SystemErrorMail) {
        report_SystemErrorMail = aReport_SystemErrorMail;
    }

    public static String getReport_eTerminalStatusMail() {
        return report_eTerminalStatusMail;
    }

    public static void setReport_eTerminalStatusMail(String aReport_eTerminalStatusMail) {
        report_eTerminalStatusMail = aReport_eTerminalStatusMail;
    }

    public static boolean isSafeLogon() {
        return safeLogon;
    }

    public static void setSafeLogon(boolean aSafeLogon) {
        safeLogon = aSafeLogon;
    }

    public static String getLdapField_PinCode() {
        return ldapField_PinCode;
    }

    public static void setLdapField_PinCode(String aLdapField_PinCode) {
        ldapField_PinCode = aLdapField_PinCode;
    }

    public static boolean isLegacyAssCard() {
        return legacyAssCard;
    }

    public static void setLegacyAssCard(boolean aLegacyAssCard) {
        legacyAssCard = aLegacyAssCard;
    }

    /**
     * The private constructor blocks instantiation, so all state is static and is reached through
     * the class name.
     */
    private CommonParameter() {
        super();
    }
}

/*
 * Loads the mail, folder, cloud-print and mail-fetching settings from the database into the static
 * MailStaticData store in one pass. The caller creates MailConfig, stating whether the SMTP
 * gateway is the loader, and then calls setStandardMailConfigurations with a PgSQL handle. The
 * method reads each setting from one of two parameter sources, Get_GespageExternal_Par or
 * Get_Gespage_Par, each read with a default, and pushes the value into MailStaticData. Along the
 * way it decrypts the stored passwords and creates the document and temp folders. Because the
 * results live in static state, later readers of MailStaticData see whatever the most recent load
 * stored.
 */
package se.zalrodex.mail.config;

import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.crypt.Base64Coder;
import se.zalrodex.helper.crypt.RC4;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.error.SignatureException;
import se.zalrodex.helper.license.LicenseInstalled;
import se.zalrodex.helper.network.Computer;
import se.zalrodex.legacy.geps.sql.PgSQL;
import se.zalrodex.memory.mail.MailStaticData;
import se.zalrodex.operatingsystem.standard.Platform;

public class MailConfig {

    /**
     * Set once by the constructor, it decides whether SMTP_SENDCopyToAdmin is read or forced to
     * "no".
     */
    private boolean isSMTPGateWayLoading = false;
    private final Computer com = new Computer();
    private final Platform plat = new Platform();
    private final FilesHelper file = new FilesHelper();
    /**
     * Queried on every load for isCPActive, which gates the cloud-print and mail-fetching block.
     */
    LicenseInstalled licInstalled = new LicenseInstalled(true);

    public MailConfig(boolean isSMTPGateWayLoading) {
        this.isSMTPGateWayLoading = isSMTPGateWayLoading;
    }

    /**
     * ModuleLoadingMe is used only to label the message printed when the database check fails. In
     * that case nothing is read, and MailStaticData keeps whatever values it held before the call.
     */
    public void setStandardMailConfigurations(String ModuleLoadingMe, PgSQL SQL) {
        if (SQL.isGespage_Database_OK) {
            try {
                // Paired with close_db at the end of the try block under the same label. close_db
                // is reached only if every read between them completes, because a
                // PlatformException jumps straight to the catch.
                SQL.getStart_External(0L, 0L, "setStandardMailConfigurations");
                MailStaticData.setDebug(SQL.Get_GespageExternal_Par("Debug_App", "no"));
                MailStaticData.setDefaultLanguage(SQL.Get_GespageExternal_Par("Default_Lang", "en"));

                // The configured temp folder is passed through testPath. If that returns null or
                // blank text, the platform temp directory is used instead, also passed through
                // testPath. The MYDOCUMENT folder below follows the same pattern.
                String temp_folder = file.testPath(SQL.Get_GespageExternal_Par("Mail_TempFolder", plat.getPlatform().getTemp_Directory()));
                if (temp_folder == null || temp_folder.trim().isEmpty()) {
                    temp_folder = file.testPath(plat.getPlatform().getTemp_Directory());
                }
                MailStaticData.setTempFolder(temp_folder);

                String mydoc = file.testPath(SQL.Get_GespageExternal_Par("MYDOCUMENT", plat.getPlatform().getMyDocument_Directory()));
                if (mydoc == null || mydoc.trim().isEmpty()) {
                    mydoc = file.testPath(plat.getPlatform().getMyDocument_Directory());
                }
                MailStaticData.setMyDocFolder(mydoc);

                // The current SaveToGepsFolder is passed as the default. An empty result leaves
                // the stored value untouched, and only a non-empty value replaces it after going
                // through testPath.
                String subFolder = SQL.Get_GespageExternal_Par("MYDOCUMENT_SUB_FOLDER", MailStaticData.getSaveToGepsFolder());
                if (!subFolder.isEmpty()) {
                    MailStaticData.setSaveToGepsFolder(file.testPath(subFolder));
                }

                // These calls must come after the setters above, because they read the folder
                // paths back from MailStaticData.
                file.doCreateFolders(MailStaticData.getMyDocFolder());
                file.doCreateFolders(MailStaticData.getTempFolder());
                MailStaticData.setAcceptPassthru(SQL.Get_GespageExternal_Par("SMTP_Server_Passthru", ""));
                MailStaticData.setSaveToMyDoc(SQL.Get_GespageExternal_Par("SMTP_Server_SaveTo_MyDoc", ""));
                // parseInt turns a value such as "2525" into 2525, and the default "0" gives 0. A
                // non-numeric value throws NumberFormatException, which the PlatformException
                // catch does not handle. The exception therefore leaves this method, and every
                // later setting, including close_db, is skipped.
                MailStaticData.setSmtpServerPort(Integer.parseInt(SQL.Get_GespageExternal_Par("SMTP_ServerPort", "0")));
                MailStaticData.setAdvanceSMTP(SQL.Get_GespageExternal_Par("SMTP_Server_ELO", "no"));
                MailStaticData.setAllowDomain(SQL.Get_GespageExternal_Par("SMTP_Server_allow_domain", ""));
                MailStaticData.setAllowEmal(SQL.Get_GespageExternal_Par("SMTP_Server_allow_rcpt", ""));
                MailStaticData.setServiceMail(SQL.Get_GespageExternal_Par("SMTP_Server_machine_service_mail", ""));
                MailStaticData.setSenderMailSettings(SQL.Get_GespageExternal_Par("SMTP_UseFromName", "gespage"));
                // Only the gateway loader honours the copy-to-admin setting; any other loader
                // stores "no".
                if (isSMTPGateWayLoading) {
                    MailStaticData.setSendCopyToAdmin(SQL.Get_GespageExternal_Par("SMTP_SENDCopyToAdmin", ""));
                } else {
                    MailStaticData.setSendCopyToAdmin("no");
                }
                MailStaticData.setSystemAdminMail(SQL.Get_GespageExternal_Par("SMTP_Admin_Mail", ""));
                MailStaticData.setTemplateMail(SQL.Get_GespageExternal_Par("SMTP_Server_Template_MAIL", ""));
                MailStaticData.setTemplateMailSaveToMyDoc(SQL.Get_GespageExternal_Par("SMTP_Server_Template_FILESAVE", ""));
                MailStaticData.setDontSendMail(SQL.Get_GespageExternal_Par("SMTP_Server_DONTSEND_MAIL", ""));
                MailStaticData.setSmtpDebitScan(SQL.Get_GespageExternal_Par("SMTP_DEBIT_SCAN", "no"));

                // The outgoing-server settings come from the Get_Gespage_Par source. This port is
                // stored as a string, unlike SMTP_ServerPort above, which is parsed to an int.
                MailStaticData.setMailSMTP_Port(SQL.Get_Gespage_Par("smtp_port", "0"));
                MailStaticData.setRealSMTPServerAddress(SQL.Get_Gespage_Par("smtp_ipaddr", ""));
                MailStaticData.setSystemMail(SQL.Get_Gespage_Par("smtp_from", "noreply@changeme.com"));
                MailStaticData.setSystemMailName(SQL.Get_Gespage_Par("smtp_sender", "Gespage Mobile Print service"));
                MailStaticData.setSmtp_auth(SQL.Get_Gespage_Par("smtp_authent", "no"));
                MailStaticData.setSmtp_ssl_type(SQL.Get_Gespage_Par("smtp_ssl_type", "NONE"));
                MailStaticData.setSmtpdomain(SQL.Get_Gespage_Par("smtp_domain", ""));
                MailStaticData.setSmtpuser(SQL.Get_Gespage_Par("smtp_login", ""));
                MailStaticData.setSystemMailText(SQL.Get_Gespage_Par("smtp_signature", "Best regard Gespage Mobile print service"));
                MailStaticData.setSmtptenant(SQL.Get_Gespage_Par("smtp_tenant", ""));
                MailStaticData.setSmtpclient(SQL.Get_Gespage_Par("smtp_client", ""));
                // A stored password is Base64 text of RC4-encrypted bytes. It is Base64-decoded,
                // run through RC4 with the key from RC4.getKey(), and turned back into a String
                // using the platform default charset. An empty stored value skips all three steps
                // and yields an empty password. The same steps repeat for each of the three fetch
                // accounts below.
                String encrypted_password = SQL.Get_Gespage_Par("smtp_password", "");
                String decrypted_password = "";
                if (!encrypted_password.isEmpty()) {
                    RC4 rc4 = new RC4(RC4.getKey());
                    byte[] b64_array = Base64Coder.decode(encrypted_password);
                    byte[] rc4_array = rc4.rc4(b64_array);
                    decrypted_password = new String(rc4_array);
                }
                MailStaticData.setSmtppass(decrypted_password);
                MailStaticData.setResiverMailServerDisable(SQL.Get_GespageExternal_Par("DisableMail", "no"));
                MailStaticData.setCloudprinting_PrinterName(SQL.Get_GespageExternal_Par("SMTP_Server_cloud_printer", ""));
                MailStaticData.setSaveToUserNameFolder(SQL.Get_GespageExternal_Par("mydoc_save_touser", "no"));
                MailStaticData.setSystem_ReportErrorMail(SQL.Get_GespageExternal_Par("System_ReportErrorMail", ""));
                MailStaticData.setSystem_eTerminalStatusMail(SQL.Get_GespageExternal_Par("System_eTerminalStatusMail", ""));
                String Signature = "";
                // A SignatureException is only printed and leaves the signature empty, so the rest
                // of the load continues.
                try {
                    Signature = plat.getPlatform().getGespageSignature();
                } catch (SignatureException ex) {
                    System.out.println("Error in setStandardMailConfigurations: " + ex);
                }
                MailStaticData.setSIGNATURE(Signature);
                // The cloud-print settings and all three fetch accounts are read only while the CP
                // license is active. Otherwise AcceptCloudPrint becomes "no" and CpLic false, and
                // the fetch settings keep whatever MailStaticData held before.
                if (licInstalled.isCPActive()) {
                    MailStaticData.setCpLic(true);
                    MailStaticData.setAcceptCloudPrint(SQL.Get_GespageExternal_Par("SMTP_AcceptCloudPrint", "no"));
                    MailStaticData.setAcceptCloudAddress(SQL.Get_GespageExternal_Par("SMTP_Server_cloud_address", ""));
                    MailStaticData.setAcceptCloudAddressEx(SQL.Get_GespageExternal_Par("SMTP_Server_cloud_addressEx", ""));
                    MailStaticData.setMobiFileFilter(SQL.Get_GespageExternal_Par("SMTP_Server_cloud_file_filter", ""));
                    // getLocalHostIP runs on every load because Java evaluates the default
                    // argument eagerly, even when web_global_location is set.
                    MailStaticData.setUserInterfaceIP(SQL.Get_GespageExternal_Par("web_global_location", com.getLocalHostIP()));
                    MailStaticData.setUserInterfacePort(SQL.Get_GespageExternal_Par("web_port", "8080"));
                    MailStaticData.setUserinterfaceProt(SQL.Get_GespageExternal_Par("web_protocol", "HTTP"));

                    //Mail fetching
                    MailStaticData.setFetchMail_Address(SQL.Get_GespageExternal_Par("FetchMail_Address", ""));
                    // Each fetch account reads the same ten settings, with the key suffixed Ex or
                    // Anonymous for the second and third accounts. Folder defaults to INBOX,
                    // syncTime to "0", SSL and SecCode to "no", and SecMaxDoc to "-1".
                    MailStaticData.setFetchMail_Folder(SQL.Get_GespageExternal_Par("FetchMail_Folder", "INBOX"));
                    // The local variables from the SMTP password are reused, so decrypted_password
                    // must be cleared before each account. Without the reset, an empty stored
                    // value would hand on the previous account's password.
                    encrypted_password = SQL.Get_GespageExternal_Par("FetchMail_Password", "");
                    decrypted_password = "";
                    if (!encrypted_password.isEmpty()) {
                        RC4 rc4 = new RC4(RC4.getKey());
                        byte[] b64_array = Base64Coder.decode(encrypted_password);
                        byte[] rc4_array = rc4.rc4(b64_array);
                        decrypted_password = new String(rc4_array);
                    }
                    MailStaticData.setFetchMail_Password(decrypted_password);
                    MailStaticData.setFetchMail_UserName(SQL.Get_GespageExternal_Par("FetchMail_UserName", ""));
                    MailStaticData.setFetchMail_Port(SQL.Get_GespageExternal_Par("FetchMail_Port", ""));
                    MailStaticData.setFetchMail_Type(SQL.Get_GespageExternal_Par("FetchMail_Type", ""));
                    MailStaticData.setFetchMail_syncTime(SQL.Get_GespageExternal_Par("FetchMail_syncTime", "0"));
                    MailStaticData.setFetchMail_SSL(SQL.Get_GespageExternal_Par("FetchMail_SSL", "no"));
                    MailStaticData.setFetchMail_SecCode(SQL.Get_GespageExternal_Par("FetchMail_SecCode", "no"));
                    MailStaticData.setFetchMail_SecMaxDocuments(SQL.Get_GespageExternal_Par("FetchMail_SecMaxDoc", "-1"));
                    //Mail fetching, Ex account
                    MailStaticData.setFetchMail_AddressEx(SQL.Get_GespageExternal_Par("FetchMail_AddressEx", ""));
                    MailStaticData.setFetchMail_FolderEx(SQL.Get_GespageExternal_Par("FetchMail_FolderEx", "INBOX"));
                    encrypted_password = SQL.Get_GespageExternal_Par("FetchMail_PasswordEx", "");
                    decrypted_password = "";
                    if (!encrypted_password.isEmpty()) {
                        RC4 rc4 = new RC4(RC4.getKey());
                        byte[] b64_array = Base64Coder.decode(encrypted_password);
                        byte[] rc4_array = rc4.rc4(b64_array);
                        decrypted_password = new String(rc4_array);
                    }
                    MailStaticData.setFetchMail_PasswordEx(decrypted_password);
                    MailStaticData.setFetchMail_UserNameEx(SQL.Get_GespageExternal_Par("FetchMail_UserNameEx", ""));
                    MailStaticData.setFetchMail_PortEx(SQL.Get_GespageExternal_Par("FetchMail_PortEx", ""));
                    MailStaticData.setFetchMail_TypeEx(SQL.Get_GespageExternal_Par("FetchMail_TypeEx", ""));
                    MailStaticData.setFetchMail_syncTimeEx(SQL.Get_GespageExternal_Par("FetchMail_syncTimeEx", "0"));
                    MailStaticData.setFetchMail_SSLEx(SQL.Get_GespageExternal_Par("FetchMail_SSLEx", "no"));
                    MailStaticData.setFetchMail_SecCodeEx(SQL.Get_GespageExternal_Par("FetchMail_SecCodeEx", "no"));
                    MailStaticData.setFetchMail_SecMaxDocumentsEx(SQL.Get_GespageExternal_Par("FetchMail_SecMaxDocEx", "-1"));

                    //Mail fetching anonymous
                    MailStaticData.setFetchMail_AddressAnonymous(SQL.Get_GespageExternal_Par("FetchMail_AddressAnonymous", ""));
                    MailStaticData.setFetchMail_FolderAnonymous(SQL.Get_GespageExternal_Par("FetchMail_FolderAnonymous", "INBOX"));
                    encrypted_password = SQL.Get_GespageExternal_Par("FetchMail_PasswordAnonymous", "");
                    decrypted_password = "";
                    if (!encrypted_password.isEmpty()) {
                        RC4 rc4 = new RC4(RC4.getKey());
                        byte[] b64_array = Base64Coder.decode(encrypted_password);
                        byte[] rc4_array = rc4.rc4(b64_array);
                        decrypted_password = new String(rc4_array);
                    }
                    MailStaticData.setFetchMail_PasswordAnonymous(decrypted_password);
                    MailStaticData.setFetchMail_UserNameAnonymous(SQL.Get_GespageExternal_Par("FetchMail_UserNameAnonymous", ""));
                    MailStaticData.setFetchMail_PortAnonymous(SQL.Get_GespageExternal_Par("FetchMail_PortAnonymous", ""));
                    MailStaticData.setFetchMail_TypeAnonymous(SQL.Get_GespageExternal_Par("FetchMail_TypeAnonymous", ""));
                    MailStaticData.setFetchMail_syncTimeAnonymous(SQL.Get_GespageExternal_Par("FetchMail_syncTimeAnonymous", "0"));
                    MailStaticData.setFetchMail_SSLAnonymous(SQL.Get_GespageExternal_Par("FetchMail_SSLAnonymous", "no"));
                    MailStaticData.setFetchMail_SecCodeAnonymous(SQL.Get_GespageExternal_Par("FetchMail_SecCodeAnonymous", "no"));
                    MailStaticData.setFetchMail_SecMaxDocumentsAnonymous(SQL.Get_GespageExternal_Par("FetchMail_SecMaxDocAnonymous", "-1"));

                } else {
                    MailStaticData.setAcceptCloudPrint("no");
                    MailStaticData.setCpLic(false);
                }

                // This setting is read whatever the license state, so it is set even when cloud
                // print is switched off.
                MailStaticData.setCloudPrintingCodeGen(SQL.Get_GespageExternal_Par("CP_Code_Gen", "0"));
                SQL.close_db("setStandardMailConfigurations");
            } catch (PlatformException ex) {
                // Only PlatformException is caught here. It is printed, and any settings not yet
                // reached keep their earlier values in MailStaticData.
                System.out.println("Error in setStandardMailConfigurations: " + ex);
            }
        } else {
            System.out.println("CANT CONNECT TO DB: " + ModuleLoadingMe + "/setStandardMailConfigurations");
        }
    }
}

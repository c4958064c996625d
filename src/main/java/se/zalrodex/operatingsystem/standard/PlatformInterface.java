package se.zalrodex.operatingsystem.standard;

import se.zalrodex.helper.error.SignatureException;
import se.zalrodex.helper.license.LicenseMode;

/**
 * Install paths, machine signature and license of the operating system the library runs on.
 * Every directory ends in "/".
 */
public interface PlatformInterface {

    String getPlatform();

    String getTemp_Directory();

    String getMyDocument_Directory();

    String getGEPSConfig_Directory();

    String getPrintDriverPackage_Directory();

    String getPrintDriverProgram_Directory();

    String getSpool_Directory();

    /**
     * Unlike the directory getters, the signature can fail with SignatureException.
     */
    String getGespageSignature() throws SignatureException;

    String getLog_Directory();

    String getEterminalLDAP_Directory();

    /**
     * Takes the installed device count and a license type, such as LicenseType.APP_TYPE_GESPAGE.
     */
    LicenseMode getLic(int numberOfDevicesInstalled, int licenseType);

    String getGespageCoreLocation();

    String getGepsDirectory();

    String getDefaultScanDirectory();

    String getRemoteScanDirectory();
}

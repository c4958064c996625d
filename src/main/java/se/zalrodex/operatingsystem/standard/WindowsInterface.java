/*
 * Supplies Windows paths and licensing for the platform interface. Most directory getters append a
 * fixed subfolder to the install root from getGespageCoreLocation plus gepsPath, so they all move
 * together when the root changes; only the spool directory is a fixed absolute path. The root is
 * resolved on first use from a properties file under ALLUSERSPROFILE, with fallbacks, and cached
 * in a field for later calls. getLic also builds on that root to find the public key file and
 * turns the server license state and a requested type into a LicenseMode.
 */
package se.zalrodex.operatingsystem.standard;

import com.cartadis.license.License;
import com.cartadis.license.LicenseManager;
import com.cartadis.license.enumeration.GpeLicExtType;
import com.cartadis.license.win32.WinLicense;
import com.cartadis.license.win32.WinLicenseExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.crypt.GepsEncryptDecrypt;
import se.zalrodex.helper.error.SignatureException;
import se.zalrodex.helper.license.LicenseInstalled;
import se.zalrodex.helper.license.LicenseMode;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.memory.staticvalue.services.LicenseType;

/**
 * Platform Interface for Windows OS.
 */
public class WindowsInterface implements PlatformInterface {

    /**
     * Logger named after the runtime class, used for both signature and license reporting.
     */
    private final Log log = new Log(this.getClass().getName());
    /**
     * Empty means not resolved yet; getGespageCoreLocation fills it and every later call returns
     * the cached value.
     */
    private String gespageCoreLocation = "";
    /**
     * Relative subfolder appended after the root; the root is expected to end with a slash so the
     * two join without an extra separator.
     */
    private String gepsPath = "geps/";

    @Override
    public String getPlatform() {
        return "windows";
    }

    @Override
    public String getTemp_Directory() {
        return getGespageCoreLocation() + gepsPath + "tmp/";
    }

    @Override
    public String getMyDocument_Directory() {
        return getGespageCoreLocation() + gepsPath + "mydocuments/";
    }

    @Override
    public String getGEPSConfig_Directory() {
        return getGespageCoreLocation() + gepsPath + "etc/";
    }

    @Override
    public String getPrintDriverPackage_Directory() {
        return getGespageCoreLocation() + gepsPath + "printdriver/drivers/";
    }

    @Override
    public String getPrintDriverProgram_Directory() {
        return getGespageCoreLocation() + gepsPath + "printdriver/";
    }

    @Override
    public String getSpool_Directory() {
        // Unlike the other directories, this one ignores the install root and points at the
        // Windows print spooler folder.
        return "C:/Windows/System32/spool/PRINTERS/";
    }

    /**
     *
     * @return the machine signature
     * @throws SignatureException if no signature could be read
     */
    @Override
    public String getGespageSignature() throws SignatureException {
        // Starting from an empty string lets a generateID call that throws and one that returns an
        // empty result both end in the same SignatureException below.
        String sOutput = "";
        try {
            sOutput = WinLicense.generateID();
        } catch (Exception e) {
            // The exception is only logged here; the caller learns of the failure through the
            // throw that follows.
            log.setLogData("Cant read Gespage signature", e);
        }
        if (sOutput.isEmpty()) {
            throw new SignatureException("Cant read Gespage signature");
        }
        return sOutput;
    }

    @Override
    public String getLog_Directory() {
        return getGespageCoreLocation() + gepsPath + "logs/";
    }

    @Override
    public String getEterminalLDAP_Directory() {
        return getGespageCoreLocation() + gepsPath + "geps-ldap/";
    }

    /**
     *
     * @param numberOfDevicesInstalled
     * @param licenseType
     * @return the resulting license mode
     */
    @Override
    public LicenseMode getLic(int numberOfDevicesInstalled, int licenseType) {
        // Never changes in this method; it is passed as is to doFinalize.
        boolean licenseok = true;

        LicenseInstalled licInstalled = new LicenseInstalled(true);
        // The server license is checked against the device count using the public key under the
        // root's server folder, e.g. C:/App/server/geps_pub.der when the root is C:/App/.
        LicenseMode licmode = licInstalled.getServerLicense(numberOfDevicesInstalled, getGespageCoreLocation() + "server/geps_pub.der");

        // Three outcomes: a nonzero type with server mode 0 gives trial mode with every module on;
        // a nonzero type with any mode other than -1 builds a type-specific extension; a type of 0
        // or server mode -1 is only logged. For example, type 2 with server mode 3 takes the
        // middle branch and then case 2.
        if (licenseType != 0 && licmode.getServerLicenseMode() == 0) {
            log.setLogStandardData("RUNNING IN 60 DAYS TRIAL MODE: ACTIVATE ALL MODULES");
            licmode.setLicenseMode(1);
            // The trial allows 10000 devices, and its end date is copied from the server license.
            licmode.setNumberOfDevicesAllowed(10000);
            licmode.setEndDate(licmode.getServerEndDate());
        } else if (licenseType != 0 && licmode.getServerLicenseMode() != -1) {
            GepsEncryptDecrypt en = new GepsEncryptDecrypt("YOUR_ENCRYPTION_KEY");
            // The decrypted value is passed to every extension below as its second argument.
            String reg = en.decryptString("kxt5tyGdR2VbzM5iAdFd5sZfkBoxVOYx");
            WinLicenseExtension extension = null;

            // The cases differ only in the extension type value, except case 9, which also reads a
            // different public key file; types 5 and above 9 match no case.
            switch (licenseType) {

                case 1:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.tosh);
                    break;
                case 2:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.xerox);
                    break;
                case 3:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.oki);
                    break;
                case 4:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.followprint);
                    break;
                case 6:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.cp);
                    break;
                case 7:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.webshop);
                    break;
                case 8:
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/geps_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.ipdm);
                    break;
                case 9:
                    System.err.println("We are testing pelecard license.");
                    extension = new WinLicenseExtension("SOFTWARE\\Cartadis\\Gespage", reg, LicenseManager.pass, getGespageCoreLocation() + "server/cartadis_pub.der", LicenseType.APP_TYPE_GESPAGE, "7.0.0", LicenseType.INSTALL_DAYS, GpeLicExtType.pelecard);
                    break;

            }
            // The extension, the mode object built above and the requested type go to doFinalize,
            // and licmode is then returned to the caller.
            licInstalled.doFinalize(licmode, (License) (Object) extension, licenseok, licenseType);
        } else {
            // These four lines record the inputs that led to rejection so a bad license can be
            // traced from the log.
            log.setLogStandardErrorData("BAD LICENSE");
            log.setLogStandardErrorData("NUM OF DEV: " + numberOfDevicesInstalled);
            log.setLogStandardErrorData("LICENSE TYPE: " + licenseType);
            log.setLogStandardErrorData("SERVER LICENSE MODE: " + licmode.getServerLicenseMode());
        }

        return licmode;
    }

    @Override
    public String getGespageCoreLocation() {
        // Resolution runs only while the field is empty, so a successful lookup happens once.
        if (gespageCoreLocation.isEmpty()) {
            OpEnvironment env = new OpEnvironment(true);
            Properties systemProps = new Properties();
            // Default location of system.properties, under the all-users profile folder.
            String progfolder = System.getenv("ALLUSERSPROFILE") + File.separator + "Gespage" + File.separator + "GespageCore" + File.separator;

            // XP keeps program data under "Application Data"
            if (env.getSystemClientOS().equals("xp")) {

                progfolder = System.getenv("ALLUSERSPROFILE") + File.separator + "Application Data" + File.separator + "Gespage" + File.separator + "GespageCore" + File.separator;
            }
            boolean homeDirFound = false;
            try {
                // The printwatcher.path property in this file names the install root; a missing
                // file or key leaves the field empty and triggers the fallback below.
                FileInputStream fis = new FileInputStream(progfolder + "system.properties");
                systemProps.load(fis);
                fis.close();
                gespageCoreLocation = systemProps.getProperty("printwatcher.path", "");
                homeDirFound = !gespageCoreLocation.isEmpty();
            } catch (FileNotFoundException ex) {
                log.setLogStandardErrorData("Cant find system.properties file: " + progfolder + "system.properties");
            } catch (IOException ex) {
                log.setLogStandardErrorData("Cant find system.properties file: " + progfolder + "system.properties");
            }
            // constuct home directory
            if (homeDirFound) {
                // A trailing slash is added so callers can append gepsPath directly.
                gespageCoreLocation = gespageCoreLocation + "/";
            } else {
                // The fallback derives the root from the running Java home by cutting everything
                // from "JDK" on, e.g. C:\App\JDK\jre becomes C:\App\.
                gespageCoreLocation = System.getProperty("java.home");
                log.setLogStandardErrorData("COULD NOT FOUND INSTALL DIR, TESTING JAVA HOME " + gespageCoreLocation);
                try {
                    // indexOf returns -1 when "JDK" is absent (the match is case-sensitive), so
                    // substring throws and the catch falls back to c:/.
                    gespageCoreLocation = gespageCoreLocation.substring(0, gespageCoreLocation.indexOf("JDK"));
                } catch (StringIndexOutOfBoundsException e) {
                    log.setLogStandardErrorData("Cant find any normal working directory using old c:/");
                    gespageCoreLocation = "c:/";
                }
            }
            // The regex matches a single backslash, so Windows separators from the file or
            // java.home become forward slashes, e.g. C:\App\ becomes C:/App/.
            gespageCoreLocation = gespageCoreLocation.replaceAll("\\\\", "/");
        }
        return gespageCoreLocation;
    }

    @Override
    public String getGepsDirectory() {
        // Same base that the other directory getters build on: resolved root plus gepsPath.
        return getGespageCoreLocation() + gepsPath;
    }

    @Override
    public String getDefaultScanDirectory() {
        return getGespageCoreLocation() + gepsPath + "scan/";
    }

    @Override
    public String getRemoteScanDirectory() {
        return getGespageCoreLocation() + gepsPath + "remotescan/";
    }
}

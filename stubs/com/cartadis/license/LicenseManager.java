// Stand-in for the licence library com.cartadis.license (no registry serves it): the server licence
// check. It always refuses: no licence is installed, so the mode is LIMITED with cause INVALID_INSTALL,
// no end date and no devices, whatever the device count or the files on the machine.
package com.cartadis.license;

import java.util.Date;

public class LicenseManager {

    /** The stand-in holds no key: the password handed to licence readers is empty. */
    public static final String pass = "";

    private final License license = new License();

    public void checkServerLicense(int devices) {
        // Nothing to check: no licence is installed.
    }

    public LicMode getMode() {
        return LicMode.LIMITED;
    }

    public LicDemoCause getLimited_cause() {
        return LicDemoCause.INVALID_INSTALL;
    }

    public License getLicense() {
        return license;
    }

    public Date getEnd_date() {
        return null;
    }

    public int getNb_devices() {
        return 0;
    }
}

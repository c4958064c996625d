// Stand-in for the licence library com.cartadis.license (no registry serves it): an installed licence.
// It always refuses: nothing is installed or registered, every read fails, and nothing can change that.
package com.cartadis.license;

import java.util.Date;

public class License {

    /** Error code of every failed read: no licence installed. */
    static final int NOT_INSTALLED = 1;

    public void readLicenseReg() throws LicenseException {
        throw new LicenseException("No licence registration installed", NOT_INSTALLED);
    }

    public void readLicenseInstall() throws LicenseException {
        throw new LicenseException("No licence installed", NOT_INSTALLED);
    }

    public Date computeEndDate() {
        throw new IllegalStateException("No licence read");
    }

    public int computeDevices() {
        throw new IllegalStateException("No licence read");
    }

    public LicMode computeMode(int devices) {
        return LicMode.LIMITED;
    }

    public boolean isLic_regInstalled() {
        return false;
    }

    /** No machine id is given. */
    public String getServerID() {
        return "";
    }

    public String getLic_installVersion() {
        return "";
    }
}

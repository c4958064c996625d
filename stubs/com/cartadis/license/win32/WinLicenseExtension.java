// Stand-in for the licence library com.cartadis.license (no registry serves it): the licence of one
// module, read from the registry. It always refuses like every License of the stand-in: nothing passed
// here (registry key, value, password, certificate, type) is read or can make it grant anything.
package com.cartadis.license.win32;

import com.cartadis.license.License;
import com.cartadis.license.enumeration.GpeLicExtType;

public class WinLicenseExtension extends License {

    public WinLicenseExtension(String regKey, String regValue, String pass, String certificate, int appType, String version, int installDays, GpeLicExtType type) {
    }
}

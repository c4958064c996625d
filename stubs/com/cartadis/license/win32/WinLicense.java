// Stand-in for the licence library com.cartadis.license (no registry serves it): the machine id of a
// Windows install. It always refuses: no machine id is given.
package com.cartadis.license.win32;

import com.cartadis.license.LicenseException;

public class WinLicense {

    public static String generateID() throws LicenseException {
        throw new LicenseException("No machine id", 2);
    }
}

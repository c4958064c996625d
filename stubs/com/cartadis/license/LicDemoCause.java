// Stand-in for the licence library com.cartadis.license (no registry serves it): why a licence is
// limited. The stand-in always reports INVALID_INSTALL, as no licence is installed.
package com.cartadis.license;

public enum LicDemoCause {
    INVALID_INSTALL,
    INVALID_REGISTRATION_KEY,
    TOO_MUCH_DEVICES,
    TOO_MUCH_COCAD_DEVICES
}

// Stand-in for the licence library com.cartadis.license (no registry serves it): licence modes.
// The stand-in never grants one; it always reports LIMITED.
package com.cartadis.license;

public enum LicMode {
    TRIAL,
    ACTIVE_WITH_MAINT,
    ACTIVE_NO_MAINT,
    ACTIVE_RENTAL,
    LIMITED
}

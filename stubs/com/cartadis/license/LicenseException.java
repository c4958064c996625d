// Stand-in for the licence library com.cartadis.license (no registry serves it): the error a licence
// read raises. The stand-in raises it for every read, as no licence is installed.
package com.cartadis.license;

public class LicenseException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public LicenseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

// Stand-in for the licence library com.cartadis.license (no registry serves it): the licensed module
// types. The stand-in grants none of them.
package com.cartadis.license.enumeration;

public enum GpeLicExtType {
    tosh,
    xerox,
    oki,
    followprint,
    cp,
    webshop,
    ipdm,
    pelecard
}

// Stand-in for Aspose.PDF for Java (com.aspose.pdf.devices.Resolution): dots per inch for the image devices.
package com.aspose.pdf.devices;

public class Resolution {

    final int dpi;

    public Resolution(int dpi) {
        this.dpi = dpi;
    }
}

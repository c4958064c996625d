// Stand-in for Aspose.PDF for Java (com.aspose.pdf.License): no licence is ever accepted.
package com.aspose.pdf;

import java.io.InputStream;

public class License {

    /** Always fails, as with no licence file: the library then runs without a licence. */
    public void setLicense(InputStream stream) throws Exception {
        throw new IllegalStateException("No Aspose.PDF licence is installed");
    }
}

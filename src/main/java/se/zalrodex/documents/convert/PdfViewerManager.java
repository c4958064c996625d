package se.zalrodex.documents.convert;

import java.io.InputStream;

/**
 * Holds the licence stream that the PDF classes hand to com.aspose.pdf.License.setLicense.
 * getStream returns the one stream it holds, so asking twice gives the same stream, and null
 * when no licence file is there.
 */
public class PdfViewerManager {

    /**
     * Opened once in the constructor and never reopened, so every caller of getStream shares this
     * one stream.
     */
    private final InputStream stream;

    /**
     * With loadLicense true the licence file Aspose.Total.Java.lic next to this class is opened,
     * as the converters in this package do.
     */
    public PdfViewerManager(boolean loadLicense) {
        // The name is relative, so the file is looked up in this class's package, not at the
        // classpath root.
        stream = loadLicense ? PdfViewerManager.class.getResourceAsStream("Aspose.Total.Java.lic") : null;
    }

    public InputStream getStream() {
        return stream;
    }
}

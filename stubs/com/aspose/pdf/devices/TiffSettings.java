// Stand-in for Aspose.PDF for Java (com.aspose.pdf.devices.TiffSettings): how TiffDevice writes its pages.
package com.aspose.pdf.devices;

/**
 * Compression codes: 0 LZW, 1 none, 2 CCITT RLE, 3 CCITT T.4, 4 CCITT T.6 (the CCITT ones are
 * black and white). Depth: 0 as the compression needs, 1 black and white, 8 grey, 24 colour.
 */
public class TiffSettings {

    static final String[] COMPRESSIONS = {"LZW", null, "CCITT RLE", "CCITT T.4", "CCITT T.6"};

    int compression;
    int depth;
    boolean skipBlankPages;

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setSkipBlankPages(boolean skipBlankPages) {
        this.skipBlankPages = skipBlankPages;
    }
}

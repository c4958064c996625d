// Stand-in for Aspose.PDF for Java (com.aspose.pdf.devices.TiffSettings): how TiffDevice writes its pages.
package com.aspose.pdf.devices;

/** Compression codes the code uses: 0 LZW, in colour; 4 CCITT T.6, black and white. */
public class TiffSettings {

    int compression;
    boolean skipBlankPages;

    public void setCompression(int compression) {
        this.compression = compression;
    }

    /** The depth follows the compression: the code asks for the default (0) only. */
    public void setDepth(int depth) {
    }

    public void setSkipBlankPages(boolean skipBlankPages) {
        this.skipBlankPages = skipBlankPages;
    }
}

// Stand-in for Aspose.Words' PdfSaveOptions: how images are compressed in the PDF.
package com.aspose.words;

public class PdfSaveOptions
{
    int jpegQuality = 95;
    int imageCompression;

    public void setJpegQuality(int jpegQuality)
    {
        this.jpegQuality = jpegQuality;
    }

    /** 1 stores images as JPEG at the JPEG quality, 0 (the default) losslessly. */
    public void setImageCompression(int imageCompression)
    {
        this.imageCompression = imageCompression;
    }

    /** Page contents are always deflated, as the code asks (1). */
    public void setTextCompression(int textCompression)
    {
    }
}

// Stand-in for Aspose.Words' PdfSaveOptions: how images and page text are compressed in the PDF.
package com.aspose.words;

public class PdfSaveOptions
{
    int jpegQuality = 95;
    int imageCompression;
    int textCompression = 1;

    public void setJpegQuality(int jpegQuality)
    {
        this.jpegQuality = jpegQuality;
    }

    /** 1 stores images as JPEG at the JPEG quality, 0 (the default) losslessly. */
    public void setImageCompression(int imageCompression)
    {
        this.imageCompression = imageCompression;
    }

    /** 0 leaves page contents uncompressed, any other value deflates them (the default). */
    public void setTextCompression(int textCompression)
    {
        this.textCompression = textCompression;
    }
}

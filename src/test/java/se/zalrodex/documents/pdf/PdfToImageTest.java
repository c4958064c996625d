/*
 * Checks PdfToImage on PDFs built by TestPdfs in a temporary directory, covering per-page JPEG
 * export and multi-page TIFF export, and counts the results by reading the images back with
 * ImageIO.
 */
package se.zalrodex.documents.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PdfToImageTest {

    @TempDir
    File dir;

    /** The number of pages in a TIFF file. */
    static int tiffPages(File tiff) throws Exception {
        try (ImageInputStream in = ImageIO.createImageInputStream(tiff)) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // getNumImages(true) reads through the whole stream, so it returns the real frame
            // count rather than -1.
            return reader.getNumImages(true);
        }
    }

    @Test
    void doConvertPdfToJpegWritesOneJpegPerPage() throws Exception {
        File pdf = TestPdfs.make(new File(dir, "in.pdf"), "One", "Two");
        PdfToImage converter = new PdfToImage();
        // The return value is the page count, and the files are named conv_img1.jpg, conv_img2.jpg
        // in the given directory; at 72 dpi an A4 page of 595 pt renders 595 px wide.
        assertEquals(2, converter.doConvertPdfToJpeg(pdf.getPath(), dir.getPath() + "/", 72, 80));
        converter.close();
        for (int page = 1; page <= 2; page++) {
            BufferedImage image = ImageIO.read(new File(dir, "conv_img" + page + ".jpg"));
            assertEquals(595, image.getWidth());
        }
        // The absence of a third file shows that output stops at the page count.
        assertFalse(new File(dir, "conv_img3.jpg").exists());
    }

    @Test
    void doConvertPdfToMultiTiffImageKeepsOrSkipsBlankPages() throws Exception {
        File pdf = TestPdfs.make(new File(dir, "in.pdf"), "One", "", "Three");
        PdfToImage converter = new PdfToImage();
        converter.doConvertPdfToMultiTiffImage(pdf.getPath(), false);
        // The TIFF is written beside the input as in.pdf.tiff; with false, the empty middle page
        // is kept.
        assertEquals(3, tiffPages(new File(dir, "in.pdf.tiff")));
        converter.doConvertPdfToMultiTiffImage(pdf.getPath(), true);
        converter.close();
        // The second call overwrites the same file and, with true, drops the blank page, leaving
        // 2.
        assertEquals(2, tiffPages(new File(dir, "in.pdf.tiff")));
    }
}

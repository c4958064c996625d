/*
 * Checks both paths of convertFileToTiff: a PDF is rendered into the given TIFF path, which is
 * returned and flagged as converted from PDF, while an image is left as it is.
 */
package se.zalrodex.documents.convert;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.documents.pdf.TestPdfs;

class OcrConvertHelperTest {

    @TempDir
    File dir;

    @Test
    void convertFileToTiffConvertsAPdfAndPassesAnImageOn() throws Exception {
        File pdf = TestPdfs.make(new File(dir, "in.pdf"), "Read me", "Page two");
        File tiff = new File(dir, "out.tiff");
        OcrConvertHelper helper = new OcrConvertHelper(false);
        assertEquals(tiff.getPath(), helper.convertFileToTiff(pdf.getPath(), tiff.getPath(), "application/pdf"));
        assertTrue(helper.isConvertedFilePDF());
        BufferedImage first = ImageIO.read(tiff);
        assertEquals(2480, first.getWidth());

        File png = new File(dir, "scan.png");
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        OcrConvertHelper images = new OcrConvertHelper(false);
        // An image comes back under its own path and the TIFF path is never created, so callers
        // must use the returned path, not the one they passed in.
        assertEquals(png.getPath(), images.convertFileToTiff(png.getPath(), new File(dir, "scan.tiff").getPath(), "image/png"));
        assertFalse(images.isConvertedFilePDF());
        assertFalse(new File(dir, "scan.tiff").exists());
    }
}

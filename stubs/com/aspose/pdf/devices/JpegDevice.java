// Stand-in for Aspose.PDF for Java (com.aspose.pdf.devices.JpegDevice): a page rendered by PDFBox, written as JPEG.
package com.aspose.pdf.devices;

import com.aspose.pdf.Page;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class JpegDevice {

    private final Resolution resolution;
    private final int quality;

    /** quality runs from 0 to 100. */
    public JpegDevice(Resolution resolution, int quality) {
        this.resolution = resolution;
        this.quality = quality;
    }

    public void process(Page page, OutputStream out) throws IOException {
        PDFRenderer renderer = new PDFRenderer(page.getPdfBoxDocument());
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(renderer.renderImageWithDPI(page.getPdfBoxIndex(), resolution.dpi, ImageType.RGB), null, null), param);
        } finally {
            writer.dispose();
        }
    }
}

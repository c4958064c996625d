// Stand-in for Aspose.PDF for Java (com.aspose.pdf.devices.TiffDevice): all pages rendered by PDFBox into one multi-page TIFF.
package com.aspose.pdf.devices;

import com.aspose.pdf.Document;
import com.aspose.pdf.Page;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class TiffDevice {

    private final Resolution resolution;
    private final TiffSettings settings;

    public TiffDevice(Resolution resolution, TiffSettings settings) {
        this.resolution = resolution;
        this.settings = settings;
    }

    /** A blank page is one that renders all white; with skipBlankPages it is left out. */
    public void process(Document document, OutputStream out) throws IOException {
        // Only code 4 gives black-and-white CCITT T.6 pages here, and every other code writes
        // colour LZW, whereas Aspose.PDF also offers other TIFF compressions, such as none and
        // RLE.
        boolean ccitt = settings.compression == 4;
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.prepareWriteSequence(null);
            for (int number = 1; number <= document.getPages().size(); number++) {
                Page page = document.getPages().get_Item(number);
                BufferedImage image = new PDFRenderer(page.getPdfBoxDocument())
                        .renderImageWithDPI(page.getPdfBoxIndex(), resolution.dpi, ccitt ? ImageType.BINARY : ImageType.RGB);
                if (settings.skipBlankPages && isBlank(image))
                    continue;
                ImageWriteParam param = writer.getDefaultWriteParam();
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionType(ccitt ? "CCITT T.6" : "LZW");
                writer.writeToSequence(new IIOImage(image, null, withDpi(writer, image, param)), param);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
    }

    private IIOMetadata withDpi(ImageWriter writer, BufferedImage image, ImageWriteParam param) throws IOException {
        IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param);
        IIOMetadataNode dimension = new IIOMetadataNode("Dimension");
        for (String name : new String[]{"HorizontalPixelSize", "VerticalPixelSize"}) {
            IIOMetadataNode size = new IIOMetadataNode(name);
            size.setAttribute("value", String.valueOf(25.4f / resolution.dpi));
            dimension.appendChild(size);
        }
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
        root.appendChild(dimension);
        metadata.mergeTree("javax_imageio_1.0", root);
        return metadata;
    }

    private static boolean isBlank(BufferedImage image) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF)
                    return false;
        return true;
    }
}

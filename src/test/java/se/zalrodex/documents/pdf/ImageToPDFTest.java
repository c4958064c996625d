/*
 * Checks image-to-PDF conversion. Small pictures are written into a JUnit temporary directory,
 * converted with ImageToPDF, then read back with PDFBox. Pages are compared as rounded "width x
 * height" strings in points, and in these cases each pixel becomes 0.75 pt, so 200 x 100 px gives
 * a 150 x 75 pt page. One test drives the whole-file convert path, one the add, new page and save
 * path, one calls resizeLargeImage on a word-processing shape directly, and one feeds in a text
 * file named as a PNG.
 */
package se.zalrodex.documents.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.Shape;

class ImageToPDFTest
{
    @TempDir
    Path dir;

    private static BufferedImage image(int width, int height)
    {
        // TYPE_INT_RGB starts all black, so only the top-left quarter turns orange and the picture
        // is not one flat color.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, width / 2, height / 2);
        g.dispose();
        return image;
    }

    /** Page sizes in points, "width x height" per page. */
    private static String pages(Path pdf) throws IOException
    {
        StringBuilder sizes = new StringBuilder();
        try (PDDocument doc = PDDocument.load(pdf.toFile()))
        {
            for (PDPage page : doc.getPages())
            {
                // Rounding hides fractional box sizes; each page appends "WxH " and the trailing
                // space is trimmed on return.
                sizes.append(Math.round(page.getMediaBox().getWidth())).append('x')
                        .append(Math.round(page.getMediaBox().getHeight())).append(' ');
            }
        }
        return sizes.toString().trim();
    }

    private String convert(String name, boolean fit) throws Exception
    {
        // The output sits next to the input with ".pdf" appended, so "a.png" becomes "a.png.pdf".
        String pdf = dir.resolve(name + ".pdf").toString();
        new ImageToPDF(false).convertImageToPdf(dir.resolve(name).toString(), pdf, fit);
        return pages(Path.of(pdf));
    }

    @Test
    void convertsPngJpegAndTwoFrameTiff() throws Exception
    {
        ImageIO.write(image(200, 100), "png", dir.resolve("a.png").toFile());
        assertEquals("150x75", convert("a.png", false));
        // 2400 px is 1800 pt, over the 1584 pt limit: the page keeps the shape at 1584 pt wide
        ImageIO.write(image(2400, 600), "jpeg", dir.resolve("b.jpg").toFile());
        // The height scales by the same factor, 1584 / 1800 = 0.88, so 600 px, which is 450 pt,
        // becomes 396 pt.
        assertEquals("1584x396", convert("b.jpg", true));

        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(dir.resolve("c.tif").toFile()))
        {
            writer.setOutput(out);
            // A multi-frame TIFF needs the sequence calls in this order: prepare, one
            // writeToSequence per frame, then endWriteSequence.
            writer.prepareWriteSequence(null);
            writer.writeToSequence(new IIOImage(image(96, 96), null, null), null);
            writer.writeToSequence(new IIOImage(image(48, 192), null, null), null);
            writer.endWriteSequence();
        }
        // 96 px gives 72 pt, and 48 x 192 px gives 36 x 144 pt, one page per frame in frame order.
        assertEquals("72x72 36x144", convert("c.tif", false));
    }

    @Test
    void addsImagesPageByPageAndSaves() throws Exception
    {
        ImageIO.write(image(400, 200), "png", dir.resolve("a.png").toFile());
        ImageIO.write(image(80, 160), "jpeg", dir.resolve("b.jpg").toFile());
        ImageToPDF pdf = new ImageToPDF(false);
        // The first image goes onto the page the instance starts with; with fit on, 400 x 200 px
        // is 300 x 150 pt, under the limit, so it is not scaled.
        pdf.AddImageToPdf(dir.resolve("a.png").toString(), true);
        // addNewPage comes before the second add so the JPEG lands on a second page, where 80 x
        // 160 px gives 60 x 120 pt.
        pdf.addNewPage();
        pdf.AddImageToPdf(dir.resolve("b.jpg").toString(), false);
        pdf.saveDoc(dir.resolve("out.pdf").toString());
        pdf.close();
        assertEquals("300x150 60x120", pages(dir.resolve("out.pdf")));
    }

    /** Width x height at which the first page draws its picture, in points. */
    private static String drawn(Path pdf) throws IOException
    {
        try (PDDocument doc = PDDocument.load(pdf.toFile()))
        {
            // Only the first page's content stream is parsed.
            PDFStreamParser parser = new PDFStreamParser(doc.getPage(0));
            parser.parse();
            List<Object> tokens = parser.getTokens();
            int cm = 0;
            // Scans to the first cm operator, whose six operands a b c d e f come right before it:
            // cm-6 is the horizontal scale and cm-3 the vertical one, which equal the drawn size
            // when there is no rotation. With no cm on the page, the loop runs past the end and
            // throws.
            while (!(tokens.get(cm) instanceof Operator op && op.getName().equals("cm")))
            {
                cm++;
            }
            return Math.round(((COSNumber) tokens.get(cm - 6)).floatValue()) + "x"
                    + Math.round(((COSNumber) tokens.get(cm - 3)).floatValue());
        }
    }

    /** 1000 x 1200 px is 750 x 900 pt: on an A4 page the width, not the longer height, limits it. */
    @Test
    void resizeLargeImageFitsTheLimitingSide() throws Exception
    {
        Document doc = new Document();
        Shape shape = new DocumentBuilder(doc).insertImage(image(1000, 1200), 1, 0.0, 1, 0.0, 750, 900, 3);
        ImageToPDF.resizeLargeImage(shape);
        doc.save(dir.resolve("fit.pdf").toString());
        // 595 / 750 is about 0.793, and 900 pt times that is about 714 pt, which also stays below
        // 842.
        assertEquals("595x714", drawn(dir.resolve("fit.pdf")));
    }

    /** A file that is not an image: convert throws, the page-by-page form only logs it. */
    @Test
    void notAnImage() throws Exception
    {
        Path text = Files.writeString(dir.resolve("note.png"), "not an image");
        // The whole-file form reports the unreadable input as an exception.
        assertThrows(Exception.class, () -> convert("note.png", false));
        ImageToPDF pdf = new ImageToPDF(false);
        pdf.AddImageToPdf(text.toString(), false);
        pdf.saveDoc(dir.resolve("empty.pdf").toString());
        // The unreadable file adds nothing, so the saved document keeps only its starting page at
        // A4 size, 595 x 842 pt.
        assertEquals("595x842", pages(dir.resolve("empty.pdf")));
    }
}

/*
 * Exercises the document converters end to end: each test builds an input file in a JUnit
 * temporary folder, asks ConvertDocuments for the converter of one engine number, saves to PDF or
 * XPS and reads the result back. PDF output is checked through PDFBox text extraction and the
 * first page's media box, XPS output by searching the raw XML of its fixed pages. As the calls
 * show, engine 5 takes Word files, 6 spreadsheets and CSV, 7 slides, 8 plain text, 10 HTML and 2
 * XPS.
 */
package se.zalrodex.documents.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.helper.documents.DocumentProperties;

class ConvertDocumentsTest
{
    @TempDir
    Path dir;

    private static ConvertInterface converter(int engine)
    {
        return new ConvertDocuments().getConverter(engine, false);
    }

    private static String pdfText(Path pdf) throws IOException
    {
        // try-with-resources closes the PDF after reading, so a later check can reopen the file
        // and the temporary folder can be removed.
        try (PDDocument doc = PDDocument.load(pdf.toFile()))
        {
            return new PDFTextStripper().getText(doc);
        }
    }

    private static PDRectangle pdfPage(Path pdf) throws IOException
    {
        try (PDDocument doc = PDDocument.load(pdf.toFile()))
        {
            // Only page 0 is measured; widths are in PDF points of 1/72 inch.
            return doc.getPage(0).getMediaBox();
        }
    }

    private static String xpsText(Path xps) throws IOException
    {
        StringBuilder text = new StringBuilder();
        try (ZipFile zip = new ZipFile(xps.toFile()))
        {
            // An XPS file is a ZIP package whose root part is FixedDocumentSequence.fdseq, so a
            // missing entry fails the test before any text is read.
            assertNotNull(zip.getEntry("FixedDocumentSequence.fdseq"));
            for (ZipEntry entry : Collections.list(zip.entries()))
            {
                if (entry.getName().endsWith(".fpage"))
                {
                    // Each .fpage entry is fixed-page XML, so the result is markup with the glyph
                    // text inside it; callers therefore only test that a phrase appears in it.
                    text.append(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        return text.toString();
    }

    private Path write(String name, String text) throws IOException
    {
        // Files.writeString writes UTF-8, which the non-ASCII texts in later tests rely on, and
        // returns the path it wrote.
        return Files.writeString(dir.resolve(name), text);
    }

    private String out(String name)
    {
        return dir.resolve(name).toString();
    }

    @Test
    void wordConvertsDocxAndText() throws Exception
    {
        Path docx = dir.resolve("report.docx");
        try (XWPFDocument doc = new XWPFDocument(); OutputStream os = Files.newOutputStream(docx))
        {
            doc.createParagraph().createRun().setText("Quarterly printing report");
            doc.write(os);
        }
        ConvertInterface word = converter(5);
        // Letter (1) turned to landscape (2)
        assertTrue(word.saveAsPDF(docx.toString(), out("docx.pdf"), 2, 1));
        assertTrue(pdfText(dir.resolve("docx.pdf")).contains("Quarterly printing report"));
        // A Letter page is 8.5 by 11 inches; turned to landscape its width is 11 × 72 = 792
        // points, which shows the orientation argument was applied.
        assertEquals(792, pdfPage(dir.resolve("docx.pdf")).getWidth(), 0.5);
        assertTrue(word.saveAsXPS(docx.toString(), out("docx.xps")));
        assertTrue(xpsText(dir.resolve("docx.xps")).contains("Quarterly printing report"));
        word.close();

        ConvertInterface text = converter(8);
        Path txt = write("notes.txt", "Plain notes for the printer\nsecond line");
        assertTrue(text.saveAsPDF(txt.toString(), out("txt.pdf"), 1, 9));
        assertTrue(pdfText(dir.resolve("txt.pdf")).contains("Plain notes for the printer"));
        assertTrue(text.saveAsXPS(txt.toString(), out("txt.xps")));
        assertTrue(xpsText(dir.resolve("txt.xps")).contains("second line"));
    }

    @Test
    void cellConvertsXlsxAndCsv() throws Exception
    {
        Path xlsx = dir.resolve("stock.xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream os = Files.newOutputStream(xlsx))
        {
            book.createSheet("Paper").createRow(0).createCell(0).setCellValue("Toner cartridges");
            book.write(os);
        }
        // The quoted field holds a comma, so finding "Pears, green" whole in the output shows the
        // CSV is split by its quoting rules, not at every comma.
        Path csv = write("count.csv", "name,count\n\"Pears, green\",7\n");
        ConvertInterface cell = converter(6);
        assertTrue(cell.saveAsPDF(xlsx.toString(), out("xlsx.pdf"), 0, 9));
        assertTrue(pdfText(dir.resolve("xlsx.pdf")).contains("Toner cartridges"));
        assertTrue(cell.saveAsXPS(xlsx.toString(), out("xlsx.xps")));
        assertTrue(xpsText(dir.resolve("xlsx.xps")).contains("Toner cartridges"));
        // The same converter object handles the CSV right after the XLSX, so nothing from the
        // earlier file may leak into this output.
        assertTrue(cell.saveAsPDF(csv.toString(), out("csv.pdf"), 0, 9));
        assertTrue(pdfText(dir.resolve("csv.pdf")).contains("Pears, green"));
        assertTrue(cell.saveAsXPS(csv.toString(), out("csv.xps")));
        assertTrue(xpsText(dir.resolve("csv.xps")).contains("Pears, green"));
        cell.close();
    }

    /** Non-ASCII text survives the fetch, saveAsXPS writes XPS, and close works without a licence. */
    @Test
    void htmlConvertsPageToPdfAndXps() throws Exception
    {
        String url = write("page.html", "<html><body><h1>Grüße aus Malmö</h1><p>Hello</p></body></html>").toUri().toString();
        ConvertInterface html = converter(10);
        assertTrue(html.saveAsPDF(url, out("html.pdf"), 0, 9));
        assertTrue(pdfText(dir.resolve("html.pdf")).contains("Grüße aus Malmö"));
        assertTrue(html.saveAsXPS(url, out("html.xps")));
        assertTrue(xpsText(dir.resolve("html.xps")).contains("Grüße aus Malmö"));
        // a fetched file that is no page gives false, not the page converted before
        String pdf = write("broken.pdf", "%PDF-1.4\nnot a page").toUri().toString();
        assertFalse(html.saveAsPDF(pdf, out("broken.pdf.pdf"), 0, 9));
        html.close();
    }

    @Test
    void slideConvertsPptx() throws Exception
    {
        Path pptx = dir.resolve("talk.pptx");
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream os = Files.newOutputStream(pptx))
        {
            XSLFTextBox box = show.createSlide().createTextBox();
            // The anchor puts the box at 50,50 with a size of 400 by 100 points, inside the slide;
            // the second, empty slide gives the document more than one page.
            box.setAnchor(new java.awt.Rectangle(50, 50, 400, 100));
            box.setText("Welcome to secure printing");
            show.createSlide();
            show.write(os);
        }
        ConvertInterface slide = converter(7);
        assertTrue(slide.saveAsPDF(pptx.toString(), out("pptx.pdf"), 0, 9));
        assertTrue(pdfText(dir.resolve("pptx.pdf")).contains("Welcome to secure printing"));
        // 720 points is the 10-inch width of the default slide size that XMLSlideShow creates, so
        // the PDF page follows the slide size rather than a paper format.
        assertEquals(720, pdfPage(dir.resolve("pptx.pdf")).getWidth(), 0.5);
        assertTrue(slide.saveAsXPS(pptx.toString(), out("pptx.xps")));
        assertTrue(xpsText(dir.resolve("pptx.xps")).contains("Welcome to secure printing"));
        slide.close();
    }

    @Test
    void xpsConvertsToPdf() throws Exception
    {
        // Å and the braces check that characters outside plain ASCII and characters with meaning
        // in markup come back unchanged after the trip to XPS and back to PDF.
        Path txt = write("letter.txt", "Dear Åsa,\n{braced} text on an XPS page");
        assertTrue(converter(8).saveAsXPS(txt.toString(), out("letter.xps")));
        // the file's type chooses the XPS converter
        DocumentProperties props = new DocumentProperties(false);
        props.setFileProperties(out("letter.xps"));
        ConvertInterface xps = converter(props.getPrintEngine());
        assertTrue(xps.saveAsPDF(out("letter.xps"), out("letter.pdf"), 0, 9));
        String text = pdfText(dir.resolve("letter.pdf"));
        assertTrue(text.contains("Dear Åsa,") && text.contains("{braced} text on an XPS page"), text);
        // 595 points is the width of A4 paper (210 mm / 25.4 × 72 ≈ 595), the size the final PDF
        // must have.
        assertEquals(595, pdfPage(dir.resolve("letter.pdf")).getWidth(), 0.5);
        xps.close();
    }

    /** A file that is not what the engine expects gives false; close works before any save. */
    @Test
    void wrongFilesGiveFalseAndCloseNeedsNoSave() throws Exception
    {
        // Six bytes that form no known document; copies under each extension make every engine try
        // to open them.
        Path junk = Files.write(dir.resolve("junk.bin"), new byte[] {0, 1, 2, 3, (byte) 0xff, 9});
        for (String name : new String[] {"junk.docx", "junk.xlsx", "junk.pptx", "junk.xps"})
        {
            Files.copy(junk, dir.resolve(name));
        }
        assertFalse(converter(5).saveAsPDF(out("junk.docx"), out("a.pdf"), 0, 9));
        assertFalse(converter(5).saveAsPDF(out("junk.bin"), out("b.pdf"), 0, 9));
        assertFalse(converter(6).saveAsPDF(out("junk.xlsx"), out("c.pdf"), 0, 9));
        assertFalse(converter(7).saveAsPDF(out("junk.pptx"), out("d.pdf"), 0, 9));
        assertFalse(converter(2).saveAsPDF(out("junk.xps"), out("e.pdf"), 0, 9));
        // A URL to a file that does not exist must give false instead of an exception.
        assertFalse(converter(10).saveAsPDF(dir.resolve("missing.html").toUri().toString(), out("f.pdf"), 0, 9));
        converter(6).close();
        converter(10).close();
    }
}

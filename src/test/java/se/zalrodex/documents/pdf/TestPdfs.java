package se.zalrodex.documents.pdf;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.text.PDFTextStripper;

/** Makes the PDFs the tests run on and reads text back from them. */
public class TestPdfs {

    /** One A4 page per text, the text in the middle of the page in an embedded font; "" gives a blank page. */
    public static File make(File file, String... pages) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            // The font comes from inside the PDFBox jar, so the tests need no system font.
            PDFont font = PDType0Font.load(doc, PDDocument.class.getResourceAsStream(
                    "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
            for (String text : pages) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                // An empty text opens no content stream, so that page has no drawing at all.
                if (!text.isEmpty())
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                        cs.beginText();
                        cs.setFont(font, 24);
                        // 100, 400 pt from the lower-left corner, about halfway up the 842 pt A4
                        // height.
                        cs.newLineAtOffset(100, 400);
                        cs.showText(text);
                        cs.endText();
                    }
            }
            doc.getDocumentInformation().setTitle("Quarterly report");
            doc.getDocumentInformation().setAuthor("Ann Writer");
            doc.save(file);
        }
        return file;
    }

    /** The text of page number (from 1), or of all pages with 0. */
    public static String text(File pdf, int number) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Sorting by position gives the text in reading order, not content-stream order.
            stripper.setSortByPosition(true);
            // A number of 0 or less leaves the range at every page.
            if (number > 0) {
                stripper.setStartPage(number);
                stripper.setEndPage(number);
            }
            return stripper.getText(doc);
        }
    }
}

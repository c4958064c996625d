/*
 * Runs the Tesseract engine through OcrInterface on a rendered line of text and checks each output
 * format, the answers to bad input and the answers to bad settings; each init call is given one
 * setting at a time.
 */
package se.zalrodex.documents.convert;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.documents.pdf.TestPdfs;
import se.zalrodex.memory.staticvalue.documents.DocManagementTyps;

class OcrDocumentsTest {

    private static final String LINE = "PRINTED LINE FOR OCR";

    @Test
    void readsPrintedLineIntoTextPdfAndTextFile(@TempDir Path dir) throws Exception {
        // Black 64-point sans-serif capitals on a white 1400 by 200 image are large and clean
        // enough for an exact match after trim().
        BufferedImage img = new BufferedImage(1400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1400, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 64));
        g.drawString(LINE, 40, 120);
        g.dispose();
        String png = dir.resolve("line.png").toString();
        ImageIO.write(img, "png", new File(png));

        OcrInterface ocr = new OcrDocuments().loadOCREngine(DocManagementTyps.OCRENGINE_TESSERAC);
        assertTrue(ocr.init(false, Map.of(DocManagementTyps.DOC_PROCESS_OCR_LANG, "eng")));
        assertTrue(ocr.isMakePdfSearchable());
        assertEquals(LINE, ocr.doExtractTextFromImage(png).trim());

        String base = dir.resolve("out").toString();
        // With the flag true the result is a searchable PDF named base + ".pdf"; with false it is
        // a text file base + ".txt", and after init with output "3" an hOCR file base + ".hocr".
        assertTrue(ocr.doOcrAndProduceOutPutFile(png, base, true));
        assertEquals(base + ".pdf", ocr.getSavedOcrFileName());
        assertTrue(TestPdfs.text(new File(base + ".pdf"), 0).contains(LINE));
        assertTrue(ocr.doOcrAndProduceOutPutFile(png, base, false));
        assertEquals(LINE, Files.readString(Path.of(base + ".txt")).trim());
        assertTrue(ocr.init(false, Map.of(DocManagementTyps.DOC_PROCESS_OCR_OUTPUT, "3")));
        assertTrue(ocr.doOcrAndProduceOutPutFile(png, base, false));
        assertEquals(base + ".hocr", ocr.getSavedOcrFileName());

        String missing = dir.resolve("missing.png").toString();
        // A missing image gives an empty string rather than an exception, and a failed run clears
        // the saved file name to null.
        assertEquals("", ocr.doExtractTextFromImage(missing));
        assertFalse(ocr.doOcrAndProduceOutPutFile(missing, dir.resolve("none").toString(), true));
        assertNull(ocr.getSavedOcrFileName());
        ocr.close();
    }

    @Test
    void outputSettingChoosesEngineAndFormat() {
        // The none engine gives null, so callers must check before use.
        assertNull(new OcrDocuments().loadOCREngine(DocManagementTyps.OCRENGINE_NONE));
        OcrInterface ocr = new OcrDocuments().loadOCREngine(DocManagementTyps.OCRENGINE_TESSERAC);
        assertTrue(ocr.init(false, Map.of(DocManagementTyps.DOC_PROCESS_OCR_OUTPUT, "2")));
        // Output "2" switches the searchable-PDF flag off.
        assertFalse(ocr.isMakePdfSearchable());
        // A non-numeric output setting such as "pdf" makes init return false.
        assertFalse(ocr.init(false, Map.of(DocManagementTyps.DOC_PROCESS_OCR_OUTPUT, "pdf")));
        // a language or data folder Tesseract can't load is refused
        assertFalse(ocr.init(false, Map.of(DocManagementTyps.DOC_PROCESS_OCR_LANG, "zzz")));
        assertFalse(ocr.init(false, Map.of(DocManagementTyps.DOC_PROCESS_OCR_LOCATION, "/nonexistent")));
    }
}

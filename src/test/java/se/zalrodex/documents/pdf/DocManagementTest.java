/*
 * Checks DocManagement's PDF edits on files built by TestPdfs: each test runs one operation into a
 * new file in the temporary folder and reopens the result with PDFBox or reads its text. Text is
 * compared in extraction order, so a line added above the body must come first and a footer last.
 * Failures show as a false result, except for the page-count stamp, which throws on a missing
 * file.
 */
package se.zalrodex.documents.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocManagementTest {

    @TempDir
    File dir;

    @Test
    void addTextPutsTheLineAtTheTopOrTheBottom() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "Body");
        File top = new File(dir, "top.pdf"), bottom = new File(dir, "bottom.pdf");
        assertTrue(new DocManagement().addText(in.getPath(), "Header", top.getPath(), true, DocManagement.RED, 12));
        assertTrue(new DocManagement().addText(in.getPath(), "Footer", bottom.getPath(), false, DocManagement.BLUE, 12));
        assertEquals("Header\nBody", TestPdfs.text(top, 0).trim());
        assertEquals("Body\nFooter", TestPdfs.text(bottom, 0).trim());
    }

    @Test
    void addWaterMarkTextStampsEveryPage() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "One", "Two");
        File out = new File(dir, "out.pdf");
        assertTrue(new DocManagement().addWaterMarkText(in.getPath(), "COPY", out.getPath(), DocManagement.DARK_RED, 40));
        // Both pages are checked, so a stamp on the first page alone would fail.
        assertTrue(TestPdfs.text(out, 1).contains("COPY"));
        assertTrue(TestPdfs.text(out, 2).contains("COPY"));
    }

    @Test
    void addWaterMarkImageDrawsTheImage() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "One");
        File png = new File(dir, "logo.png"), out = new File(dir, "out.pdf");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        assertTrue(new DocManagement().addWaterMarkImage(in.getPath(), png.getPath(), out.getPath()));
        try (PDDocument doc = PDDocument.load(out)) {
            PDResources res = doc.getPage(0).getResources();
            COSName name = res.getXObjectNames().iterator().next();
            // The first XObject on page 0 must be the drawn image, and its width of 20 matches the
            // PNG written above.
            assertEquals(20, ((PDImageXObject) res.getXObject(name)).getWidth());
        }
        // A missing image file gives false.
        assertFalse(new DocManagement().addWaterMarkImage(in.getPath(), new File(dir, "none.png").getPath(),
                new File(dir, "bad.pdf").getPath()));
    }

    @Test
    void removeEncryptionDropsTheOwnerPassword() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "Secret");
        try (PDDocument doc = PDDocument.load(in)) {
            AccessPermission ap = new AccessPermission();
            ap.setCanPrint(false);
            // An empty user password with an owner password lets PDFBox open the file without a
            // password, yet it stays encrypted with printing denied.
            doc.protect(new StandardProtectionPolicy("owner", "", ap));
            doc.save(new File(dir, "locked.pdf"));
        }
        File out = new File(dir, "open.pdf");
        assertTrue(new DocManagement().removeEncryption(new File(dir, "locked.pdf").getPath(), out.getPath()));
        try (PDDocument doc = PDDocument.load(out)) {
            assertFalse(doc.isEncrypted());
        }
        assertEquals("Secret", TestPdfs.text(out, 0).trim());
    }

    @Test
    void doSavePDFToTextFileWritesAllPages() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "First page", "Second page");
        File out = new File(dir, "out.txt");
        assertTrue(new DocManagement().doSavePDFToTextFile(in.getPath(), out.getPath()));
        String text = Files.readString(out.toPath());
        assertTrue(text.contains("First page") && text.contains("Second page"), text);
        // The text file written above is no PDF, so using it as input must give false.
        assertFalse(new DocManagement().doSavePDFToTextFile(out.getPath(), new File(dir, "x.txt").getPath()));
    }

    @Test
    void doWriteOnTopOnAllPagesWithPageCountNumbersOddOrAllPages() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "p1", "p2", "p3", "p4", "p5");
        File odd = new File(dir, "odd.pdf"), all = new File(dir, "all.pdf");
        new DocManagement().doWriteOnTopOnAllPagesWithPageCount(in.getPath(), odd.getPath(), "Anna", true, "Sheet", true);
        // Odd mode stamps only pages 1, 3 and 5, one per sheet of two pages: five pages make (5 +
        // 1) / 2 = 3 sheets, and page 5 is on sheet (5 + 1) / 2 = 3, hence "3/3".
        assertEquals("Anna   Sheet: 1/3\np1", TestPdfs.text(odd, 1).trim());
        assertEquals("p2", TestPdfs.text(odd, 2).trim());
        assertEquals("Anna   Sheet: 3/3\np5", TestPdfs.text(odd, 5).trim());
        new DocManagement().doWriteOnTopOnAllPagesWithPageCount(in.getPath(), all.getPath(), "Anna", false, "", true);
        // With false every page is stamped as page(total), here 4(5), and no label appears.
        assertEquals("Anna   4(5)\np4", TestPdfs.text(all, 4).trim());
        assertThrows(se.zalrodex.helper.error.MobiPrintBadDocumentException.class, () -> new DocManagement()
                .doWriteOnTopOnAllPagesWithPageCount(new File(dir, "none.pdf").getPath(), all.getPath(), "A", false, "", false));
    }

    /** Whether this process still holds the file open (Linux lists its open files in /proc/self/fd). */
    private static boolean isOpen(File file) throws Exception {
        // Each entry under /proc/self/fd links to a file this process has open; getCanonicalFile
        // follows the link, so comparing canonical files finds the input even through symbolic
        // links.
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.getCanonicalFile().equals(file.getCanonicalFile()))
                return true;
        return false;
    }

    @Test
    void doOptimizePDFKeepsTheTextAndUnembedsFonts() throws Exception {
        File in = TestPdfs.make(new File(dir, "in.pdf"), "Keep me");
        File out = new File(dir, "out.pdf");
        new DocManagement().doOptimizePDF(in.getPath(), out.getPath());
        // The input must be closed by the time doOptimizePDF returns.
        assertFalse(isOpen(in));
        assertEquals("Keep me", TestPdfs.text(out, 0).trim());
        try (PDDocument doc = PDDocument.load(out)) {
            PDResources res = doc.getPage(0).getResources();
            // FontFile2 holds an embedded TrueType program; null means the optimizer removed the
            // embedded font while the text still extracts.
            assertNull(res.getFont(res.getFontNames().iterator().next()).getFontDescriptor().getFontFile2());
        }
    }
}

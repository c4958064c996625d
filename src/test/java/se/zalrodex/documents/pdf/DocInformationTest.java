/*
 * Loads a generated PDF with DocInformation from a path and from a stream, checks its metadata and
 * page count, then checks that a text file named .pdf is rejected.
 */
package se.zalrodex.documents.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocInformationTest {

    @TempDir
    File dir;

    @Test
    void readsTitleAuthorAndPagesFromPathOrStream() throws Exception {
        File pdf = TestPdfs.make(new File(dir, "in.pdf"), "One", "Two", "Three");
        DocInformation info = new DocInformation();
        info.doLoadFile(pdf.getPath(), "report.pdf");
        info.closeDocument();
        // The values are read after closeDocument, so they were taken while loading and stay
        // available once the document is closed.
        assertTrue(info.isDocumentGoodToHandle());
        // The title and author come from the file TestPdfs.make writes.
        assertEquals("Quarterly report", info.getDocumentTitle());
        assertEquals("Ann Writer", info.getAuthor());
        assertEquals(3, info.getNumberOfPages());

        DocInformation fromStream = new DocInformation();
        try (InputStream in = new FileInputStream(pdf)) {
            fromStream.doLoadFile(in);
        }
        fromStream.closeDocument();
        assertEquals(3, fromStream.getNumberOfPages());
    }

    @Test
    void aFileThatIsNotAPdfIsNotGoodToHandle() throws Exception {
        File text = new File(dir, "note.pdf");
        Files.writeString(text.toPath(), "just text");
        DocInformation info = new DocInformation();
        info.doLoadFile(text.getPath(), "note.pdf");
        assertFalse(info.isDocumentGoodToHandle());
        // A file that cannot be parsed reports zero pages instead of throwing.
        assertEquals(0, info.getNumberOfPages());
    }
}

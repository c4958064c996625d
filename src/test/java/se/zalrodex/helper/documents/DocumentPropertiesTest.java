/*
 * Builds a blank PDF, a text file, an xlsx with one cell and an XHTML page, and checks which print
 * engine DocumentProperties picks for each of them and for a missing file.
 */
package se.zalrodex.helper.documents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.documents.pdf.TestPdfs;

class DocumentPropertiesTest {

	@TempDir
	Path dir;

	private int engineOf(Path file) {
		// Each call uses a new instance, so each result comes from a single setFileProperties
		// call.
		DocumentProperties props = new DocumentProperties(false);
		props.setFileProperties(file.toString());
		return props.getPrintEngine();
	}

	@Test
	void detectsTypeAndPrintEngine() throws Exception {
		// Passing TestPdfs one empty string gives a single blank page.
		Path pdf = TestPdfs.make(dir.resolve("a.pdf").toFile(), "").toPath();
		Path txt = Files.writeString(dir.resolve("a.txt"), "plain text\n");
		Path xlsx = dir.resolve("a.xlsx");
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx.toFile())) {
			wb.createSheet("s").createRow(0).createCell(0).setCellValue("x");
			wb.write(out);
		}
		// The XML declaration and the XHTML namespace make this a well-formed XHTML document.
		Path xhtml = Files.writeString(dir.resolve("a.xhtml"), "<?xml version=\"1.0\"?>\n"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>t</title></head><body><p>x</p></body></html>\n");

		assertEquals(DocumentProperties.CONVERT_ENGINE_RAW, engineOf(pdf));
		assertEquals(DocumentProperties.CONVERT_ENGINE_ASPOSE_TEXT, engineOf(txt));
		assertEquals(DocumentProperties.CONVERT_ENGINE_ASPOSE_CELL, engineOf(xlsx));
		assertEquals(DocumentProperties.CONVERT_ENGINE_ASPOSE_HTML, engineOf(xhtml));
		// A missing file leaves the engine at NOT_SET.
		assertEquals(DocumentProperties.NOT_SET, engineOf(dir.resolve("missing.pdf")));
	}
}

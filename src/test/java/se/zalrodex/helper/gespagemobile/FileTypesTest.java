/*
 * Checks the icon path FileTypes picks. getDocumentSuffix works from a file name, a MIME type or
 * the word folder, and getMydocumentType works from a document source.
 */
package se.zalrodex.helper.gespagemobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileTypesTest {

	@Test
	void picksIconsByNameAndSource() {
		FileTypes types = new FileTypes();
		// Surrounding spaces and upper case in the name still give the word icon.
		assertEquals("image/toprint/word.png", types.getDocumentSuffix(" Report.DOCX "));
		// A .doc name whose stem is foto gets the picture icon, not the word icon.
		assertEquals("image/toprint/picture.png", types.getDocumentSuffix("foto.doc"));
		assertEquals("image/toprint/advance_text.png", types.getDocumentSuffix("application/vnd.google-apps.document"));
		assertEquals("image/toprint/excel.png", types.getDocumentSuffix("budget.xlsx"));
		assertEquals("image/toprint/pdf.png", types.getDocumentSuffix("application/pdf"));
		assertEquals("image/gicon/folder_32.png", types.getDocumentSuffix("folder"));
		// A null name gets the unknown icon instead of throwing.
		assertEquals("image/toprint/unknown.png", types.getDocumentSuffix(null));
		assertEquals("image/toprint/google.png", types.getMydocumentType("Google_Drive"));
		assertEquals("image/toprint/mydoc.png", types.getMydocumentType("upload"));
	}
}

/*
 * Writes one accented text as UTF-8 and as ISO-8859-1, and checks that automatic encoding
 * detection reads each file back unchanged.
 */
package se.zalrodex.documents.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadTextFileTest {

	@Test
	void readsEachFileInItsOwnEncoding(@TempDir Path dir) throws Exception {
		String text = "Größere Übungen für Köche, déjà vu à la française, été et hôtel.\n".repeat(20);
		ReadTextFile reader = new ReadTextFile();
		for (Charset cs : new Charset[] { StandardCharsets.UTF_8, StandardCharsets.ISO_8859_1 }) {
			Path file = dir.resolve(cs.name() + ".txt");
			Files.write(file, text.getBytes(cs));
			// The charset name is the assertion message, so a failure names the encoding that was
			// misread.
			assertEquals(text, reader.getReadFile(reader.doOpenTextFileAutoEncoding(file.toString())), cs.name());
		}
	}
}

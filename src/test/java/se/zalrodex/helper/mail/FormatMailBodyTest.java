/*
 * Checks FormatMailBody rewriting mail body files in place under a JUnit temp directory, and
 * checks ContentAndCharset parsing header values. An HTML fragment is wrapped into a full
 * document, gets a subject block, and has its cid: image references pointed at attachment names.
 * Meta charset values are rewritten to the mail charset whatever their quoting, while other text
 * is left alone. A text body keeps its text when a subject is put before it.
 */
package se.zalrodex.helper.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.memory.mail.EmailDocList;

class FormatMailBodyTest {

	@TempDir
	Path dir;

	@Test
	void fixesHtmlBodyAddsSubjectAndPointsImagesAtAttachments() throws Exception {
		Path body = Files.writeString(dir.resolve("body.html"), "<p>Hello</p>\n<img src=\"cid:img1@x\">\n");
		EmailDocList image = new EmailDocList();
		image.setDocumentName("photo.png");
		// The content id is stored in the form formatContentID returns, without angle brackets, so
		// it matches the cid: value in the body.
		image.setContentID(new ContentAndCharset().formatContentID("<img1@x>"));
		List<EmailDocList> images = new ArrayList<>(List.of(image));

		FormatMailBody fmt = new FormatMailBody(body.toString(), "UTF-8", false);
		// The fragment has no html wrapper, so it does not count as valid yet.
		assertFalse(fmt.isHtmlDocumentVaild());
		fmt.setAddSubjectFromAndTime("Report <1>", "Subject", "a@b.se", "From", "Time");
		fmt.setFixBadHtmlDocument();
		// A new instance reads the file again, which shows setFixBadHtmlDocument wrote its fix to
		// disk.
		assertTrue(new FormatMailBody(body.toString(), "UTF-8", false).isHtmlDocumentVaild());
		assertTrue(fmt.setSubjectAndCorrectImages(images).isEmpty());

		String html = Files.readString(body);
		assertTrue(html.startsWith("<html>"), html);
		// The subject text is HTML-escaped, so <1> shows up as &lt;1&gt;.
		assertTrue(html.contains("Report &lt;1&gt;"), html);
		assertTrue(html.contains("<img src=\"photo.png\">"), html);
		assertTrue(html.trim().endsWith("</body>\n</html>"), html);
	}

	@Test
	void keepsTextOfMetaCharsetAndOfTheMailCharset() throws Exception {
		Path meta = Files.writeString(dir.resolve("meta.html"),
				"<html><head><meta charset=\"utf-8\"></head><body>Hej</body></html>\n");
		new FormatMailBody(meta.toString(), "UTF-8", false).setSubjectAndCorrectImages(new ArrayList<>());
		// Lower-case utf-8 in a double-quoted meta tag comes back as UTF-8, and the trailing
		// newline is gone.
		assertEquals("<html><head><meta charset=\"UTF-8\"></head><body>Hej</body></html>", Files.readString(meta));
		Path bare = Files.writeString(dir.resolve("bare.html"), "<html><head><meta charset=windows-1252></head><body>Hej</body></html>\n");
		new FormatMailBody(bare.toString(), "UTF-8", false).setSubjectAndCorrectImages(new ArrayList<>());
		assertEquals("<html><head><meta charset=UTF-8></head><body>Hej</body></html>", Files.readString(bare));
		// Lines that contain the word charset outside a meta tag must stay as they are.
		String text = "\nThis charset is plain.\nWhich charset?\nNo charset\n</body></html>";
		Path single = Files.writeString(dir.resolve("single.html"), "<html><head><meta charset='windows-1252'></head><body>" + text + "\n");
		new FormatMailBody(single.toString(), "UTF-8", false).setSubjectAndCorrectImages(new ArrayList<>());
		assertEquals("<html><head><meta charset='UTF-8'></head><body>" + text, Files.readString(single));

		Path latin = dir.resolve("latin.txt");
		Files.write(latin, "Caf\u00e9 \u00e0 la gare".getBytes(StandardCharsets.ISO_8859_1));
		new FormatMailBody(latin.toString(), "ISO-8859-1", false).setSubjectToTextFile("S", "Subject", "f", "From", "Time");
		// Files.readString decodes UTF-8, so this passes only if the rewritten file holds the
		// accented text as UTF-8.
		assertTrue(Files.readString(latin).endsWith("\nCaf\u00e9 \u00e0 la gare"), Files.readString(latin));
	}

	@Test
	void readsCharsetAndContentIdFromHeaders() {
		ContentAndCharset cc = new ContentAndCharset();
		assertEquals("ISO-8859-1", cc.formatCharset("text/html; charset=ISO-8859-1; format=flowed"));
		// A header with no charset and one with us-ascii both give UTF-8.
		assertEquals("UTF-8", cc.formatCharset("text/html"));
		assertEquals("UTF-8", cc.formatCharset("text/plain; charset=us-ascii"));
		assertEquals("img1@x", cc.formatContentID("<img1@x>"));
	}
}

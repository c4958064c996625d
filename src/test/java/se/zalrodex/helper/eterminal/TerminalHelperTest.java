/*
 * Checks how TerminalHelper maps terminal names to type numbers and products, shortens printer
 * names, and trims document titles.
 */
package se.zalrodex.helper.eterminal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Terminal naming helpers. */
class TerminalHelperTest {

	private final TerminalHelper helper = new TerminalHelper();

	@Test
	void terminalTypeAndProduct() {
		assertEquals(1, helper.getTerminalType("toshiba_e"));
		assertEquals(6, helper.getTerminalType("xerox_2"));
		// xerox_2x maps to 2 while xerox_2 maps to 6, so the suffix matters; null gives 0.
		assertEquals(2, helper.getTerminalType("xerox_2x"));
		assertEquals(5, helper.getTerminalType("okiv2"));
		assertEquals(3, helper.getTerminalType("oki_hp"));
		assertEquals(4, helper.getTerminalType("follow_me"));
		assertEquals(0, helper.getTerminalType(null));
		assertEquals("tosh", helper.getTerminalProduct("toshiba_e"));
		assertEquals("xerox", helper.getTerminalProduct("xerox_2"));
		assertEquals("oki", helper.getTerminalProduct("okiv2"));
		assertEquals("followprint", helper.getTerminalProduct("follow_me"));
		// An empty name gives "ui".
		assertEquals("ui", helper.getTerminalProduct(""));
	}

	@Test
	void printerShortNameAndDocumentTitle() {
		assertEquals("p1", helper.getPrinterShortName("srv/p1"));
		// The short name is the part after '/', but when nothing comes before or after the slash,
		// the input is kept whole.
		assertEquals("/p1", helper.getPrinterShortName("/p1"));
		assertEquals("srv/", helper.getPrinterShortName("srv/"));
		String title = "0123456789".repeat(5);
		// A 50-character title keeps its last 45 characters behind "..", a 45-character one is
		// returned unchanged, and null gives NO DOCUMENT TITLE.
		assertEquals(".." + title.substring(5), helper.doFormatDocumentTitleGetLast45(title));
		assertEquals(title.substring(5), helper.doFormatDocumentTitleGetLast45(title.substring(5)));
		assertEquals("NO DOCUMENT TITLE", helper.doFormatDocumentTitleGetLast45(null));
	}
}

/*
 * Checks price conversion, date comparison on unreadable input, and request-map cleanup in Tools.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.jar.Attributes;

import org.junit.jupiter.api.Test;

class ToolsTest {

	private final Tools tool = new Tools();

	@Test
	void floatPriceKeepsOnlyTheWantedDecimals() {
		// 12.345 with two decimals is 1234.5, of which 1234 is kept; 12.5 with none gives 12, not
		// 13.
		assertEquals(1234, tool.convertFloatPriceToIntPrice(12.345f, "2"));
		assertEquals(12, tool.convertFloatPriceToIntPrice(12.5f, "0"));
	}

	@Test
	void unreadableDatesGiveMinusOne() {
		// A slash-separated date and a bare year both give -1.
		assertEquals(-1, tool.doCompareTime("01/01/2024 10:00", "2024-01-01 10:00:05"));
		assertEquals(-1, tool.doCompareCurentTimeWith("01/01/2024 10:00"));
		assertEquals(-1, tool.doCompareCurentTimeWith("2024"));
	}

	@Test
	void requestNamesWithOtherSignsAreKept() {
		// Jar Attributes names allow only letters, digits, '-' and '_', and the expected names
		// have each other sign turned into '_', with the values trimmed.
		Attributes attribs = tool.getHtmlRequest(Map.of("items[0]", new String[] {" a "}, "page.size", new String[] {"10"}));
		assertEquals("a", attribs.getValue("items_0_"));
		assertEquals("10", attribs.getValue("page_size"));
	}
}

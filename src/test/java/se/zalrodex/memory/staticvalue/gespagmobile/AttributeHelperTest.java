/*
 * Checks how AttributeHelper sorts a page-range text into all pages, a simple range or an advanced
 * range, and how it lists odd, even and reversed pages.
 */
package se.zalrodex.memory.staticvalue.gespagmobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AttributeHelperTest {

	private final AttributeHelper attr = new AttributeHelper();

	@Test
	void classifiesPageRanges() {
		assertEquals(AttributeHelper.PRINT_ALL_PAGES, attr.printRangeType(""));
		assertEquals(AttributeHelper.PRINT_CUSTOME_RANGE, attr.printRangeType("2-5"));
		// The last page is kept from the "2-5" just classified, so this assert depends on the call
		// before it.
		assertEquals(5, attr.getCalculatedLastPage());
		assertEquals(AttributeHelper.PRINT_ANDVANCE_RANGE, attr.printRangeType("1-x"));
		assertEquals(AttributeHelper.PRINT_ANDVANCE_RANGE, attr.printRangeType("1,3,5"));
		// Text with two dashes is not read as a range and falls back to all pages.
		assertEquals(AttributeHelper.PRINT_ALL_PAGES, attr.printRangeType("1-3-5"));
	}

	@Test
	void listsOddEvenAndReversePages() {
		assertEquals("2,4,6", attr.printOddEvenPages("even", 7));
		assertEquals("1,3,5,7", attr.printOddEvenPages("ODD", 7));
		assertEquals("1,3", attr.printOddEvenPages("odd", 4));
		assertEquals("", attr.printOddEvenPages("none", 7));
		// With one page, even "odd" gives an empty list.
		assertEquals("", attr.printOddEvenPages("odd", 1));
		assertEquals("3,2,1", attr.printReversePageOrder(3));
	}
}

/*
 * Checks Language key lookups and the month list that CalcMonth builds from a first entry date up
 * to the current month.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class CalcMonthTest {

	@Test
	void monthListFromFirstEntry() {
		Language lang = new Language();
		lang.setLanguage("en");
		assertEquals("January", lang.Return_Lang("$Message_January"));
		// An unknown key comes back as itself with "_en" appended.
		assertEquals("$NoSuchKey_en", lang.Return_Lang("$NoSuchKey"));

		LocalDate first = LocalDate.now().minusMonths(3);
		CalcMonth calc = new CalcMonth();
		assertTrue(calc.getCalculatePrintMonth("en", first.toString()));
		// Counting from three months back through now includes both ends: a first date in March
		// and a current June give March, April, May and June, 4 entries.
		assertEquals(4, calc.getList_hidden().size());
		String thisMonth = YearMonth.now().toString();
		String html = calc.getData(thisMonth, "history.xhtml");
		// The month passed in is marked selected; the expected markup has two spaces after
		// "option".
		assertTrue(html.contains("<option  value = \"" + thisMonth + "\" selected=\"selected\">"), html);
		assertTrue(html.contains(first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " (" + first.getYear() + ")"), html);

		CalcMonth none = new CalcMonth();
		// Input that is not a date gives false and leaves the list empty.
		assertFalse(none.getCalculatePrintMonth("en", "No data"));
		assertTrue(none.getList_hidden().isEmpty());
	}
}

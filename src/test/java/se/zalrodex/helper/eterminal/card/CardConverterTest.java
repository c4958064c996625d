/*
 * Checks CardConverter.doConvertCard on fixed raw card reads and on malformed input. There is one
 * read for each module key in CardStandard. Each case goes through check, which passes the key and
 * raw string to one shared converter and compares the returned string. On failure the message
 * shows the key and the raw read, so a failing case can be found without a stack trace.
 */
package se.zalrodex.helper.eterminal.card;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static se.zalrodex.memory.staticvalue.eterminal.card.CardStandard.*;

import org.junit.jupiter.api.Test;

class CardConverterTest {

	/**
	 * One converter serves every case, since each call gets the key and the raw read as arguments.
	 */
	private final CardConverter conv = new CardConverter(false);

	private void check(String key, String raw, String expected) {
		assertEquals(expected, conv.doConvertCard(key, raw), key + " / " + raw);
	}

	@Test
	void everyModuleKeyConverts() {
		// The plain hex key keeps the hex digits and drops the trailing " >9" from the read.
		check(TCMx_HEX, "0012AB34CD >9", "0012AB34CD");
		// The inverted form keeps the leading 00 and reverses the remaining byte pairs, so 12 AB
		// 34 CD becomes CD 34 AB 12.
		check(TCMx_HEX_INVERTED, "0012AB34CD", "00CD34AB12");
		check(TCMx_HEX2DEC, "00BC614E", "12345678");
		// 4E61BC00 read byte by byte in reverse is 00BC614E, so both hex-to-decimal keys give
		// 12345678.
		check(TCMx_HEX2DEC_INVERTED, "4E61BC00", "12345678");
		check(TCMx_DEC2HEX, "255", "ff");
		// The inverted variant reverses the decimal digits before converting: 5566 becomes 6655,
		// which is 0x19ff, and the output is in lower case.
		check(TCMx_DEC2HEX_INVERTED, "5566", "19ff");
		check(TCMx_RFID_DECRYPT_BIN_EM4x_M1, "123456789A", "745152089");
		check(TCMx_ARX_ASSA_SOLID_PROX, "123456789A", "745152089");
		// The two bin keys and their inverted forms give the same number for one card; the
		// inverted keys take the five bytes in reverse order.
		check(TCMx_RFID_DECRYPT_BIN_EM4x_M1_INVERTED, "9A78563412", "745152089");
		check(TCMx_ARX_ASSA_SOLID_PROX_INVERTED, "9A78563412", "745152089");
		check(TCMx_RFID_DECRYPT_HEX_EM4x_M1, "AB00FF0010", "025500016");
		check(TCMx_RFID_DECRYPT_HEX_EM4x_M1_INVERTED, "1000FF00", "025500016");
		check(TCMx_RFID_DECRYPT_HEX_EM4x_M2, "FFFFFFFF", "553565535");
		check(TCMx_RFID_DECRYPT_HEX_EM4x_M2_INVERTED, "0100FF00", "025500001");
		check(TCMx_BEWATOR_8_HEX, "0012345678", "36984440");
		check(TCMx_BEWATOR_8_HEX_INVERTED, "0078563412", "36984440");
		check(TCMx_BEWATOR_8_G2_HEX, "0012345678", "05419896");
		check(TCMx_BEWATOR_8_G2_HEX_INVERTED, "0078563412", "05419896");
		check(TCMx_SOFOS, "AB12BC614E", "0012345678");
		check(TCMx_SOFOS_INVERTED, "4E61BC0012AB", "0012345678");
		check(TCMx_SOFOS_EVENSIZE, "AB12BC614E", "0314335566");
		check(TCMx_SOFOS_EVENSIZE_INVERTED, "4E61BC12AB", "0314335566");
		check(TCMx_ARX_ASSA_MFD, "F3BC3A01", "20626675");
		check(TCMx_ARX_ASSA_MFD_INVERTED, "013ABCF3", "20626675");
		check(MAG_STRIPE_AUTO, ";1234567=89?", "1234567");
		check(MAG_STRIPE_TRAC2, ";1234567=89?", "1234567=89");
		// A key that is not in the table returns NO_CARD_MODULE, not BAD_CARD.
		check("TCMx unknown", "0012", NO_CARD_MODULE);
	}

	@Test
	void badInputGivesBad() {
		// Empty, too short, non-hex and null reads each give BAD_CARD, and none of them throws.
		check(TCMx_HEX2DEC_INVERTED, "", BAD_CARD);
		check(TCMx_RFID_DECRYPT_HEX_EM4x_M2, "123", BAD_CARD);
		check(TCMx_RFID_DECRYPT_BIN_EM4x_M1, "XYZ12345", BAD_CARD);
		check(TCMx_ARX_ASSA_MFD, "1234", BAD_CARD);
		check(TCMx_BEWATOR_8_HEX, "12", BAD_CARD);
		check(TCMx_HEX2DEC, "00BC614W", BAD_CARD);
		check(TCMx_SOFOS, "AB1", BAD_CARD);
		check(TCMx_SOFOS_INVERTED, "AB1", BAD_CARD);
		check(TCMx_BEWATOR_8_HEX_INVERTED, "1", BAD_CARD);
		check(TCMx_RFID_DECRYPT_HEX_EM4x_M1_INVERTED, null, BAD_CARD);
	}
}

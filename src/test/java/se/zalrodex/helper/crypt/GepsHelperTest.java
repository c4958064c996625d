/*
 * Checks that getCryptRC4 output differs from the input and that getDecryptRC4 restores it,
 * non-ASCII letters included; an empty string decrypts to an empty string.
 */
package se.zalrodex.helper.crypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class GepsHelperTest {

	@Test
	void storedPasswordRoundTrip() {
		GepsHelper helper = new GepsHelper();
		String stored = helper.getCryptRC4("Pässwörd-42");
		assertNotEquals("Pässwörd-42", stored);
		assertEquals("Pässwörd-42", helper.getDecryptRC4(stored));
		assertEquals("", helper.getDecryptRC4(""));
	}
}

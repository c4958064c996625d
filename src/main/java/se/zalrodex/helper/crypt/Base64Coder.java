package se.zalrodex.helper.crypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Plain Base64, as the stored passwords and codes are written.
 */
public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.getEncoder().encodeToString(in).toCharArray();
	}

	public static byte[] decode(String s) {
		// Surrounding whitespace is trimmed. Any other character outside Base64 makes decode throw
		// IllegalArgumentException.
		return Base64.getDecoder().decode(s.trim());
	}

	public static String decodeString(String s) {
		return new String(decode(s), StandardCharsets.UTF_8);
	}
}

/*
 * Converts hexadecimal, octal and binary digit strings to a long by reading characters from the
 * rightmost end and adding each digit times a power of its base. Empty strings and characters
 * outside the base raise NumberFormatException.
 */
package se.zalrodex.helper;

public class ConvertHex2Decimal {
	
	public long hexadecimalToDecimal(String hex) throws NumberFormatException {
		long res = 0;
		if (hex.isEmpty()) { throw new NumberFormatException("Empty string is not a hexadecimal number"); }
		for (int i = 0; i < hex.length(); i++) {
			char n = hex.charAt(hex.length() - (i+1));
			int f =  n - 0x30;
			if (f > 9) {
				// Subtracting 7 maps 'A' to 'F' (offsets 17 to 22) onto 10 to 15; a further 32
				// maps lowercase 'a' to 'f' the same way.
				f = f - (0x41 - 0x30 - 10);
				if (f > 15) {
					f = f - (0x61 - 0x41);
				}
				// Signs such as ':' or '[' and the letters 'W' to 'Z' land below 10 here.
				if (f < 10) { throw new NumberFormatException("Not a hexadecimal number"); }
			}
			if ((f < 0) || (f > 15)) { throw new NumberFormatException("Not a hexadecimal number"); }
			// Each hex digit weighs 16^i, so "1F" gives 15*1 + 1*16 = 31.
			res += f*Math.round(Math.pow(2,4*i));
		}
		return res;
	}

	public long octalToDecimal(String octal) throws NumberFormatException {
		long res = 0;

		if (octal.isEmpty()) {
			throw new NumberFormatException("Empty string is not an octal number");
		}
		for (int i = 0; i < octal.length(); i++) {
			char n = octal.charAt(octal.length() - (i + 1));
			int f = n - 0x30;

			if ((f < 0) || (f > 7)) {
				throw new NumberFormatException("Not an octal number");
			}
			// Each octal digit weighs 8^i, so "17" gives 7 + 8 = 15.
			res += f * Math.round(Math.pow(2, 3 * i));
		}
		return res;
	}

	public long binaryToDecimal(String binary) throws NumberFormatException {
		long res = 0;

		if (binary.isEmpty()) {
			throw new NumberFormatException("Empty string is not a binary number");
		}
		for (int i = 0; i < binary.length(); i++) {
			char n = binary.charAt(binary.length() - (i + 1));
			if ((n != 0x30) && (n != 0x31)) {
				throw new NumberFormatException("Not a binary number");
			}
			if (n == 0x31) {
				res += Math.round(Math.pow(2, i));
			}
		}
		return res;
	}

}

package se.zalrodex.helper;

public class ConvertBin2Hex {

	/**
	 * Four bits per hex digit, leading zeros kept: "0A" gives "00001010".
	 */
	public String getBinFromHex(String hex) throws NumberFormatException {
		StringBuilder bin = new StringBuilder();
		for (int i = 0; i < hex.length(); i++) {
			int f = Character.digit(hex.charAt(i), 16);
			if (f < 0) { throw new NumberFormatException("Not a hexadecimal number"); }
			String b = Integer.toBinaryString(f);
			// Pads each digit to four bits: 5 gives "101", written as "0101".
			bin.append("0000".substring(b.length())).append(b);
		}
		return bin.toString();
	}

	/**
	 * One upper-case hex digit per four bits, counted from the right: "00001010" gives "0A".
	 */
	public String getHexFromBin(String bin) throws NumberFormatException {
		StringBuilder hex = new StringBuilder();
		// Left-padded to a multiple of four: "101" gets one zero and becomes "0101", which gives
		// "5". An empty string gives "".
		bin = "000".substring(0, (4 - bin.length() % 4) % 4) + bin;
		for (int i = 0; i < bin.length(); i += 4) {
			int f = 0;
			for (int j = i; j < i + 4; j++) {
				int d = Character.digit(bin.charAt(j), 2);
				if (d < 0) { throw new NumberFormatException("Not a binary number"); }
				f = f * 2 + d;
			}
			hex.append(Character.toUpperCase(Character.forDigit(f, 16)));
		}
		return hex.toString();
	}
}

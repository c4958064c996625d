package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertHex2Decimal;

/**
 * Decrypt Hex module M1 for RFID type EM4x card.
 */
public class TCMxDecryptHexEm4xM1 implements CardInterface {

    private boolean debug = false;
    private final CardHelper ch = new CardHelper();
    private final ConvertHex2Decimal conv = new ConvertHex2Decimal();

    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Decrypt Hex module M1 for RFID type EM4x card";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
        return decryptNumber(rawCardNumber);
    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {
        // The whole raw number is inverted first, so the last 8 digits are taken from the inverted
        // string. Input shorter than 2 characters, or null, reads the same inverted.
        if (rawCardNumber != null && rawCardNumber.length() >= 2) {
            rawCardNumber = ch.getInvertNumber(rawCardNumber);
        }
        return decryptNumber(rawCardNumber);
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    /**
     * Returns "BAD" when anything throws, for example on a null input or one shorter than 8
     * characters. Example: the last 8 hex digits "00FF0010" split into 255 and 16, giving "0" +
     * "255" + "00016" = "025500016".
     */
    public String decryptNumber(String Number) {
	String sReturnNumber = "BAD";
	try {
	    // Use the last 8 hex digits of the raw card number
	    Number = Number.substring(Number.length() - 8, Number.length());
	    
	    // Split the 8 digit in two parts
	    String sPartOne = Number.substring(0, 4);
	    String sPartTwo = Number.substring(4, Number.length());
	    String sPartThree = "";
	    
	    long dec = conv.hexadecimalToDecimal(sPartOne);
	    long dec2 = conv.hexadecimalToDecimal(sPartTwo);
	    
	    sPartTwo = Long.toString(dec2);
	    sPartOne = Long.toString(dec);
	    
	    System.out.println(sPartTwo.length());
	    
	    // Pad the second part with leading zeros to five digits
	    for (int i = 4 ; i >= sPartTwo.length(); i--) { 
		// Adds 5 minus length zeros. Four hex digits are at most 65535, so part two always ends up
		// 5 digits long, while part one is never padded.
		sPartThree = "0" + sPartThree;
	    }
	    
	    sReturnNumber = "0" + sPartOne + sPartThree + sPartTwo;	    
	    
	} catch (Exception ex) {
	    System.err.println("ERROR IN CARD MODULE: " + getClass().getName() + "\n" + ex);
	    sReturnNumber = "BAD";
	}

	return sReturnNumber;
    }

    @Override
    public void setEvenSize(boolean evenSize) {
	throw new UnsupportedOperationException("Not supported yet.");
    }
}

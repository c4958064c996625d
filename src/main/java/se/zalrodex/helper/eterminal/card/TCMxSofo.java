package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertHex2Decimal;

/**
 * Convert card numer to SOFOS (Sofos Card Solutions AB) card number standard.
 * Cuts the first four characters of the raw card number,
 * converts the rest from hex to dec and pads it to 10 digits.
 */
public class TCMxSofo implements CardInterface {

    private boolean debug = false;
    private final ConvertHex2Decimal conv = new ConvertHex2Decimal();
    private boolean evenSize = false;

    @Override
    public String getCardModuleInfo() {
	String info = "CARD MODULE:" + getClass().getName();
	info += "\nDESCRIPTION: Convert card numer to SOFOS (Sofos Card Solutions AB) card number standard";
	return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
	String sReturnNumber = "BAD";
	TCMxStandard tcmx = new TCMxStandard();
	tcmx.setDebug(debug);
	tcmx.setEvenSize(evenSize);
	// Normalise first, then cut. A normalised number shorter than 4 characters, or null, gives
	// "BAD".
	rawCardNumber = tcmx.getFormatedCardNumber(rawCardNumber);
	try {
	    // Cut the first four characters
	    rawCardNumber = rawCardNumber.substring(4, rawCardNumber.length());
	    sReturnNumber = Long.toString(conv.hexadecimalToDecimal(rawCardNumber));
	    // SOFO are filling out the card number to 10 digits
	    int ifillout = 10 - sReturnNumber.length();
	    // This only pads, so a result longer than 10 digits is kept whole. Example: after the cut,
	    // "00BC614E" gives 12345678, which is padded to "0012345678".
	    if (ifillout > 0) {
		for (int i = 1; i <= ifillout; i++) {
		    sReturnNumber = "0" + sReturnNumber;
		}
	    }
	} catch (Exception ex) {
	    System.err.println("ERROR IN CARD MODULE: " + getClass().getName() + "\n" + ex);
	    sReturnNumber = "BAD";
	}	
	return sReturnNumber;
    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {
	String sReturnNumber = "BAD";
	TCMxStandard tcmx = new TCMxStandard();
	tcmx.setDebug(debug);
	tcmx.setEvenSize(evenSize);
	// The whole normalised number is inverted before its first four characters are cut.
	rawCardNumber = tcmx.getFormatedCardNumberInverted(rawCardNumber);
	try {
	    // Cut the first four characters
	    rawCardNumber = rawCardNumber.substring(4, rawCardNumber.length());
	    sReturnNumber = Long.toString(conv.hexadecimalToDecimal(rawCardNumber));
	    // SOFO are filling out the card number to 10 digits
	    int ifillout = 10 - sReturnNumber.length();
	    if (ifillout > 0) {
		for (int i = 1; i <= ifillout; i++) {
		    sReturnNumber = "0" + sReturnNumber;
		}
	    }
	} catch (Exception ex) {
	    System.err.println("ERROR IN CARD MODULE: " + getClass().getName() + "\n" + ex);
	    sReturnNumber = "BAD";
	}	
	return sReturnNumber;
    }

    @Override
    public void setDebug(boolean debug) {
	this.debug = debug;
    }

    @Override
    public boolean isDebug() {
	return debug;
    }

    @Override
    public void setEvenSize(boolean evenSize) {
	// Passed on to TCMxStandard in both the plain and the inverted path.
	this.evenSize = evenSize;
    }
}

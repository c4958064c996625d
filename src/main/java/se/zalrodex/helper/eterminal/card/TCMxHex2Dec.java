/*
 * Turns a raw reader string into a decimal card number: TCMxStandard first normalises it, keeping
 * the part before '>', or normalises and inverts it, and the result is then read as hex by
 * ConvertHex2Decimal and returned as decimal text. "BAD" marks a failure.
 */
package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertHex2Decimal;

/**
 * Convert the raw Hex card number to decimal number in string format
 */
public class TCMxHex2Dec implements CardInterface {

    private boolean debug = false;
    private final ConvertHex2Decimal conv = new ConvertHex2Decimal();
    
    @Override
    public String getCardModuleInfo() {
	String info = "CARD MODULE:" + getClass().getName();
	info += "\nDESCRIPTION: Convert card number from HEX to Decimal";
	return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
	// Normalisation uses a fresh TCMxStandard that is given this module's debug flag. Its evenSize
	// stays at the default because this class keeps no such flag. Any exception during conversion
	// gives "BAD".
	String sReturnNumber = "BAD";
	TCMxStandard tcmx = new TCMxStandard();
	tcmx.setDebug(debug);
	rawCardNumber = tcmx.getFormatedCardNumber(rawCardNumber);
	try {
	    sReturnNumber = Long.toString(conv.hexadecimalToDecimal(rawCardNumber));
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
	rawCardNumber = tcmx.getFormatedCardNumberInverted(rawCardNumber);
	// TCMxStandard's inverted path reports its own failures as "BAD", so that value is passed
	// straight back before the conversion tries to read it as a number.
	if (rawCardNumber.equals("BAD")) return sReturnNumber;
	try {
	    sReturnNumber = Long.toString(conv.hexadecimalToDecimal(rawCardNumber));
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
	throw new UnsupportedOperationException("Not supported yet.");
    }
}

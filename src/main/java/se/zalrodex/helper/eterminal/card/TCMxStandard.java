/*
 * Normalises a raw reader string by keeping the trimmed text before the first '>', then, only when
 * evenSize is set, passing it through CardHelper.doEvenSize. The inverted path runs the same
 * normalisation and then inverts the result through CardHelper. Other card modules create one
 * instance per call and copy their debug flag, and where they have one their evenSize flag, into
 * it before calling it.
 */
package se.zalrodex.helper.eterminal.card;

/**
 * Standard module for TCMx card reader
 * Card number from RFID reader in standard format.
 */
public class TCMxStandard implements CardInterface {

    private boolean debug = false;
    private final CardHelper ch = new CardHelper();
    private boolean evenSize = false;

    @Override
    public String getCardModuleInfo() {
	String info = "CARD MODULE:" + getClass().getName();
	info += "\nDESCRIPTION: Standard module for TCMx card reader";
	return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
	String sReturnNumber = "BAD";
	try {
            // Keep only the part before '>'
            if (rawCardNumber.contains(">")) {
                // split takes a regular expression, so '>' is escaped. For "1234 >5678" the kept
                // text is "1234". If the input is only '>' characters, split returns an empty
                // array, index 0 throws, and the inner catch leaves the number unchanged.
                String[] sSplit_temp = rawCardNumber.split("\\>");
                try {
                    rawCardNumber = sSplit_temp[0].trim();
                } catch (Exception e) {
                }
                
            } else if (rawCardNumber.isEmpty()) {
		// Empty input is only reported and then continues. With evenSize off it comes back as an
		// empty string.
		System.err.println("BAD CARD NUMBER: " + rawCardNumber + " IN MODULE: " + getClass().getName());
            }
            
            rawCardNumber = doEvenSize(rawCardNumber);
            
	} catch (Exception ex) {
	    System.err.println("ERROR IN CARD MODULE: " + getClass().getName() + "\n" + ex);
	    sReturnNumber = "BAD";
	}
	
        // This returns whatever rawCardNumber holds when the try ends, so after an exception it
        // returns the input as far as it was processed and not "BAD". A null input comes back as
        // null.
        sReturnNumber = rawCardNumber;
        
	return sReturnNumber;
    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {
	String sReturnNumber = "BAD";
	try {
	    // Inversion runs after normalisation, so only the part before '>' is inverted. An
	    // exception here, including one from CardHelper, gives "BAD".
	    rawCardNumber = getFormatedCardNumber(rawCardNumber);
	    sReturnNumber = ch.getInvertNumber(rawCardNumber);	
	} catch (Exception ex) {
	    System.err.println("ERROR IN CARD MODULE: " + getClass().getName() + "\n" + ex);
	    sReturnNumber = "BAD";
	}
	
	return sReturnNumber;
    }

    private String doEvenSize(String rawCardNumber) {
        String cardId = rawCardNumber;

        if (evenSize) {
            System.out.println("RUNNING EVEN SIZE in CARD MODULE");
            if (debug) System.out.println("ORG CARD ID: " + rawCardNumber);

            cardId = ch.doEvenSize(rawCardNumber);

            if (debug) System.out.println("CARD ID AFTER: " + cardId);        
        }

        return cardId;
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
	this.evenSize = evenSize;
    }
}

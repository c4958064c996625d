package se.zalrodex.helper.eterminal.card;

/**
 * Decrypt Hex module M2 for RFID type EM4x card.
 * Uses the M1 decryption and fits the result to 9 digits.
 */
public class TCMxDecryptHexEm4xM2 implements CardInterface {

    private boolean debug = false;
    private final CardHelper ch = new CardHelper();

    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Decrypt Hex module M2 for RFID type EM4x card";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
        // A fresh M1 is created on each call and carries this module's debug flag.
        TCMxDecryptHexEm4xM1 tcmx = new TCMxDecryptHexEm4xM1();
        tcmx.setDebug(debug);
        // The result is fitted to exactly 9 characters, while M1 output runs from 7 to 11
        // characters.
        return doCheckNumberOfNumber(9, tcmx.decryptNumber(rawCardNumber));
    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {
        TCMxDecryptHexEm4xM1 tcmx = new TCMxDecryptHexEm4xM1();
        tcmx.setDebug(debug);
        // Input shorter than 2 characters, or null, reads the same inverted.
        if (rawCardNumber != null && rawCardNumber.length() >= 2) {
            rawCardNumber = ch.getInvertNumber(rawCardNumber);
        }
        return doCheckNumberOfNumber(9, tcmx.decryptNumber(rawCardNumber));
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
     * Pads with leading zeros or keeps only the rightmost characters. Example: "06553565535"
     * becomes "553565535" and "0000000" becomes "000000000". A "BAD" from M1 is returned as is.
     */
    private String doCheckNumberOfNumber(int iNumbersInCard, String CardNumber) {
	 if (CardNumber.equals("BAD")) return CardNumber;
	 if (iNumbersInCard > CardNumber.length()) {
		int iCalc = iNumbersInCard - CardNumber.length();
		for (int i = 0; i <= iCalc - 1; i++) {
		    CardNumber = "0" + CardNumber;
		}
	    } else if (iNumbersInCard < CardNumber.length()) {
		int iCalc = CardNumber.length() - iNumbersInCard;
		CardNumber = CardNumber.substring(iCalc, CardNumber.length());
	    }
	 return CardNumber;
    }

    @Override
    public void setEvenSize(boolean evenSize) {
	throw new UnsupportedOperationException("Not supported yet.");
    }
}

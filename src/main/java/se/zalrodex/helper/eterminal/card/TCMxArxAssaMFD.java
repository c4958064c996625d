package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertHex2Decimal;

/**
 * <h1>TCMxArxAssaMFD</h1>
 * This class is made to transform and output a ARX ASSA MFD card number.
 * The first 4 bytes of the TCMx card number are taken in reverse byte order
 * and converted to a decimal card number.
 * 
 */
public class TCMxArxAssaMFD  implements CardInterface {

    private boolean debug = false;
    private final ConvertHex2Decimal conv = new ConvertHex2Decimal();

    

    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Convert card numer to ARX ASSA MDF(Mifare Desfire) card number standard";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
        String sReturnNumber = "BAD";
        TCMxStandard tcmx = new TCMxStandard();
        tcmx.setDebug(this.debug);
        // This call is outside the try, so its exceptions reach the caller instead of giving
        // "BAD".
        rawCardNumber = tcmx.getFormatedCardNumber(rawCardNumber);

        try {

            //example input F3BC3A01
            rawCardNumber = rawCardNumber.substring(0, 8);  //only the first 8 hex chars (4 bytes) are used
            //Move bytes to get the right order: 013ABCF3
            rawCardNumber = rawCardNumber.substring(6, 8) + rawCardNumber.substring(4, 6) + rawCardNumber.substring(2, 4) + rawCardNumber.substring(0, 2);
            // 0x013ABCF3 is 20626675. Fewer than 8 hex characters makes the substring throw,
            // giving "BAD".
            sReturnNumber = Long.toString(conv.hexadecimalToDecimal(rawCardNumber));

        } catch (Exception ex) {
            System.err.println("ERROR IN CARD MODULE: " + this.getClass().getName() + "\n" + ex);

            sReturnNumber = "BAD";

        }
        return sReturnNumber;
    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {

        String sReturnNumber = "BAD";
        TCMxStandard tcmx = new TCMxStandard();
        tcmx.setDebug(this.debug);
        rawCardNumber = tcmx.getFormatedCardNumberInverted(rawCardNumber);
        // The inverted result goes through getFormatedCardNumber, so TCMxStandard formatting runs
        // a second time before the first 4 bytes are swapped and converted.
        sReturnNumber = getFormatedCardNumber(rawCardNumber);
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

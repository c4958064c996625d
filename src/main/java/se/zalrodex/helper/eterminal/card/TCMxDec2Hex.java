/*
 * Normalises the raw card number with TCMxStandard, plain or inverted, then passes the result to
 * ConvertDecimal2Hex.hexadecimalToDecimal and returns its text. Any exception in that conversion
 * is printed and turns the result into "BAD". Even size is not supported and throws.
 */
package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertDecimal2Hex;

/**
 * <h1>TCMxDec2Hex</h1>
 * This class is made to format incomming card numer into a hex number
 *
 */
public class TCMxDec2Hex implements CardInterface {

    /**
     * Copied into the TCMxStandard instance that is built on each call.
     */
    private boolean debug = false;
    /**
     * One converter per module instance, reused across calls.
     */
    private final ConvertDecimal2Hex conv = new ConvertDecimal2Hex();

    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Convert card number from Decimal to Hex";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {

        String sReturnNumber = "BAD";
        TCMxStandard tcmx = new TCMxStandard();
        tcmx.setDebug(this.debug);
        // The normalising step runs outside the try, so an exception from TCMxStandard reaches the
        // caller instead of becoming "BAD".
        rawCardNumber = tcmx.getFormatedCardNumber(rawCardNumber);

        try {
            sReturnNumber = conv.hexadecimalToDecimal(rawCardNumber);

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
        // Only this step differs from the plain path: TCMxStandard's inverted form is fed to the
        // same conversion.
        rawCardNumber = tcmx.getFormatedCardNumberInverted(rawCardNumber);
        
          try {
            sReturnNumber = conv.hexadecimalToDecimal(rawCardNumber);

        } catch (Exception ex) {
            System.err.println("ERROR IN CARD MODULE: " + this.getClass().getName() + "\n" + ex);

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

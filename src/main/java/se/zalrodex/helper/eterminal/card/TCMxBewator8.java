package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertHex2Decimal;

/**
 * <h1>TCMxBewator8</h1>
 * This class is made to transform incomming rawcard number and translate it to
 * a Bewator 8 digit card number
 *
 */
public class TCMxBewator8 implements CardInterface {

    private boolean  debug = false;
    private final CardHelper ch = new CardHelper();
    private final ConvertHex2Decimal conv = new ConvertHex2Decimal();


    @Override
    public String getCardModuleInfo() {
        String   info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Decrypt Bewators 8 card numer";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {

    
            return bewatorDecryptHex8(rawCardNumber);
        

    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {

        
            // getInvertNumber keeps a leading "00" in place. Input shorter than 2 characters, or
            // null, reads the same inverted.
            if (rawCardNumber != null && rawCardNumber.length() >= 2) {
                rawCardNumber = ch.getInvertNumber(rawCardNumber);
            }
            return   bewatorDecryptHex8(rawCardNumber);
        

    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;

    }

    
    @Override
    public boolean isDebug() {
        return debug;
    }



    private String bewatorDecryptHex8(String sNumber) {
        //input is expected as hex, the last 10 hex digits are used and the result is the last 8 decimal digits

        String sReturnNumber = "BAD";
        int cal = 0;
        try {
            String[] sSplit;
            // Everything from the first ">" on is dropped.
            if (sNumber.contains(">")) {
                sSplit = sNumber.split("\\>");
                try {
                    sNumber = sSplit[0].trim();
                } catch (Exception e) {
                }
            }
            // Empty input is logged and returned as an empty string, not "BAD".
            if (sNumber.isEmpty()) {
                System.err.println(" NO CARD NUMBER FOUND IN CARD MODULE: " + this.getClass().getName());
            } else {

                
                int cLen = sNumber.length();
                if (cLen > 10) {
                    // Not in order bytes, take off all befor hex10
                    sNumber = sNumber.substring(cLen - 10, cLen);
                }

                // Fewer than 3 characters throws and gives "BAD". For example, "0012345678" drops
                // "001", and 0x2345678 is 36984440.
                sNumber = sNumber.substring(3, sNumber.length());   //Drop the first 3 hex digits
                long dec = conv.hexadecimalToDecimal(sNumber);
                sNumber = Long.toString(dec);

                cal = sNumber.length();
                // Keeps the last 8 decimal digits. Shorter results are returned without zero
                // padding.
                if (cal >= 8) {
                    cal -= 8;
                } else {
                    cal = 0;
                }
                sNumber = sNumber.substring(cal, sNumber.length());
            }
            sReturnNumber = sNumber;
        } catch (Exception ex) {
            System.err.println("ERROR IN CARD MODULE: " + this.getClass().getName() + "\n" + ex);
            sReturnNumber = "BAD";
        }


        return sReturnNumber;

    }

    
      @Override
    public void setEvenSize(boolean evenSize) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }



}

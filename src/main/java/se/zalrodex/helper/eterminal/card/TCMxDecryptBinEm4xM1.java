package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertBin2Hex;
import se.zalrodex.helper.ConvertHex2Decimal;

/**
 * <h1>TCMxDecryptBinEm4xM1</h1>
 * This class is made to transform and output a EM4x, bin module M1 card type
 * (also used for ASSA SOLID PROX).
 *
 */
public class TCMxDecryptBinEm4xM1 implements CardInterface {

    private boolean debug = false;
    private final CardHelper ch = new CardHelper();
    private final ConvertBin2Hex bh = new ConvertBin2Hex();
    private final ConvertHex2Decimal conv = new ConvertHex2Decimal();


    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Decrypt Bin module M1 for RFID type EM4x card / ASSA SOLID PROX";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {

        return decryptNumber(rawCardNumber);
    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {

        // Byte order is reversed first, keeping a leading "00". Input shorter than 2 characters,
        // or null, reads the same inverted.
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
    
    @Override
    public void setEvenSize(boolean evenSize){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private String decryptNumber(String Number) {

        //Reverse the bit order, then reverse the byte order keeping the last
        //8 hex digits and convert that to decimal
        String RealHexNumber = "BAD";

        try {

            String sBin = bh.getBinFromHex(Number);
            // Reverses the whole bit string, so the last bit becomes the first.
            sBin = ch.getSwapString(sBin);

            String sHex = bh.getHexFromBin(sBin);

            // Keeps the first 4 bytes of sHex in reverse order, so "AABBCCDDEE" gives "DDCCBBAA".
            // Fewer than 8 hex characters throws and gives "BAD".
            RealHexNumber = ch.getInvertNumber(sHex, 8);

            RealHexNumber = Long.toString(conv.hexadecimalToDecimal(RealHexNumber));

        } catch (Exception ex) {
            System.err.println("ERROR IN CARD MODULE: " + this.getClass().getName() + "\n" + ex);

            RealHexNumber = "BAD";

        }

        return RealHexNumber;

    }

    

}

/*
 * Selects a card conversion module by its exact name, runs the raw card number through it and
 * returns the module's result. Each call builds a fresh module, gives it the debug flag from the
 * constructor and logs its description. Names containing "@inv" go to the inverted conversion and
 * all others to the plain one. An unknown name is logged and yields "NOMODULE".
 */
package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.logger.Log;

/**
 * <h1>CardConverter</h1>
 * This class will convert incomming rfid card number into standared number that
 * access controll system needs. After conversion is done the access controll
 * system number is returnd. Uses all card modules from Card library
 *
 */
public class CardConverter {

    /**
     * Handed to every module that gets loaded, so module debug output follows the converter's
     * setting.
     */
    private boolean debug = false;

    private final Log log = new Log(getClass().getName());

    /**
     * The debug flag is both kept for the modules and handed to the logger's setLogToConcole.
     */
    public CardConverter(boolean debug) {
        this.debug = debug;
        log.setLogToConcole(debug);
    }

    /**
     * This is the main method to call when you want to translate a card number.
     * Just input what card module to use and the raw card number
     *
     * @param cardModule as in cardinterface class
     * @param rawCardNumber
     * @return the converted card number, or "NOMODULE" if no module matches
     */
    public String doConvertCard(String cardModule, String rawCardNumber) {
        // Every branch below replaces this value, either with the module's output or with
        // "NOMODULE".
        String sReturnNumber = rawCardNumber;
        CardInterface cint = null;
        // Names are matched exactly and case-sensitively, and a null module name makes the switch
        // throw NullPointerException. Several names share one class and differ only by the
        // "@inverted" marker, which is read after the switch.
        switch (cardModule) {
            case "TCMx":
                cint = new TCMxStandard();
                break;
            case "TCMx @inverted":
                cint = new TCMxStandard();
                break;
            case "TCMx hex2dec":
                cint = new TCMxHex2Dec();
                break;
            case "TCMx hex2dec @inverted":
                cint = new TCMxHex2Dec();
                break;
            case "TCMx dec2hex":
                cint = new TCMxDec2Hex();
                break;
            case "TCMx dec2hex @inverted":
                cint = new TCMxDec2Hex();
                break;
            case "TCMx dec_bin_em4x_m1":
                cint = new TCMxDecryptBinEm4xM1();
                break;
            case "TCMx ARX ASSA SOLD PROX":
                cint = new TCMxDecryptBinEm4xM1();
                break;
            case "TCMx dec_hex_em4x_m1":
                cint = new TCMxDecryptHexEm4xM1();
                break;
            case "TCMx dec_hex_em4x_m2":
                cint = new TCMxDecryptHexEm4xM2();
                break;
            case "TCMx dec_bin_em4x_m1 @inverted":
                cint = new TCMxDecryptBinEm4xM1();
                break;
            case "TCMx ARX ASSA SOLID PROX @inverted":
                cint = new TCMxDecryptBinEm4xM1();
                break;
            case "TCMx dec_hex_em4x_m1 @inverted":
                cint = new TCMxDecryptHexEm4xM1();
                break;
            case "TCMx dec_hex_em4x_m2 @inverted":
                cint = new TCMxDecryptHexEm4xM2();
                break;
            case "TCMx Bewator 8":
                cint = new TCMxBewator8();
                break;
            case "TCMx Bewator 8 @inverted":
                cint = new TCMxBewator8();
                break;
            case "TCMx Bewator 8 Gen2":
                cint = new TCMxBewator8Gen2();
                break;
            case "TCMx Bewator 8 Gen2 @inverted":
                cint = new TCMxBewator8Gen2();
                break;
            case "TCMx SOFOS em4x":
                cint = new TCMxSofo();
                // SOFOS modules need the even-size flag set before conversion: the "evensize"
                // names set it true and the others set it false.
                cint.setEvenSize(false);
                break;
            case "TCMx SOFOS em4x @inverted":
                cint = new TCMxSofo();
                cint.setEvenSize(false);
                break;
            case "TCMx SOFOS em4x evensize":
                cint = new TCMxSofo();
                cint.setEvenSize(true);
                break;
            case "TCMx SOFOS em4x @inverted evensize":
                cint = new TCMxSofo();
                cint.setEvenSize(true);
                break;
            // The two magnetic modules support only the plain conversion, and no magnetic name
            // here carries the inverted marker.
            case "Auto format magnatic":
                cint = new MagStripeAuto();
                break;

            case "Magnetic Trac 2":
                cint = new MagStripeTrac2();
                break;
            case "TCMx ARX ASSA MFD":
                cint = new TCMxArxAssaMFD();
                break;
            case "TCMx ARX ASSA MFD @inverted":
                cint = new TCMxArxAssaMFD();
                break;

            // With no match, the error is logged here and again below, because cint stays null.
            default:
                log.setLogStandardErrorData("Cant find any module to use for: " + cardModule + " to use with card: " + rawCardNumber);

                sReturnNumber = "NOMODULE";
                break;
        }
        if (cint != null) {
            // Debug is applied after the switch, so every module gets it, SOFOS included, after
            // its even-size setting.
            cint.setDebug(debug);
            log.setLogDebugData("CARD MODULE LOADED AND USED\n" + cint.getCardModuleInfo());
            // This is a substring test, so the marker may sit anywhere: "TCMx SOFOS em4x @inverted
            // evensize" contains "@inv" and takes the inverted path.
            if (cardModule.contains("@inv")) {
                sReturnNumber = cint.getFormatedCardNumberInverted(rawCardNumber);
            } else {
                sReturnNumber = cint.getFormatedCardNumber(rawCardNumber);
            }
        
        } else {
            log.setLogStandardErrorData("Unable to load card module: " + cardModule + " for card numer: " + rawCardNumber);
        }

        return sReturnNumber;
    }
}

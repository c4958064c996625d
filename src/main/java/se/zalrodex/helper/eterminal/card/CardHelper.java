package se.zalrodex.helper.eterminal.card;

import se.zalrodex.helper.ConvertBin2Hex;
import se.zalrodex.helper.Tools;

/**
 * <h1>CardHelper</h1>
 * This class is to howp with helper method to parse RFID card numbers
 *
 */
public class CardHelper {
    
    Tools tool =  new Tools();
    

    public CardHelper() {

    }

    /**
     * Reverts the current card number format in bytes If input string is
     * 00123456 then the returning number will be 56341200
     *
     * @param Number
     * @param returnNumberOfChare specifie if you only want to get a number of lenth
     * @return new revertet number.
     */
    public String getInvertNumber(String Number, int returnNumberOfChare) {
        // Pairs are taken from the end, and the loop ends through the exception once a pair would
        // start before index 0. An odd-length input loses its first character, so "12345" gives
        // "4523". Empty input gives empty.
        int A = 2;
        int b = 0;
        boolean bTrue = true;
        int iCount = 0;
        String Temp = Number;
        Number = "";
        try {
            while (bTrue == true) {
                iCount += 1;
                Number = Number + Temp.substring((Temp.length() - A), Temp.length() - b);
                if (A >= Temp.length()) {
                    bTrue = false;
                }
                A = A + 2;
                b = b + 2;
            }
        } catch (Exception e) {
        }
        // Keeps the last returnNumberOfChare characters, which are the first bytes of the input in
        // reverse order. A shorter result throws StringIndexOutOfBoundsException.
        if (returnNumberOfChare > 0) {
            Number = Number.substring((Number.length() - returnNumberOfChare), Number.length());
        }

        return Number;
    }

    /**
     * Reverts the current card number format in bytes. A leading 00 is kept in
     * place: if input string is 00123456 then the returning number will be
     * 00563412
     *
     * @param Number
     * @return new revertet number.
     */
    public String getInvertNumber(String Number) {

        // Input shorter than 2 characters throws here, outside the try. Only one leading "00" is
        // kept in place, so "0000AB" gives "00AB00".
        String TwoStart = Number.substring(0, 2);

        if (TwoStart.matches("00") == true) {
            Number = Number.substring((2), Number.length());
        } else {
            TwoStart = "";
        }
        

        int A = 2;
        int b = 0;
        boolean bTrue = true;
        int iCount = 0;
        String Temp = Number;
        Number = "";
        try {
            while (bTrue == true) {
                iCount += 1;
                Number = Number + Temp.substring((Temp.length() - A), Temp.length() - b);
                if (A >= Temp.length()) {
                    bTrue = false;
                }
                A = A + 2;
                b = b + 2;
            }
        } catch (Exception e) {
        }

        return TwoStart + Number;
    }
    
    /**
     * This method take in a string if char and return them in opposite position, input ABCD -> DCBA
     * @param toSwap
     * @return the reversed string
     */
    public String getSwapString(String toSwap) {
        // Reverses single characters, unlike getInvertNumber, which reverses pairs. Empty input
        // gives empty.
        String result = "";
        for(int i = toSwap.length(); i >= 1; i--)
          result = result +  toSwap.substring(i-1, i);
        return result;
    }

    public boolean isTestvaildCardByte(int iByte, boolean TCM2) {

        boolean ByteOK = true;
        int[] iBadByte = {10, 13, 62};  //Bad bytes: 10 and 13 line breaks, 62 ">" (only bad for TCM2)
        for (int i = 0; i <= iBadByte.length - 1; i++) {
            if (iByte == iBadByte[i]) {
                ByteOK = false;
                if (TCM2 == false && iByte == 62) {
                    ByteOK = true;
                }
            }
        }
        return ByteOK;
    }

    public boolean isTestForVaildCardNumberSwipe(String NumberToTest) {

        boolean bTrue = false;
        String[] Number = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String[] Alpha = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "x", "y", "z"};
        String[] SpecialChar = {".", ";", "?", "=", "<", ">", "&", "%", "$", "@", " ", "-"};

        // Empty input returns false. Checking stops at the first character that matches none of
        // the lists.
        String[] CharTest = new String[NumberToTest.length()];

        for (int i = 0; i <= NumberToTest.length() - 1; i++) {
            CharTest[i] = NumberToTest.substring(i, i + 1).toLowerCase();
            System.out.println("CHAR TO TEST: " + CharTest[i]);
        }

        for (int i = 0; i <= CharTest.length - 1; i++) {  // A loop that looping each charackter

            bTrue = false;

            try {

                for (int ia = 0; ia <= Number.length - 1; ia++) {    //Test numbers
                    // The tested character is used as the regex. A metacharacter such as "?" fails
                    // to compile and lands in the catch, which retries it escaped.
                    if (Number[ia].matches(CharTest[i])) {
                        bTrue = true;
                    }
                }

                for (int ia = 0; ia <= Alpha.length - 1; ia++) {    //Test Apha numbers
                    if (Alpha[ia].matches(CharTest[i])) {
                        bTrue = true;
                    }


                }

                for (int ia = 0; ia <= SpecialChar.length - 1; ia++) {    //Test special charackter
                    if (SpecialChar[ia].matches(CharTest[i])) {
                        bTrue = true;
                    }
                }


            } catch (Exception e) {

                for (int ia = 0; ia <= SpecialChar.length - 1; ia++) {    //Test special charackter
                    if (SpecialChar[ia].matches("\\" + CharTest[i])) {
                        bTrue = true;
                        System.out.println("SPECIAL SPECIAL: " + SpecialChar[ia]);  //For testing only
                    }
                }

            }

            if (bTrue == false) {
                break;
            }

        }

        return bTrue;
    }
    
        /**
     * We check if we need to add an even size to the incomming card id
     * @param cardId to check
     * @return cardid + even size
     */
    public String doEvenSize(String cardId){
        // Null or empty ids are returned unchanged. At most one "00" is prefixed, and the length
        // is not checked again afterwards.
        if (cardId != null &&  !cardId.isEmpty()){
            ConvertBin2Hex bh = new ConvertBin2Hex();
            String bin = bh.getBinFromHex(cardId);
           if (!tool.isNumberDevidedByFoureEven(bin.length())){
               //card id does not have an even bit length, we need to add 00 to the 
               //start of the byte
               cardId = "00"+cardId;
           }
        }
        return cardId;
    }

}

package se.zalrodex.helper;

import se.zalrodex.helper.crypt.Base64Coder;
import se.zalrodex.helper.crypt.CryptSHA1;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.error.SignatureException;
import se.zalrodex.operatingsystem.standard.Platform;

public class ToDaysCode {

    /**
     * Decides which corrctly formatted and valid customKey is used by standard
     *
     * 2 ... GespaSynch 5 ... MobiWatch DEFAULT ... MobiPrint
     *
     * @param type
     * @return ToDaysCode
     */
    public static String getGenStandardToDayCode(int type) {
        String code = "";

        // Any type other than 2 or 5 uses key 6.
        switch (type) {
            case 2: {
                /* Custom code for GeSpaSynch */
                code = ToDaysCode.getGenToDayCode(2);
                break;
            }
            case 5: {
                /* Custom code for MobiWatch */
                code = ToDaysCode.getGenToDayCode(5);
                break;
            }
            default: {
                /* Custom code for MobiPrint */
                code = ToDaysCode.getGenToDayCode(6);
                break;
            }
        }

        return code;
    }

    /**
     * Generates with a customKey a Todays URLCode
     *
     * @param customKey
     * @return ToDaysUCode
     */
    public static String getGenToDayCode(int customKey) {
        Platform plat = new Platform();
        Tools tool = new Tools();
        CryptSHA1 sha = new CryptSHA1();
        String sig = "";

        // If reading the signature fails, sig stays "" and a code is still produced.
        try {
            sig = plat.getPlatform().getGespageSignature();
        }
        catch (PlatformException ex) {
            System.err.println("Bad platform: " + ex);
        }
        catch (SignatureException e) {
            System.err.println("Bad signature: " + e);
        }

        // The parentheses make customKey plus the weekday a numeric sum, e.g. 6 + 3 appends "9".
        // The date and weekday make the code change from day to day.
        String Code = tool.getDate(true) + (customKey + tool.getWeekDay()) + "8.4.1.20211209" + sig;

        Code = sha.SHACrypt(Code, "SHA-256");

        byte[] b = Base64Coder.decode(Code);

        int count = 0;
        Code = "";

        // Takes the first digit of each even byte's absolute value, stopping at four digits. For
        // example, bytes 17, -42, 8, 3, 120, 64 give "4816". With fewer than four even bytes the
        // code is shorter.
        for (byte a : b) {
            if (tool.isNumberEven(a)) {
                Code += Byte.toString(a).replace("-", "").substring(0, 1);

                if (++count == 4) {
                    return Code;
                }
            }
        }

        return Code;
    }
}

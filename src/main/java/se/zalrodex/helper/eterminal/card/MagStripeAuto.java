/*
 * Extracts a card number from a magnetic swipe string in one of two shapes. Text marked with "E?"
 * has its delimiters stripped; other text yields the part between ';' and '=', or is returned as
 * it stands. Any failure gives "BAD", and the inverted conversion and even size are not supported
 * and throw.
 */
package se.zalrodex.helper.eterminal.card;

/**
 * <h1>MagStripeAuto</h1>
 *
 */
public class MagStripeAuto implements CardInterface {

    private boolean debug = false;

    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE:" + getClass().getName();
        info += "\nDESCRIPTION: Filter magnatic card to only return a vaild trac number. Trac 2 is the one we first try to find, then Trac 1";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
        String sReturnNumber = "BAD";

        try {

            // Example: "%AB?;123E?" becomes "AB123" once "E?", ';', '=', '?' and '%' are removed.
            // Inputs shorter than 6 characters stay "BAD".
            if (rawCardNumber.indexOf("E?") >= 0) {
                //We have used the magnatic card reader
                if (rawCardNumber.length() >= 6) {

                    sReturnNumber = rawCardNumber.trim();   //Filter out spaces
                    sReturnNumber = sReturnNumber.replace("E?", ""); //Filter
                    sReturnNumber = sReturnNumber.replaceAll(";", "");
                    sReturnNumber = sReturnNumber.replaceAll("=", "");
                    sReturnNumber = sReturnNumber.replaceAll("\\?", "");
                    sReturnNumber = sReturnNumber.replaceAll("\\%", "");

                } else {
                    System.err.println("BAD CARD NUMBER: " + rawCardNumber + " IN MODULE: " + this.getClass().getName());
                }
                // Input made only of delimiters filters down to nothing and is reported as "BAD".
                if (sReturnNumber.isEmpty()) {
                    sReturnNumber = "BAD";
                }
            } else {

                // Example: ";1234=5678?" splits on ';' into "" and "1234=5678?", and the part
                // before '=' gives "1234". With '=' but no ';', sSplit[1] does not exist and the
                // catch returns "BAD".
                if (rawCardNumber.contains("=")) {
                    String[] sSplit;
                    String[] sSplit_temp;
                    sSplit = rawCardNumber.split("\\;");
                    sSplit_temp = sSplit[1].split("\\=");
                    sReturnNumber = sSplit_temp[0].trim();

                } else if (rawCardNumber.length() >= 1) {
                    sReturnNumber = rawCardNumber;
                }

                // Reached with a ';' only when no '=' was present. It drops the first and last
                // character, so ";1234?" gives "1234".
                if (sReturnNumber.contains(";") == true) {

                    //We have used the magnatic card reader
                    sReturnNumber = sReturnNumber.substring(1, rawCardNumber.length() - 1);

                }

            }
        } catch (Exception ex) {
            // This also covers null input, which fails at the first indexOf.
            System.err.println("ERROR IN CARD MODULE: " + this.getClass().getName() + "\n" + ex);
            sReturnNumber = "BAD";

        }

        if (debug) {
            System.out.println(" CARD ID: " + rawCardNumber);
            System.out.println(" CARD AUTO ID: " + sReturnNumber);
        }
        return sReturnNumber;

    }

    @Override
    public String getFormatedCardNumberInverted(String rawCardNumber) {
        throw new UnsupportedOperationException("Not supported yet."); 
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

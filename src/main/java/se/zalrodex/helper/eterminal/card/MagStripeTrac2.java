/*
 * Returns the text between the first ';' and the following '?' of a magnetic swipe string; strings
 * containing "E?" are left as "BAD". The inverted conversion and even size throw
 * UnsupportedOperationException.
 */
package se.zalrodex.helper.eterminal.card;

/**
 * <h1>MagStripeTrac2</h1>
 *
 */
public class MagStripeTrac2 implements CardInterface {

    private boolean debug = false;

    @Override
    public String getCardModuleInfo() {
        String info = "CARD MODULE: MagStripeTrac2\n";
        info += "\nDESCRIPTION: Filter magnatic card to only return trac 2 information";
        return info;
    }

    @Override
    public String getFormatedCardNumber(String rawCardNumber) {
        String sReturnNumber = "BAD";

        int iStart = 0;
        int iStop = 0;

        try {
            if (rawCardNumber.contains("E?") == false) {

                sReturnNumber = rawCardNumber.trim();

                // Example: " ;1234=99?" trims to ";1234=99?", keeps "1234=99?" after the ';' and
                // is cut at '?' to "1234=99". Unlike the auto module, '=' and the fields after it
                // stay. Without a ';', indexOf gives -1 and the whole string is kept.
                iStart = sReturnNumber.indexOf(';');

                sReturnNumber = sReturnNumber.substring(iStart + 1, sReturnNumber.length());

                iStop = sReturnNumber.indexOf('?');

                sReturnNumber = sReturnNumber.substring(0, iStop);
            }

        } catch (Exception ex) {
            System.err.println("ERROR IN CARD MODULE: " + this.getClass().getName() + "\n" + ex);

        }

        if (debug) {
            System.out.println(" CARD ID; FOR T2: " + rawCardNumber);
            System.out.println(" Converted to trac 2: " + sReturnNumber);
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

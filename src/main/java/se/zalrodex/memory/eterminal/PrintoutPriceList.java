package se.zalrodex.memory.eterminal;

/**
 * One row of a printer's price list: format and ink are matched as regular expressions, price and
 * duplex discount are kept as text.
 */
public class PrintoutPriceList {

    /**
     * Format and ink are matched as regular expressions, so a literal dot, plus or bracket in a
     * stored value must be escaped to match only itself.
     */
    private String format;
    private String ink;
    private String price;
    private String duplex_disc;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getInk() {
        return ink;
    }

    public void setInk(String ink) {
        this.ink = ink;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDuplex_disc() {
        return duplex_disc;
    }

    public void setDuplex_disc(String duplex_disc) {
        this.duplex_disc = duplex_disc;
    }
}

/*
 * Holds the settings of one cloud print request as four strings and a colour flag, which start as
 * empty strings and false, so the getters return "" rather than null until a setter stores null.
 */
package se.zalrodex.legacy.memory.sql;

public class cloudprinting {
    private String docName = "";
    private String userCloud = "";
    private String userName = "";
    private String duplex = "";
    private boolean color = false;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getUserCloud() {
        return userCloud;
    }

    public void setUserCloud(String userCloud) {
        this.userCloud = userCloud;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDuplex() {
        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    /**
     * The Boolean wraps a primitive field, so setColor(null) throws a NullPointerException when
     * the value is unboxed.
     */
    public Boolean getColor() {
        return color;
    }

    public void setColor(Boolean color) {
        this.color = color;
    }
}

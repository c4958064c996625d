/*
 * Holds one driver configuration row as five strings (identifier, version, comments, model and a
 * printer identifier) with plain get/set pairs. Its getters return the fields unfiltered, so any
 * field that was never set reads as null.
 */
package se.zalrodex.legacy.memory.sql;

public class manufactureDrvConfigList {
    private String drvConfigOID;
    private String drvConfigVersion;
    private String drvConfigComments;
    private String drvConfigModel;
    private String drvConfigPrnOID;   // Printer OID

    public String getDrvConfigOID() {
        return drvConfigOID;
    }

    public void setDrvConfigOID(String drvConfigOID) {
        this.drvConfigOID = drvConfigOID;
    }

    public String getDrvConfigVersion() {
        return drvConfigVersion;
    }

    public void setDrvConfigVersion(String drvConfigVersion) {
        this.drvConfigVersion = drvConfigVersion;
    }

    public String getDrvConfigComments() {
        return drvConfigComments;
    }

    public void setDrvConfigComments(String drvConfigComments) {
        this.drvConfigComments = drvConfigComments;
    }

    public String getDrvConfigModel() {
        return drvConfigModel;
    }

    public void setDrvConfigModel(String drvConfigModel) {
        this.drvConfigModel = drvConfigModel;
    }

    /**
     * Links the configuration to a printer by that printer's identifier, returned exactly as
     * stored.
     */
    public String getDrvConfigPrnOID() {
        return drvConfigPrnOID;
    }

    public void setDrvConfigPrnOID(String drvConfigPrnOID) {
        this.drvConfigPrnOID = drvConfigPrnOID;
    }
}

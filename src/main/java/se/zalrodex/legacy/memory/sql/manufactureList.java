/*
 * Holds one manufacturer row: identifier, display name, driver and config storage locations, and
 * comments. Setters store values as given. Each getter returns its field passed with "" and true
 * through Tools.checkDataForNull, using the Tools instance created along with the object.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class manufactureList {
    private String manufactureOID;                  //OID of the manufacturer
    private String manufactureName;                 //name to be shown in the GUI
    private String manufactureDriverLocation;       //location where the drivers for this manufacture are stored
    private String manufactureConfigLocation;       //location where the config files for the drivers are
    private String manufactureComments;             //operator tacking and comments
    /**
     * One helper exists per instance, and only the getters use it.
     */
    private Tools tool = new Tools();

    public String getManufactureOID() {
        // Every getter in this class makes the same call. The stored field itself can still be
        // null, since no setter applies the helper.
        return tool.checkDataForNull(manufactureOID, "", true);
    }

    public void setManufactureOID(String manufactureOID) {
        this.manufactureOID = manufactureOID;
    }

    public String getManufactureName() {
        return tool.checkDataForNull(manufactureName, "", true);
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public String getManufactureDriverLocation() {
        // The location is returned as a stored string. Nothing here joins it with file names or
        // checks that it exists.
        return tool.checkDataForNull(manufactureDriverLocation, "", true);
    }

    public void setManufactureDriverLocation(String manufactureDriverLocation) {
        this.manufactureDriverLocation = manufactureDriverLocation;
    }

    public String getManufactureConfigLocation() {
        return tool.checkDataForNull(manufactureConfigLocation, "", true);
    }

    public void setManufactureConfigLocation(String manufactureConfigLocation) {
        this.manufactureConfigLocation = manufactureConfigLocation;
    }

    public String getManufactureComments() {
        return tool.checkDataForNull(manufactureComments, "", true);
    }

    public void setManufactureComments(String manufactureComments) {
        this.manufactureComments = manufactureComments;
    }
    

}

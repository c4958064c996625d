/*
 * Holds one driver package row: its identity, type, launch and setup files, storage location,
 * target operating system and architecture, owning manufacturer, a configuration reference and two
 * flags. Setters store input as given. Every String getter instead passes its field, "" and true
 * to Tools.checkDataForNull and returns that result. The two boolean flags bypass the helper and
 * read false until set. Each instance creates its own Tools object, which all those getters share.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

/**
 * This class is used to store all driver package informatino from the database
 */

public class manufactureDrvPackageList {
    private String drvPackageOID;                   // OID of the driverpackage
    private String drvPackageName;                  // name of the driver package
    private String drvPackageType;
    /**
     * The primitive flags start false and are returned directly, without going through the Tools
     * helper.
     */
    private boolean drvPackageInternalDriver;
    private String drvPackageFileName;              // name of the file to be launched
    private String drvPackageLocation;              // directory where the driver package exists
    private String drvPackageComments;              // operator tracking and management comments
    private String drvPackageOperatingSystem;       // targeted operating system
    private String drvPackageArch;                  // targeted system architecture
    private boolean drvPackageQuiteMode;
    private String drvPackageManufactureOID;        // targeted Manufacture
    private String setupFile;                       // setup file to be launched

    /**
     * This helper is created once per instance and used by every String getter in the class.
     */
    private Tools tool = new Tools();

    /**
     * The empty constructor leaves every String null and both flags false until the setters fill
     * them.
     */
    public manufactureDrvPackageList() {

    }

    public String getDrvPackageOID() {
        // This call shape, passing the raw field, "" and true, repeats in every String getter
        // below. Changing it here alone would make this field read differently from the rest.
        return tool.checkDataForNull(drvPackageOID, "", true);
    }

    public void setDrvPackageOID(String drvPackageOID) {
        // The argument is stored unchanged, null included, because the helper call happens only on
        // read.
        this.drvPackageOID = drvPackageOID;
    }

    public String getDrvPackageName() {
        return tool.checkDataForNull(drvPackageName, "", true);
    }

    public void setDrvPackageName(String drvPackageName) {
        this.drvPackageName = drvPackageName;
    }

    public String getDrvPackageType() {
        return tool.checkDataForNull(drvPackageType, "", true);
    }

    public void setDrvPackageType(String drvPackageType) {
        this.drvPackageType = drvPackageType;
    }

    public boolean isDrvPackageInternalDriver() {
        return drvPackageInternalDriver;
    }

    public void setDrvPackageInternalDriver(boolean drvPackageInternalDriver) {
        this.drvPackageInternalDriver = drvPackageInternalDriver;
    }

    public String getDrvPackageFileName() {
        return tool.checkDataForNull(drvPackageFileName, "", true);
    }

    public void setDrvPackageFileName(String drvPackageFileName) {
        this.drvPackageFileName = drvPackageFileName;
    }

    public String getDrvPackageLocation() {
        return tool.checkDataForNull(drvPackageLocation, "", true);
    }

    public void setDrvPackageLocation(String drvPackageLocation) {
        this.drvPackageLocation = drvPackageLocation;
    }

    public String getDrvPackageComments() {
        return tool.checkDataForNull(drvPackageComments, "", true);
    }

    public void setDrvPackageComments(String drvPackageComments) {
        this.drvPackageComments = drvPackageComments;
    }

    public String getDrvPackageOperatingSystem() {
        return tool.checkDataForNull(drvPackageOperatingSystem, "", true);
    }

    public void setDrvPackageOperatingSystem(String drvPackageOperatingSystem) {
        this.drvPackageOperatingSystem = drvPackageOperatingSystem;
    }

    public String getDrvPackageArch() {
        return tool.checkDataForNull(drvPackageArch, "", true);
    }

    public void setDrvPackageArch(String drvPackageArch) {
        this.drvPackageArch = drvPackageArch;
    }

    public boolean isDrvPackageQuiteMode() {
        return drvPackageQuiteMode;
    }

    public void setDrvPackageQuiteMode(boolean drvPackageQuiteMode) {
        this.drvPackageQuiteMode = drvPackageQuiteMode;
    }

    public String getDrvPackageManufactureOID() {
        return tool.checkDataForNull(drvPackageManufactureOID, "", true);
    }

    public void setDrvPackageManufactureOID(String drvPackageManufactureOID) {
        this.drvPackageManufactureOID = drvPackageManufactureOID;
    }

    public String getSetupFile() {
        // The setup file is held apart from drvPackageFileName, and both are read through the same
        // helper call.
        return tool.checkDataForNull(setupFile, "", true);
    }

    public void setSetupFile(String setupFile) {
        this.setupFile = setupFile;
    }

    /**
     * Although it is declared after the methods, this is an ordinary instance field that starts
     * null. Its getter goes through the helper like the other strings.
     */
    private String configOID;                     // targeted printer model config information OID

    public String getConfigOID() {
        return tool.checkDataForNull(configOID, "", true);
    }

    public void setConfigOID(String configOID) {
        this.configOID = configOID;
    }


}

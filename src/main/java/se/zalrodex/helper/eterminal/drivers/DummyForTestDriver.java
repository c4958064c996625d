/*
 * Test printer driver that offers the same kinds of capability flags, page counters and device
 * information as an accounting driver, but does no counting. Most counter getters reset their
 * field to 0 on every call. Copy BW and copy total return fields that this class never assigns
 * after their initial 0. Printer name, model and serial number are read over SNMP on every call,
 * and reachability comes from a ping check. Both go through the SnmpLib built in the constructor,
 * which uses the stored printer address and the "public" read community.
 */
package se.zalrodex.helper.eterminal.drivers;

import se.zalrodex.helper.logger.Log;
import se.zalrodex.helper.snmp.SnmpLib;

/*
Dummy driver for testing; most counters always return zero.
*/
public class DummyForTestDriver {

    private final String READ_COMMUNITY = "public";
    private final String driverName = "Fake driver 01";
    private final String driverVersion = "1.6";
    private final String driverComment = "Finale";
    private String printerName;
    private String printerSerienumber;
    private String printerModel;
    /**
     * Changed only through setDriverOK, which also writes the load result to the log.
     */
    private boolean driverOK = false;
    
    private boolean copy;
    private boolean scan;
    private boolean print;
    private boolean fax;
    private boolean color;
    private boolean copyA3;
    private boolean duplex;
    
    private float copyColor = 0;
    private float copyBW = 0;
    private float copyColorA3 = 0;
    private float copyBWA3 = 0;
    private float scanColor = 0;
    private float scanBW = 0;
    private float faxBW = 0;
    private float faxColor = 0;
    private float duplexColor = 0;
    private float duplexBW = 0;
    
    private float copyTotal = 0;
    private float scanTotal = 0;
    private float faxTotal = 0;
    private float duplexTotal = 0;
    
    private String sPrinterIP = "";
    private String OID;
    private SnmpLib status_snmp;
    /**
     * Stored and returned only. No getter in this class sets it.
     */
    private boolean badCountValue = false;

    private final Log log = new Log(getClass().getName());

    
    public DummyForTestDriver(String sPrinter_IP, String OID, boolean DEBUG, String sDeviceErrorMail, String seTerminalErrorMail) {
        
	// DEBUG controls both console logging here and SnmpLib's debug mode.
	log.setLogToConcole(DEBUG);
    	
	sPrinterIP = sPrinter_IP;
	this.OID = OID;
	
	System.out.println(OID + ": LOADING SNMP DRIVER FOR GENERIC TEST");
	// The SnmpLib is built with the OID passed in and is set to port 161. Every SNMP getter and
	// isPrinterOK depends on this object, so they can only work after the constructor has run.
	status_snmp = new SnmpLib(this.OID, DEBUG, "GENERIC TEST");
	status_snmp.setSNMP_PORT("161");
	System.out.println(OID + ": ACCOUNTING DRIVER FOR GENERIC TEST LOADED");
        
    }
    
    public String getDriverName() {
	return driverName;
    }

    public String getDriverVersion() {
	return driverVersion;
    }

    public String getDriverComment() {
	return driverComment;
    }
    
    public boolean isCopy() {
	return copy;
    }

    public void setCopy(boolean copy) {
	this.copy = copy;
    }

    public boolean isScan() {
	return scan;
    }

    public void setScan(boolean scan) {
	this.scan = scan;
    }

    public boolean isPrint() {
	return print;
    }

    public void setPrint(boolean print) {
	this.print = print;
    }

    public boolean isFax() {
	return fax;
    }

    public void setFax(boolean fax) {
	this.fax = fax;
    }

    public boolean isColor() {
	return color;
    }

    public void setColor(boolean color) {
	this.color = color;
    }

    public boolean isCopyA3() {
	return copyA3;
    }

    public void setCopyA3(boolean copyA3) {
	this.copyA3 = copyA3;
    }

    public boolean isDuplex() {
	return duplex;
    }

    public void setDuplex(boolean duplex) {
	this.duplex = duplex;
    }

    public float getCopyColor() {
	// Each counter getter like this one writes 0 into its field before returning it, so repeated
	// calls always yield 0.
	copyColor = 0;
	return copyColor;
    }

    public float getCopyBW() {
	return copyBW;
    }

    public float getCopyColorA3() {
	copyColorA3 = 0;
	return copyColorA3;
    }

    public float getCopyBWA3() {
	copyBWA3 = 0;
	return copyBWA3;
    }

    public float getScanColor() {
	scanColor = 0;
	return scanColor;
    }

    public float getScanBW() {
	scanBW = 0;
	return scanBW;
    }

    public float getFaxColor() {
	faxColor = 0;
	return faxColor;
    }

    public float getFaxBW() {
	faxBW = 0;
	return faxBW;
    }
    
    public String getPrinterName() {
	// Each device getter sends a fresh SNMP get to the printer on every call and keeps the reply
	// in its field, so the stored value reflects only the latest call.
	printerName = status_snmp.snmpGet(sPrinterIP, READ_COMMUNITY, ".1.3.6.1.2.1.43.5.1.1.16.1"); 
	return printerName;
    }

    public String getPrinterModel() {
	printerModel = status_snmp.snmpGet(sPrinterIP, READ_COMMUNITY, "1.3.6.1.2.1.25.3.2.1.3.1");
	return printerModel;
    }

    public String getPrinterSerienumber() {
	printerSerienumber = status_snmp.snmpGet(sPrinterIP, READ_COMMUNITY, "1.3.6.1.2.1.43.5.1.1.17.1");
	return printerSerienumber;
    }

    // PingOnly not in use here !
    public boolean isPrinterOK(boolean PingOnly) {
        // The result comes only from SnmpLib.isPingOK for the stored printer address.
        return status_snmp.isPingOK(sPrinterIP);
    }

    public boolean isDriverOK() {
	return driverOK;
    }

    public void setDriverOK(boolean driverOK) {
	// When true, two log lines are written with the driver name, version and comment. When false,
	// one error line is written. The flag is stored afterwards, so every call writes to the log
	// again.
	if (driverOK) {
	    log.setLogStandardData(OID + " ######  eTerminal accounting and monitor driver loaded: " + driverName);
	    log.setLogStandardData(OID + " ######  Version: " + driverVersion + " " + driverComment);
	} else {
	    log.setLogStandardErrorData("FAILD TO LOAD eTerminal driver: " + driverName);
	}
	this.driverOK = driverOK;
    }

    public float getCopyTotal() {
	// This field is not reset here, but nothing in this class assigns it, so it stays 0.
	return copyTotal;
    }

    public float getScanTotal() {
	scanTotal = 0;
	return scanTotal;
    }

    public float getFaxTotal() {
	faxTotal = 0;
	return faxTotal;
    }

    public float getDuplexTotal() {
	duplexTotal = 0;
	return duplexTotal;
    }

    public float getDuplexColor() {
	duplexColor = 0;
	return duplexColor;
    }

    public float getDuplexBW() {
	duplexBW = 0;
	return duplexBW;
    }

    public void setOID(String OID) {
	// Only the field changes. The SnmpLib keeps the OID it was given in the constructor, and later
	// log lines in setDriverOK use this new value.
	this.OID = OID;
    }

    public boolean isBadCountValue() {
	return badCountValue;
    }

    public void setBadCountValue(boolean badCountValue) {
	this.badCountValue = badCountValue;
    }
}

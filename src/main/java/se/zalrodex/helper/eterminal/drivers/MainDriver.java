/*
 * Wraps one printer driver, chosen by a name string, and forwards questions about the printer's
 * state, capabilities and page counters to it. The constructor builds a ToshibaOkiDriver01 for the
 * names toshiba, toshiba_light, oki and oki_light, builds a DummyForTestDriver for fake, and
 * builds nothing for any other name. For the Toshiba/Oki group, each getter asks the delegate,
 * stores the answer in the matching field and returns it. For any other name, the getter returns
 * whatever that field already holds, so the fields serve as the answer when no Toshiba/Oki
 * delegate exists.
 */
package se.zalrodex.helper.eterminal.drivers;

public class MainDriver {

	/**
	 * Shared by getDriverName only, and written only when the Toshiba/Oki delegate exists, so for
	 * other names it stays null.
	 */
	private String driverName;
	private String driverVersion;
	private String driverComment;
	private String printerName;
	private boolean printerOK;
	private boolean printerOnLine;
	/**
	 * Starts false, and only isDriverOK can change it, through the Toshiba/Oki delegate, so for
	 * fake or unknown names isDriverOK always reports false.
	 */
	private boolean driverOK = false;
	private boolean copy;
	private boolean scan;
	private boolean print;
	private boolean fax;
	private boolean color;
	private boolean copyA3;
	private boolean printA3;
	private boolean duplex;
	/**
	 * Every counter starts at 0 and is written only from the Toshiba/Oki delegate. For fake or
	 * unknown driver names, each counter getter returns 0.
	 */
	private float copyColor = 0;
	private float copyBW = 0;	
	private float copyColorA3 = 0;
	private float copyBWA3= 0;
	private float printColor = 0;
	private float printBW = 0;
	private float printColorA3 = 0;
	private float printBWA3 = 0;
	private float scanColor = 0;
	private float scanBW = 0;
	private float faxBW = 0;
	private float faxColor = 0;
	private float duplexColor = 0;
	private float duplexBW = 0;
	private float copyTotal = 0;
	private float printTotal = 0;
	private float scanTotal = 0;
	private float faxTotal = 0;
	private float duplexTotal = 0;
	/**
	 * Set once in the constructor and compared again in every method with exact, case-sensitive
	 * equals. A name such as "Toshiba" matches no branch and leaves both delegates null.
	 */
	private String LoadedDriver = "";
	/**
	 * Non-null only for the four Toshiba/Oki names. Every use sits inside the same four-name
	 * check, so it is only dereferenced after that check has matched.
	 */
	private ToshibaOkiDriver01 T1;
	/**
	 * Non-null only when the driver name is exactly "fake". Only the constructor, isPrinterOK and
	 * setOID reach it.
	 */
	private DummyForTestDriver fake;
	private String OID;
	/**
	 * Reported by the Toshiba/Oki delegate; for other names it holds only what setBadCountValue
	 * last stored, starting at false.
	 */
	private boolean badCountValue = false;

	/**
	 * The OID and driver name are stored before a delegate is built, so both are set even when no
	 * branch matches. A null Load_Driver throws NullPointerException at the first equals call. The
	 * fake driver receives only the IP, OID, debug flag and two mail addresses. The logged-in
	 * user, printer name and description go only to the Toshiba/Oki driver.
	 */
	public MainDriver(String Load_Driver, String Printer_IP, boolean bDebug, String OID, String sDeviceErrorMail, String seTerminalErrorMail, String logedInUser, String sPrinterName, String sPrinterDescription) {

		this.OID = OID;
		this.LoadedDriver = Load_Driver;
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.T1 = new ToshibaOkiDriver01(Printer_IP, OID, bDebug, sDeviceErrorMail, seTerminalErrorMail, logedInUser,sPrinterName, sPrinterDescription);
		} else if (LoadedDriver.equals("fake")) {
			this.fake = new DummyForTestDriver(Printer_IP, OID, bDebug, sDeviceErrorMail, seTerminalErrorMail);
		}

	}

	public String getDriverName() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.driverName = T1.getDriverName();
		}
		return driverName;
	}

	public String getDriverVersion() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.driverVersion = T1.getDriverVersion();
		}
		return driverVersion;
	}

	public String getDriverComment() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.driverComment = T1.getDriverComment();
		}
		return driverComment;
	}

	public String getPrinterName() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printerName = T1.getPrinterName();
		}
		return printerName;
	}
	/**
	 * Writes the model into printerName, the same field used by getPrinterName and
	 * getPrinterSerialNumber, so the field holds whichever of the three ran last. For other driver
	 * names nothing writes printerName, so all three return null.
	 */
	public String getPrinterModel() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printerName = T1.getPrinterModel();
		}
		return printerName;
	}
	
	public String getPrinterSerialNumber() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printerName = T1.getPrinterSerienumber();
		}
		return printerName;
	}

	/**
	 * The Toshiba/Oki driver receives both flags. The fake driver receives only PingOnly, so
	 * snmpOnly has no effect for it. For any other name no check runs, and the last stored result
	 * is returned, which is false until a delegate has set it.
	 */
	public boolean isPrinterOK(boolean PingOnly, boolean snmpOnly) {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printerOK = T1.isPrinterOK(PingOnly, snmpOnly);
		} else if (LoadedDriver.equals("fake")) {
			this.printerOK = fake.isPrinterOK(PingOnly);
		}

		return printerOK;
	}

	public boolean isDriverOK() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.driverOK = T1.isDriverOK();
		}
		return driverOK;
	}

	/**
	 * With a Toshiba/Oki delegate, the answer always comes from it, so anything an earlier setCopy
	 * stored locally is overwritten. For other names, this returns the last value given to
	 * setCopy, or false.
	 */
	public boolean isCopy() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copy = T1.isCopy();
		}
		return copy;
	}

	/**
	 * Each capability setter first passes the value to the Toshiba/Oki delegate when there is one
	 * and then stores it locally. The local copy matters only for fake or unknown names, where the
	 * paired getter returns it.
	 */
	public void setCopy(boolean copy) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setCopy(copy);
		}
		this.copy = copy;
	}

	public boolean isScan() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.scan = T1.isScan();
		}
		return scan;
	}

	public void setScan(boolean scan) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setScan(scan);
		}
		this.scan = scan;
	}

	public boolean isPrint() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.print = T1.isPrint();
		}
		return print;
	}

	public void setPrint(boolean print) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setPrint(print);
		}

		this.print = print;
	}

	public boolean isFax() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.fax = T1.isFax();
		}
		return fax;
	}

	public void setFax(boolean fax) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setFax(fax);
		}

		this.fax = fax;
	}

	public boolean isColor() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.color = T1.isColor();
		}
		return color;
	}

	public void setColor(boolean color) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setColor(color);
		}

		this.color = color;
	}

	public boolean isCopyA3() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copyA3 = T1.isCopyA3();
		}
		return copyA3;
	}

	public void setCopyA3(boolean copyA3) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setCopyA3(copyA3);
		}

		this.copyA3 = copyA3;
	}

	public boolean isPrintA3() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printA3 = T1.isPrintA3();
		}
		return printA3;
	}

	/**
	 * Same order as the other setters: delegate first, then the local field.
	 */
	public void setPrintA3(boolean printA3) {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setPrintA3(printA3);
		}
		this.printA3 = printA3;
	}

	public boolean isDuplex() {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.duplex = T1.isDuplex();
		}
		return duplex;
	}

	public void setDuplex(boolean duplex) {

		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setDuplex(duplex);
		}
		this.duplex = duplex;
	}

	/**
	 * Counters are floats taken as-is from the delegate, with no rounding or checking here.
	 * Whether a value is trustworthy is reported separately through isBadCountValue.
	 */
	public float getCopyColor() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copyColor = T1.getCopyColor();
		}
		return copyColor;
		
	}

	public float getCopyBW() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copyBW = T1.getCopyBW();
		}
		return copyBW;
		
	}

	public float getCopyColorA3() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copyColorA3 = T1.getCopyColorA3();
		}
		return copyColorA3;
	}

	public float getCopyBWA3() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copyBWA3 = T1.getCopyBWA3();
		}
		return copyBWA3;
	}

	public float getPrintColor() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printColor = T1.getPrintColor();
		}
		return printColor;
	}

	public float getPrintBW() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printBW = T1.getPrintBW();
		}
		return printBW;
	}

	public float getPrintColorA3() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printColorA3 = T1.getPrintColorA3();
		}
		return printColorA3;
	}

	public float getPrintBWA3() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printBWA3 = T1.getPrintBWA3();
		}
		return printBWA3;
	}

	public float getScanColor() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.scanColor = T1.getScanColor();
		}
		return scanColor;
	}

	public float getScanBW() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.scanBW = T1.getScanBW();
		}
		return scanBW;
	}

	public float getFaxBW() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.faxBW = T1.getFaxBW();
		}
		return faxBW;
	}

	public float getFaxColor() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.faxColor = T1.getFaxColor();
		}
		return faxColor;
	}

	public float getDuplexColor() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.duplexColor = T1.getDuplexColor();
		}
		return duplexColor;
	}

	public float getDuplexBW() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.duplexBW = T1.getDuplexBW();
		}
		return duplexBW;
	}

	/**
	 * The totals are read straight from the delegate, not summed here, so getCopyTotal is not
	 * computed from getCopyColor plus getCopyBW.
	 */
	public float getCopyTotal() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.copyTotal = T1.getCopyTotal();
		}
		return copyTotal;
	}

	public float getPrintTotal() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printTotal = T1.getPrintTotal();
		}
		return printTotal;
	}

	public float getScanTotal() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.scanTotal = T1.getScanTotal();
		}
		return scanTotal;
	}

	public float getFaxTotal() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.faxTotal = T1.getFaxTotal();
		}
		return faxTotal;
	}

	public float getDuplexTotal() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.duplexTotal = T1.getDuplexTotal();
		}
		return duplexTotal;
	}

	/**
	 * Reads the delegate each time for Toshiba/Oki names. For other names it returns what
	 * setPrinterOnLine last stored.
	 */
	public boolean isPrinterOnLine() {
		
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.printerOnLine = T1.isPrinterOnLine();
		}		
		
		return printerOnLine;
	}

	/**
	 * Changes only the local field and never reaches a delegate. With a Toshiba/Oki driver the
	 * next isPrinterOnLine call overwrites it, so the value persists only for fake or unknown
	 * names.
	 */
	public void setPrinterOnLine(boolean printerOnLine) {
		this.printerOnLine = printerOnLine;
	}

	/**
	 * Returns the local copy, which the constructor and setOID keep equal to the value handed to
	 * the delegate.
	 */
	public String getOID() {
		return OID;
	}

	/**
	 * Forwards to whichever delegate exists, including the fake one, before updating the local
	 * copy. That keeps getOID and the delegate in step. For an unknown name only the local copy
	 * changes.
	 */
	public void setOID(String OID) {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			T1.setOID(OID);
		}else if (LoadedDriver.equals("fake")) {
			fake.setOID(OID);
		}
		
		this.OID = OID;
	}

	/**
	 * For Toshiba/Oki names the flag comes from the delegate on every call. For others it stays at
	 * its last stored value.
	 */
	public boolean isBadCountValue() {
		if (LoadedDriver.equals("toshiba_light") || LoadedDriver.equals("toshiba") || LoadedDriver.equals("oki_light") || LoadedDriver.equals("oki")) {
			this.badCountValue = T1.isBadCountValue();
		}
		return badCountValue;
	}

	/**
	 * Local only, like setPrinterOnLine: with a Toshiba/Oki driver the next isBadCountValue call
	 * replaces this value with the delegate's.
	 */
	public void setBadCountValue(boolean badCountValue) {
		this.badCountValue = badCountValue;
	}
	
}

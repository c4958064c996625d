/*
 * Polls one networked multifunction device over SNMP for its per-function page counters, identity
 * strings and alert status. The constructor stores the device IP and the OID tag, switches on the
 * copy, A3 copy, fax, scan, color and duplex flags, and opens an SnmpLib on port 161. Each counter
 * getter queries the device only when its feature flags allow it, converts the reply through
 * convert_string, caches the result in a field and otherwise returns the cached value, which
 * starts at 0. isPrinterOK refreshes the online and OK state and drives a shared repeat counter
 * that limits how often detailed alerts are logged, while badCountValue holds the outcome of the
 * latest conversion.
 */
package se.zalrodex.helper.eterminal.drivers;

import se.zalrodex.helper.Tools;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.helper.snmp.SnmpLib;

/**
 * Tied to a single device IP for its whole life; the cached counters and alert state persist
 * between polls on the same instance.
 */
public class ToshibaOkiDriver01 
{
	/**
	 * READ_COMMUNITY is used for the identity, status and alert queries, and WRITE_COMMUNITY for
	 * every counter and feature-status query.
	 */
	private final String READ_COMMUNITY = "public";
	private final String WRITE_COMMUNITY = "private";
    
    private final String driverName = "Toshiba eBridge (2,3,X) AND OKI Openplatform";
    private final String driverVersion = "2.11.0";
    private final String driverComment = "Finale (build 1605241704)";
    private String printerName, printerSerienumber, printerModel;
    private boolean printerOK, printerOnLine;
    /**
     * driverOK stays false until the constructor finishes; the feature flags decide which counter
     * getters actually query the device.
     */
    private boolean driverOK = false, copy, scan, print, fax, color, copyA3, printA3, duplex;
    /**
     * Cached counter values, each returned unchanged whenever its getter's flags are off, so they
     * keep the last successful reading or 0.
     */
    private float copyColor = 0, copyBW = 0, copyColorA3 = 0, copyBWA3 = 0, printColor = 0, printBW = 0, printColorA3 = 0, printBWA3 = 0, scanColor = 0, scanBW = 0, faxBW = 0, faxColor = 0, duplexColor = 0, duplexBW = 0, copyTotal = 0, scanTotal = 0, faxTotal = 0, duplexTotal = 0, printTotal = 0;
    /**
     * OID is prefixed to every log line written by this class and is passed to SnmpLib at
     * construction.
     */
    private String sPrinterIP = "", OID;
	private SnmpLib status_snmp;
	private String logedInUser = "", lastErrorMessage = "";
	/**
	 * Number of polls in a row with the same alert or the same failed ping; the detailed alert is
	 * logged only when it equals 15 exactly.
	 */
	private int iCountErrorSend = 0;
	private String sPrinterName = "";
	private String sPrinterDescription = "";
	/**
	 * Overwritten by every convert_string call, so after a getter that sums two counters it
	 * reflects only the second conversion.
	 */
	private boolean badCountValue = false;

	private final Tools tool = new Tools();
	private final Log log = new Log(getClass().getName());
    
    /**
     * DEBUG sends this logger's output to the console as well and is forwarded to SnmpLib; print
     * and printA3 stay false, so the print counter getters return 0 until setPrint or setPrintA3
     * enables them.
     */
    public ToshibaOkiDriver01(String sPrinter_IP, String OID, boolean DEBUG, String sDeviceErrorMail, String seTerminalErrorMail,String logedInUser, String sPrinterName, String sPrinterDescription)
    {
    	this.log.setLogToConcole(DEBUG);
    	
    	this.sPrinterIP = sPrinter_IP;
    	this.OID = OID;
    	
        copy = true;
        copyA3 = true;
        fax = true;
        print = false;
        scan = true;
        color = true;
        duplex = true;

        driverOK = true;

        this.logedInUser = logedInUser;
        this.sPrinterName = sPrinterName;
        this.sPrinterDescription = sPrinterDescription;
        
        log.setLogDebugData(OID + ": LOADING SNMP DRIVER FOR TOSHIBA/OKI");
        
        this.status_snmp = new SnmpLib(OID, DEBUG, "TOSHIBA/OKI");
        // Port 161 is the standard SNMP agent port.
        status_snmp.setSNMP_PORT("161");
        
        log.setLogDebugData(OID + ": ACCOUNTING DRIVER FOR TOSHIBA/OKI LOADED");
    }
    
    public String getDriverName()
    {
        return driverName;
    }
    
    public String getDriverVersion()
    {
        return driverVersion;
    }
    
    public String getDriverComment()
    {
        return driverComment;
    }
    
    public boolean isCopy() 
    {
        return copy;
    }

    public void setCopy(boolean copy) 
    {
        this.copy = copy;
    }

    public boolean isScan() 
    {
        return scan;
    }

    /**
     * Passing true does not simply enable scanning: it reads the device's scan status and clears
     * the flag when the trimmed reply is "4". Passing false skips the query and disables scanning.
     */
    public void setScan(boolean scan) 
    {
    	if (scan)
    	{
	        String sStatus = status_snmp.snmpGet(sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.2.4.1.12.1.1");
	        if (sStatus.trim().equals("4"))
	        {
	            scan = false;
	        }
	        else
	        {
	            scan = true;
	        }
    	}
        
        this.scan = scan;
    }

    public boolean isPrint() 
    {
        return print;
    }

    public void setPrint(boolean print) 
    {
        this.print = print;
    }

    public boolean isFax()
    {
        return fax;
    }

    /**
     * Same pattern as setScan with the fax status value: true enables fax unless the device
     * answers "4", and false disables it without a query.
     */
    public void setFax(boolean fax) 
    {
        if (fax)
        {
	        String sStatus = status_snmp.snmpGet(sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.2.4.1.11.1.1");
	        if (sStatus.trim().equals("4"))
	        {
	            fax = false;
	        }
	        else
	        {
	            fax = true;
	        }
        }        
        
        this.fax = fax;
    }

    public boolean isColor() 
    {
        return color;
    }

    public void setColor(boolean color) 
    {
        this.color = color;
    }

    public boolean isCopyA3() 
    {
        return copyA3;
    }

    public void setCopyA3(boolean copyA3) 
    {
        this.copyA3 = copyA3;
    }

    public boolean isPrintA3() 
    {
        return printA3;
    }

    public void setPrintA3(boolean printA3) 
    {
        this.printA3 = printA3;
    }

    public boolean isDuplex() 
    {
        return duplex;
    }

    /**
     * Same pattern as setScan with the duplex status value, which gates the three duplex getters.
     */
    public void setDuplex(boolean duplex) 
    {
        if (duplex)
        {
	        String sStatus = status_snmp.snmpGet(sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.2.4.1.10.1.1");
	        if (sStatus.trim().equals("4"))
	        {
	            duplex = false;
	        }
	        else
	        {
	            duplex = true;
	        }
        }
        
        this.duplex = duplex;
    }
    
    /**
     * Color copies are the sum of two counters, for example replies "1200" and "300" give 1500;
     * the device is queried only when both color and copy are on.
     */
    public float getCopyColor() 
    {
    	if (color & copy)
    	{
    		float color_temp, twin_temp;
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.212.1.1");
    		color_temp = convert_string(sCounter);
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.212.1.2");
    		twin_temp = convert_string(sCounter);
    		copyColor = color_temp + twin_temp;
    	}
    	
        return copyColor;
    }
    
    /**
     * Needs only the copy flag, unlike the color variant.
     */
    public float getCopyBW() 
    {
    	if (copy)
    	{
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.212.1.3");
    		copyBW = convert_string(sCounter);
    	}
    	
        return copyBW;
    }

    /**
     * A3 form of getCopyColor, summing the same two counter positions under a different counter
     * group; needs both copyA3 and color.
     */
    public float getCopyColorA3()
    {
    	if (copyA3 & color)
    	{
    		float color_temp, twin_temp;
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.211.1.1");
    		color_temp = convert_string(sCounter);
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.211.1.2");
    		twin_temp = convert_string(sCounter);
    		copyColorA3 = color_temp + twin_temp;
    	}
    	
        return copyColorA3;
    }

    public float getCopyBWA3() 
    {
    	if (copyA3)
    	{
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.211.1.3");
    		copyBWA3 = convert_string(sCounter);
    	}
    	
        return copyBWA3;
    }
    
    /**
     * Sums the color and second counter of the scan group, as getCopyColor does for copies.
     */
    public float getScanColor() 
    {
    	if (scan & color)
    	{
    		String sCounter;
    		String oidColor = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.8.1.1";
    		String oidTwin = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.8.1.2";
    		
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oidColor);
    		float color_temp = convert_string(sCounter);
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oidTwin);
    		float twin_temp = convert_string(sCounter);
    		
    		this.scanColor = color_temp + twin_temp;
    	}
    	
        return scanColor;
    }

    public float getScanBW()
    {
    	if (scan)
    	{
    		String sCounter;
    		String oid = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.8.1.3";
    		
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oid);
    		this.scanBW = convert_string(sCounter);
    	}
    	
        return scanBW;
    }
    
    /**
     * Fax color is a single counter, with no second value added.
     */
    public float getFaxColor()
    {
    	if (fax & color)
    	{
    		String sCounter;
    		String oid = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.5.1.1";
    		
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oid);
    		this.faxColor = convert_string(sCounter);
    	}
    	
        return faxColor;
    }
    
    public float getFaxBW()
    {
    	if (fax)
    	{
    		String sCounter;
    		String oid = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.5.1.3";
    		
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oid);
    		this.faxBW = convert_string(sCounter);
    	}
    	
        return faxBW;
    }
    
    /**
     * Queries the device on every call; the field is overwritten and nothing reads the cached
     * copy.
     */
    public String getPrinterName()
    {
    	printerName = status_snmp.snmpGet(this.sPrinterIP, READ_COMMUNITY, ".1.3.6.1.2.1.43.5.1.1.16.1");
        return printerName;
    }
    
    public String getPrinterModel()
    {
    	printerModel = status_snmp.snmpGet(this.sPrinterIP, READ_COMMUNITY, "1.3.6.1.2.1.25.3.2.1.3.1");
        return printerModel;
    }
    
    public String getPrinterSerienumber()
    {
    	printerSerienumber = status_snmp.snmpGet(this.sPrinterIP, READ_COMMUNITY, "1.3.6.1.2.1.43.5.1.1.17.1");
        return printerSerienumber;
    }
    
    /**
     * PingOnly skips the SNMP status read, so a reachable device is reported OK because sError
     * stays "00". snmpOnly skips the ping and assumes the device is reachable. Returns printerOK
     * and also sets printerOnLine.
     */
    public boolean isPrinterOK(boolean PingOnly, boolean snmpOnly) 
    {
    	String sError = "00";
    	boolean PingOK = false;
    	
    	if (snmpOnly == false)
    	{
    		PingOK = status_snmp.isPingOK(this.sPrinterIP);
    	}
    	else
    	{
    		PingOK = true;
    	}
    	
    	if (PingOK  == true)
    	{
	        try 
	        {
	        	if (!PingOnly)
	        	{
		            String oid = "1.3.6.1.2.1.25.3.5.1.2.1";
		            sError = status_snmp.snmpGet(this.sPrinterIP, READ_COMMUNITY, oid);
	        	}
	            
	            // A blank status reply counts as no error.
	            if (sError.trim().isEmpty())
	            {
	                sError = "00";
	            }
	        } 
	        catch (NullPointerException E) 
	        {
	            sError = "00";
	        }
    	}
    	else
    	{
    		// "-1" marks the device as unreachable and selects the offline branch below.
    		sError = "-1";
    	}
		
        // Any non-zero byte makes the device not OK while it stays online, for example "00:04".
        if (!sError.equals("-1")) 
        {
            printerOnLine = true;
            // Any number of zero bytes ("00", "00:00") means no error.
            if (!sError.trim().matches("00(:00)*")) 
            {
                printerOK = false;
            } 
            else
            {
                printerOK = true;
            }
        } 
        else
        {
            printerOnLine = false;
            printerOK = false;
        }
        
        // An unreachable device is logged on every poll. lastErrorMessage becomes "NO PING", so
        // the first alert read after recovery differs from it and restarts the count. The count
        // runs 1 to 15 and is reset to 0 on the 16th failure in a row.
        if (PingOK  == false)
        {
        	lastErrorMessage = "NO PING";
    		iCountErrorSend = iCountErrorSend + 1;
    		sError = "Machine name: " + sPrinterName + "\n";
    		sError = sError + "Description/location: " + sPrinterDescription + "\n";
    		sError = sError + "CANT PING DEVICE IP: " + sPrinterIP + "\n";
    		sError = sError + "Last loged on user: " + logedInUser + "\n";
    		
    		log.setLogStandardErrorData(OID + " " + sError + " " + OID);
    		
        	if (iCountErrorSend == 15)
        	{
        	}
        	else
        	{
        		if (iCountErrorSend > 15)
        		{
        			iCountErrorSend = 0;
        		}
        	}
        }
 
        // The counter restarts at 1 whenever the alert text changes. With the same non-empty alert
        // on every poll, the detail is logged on the 15th poll; the 16th pushes the count past 15
        // and resets it to 0, the 17th gives 1, and the next log comes on the 31st poll.
        if (printerOnLine == true)
        {
    		iCountErrorSend = iCountErrorSend + 1;
        	String oid = "1.3.6.1.2.1.43.18.1.1.8.1.1";
        	String errorDescription = status_snmp.snmpGet(this.sPrinterIP, READ_COMMUNITY, oid);
        	// Both alert values pass through checkDataForNull with an empty default before the
        	// comparison and the isEmpty test below.
        	errorDescription = tool.checkDataForNull(errorDescription, "", true);
        	String errorCode = status_snmp.snmpGet(this.sPrinterIP, READ_COMMUNITY, ".1.3.6.1.2.1.43.18.1.1.2.1.1");
        	errorCode = tool.checkDataForNull(errorCode, "", true);
        	
        	if (!errorDescription.equals(lastErrorMessage))
        	{
        		iCountErrorSend = 1;
        	}
        	lastErrorMessage = errorDescription;

        	// An empty alert description updates lastErrorMessage but never logs the detailed
        	// message.
        	if (!errorDescription.isEmpty())
        	{
            	if (iCountErrorSend == 15)
            	{
            		sError = "Machine name: " + sPrinterName + "\n";
            		sError = sError + "Description/location: " + sPrinterDescription + "\n";
            		sError = sError + "Machine Error description: " + errorDescription + "\n";
            		sError = sError + "Machine alert code: " + errorCode + "\n";
            		sError = sError + "Last loged on user: " + logedInUser + "\n";
            		
            		log.setLogStandardErrorData(OID + " " + sError + " " + OID);
            	}
            	else
            	{
            		if (iCountErrorSend > 15)
            		{
            			iCountErrorSend = 0;
            		}
            	}
        	}
        }
        
        return printerOK;
    }

	public boolean isDriverOK() 
	{
		return driverOK;
	}

	/**
	 * Logs the load banner or a failure line first, then stores the flag.
	 */
	public void setDriverOK(boolean driverOK) 
	{
		if (driverOK)
		{
			log.setLogStandardData(OID + " " + "######  eTerminal accounting and monitor driver loaded: "  + driverName);
			log.setLogStandardData(OID + " " + "######  Version: " + driverVersion + " " + driverComment);
			log.setLogDebugData(OID + " " + "###### DEBUG IS ACTIVATED");
		}
		else
		{
			log.setLogStandardErrorData("FAILD TO LOAD eTerminal driver: " + getDriverName());
		}

		this.driverOK = driverOK;
	}

	/**
	 * Not gated by any feature flag; a NullPointerException during the query or conversion is
	 * logged, sets badCountValue and reports 0.
	 */
	public float getCopyTotal() 
	{
        try
        {
        	badCountValue = false;
        	String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.4.1.4");
        	copyTotal = convert_string(sCounter);
        }
        catch (NullPointerException E)
        {
        	badCountValue = true;
        	log.setLogStandardErrorData(OID + " ## GET COPY TOTAL FAILD, BAD OID?");
        	copyTotal = 0;
        }
        return copyTotal;
	}
    
	/**
	 * Read even though print starts false, because no feature flag gates the print total.
	 */
	public float getPrintTotal() 
	{
		try
		{
			String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.3.1.4");
			printTotal = convert_string(sCounter);
		}
		catch (NullPointerException E)
		{
			log.setLogStandardErrorData(OID + " ## GET PRINT TOTAL FAILD, BAD OID?");
			printTotal = 0;
		}
        return printTotal;
	}

	/**
	 * The scan total is the sum of two total counters from adjacent groups, for example 40 and 2
	 * give 42. With scan off, the cached value is returned.
	 */
	public float getScanTotal() 
	{
		try
		{
			badCountValue = false;
	    	if (scan)
	    	{
	    		float scanTotal_01;
	    		float scanTotal_02;
	    		String sCounter;
	    		
	    		String oidFirst = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.8.1.4";
	    		String oidSecond = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.9.1.4";
	    		
	        	sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oidFirst);
	        	scanTotal_01 = convert_string(sCounter);
	        	sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oidSecond);
	        	scanTotal_02 = convert_string(sCounter);
	        	this.scanTotal = scanTotal_01 + scanTotal_02;
	    	}
		}
		catch (NullPointerException E)
		{
			badCountValue = true;
			log.setLogStandardErrorData(OID + " ## GET SCAN TOTAL FAILD, BAD OID?");
			scanTotal = 0;
		}
        return scanTotal;
	}

	/**
	 * Gated by fax; a NullPointerException yields 0 and is logged, but badCountValue is left as
	 * the conversion set it.
	 */
	public float getFaxTotal() 
	{
		try
		{
	    	if (fax)
	    	{
	    		String sCounter;
	    		String oid = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.5.1.4";
	    		
	        	sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oid);
	        	this.faxTotal = convert_string(sCounter);
	    	}
		}
		catch (NullPointerException E)
		{
			log.setLogStandardErrorData(OID + " ## GET FAX TOTAL FAILD, BAD OID?");
			faxTotal = 0;
		}
        return faxTotal;
	}

	/**
	 * Unlike the copy, scan and fax totals, this getter has no NullPointerException handling.
	 */
	public float getDuplexTotal() 
	{
    	if (duplex)
    	{
    		String sCounter;
    		
    		String oid = "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.229.1.4";
    		
        	sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, oid);
        	this.duplexTotal = convert_string(sCounter);
    	}
        return duplexTotal;
	}

	/**
	 * Color duplex sheets are the sum of two counters; needs both duplex and color.
	 */
	public float getDuplexColor() 
	{
    	if (duplex & color)
    	{
    		float color_temp, twin_temp;
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.229.1.1");
    		color_temp = convert_string(sCounter);
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, ".1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.229.1.2");
    		twin_temp = convert_string(sCounter);
    		duplexColor = color_temp + twin_temp;
    	}
    	
        return duplexColor;
	}
	
	public float getDuplexBW() 
	{
    	if (duplex)
    	{
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.229.1.3");
    		duplexBW = convert_string(sCounter);
    	}

        return duplexBW;
	}

	/**
	 * Needs both color and print, so it returns 0 until print is enabled.
	 */
	public float getPrintColor() 
	{
    	if (color & print)
    	{
    		float color_temp, twin_temp;
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.210.1.1");
    		color_temp = convert_string(sCounter);
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.210.1.2");
    		twin_temp = convert_string(sCounter);
    		printColor = color_temp + twin_temp;
    	}
    	
        return printColor;
	}
	
	public float getPrintBW() 
	{
    	if (print)
    	{
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.210.1.3");
    		printBW = convert_string(sCounter);
    	}

        return printBW;
	}

	/**
	 * A3 print counters follow the same two-counter color sum and needs both printA3 and color.
	 */
	public float getPrintColorA3() 
	{
    	if (printA3 & color)
    	{
    		float color_temp, twin_temp;
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.209.1.1");
    		color_temp = convert_string(sCounter);
    		sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.209.1.2");
    		twin_temp = convert_string(sCounter);
    		printColorA3 = color_temp + twin_temp;
    	}
    	
        return printColorA3;
	}

	public float getPrintBWA3() 
	{
    	if (printA3)
    	{
    		String sCounter = status_snmp.snmpGet(this.sPrinterIP, WRITE_COMMUNITY, "1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1.209.1.3");
    		printBWA3 = convert_string(sCounter);
    	}
    	
        return printBWA3;
	}
    
    /**
     * Turns an SNMP reply into a non-negative float. "12,5" becomes "12.5" and then 12.5. "-3" is
     * clamped to 0 with badCountValue false. "abc" logs the parse error, returns 0 and sets
     * badCountValue. A reply that checkDataForNull turns into "-1" also returns 0 with
     * badCountValue set.
     */
    private float convert_string(String sNum)
    {
    	badCountValue = false;
    	
    	float fValue = 0;
    	// "-1" is the sentinel for a missing reply; a device that really answers "-1" is treated
    	// the same way.
    	sNum = tool.checkDataForNull(sNum, "-1", true);
    	if (!sNum.equals("-1"))
    	{
			try
			{
				// Accepts a decimal comma as well as a decimal point.
				sNum = sNum.replace(",", ".");
	    		fValue = Float.parseFloat(sNum.trim());
		    }
		    catch (NumberFormatException e)
		    {
		    	badCountValue = true;
		    	fValue = 0;
		    	log.setLogStandardErrorData(OID + " Error converting counter to float: " + e.getMessage());
		    }
			
			// Negative readings are reported as 0 without marking the value as bad.
			if (fValue < 0)
			{
				fValue = 0;
			}
    	}
    	else
    	{
    		badCountValue = true;
    	}
    	
        return fValue;
    }

	public boolean isPrinterOnLine() 
	{
		return printerOnLine;
	}

	/**
	 * The value is overwritten by the next isPrinterOK call.
	 */
	public void setPrinterOnLine(boolean printerOnLine) 
	{
		this.printerOnLine = printerOnLine;
	}

	/**
	 * Changes only the log prefix; status_snmp keeps the value it was constructed with.
	 */
	public void setOID(String OID) 
	{
		this.OID = OID;
	}

	public boolean isBadCountValue() 
	{
		return badCountValue;
	}

	/**
	 * The value is overwritten by the next counter conversion.
	 */
	public void setBadCountValue(boolean badCountValue) 
	{
		this.badCountValue = badCountValue;
	}
}

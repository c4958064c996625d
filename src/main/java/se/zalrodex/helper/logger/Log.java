/*
 * Writes timestamped lines to standard output or standard error, in the form date, optional
 * bracketed ID, module name in braces, level and message. Each instance starts at level INFO with
 * the short module name. setLogToConcole(true) switches it to DEBUG with the full name and also
 * enables setLogDebugData, which otherwise prints nothing. Error messages and messages with a
 * throwable go to standard error tagged ERROR.
 */
package se.zalrodex.helper.logger;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class Log implements Serializable {

	private static final long serialVersionUID = -8462939990505711690L;

	public static final String USER_WEB_LOG = "userWeb.log";
	public static final String OP_WEB_LOG = "opWeb.log";
	public static final String PSERVER_LOG = "pserverWeb.log";
	public static final String ADVANCE_WEB_LOG = "advanceWeb.log";
	public static final String ETERMINAL_LOG = "eTerminal.log";
	public static final String SMTP_LOG = "smtp.log";
	public static final String MONITORING_LOG = "monitoring.log";
	public static final String IPDM_LOG = "iPDM.log";

	private String logLocation;

	private String logModuleName;
	private String longName;
	private String logType = "INFO";
	/**
	 * Empty by default, so lines carry no ID until setLogID adds a bracketed one.
	 */
	private String logID = "";

	private boolean DEBUG = false;

	private Logger LOGGER;

	/**
	 * The short module name is the part after the last dot. For example,
	 * "se.zalrodex.helper.license.LicenseInstalled" becomes "LicenseInstalled".
	 */
	public Log(String logModuleName) {
		this.longName = logModuleName;
		if(logModuleName.contains(".")) {
			String[] splitt = logModuleName.split("\\.");
			logModuleName = splitt[(splitt.length - 1)];
		}
		this.logModuleName = logModuleName;
	}

	/**
	 * Passing false after true only clears the debug flag; the full module name and DEBUG level
	 * stay in place.
	 */
	public void setLogToConcole(boolean DEBUG) {

		this.DEBUG = DEBUG;


		if(DEBUG) {
			this.logModuleName = this.longName;
			this.logType = "DEBUG";
		}

	}

	public void setLogToFile(String fileName) {

	}

	public void setLogToFileAndConcole(String fileName) {

		
	}

	/**
	 * A non-null throwable sends the line to standard error as ERROR, followed by its stack trace;
	 * a null one prints an ordinary line at the current level to standard output.
	 */
	public void setLogData(Object message, Throwable t) {

		Date d = new Date();
		if(t != null) {
			System.err.println(d.toString()+" "+this.logID+"{"+this.logModuleName+"} | ERROR | " + message);
			t.printStackTrace(System.err);
		} else {
			System.out.println(d.toString()+" "+this.logID+"{"+this.logModuleName+"} | " + this.logType + " | " + message);
		}
	}
	
	public void setLogStandardData(Object message) {

		Date d = new Date();
		System.out.println(d.toString()+" "+this.logID+"{"+this.logModuleName+"} | " + this.logType + " | " + message);
	}
	
	public void setLogStandardErrorData(Object message) {

		Date d = new Date();
		System.err.println(d.toString()+" "+this.logID+"{"+this.logModuleName+"} | ERROR | " + message);
	}

	/**
	 * Prints nothing unless setLogToConcole(true) has run on this instance, so debug calls cost
	 * only the string building when debug is off.
	 */
	public void setLogDebugData(Object message) {

		Date d = new Date();
		if(this.DEBUG) 
		{
			System.out.println(d.toString()+" "+this.logID+"{"+this.logModuleName+"} | " + this.logType + " | " + message);
		}
	}

	private void setChangeLogging(Properties props) {

	}

	public String getLogLocation() {
		return logLocation;
	}

	public void setLogLocation(String logLocation) {
		this.logLocation = logLocation;
	}

	/**
	 * Renders the full stack trace into a string by printing it through a PrintWriter that wraps a
	 * StringWriter.
	 */
	public String getStringFromStackTrace(Exception e) {

		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		String stacktrace = sw.toString();
		return stacktrace;
	}

	public boolean isDEBUG() {
		return DEBUG;
	}

    /**
     * Uses default field serialization with no extra state written.
     */
    private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException {
        stream.defaultWriteObject();
    }

    private void readObject(java.io.ObjectInputStream stream)
         throws java.io.IOException, ClassNotFoundException {
        stream.defaultReadObject();
    }

	public String getLogID() {
		return logID;
	}

	/**
	 * Stores the ID already wrapped for direct use in the prefix: "abc" becomes "[abc] ", and null
	 * becomes "[null] ".
	 */
	public void setLogID(String logID) {
		this.logID = "["+logID+"] ";
	}
}

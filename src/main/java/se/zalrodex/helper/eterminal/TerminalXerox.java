/*
 * Reads and writes a device's secure access configuration over SNMP: server IP and port, service
 * path, access mode, and on-screen title and body messages. checkSupportForSecureAccess probes the
 * legacy access OID, falls back to the WCP_2XX one, and records the choice in convAccessMibToUse.
 * getSecureAccessSettings and disableSecureAccess then read or write that chosen OID, so the probe
 * should run first; doEnableSecureAccess runs it itself. Reads use the "public" community and
 * writes use "private". The legacy push writes IP, port and path without comparing, sets the
 * messages, then restarts the device.
 */
package se.zalrodex.helper.eterminal;

import se.zalrodex.helper.error.TerminalException;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.helper.snmp.SnmpLib;

public class TerminalXerox {

	private final Log log = new Log(this.getClass().getName());
	private SnmpLib snmp;

	private String deviceIP = "";
	private String ipAndPort = "";
	private String path = "";
	private String secure = "";

	private static final String CONV_PATH = "gespage/SmartAuthServerService";
	private static final String CONV_ACCESS_LOCAL = "local";
	private static final String CONV_ACCESS_SECURE = "secure";

	/*
	 * SNMP variables for the secure access settings
	 */

	private static final String SNMP_MIB_CONV_ACCESS = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.101.136.1";
	private static final String SNMP_MIB_CONV_ACCESS_WCP_2XX = ".1.3.6.1.4.1.253.8.74.6.2.1.7.6.157.120.300";
	private static final String SNMP_MIB_CONV_IP_PORT = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.114.300";
	private static final String SNMP_MIB_CONV_PATH = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.118.300";
	private static final String SNMP_MIB_CONV_TITLE_TEXT = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.128.2";
	private static final String SNMP_MIB_CONV_BODY_TEXT = ".1.3.6.1.4.1.253.8.74.6.2.1.9.6.157.128.1";

	/**
	 * Starts on the legacy OID; only checkSupportForSecureAccess changes it, and every later read
	 * or write of the access mode follows it.
	 */
	private String convAccessMibToUse = SNMP_MIB_CONV_ACCESS;

	/*
	 * setLogToConcole is to show all log on conclo or not.
	 */
	public TerminalXerox(boolean debug, String deviceIP) {
		log.setLogToConcole(debug);
		this.snmp = new SnmpLib("", debug, "Xerox Secure Access");
		this.deviceIP = deviceIP;
		log.setLogStandardData("Get SNMP from [" + deviceIP + "]");
	}

	/*
	 * Legacy way to push SNMP set for enable secure access
	 */
	public void doLegacyPushSecureAccessSettings(String gespageIP,
			String sslPort, String titleMessage, String textMessage) {
		// Caches and logs the current settings before they are overwritten below.
		this.getSecureAccessSettings();

		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_IP_PORT, gespageIP
				+ "." + sslPort);
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_PATH, CONV_PATH);

		this.setSecureAccessMessages(titleMessage, textMessage);
		this.restartDevice();
		log.setLogStandardData("{doLegacyPushSecureAccessSettings} secure access is now pushed, device will restart");
	}

	/*
	 * Enable secure access
	 */
	public void doEnableSecureAccess(String gespageIP, String sslPort)
			throws TerminalException {

		// The probe runs before getSecureAccessSettings so that secure is read from the OID this
		// device answers on.
		if (this.checkSupportForSecureAccess()) {

			this.getSecureAccessSettings();

			// Check if secure is enable
			switch (convAccessMibToUse) {
			// The legacy OID takes the string "secure", while the WCP_2XX OID takes the integer 1;
			// snmpGet returns text, so that case compares against "1".
			case SNMP_MIB_CONV_ACCESS:
				if (!secure.equals(CONV_ACCESS_SECURE)) {
					this.snmp.snmpSet(this.deviceIP, "private",
							convAccessMibToUse, CONV_ACCESS_SECURE);
				}
				break;
			case SNMP_MIB_CONV_ACCESS_WCP_2XX:
				if (!secure.equals("1")) {
					this.snmp.snmpSet(this.deviceIP, "private",
							convAccessMibToUse, 1);
				}
				break;
			}

			// check if ip is correct
			if (!this.ipAndPort.equalsIgnoreCase(gespageIP + "." + sslPort)) {
				// Written only when the cached value differs, ignoring case, from the same dotted
				// IP.port form.
				this.snmp.snmpSet(this.deviceIP, "private",
						SNMP_MIB_CONV_IP_PORT, gespageIP + "." + sslPort);
			}

			// Check if path is correct
			if (!this.path.equals(CONV_PATH)) {
				this.snmp.snmpSet(this.deviceIP, "private", SNMP_MIB_CONV_PATH,
						CONV_PATH);
			}

			log
					.setLogStandardData("{doEnableSecureAccess} secure access is now enabled");
		} else {
			// Reached only when both probes returned null, empty or "-1".
			throw new TerminalException("Device " + this.deviceIP
					+ " do not support secure access.");
		}

	}

	public void setSecureAccessMessages(String titleMessage, String textMessage) {
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_BODY_TEXT,
				textMessage);
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_TITLE_TEXT,
				titleMessage);
		log
				.setLogStandardData("{setSecureAccessMessages} Message is now set. [Title: "
						+ titleMessage
						+ "]\n[BODY: "
						+ textMessage
						+ "]");

	}

	public void getSecureAccessSettings() {
		// Which OID supplies secure depends on convAccessMibToUse, so it holds a word on legacy
		// devices and a number on WCP_2XX ones.
		this.ipAndPort = this.snmp.snmpGet(deviceIP, "public",
				SNMP_MIB_CONV_IP_PORT);
		this.path = this.snmp.snmpGet(deviceIP, "public", SNMP_MIB_CONV_PATH);
		this.secure = this.snmp.snmpGet(deviceIP, "public", convAccessMibToUse);

		log.setLogDebugData("{getSecureAccessSettings} ip/port="
				+ this.ipAndPort + ", Path=" + this.path + ", secure state="
				+ this.secure);
	}

	public void disableSecureAccess() {

		// Erase ip and port
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_IP_PORT,
				"0.0.0.0.0");

		// Erase path
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_PATH, "");

		// Erase Text message
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_BODY_TEXT, "");
		this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_TITLE_TEXT, "");

		// Writes the counterpart of the enable values: "local" on the legacy OID, integer 2 on
		// WCP_2XX. Without a prior probe the legacy OID is used.
		switch (convAccessMibToUse) {
		case SNMP_MIB_CONV_ACCESS:
			this.snmp.snmpSet(deviceIP, "private", SNMP_MIB_CONV_ACCESS,
					CONV_ACCESS_LOCAL);
			break;
		case SNMP_MIB_CONV_ACCESS_WCP_2XX:
			this.snmp.snmpSet(deviceIP, "private",
					SNMP_MIB_CONV_ACCESS_WCP_2XX, 2);
			break;
		}

		log
				.setLogStandardData("{disableSecureAccess} secure access is now disabled");
	}

	public void restartDevice() {
		this.snmp.snmpSet(deviceIP, "private", ".1.3.6.1.2.1.43.5.1.1.3.1", 4);
		log
				.setLogStandardData("{restartDevice} Device " + this.deviceIP
						+ " is now going to be rebooted");
	}

	/**
	 * Check for secure access support for this device.
	 * 
	 * @return true if it support and false if not
	 */
	public boolean checkSupportForSecureAccess() {
		// Stays true unless both the legacy and the WCP_2XX probes fail.
		boolean checkOK = true;

		// Test with legacy SNMP
		this.convAccessMibToUse = SNMP_MIB_CONV_ACCESS;
		String test = this.snmp
				.snmpGet(deviceIP, "public", SNMP_MIB_CONV_ACCESS);
		// Null, empty and "-1" all count as no secure access setting at this OID.
		if (test == null || test.isEmpty() || test.equals("-1")) {
			log
					.setLogStandardErrorData("{checkSupportForSecureAccess} cant find secure access settings test with WCP 2xx");

			test = this.snmp.snmpGet(deviceIP, "public",
					SNMP_MIB_CONV_ACCESS_WCP_2XX);
			// Set before the second result is checked, so after a false return the field still
			// points at the WCP_2XX OID.
			this.convAccessMibToUse = SNMP_MIB_CONV_ACCESS_WCP_2XX;

			if (test == null || test.isEmpty() || test.equals("-1")) {
				log
						.setLogStandardErrorData("{checkSupportForSecureAccess} no secure access found on WCP 2xx, device do not support secure access");
				checkOK = false;
			}
		}

		return checkOK;
	}

}

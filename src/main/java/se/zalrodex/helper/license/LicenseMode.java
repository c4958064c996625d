package se.zalrodex.helper.license;

import java.util.Date;

/**
 * Holds the license state of one install. The -1 defaults mean not licensed, and callers treat any
 * other licenseMode as active.
 */
public class LicenseMode {

	private String signature;
	private String installedVersion;
	private Date endDate;
	private Date serverEndDate;
	/**
	 * Filled from the license's computeDevices in doFinalize and passed to computeMode when the
	 * license is checked.
	 */
	private int numberOfDevicesAllowed = 0;
	/**
	 * Filled from the license manager's device count in getServerLicense, separate from
	 * numberOfDevicesAllowed.
	 */
	private int numberOfPrintersAllowed = 0;
	private int licenseMode = -1;
	/**
	 * getServerLicense sets 0 to 3 for usable licenses and -1 when the license is rejected or the
	 * mode is not handled.
	 */
	private int serverLicenseMode = -1;
	private boolean licenseInstalled = false;
	private int licenseType = -1;

	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * @return the installedVersion
	 */
	public String getInstalledVersion() {
		return installedVersion;
	}

	/**
	 * @param installedVersion the installedVersion to set
	 */
	public void setInstalledVersion(String installedVersion) {
		this.installedVersion = installedVersion;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the licenseMode
	 */
	public int getLicenseMode() {
		return licenseMode;
	}

	/**
	 * @param licenseMode the licenseMode to set
	 */
	public void setLicenseMode(int licenseMode) {
		this.licenseMode = licenseMode;
	}

	/**
	 * @return the numberOfDevicesAllowed
	 */
	public int getNumberOfDevicesAllowed() {
		return numberOfDevicesAllowed;
	}

	/**
	 * @param numberOfDevicesAllowed the numberOfDevicesAllowed to set
	 */
	public void setNumberOfDevicesAllowed(int numberOfDevicesAllowed) {
		this.numberOfDevicesAllowed = numberOfDevicesAllowed;
	}

	/**
	 * @return the numberOfPrintersAllowed
	 */
	public int getNumberOfPrintersAllowed() {
		return numberOfPrintersAllowed;
	}

	/**
	 * @param numberOfPrintersAllowed the numberOfPrintersAllowed to set
	 */
	public void setNumberOfPrintersAllowed(int numberOfPrintersAllowed) {
		this.numberOfPrintersAllowed = numberOfPrintersAllowed;
	}

	/**
	 * @return the serverLicenseMode
	 */
	public int getServerLicenseMode() {
		return serverLicenseMode;
	}

	/**
	 * @param serverLicenseMode the serverLicenseMode to set
	 */
	public void setServerLicenseMode(int serverLicenseMode) {
		this.serverLicenseMode = serverLicenseMode;
	}

	/**
	 * @return the serverEndDate
	 */
	public Date getServerEndDate() {
		return serverEndDate;
	}

	/**
	 * @param serverEndDate the serverEndDate to set
	 */
	public void setServerEndDate(Date serverEndDate) {
		this.serverEndDate = serverEndDate;
	}

	/**
	 * @return the licenseInstalled
	 */
	public boolean isLicenseInstalled() {
		return licenseInstalled;
	}

	/**
	 * @param licenseInstalled the licenseInstalled to set
	 */
	public void setLicenseInstalled(boolean licenseInstalled) {
		this.licenseInstalled = licenseInstalled;
	}

	/**
	 * @return the licenseType
	 */
	public int getLicenseType() {
		return licenseType;
	}

	/**
	 * @param licenseType the licenseType to set
	 */
	public void setLicenseType(int licenseType) {
		this.licenseType = licenseType;
	}

}

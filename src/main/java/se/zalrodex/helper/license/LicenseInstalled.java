/*
 * Works out license state for the server and for optional modules, and records it in LicenseMode
 * objects. Each decision is logged through a Log that prints only when debug output was enabled in
 * the constructor. Module checks ask the platform for a LicenseMode by a number pair and treat any
 * mode other than -1 as active. getServerLicense fills in server mode, end date and device counts
 * from a LicenseManager. doFinalize then reads a License and, when that succeeds, calls
 * isGEPSGood, which needs the server end date and allowed device count already on the same
 * LicenseMode.
 */
package se.zalrodex.helper.license;

import com.cartadis.license.LicDemoCause;
import com.cartadis.license.LicMode;
import com.cartadis.license.License;
import com.cartadis.license.LicenseException;
import com.cartadis.license.LicenseManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.CryptSHA1;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.operatingsystem.standard.Platform;

public class LicenseInstalled {

	private final Platform plat = new Platform();
	private final Tools tool = new Tools();
	private final CryptSHA1 s = new CryptSHA1();
	/**
	 * The string returned by s.getFileHash for the certificate path in getServerLicense must equal
	 * this value; any other value forces server mode -1.
	 */
	private final static String check = "2cc016d65f7425f11f463da4206245d6418dcc35";

	private final Log log = new Log(getClass().getName());
	private boolean DEBUG = false;

	/**
	 * The flag turns the logger's debug output on for this instance; setDEBUG does not change the
	 * logger afterwards.
	 */
	public LicenseInstalled(boolean DEBUG) {

		this.log.setLogToConcole(DEBUG);
		this.DEBUG = DEBUG;

	}

	public boolean isCPActive() {
			return true;
	}

	public boolean isiPDMActive() {

		boolean active = false;

		try
		{
			// A PlatformException leaves active false, so a failing platform call reads as an
			// inactive module; the two checks below follow the same pattern with other number
			// pairs.
			LicenseMode lic = plat.getPlatform().getLic(5, 8);
			if(lic.getLicenseMode() != -1) {
				active = true;
			}

		} catch(PlatformException e) {
			
		}

		return active;
	}

	public boolean isWebShopActive() {

		boolean active = false;

		try
		{

			LicenseMode lic = plat.getPlatform().getLic(5, 7);
			if(lic.getLicenseMode() != -1) {
				active = true;
			}

		} catch(PlatformException e) {

		}

		return active;
	}

	public boolean isPelecardActive() {

		boolean active = false;

		try
		{

			LicenseMode lic = plat.getPlatform().getLic(5, 9);
			this.log.setLogDebugData("PELECARD mode is " + lic.getLicenseMode());
			if(lic.getLicenseMode() != -1) {
				active = true;
			}

		} catch(PlatformException e) {

		}

		return active;
	}

	/**
	 * Server mode ends as -1 for any of the listed failure causes or for a hash mismatch.
	 * Otherwise the LicenseManager mode is mapped: TRIAL without a registration gives 0, TRIAL
	 * with one gives 3, either ACTIVE mode with a registration gives 1, ACTIVE_RENTAL gives 2 and
	 * LIMITED gives -1. A combination matching none of these, such as ACTIVE_WITH_MAINT without a
	 * registration, keeps the LicenseMode default of -1.
	 */
	public LicenseMode getServerLicense(int numberOfDevicesInstalled, String cert) {

		LicenseMode licmode = new LicenseMode();

		LicenseManager mgr = new LicenseManager();
		mgr.checkServerLicense(numberOfDevicesInstalled);

		LicMode mode = mgr.getMode();
		LicDemoCause c = mgr.getLimited_cause();

		String test = s.getFileHash(cert);

		// These causes are checked before the hash, so they override a matching certificate.
		if(c == LicDemoCause.INVALID_INSTALL || c == LicDemoCause.INVALID_REGISTRATION_KEY || c == LicDemoCause.TOO_MUCH_DEVICES || c == LicDemoCause.TOO_MUCH_COCAD_DEVICES)
		{
			licmode.setServerLicenseMode(-1);
			this.log.setLogDebugData("BAD GESPAGE LICENSE: "+c);
		} else {

			if(test.equals(check))
			{

				if(mode == LicMode.TRIAL && !mgr.getLicense().isLic_regInstalled())
				{
						this.log.setLogDebugData("RUNNING IN 60 days trial mode");
						licmode.setServerLicenseMode(0);
				} else if(mode == LicMode.TRIAL && mgr.getLicense().isLic_regInstalled()) {
						this.log.setLogDebugData("RUNNING IN DEMO MODE");
						licmode.setServerLicenseMode(3);
				}else if(mode == LicMode.ACTIVE_WITH_MAINT && mgr.getLicense().isLic_regInstalled()) {
						this.log.setLogDebugData("RUNNING WITH MAINT");
						licmode.setServerLicenseMode(1);
				}else if(mode == LicMode.ACTIVE_NO_MAINT && mgr.getLicense().isLic_regInstalled()) {
						this.log.setLogDebugData("RUNNING WITHOUT MAINT");
						licmode.setServerLicenseMode(1);
				}else if(mode == LicMode.LIMITED) {
						licmode.setServerLicenseMode(-1);
						this.log.setLogDebugData("SERVER LICENSE IS LIMITED");
				}else if(mode == LicMode.ACTIVE_RENTAL) {

						this.log.setLogDebugData("RUNNING IN RENTAL MODE");

						licmode.setServerLicenseMode(2);
				}

			} else {

				licmode.setServerLicenseMode(-1);
				this.log.setLogDebugData("BAD GEPS LICENSE FILE: "+test);
			}
		}

		// End date, signature, version and device count are copied whatever mode was chosen, so
		// callers get them even when the mode is -1.
		this.log.setLogDebugData("SERVER END DATE: " + mgr.getEnd_date());
		licmode.setServerEndDate(mgr.getEnd_date());
		licmode.setSignature(mgr.getLicense().getServerID());
		licmode.setInstalledVersion(mgr.getLicense().getLic_installVersion());
		licmode.setNumberOfPrintersAllowed(mgr.getNb_devices());

		return licmode;
	}

	/**
	 * When licenseok comes in true, the registration entry is read; only license type 0 falls back
	 * to the install record, and a false licenseok skips both reads. The outcome sets
	 * licenseInstalled, and licenseMode becomes 1 only when isGEPSGood passes; otherwise
	 * licenseMode keeps whatever value it already had.
	 */
	public void doFinalize(LicenseMode licmode, License license, boolean licenseok, int licenseType) {

		String licLogging = "Tracing License "+licenseType;

		licLogging += "\nInit lick is="+licenseok;

		if(licenseok)
		{
			try {

				license.readLicenseReg();
				licLogging += "\nReading lic entry";
			}
			catch(LicenseException ex)
			{
				licenseok = false;
				licLogging += "\nCant read license keys for: " + licenseType + "\nERROR Code is: "+ex.getErrorCode();
			}
			if(!licenseok && licenseType == 0)
			{
				try {
					license.readLicenseInstall();
					licenseok = true;
				}
				catch(LicenseException ex)
				{
					licenseok = false;
					this.log.setLogDebugData("Cant read installed license for: " + licenseType + "\nERROR Code is: "+ex.getErrorCode());
				} catch(NullPointerException ex)
				{
					this.log.setLogDebugData("Cant read installed license for: " + licenseType);
					licenseok = false;
				}
			}
		}
		licmode.setLicenseInstalled(licenseok);
		if(licenseok)
		{
			licmode.setEndDate(license.computeEndDate());
			// Must be set before isGEPSGood, which passes the allowed device count to computeMode.
			licmode.setNumberOfDevicesAllowed(license.computeDevices());
			if(this.isGEPSGood(license, licmode))
			{
				licmode.setLicenseMode(1);
				licLogging += "\nLic is good";
			} else {
				licLogging += "\nGEPS LICENSE IS BAD";
			}
		} else {
			licmode.setLicenseInstalled(false);
			licLogging += "\n######### BAD LICENSE #########";
		}

		licLogging += "\nGespage version: "+licmode.getInstalledVersion();
		licLogging += "\nGespage SIG: "+licmode.getSignature();
		licLogging += "\nGespage License installed: "+licmode.isLicenseInstalled();
		licLogging += "\nIs lic ok="+licenseok;
		// Any exception thrown here only cuts the remaining log lines short; the values already
		// stored in licmode stay as they are.
		try {
			licLogging += "\nGEPS license type: "+licenseType;
			licLogging += "\nGEPS End date: "+license.computeEndDate();
			licLogging += "\nGEPS APP MAIN DATE: 2022-12-31";
			licLogging += "\nGEPS dev to use: "+license.computeDevices();
		} catch(Exception e) {

		}
		this.log.setLogDebugData(licLogging);
	}

	/**
	 * Returns false for a LIMITED mode. For ACTIVE_RENTAL or TRIAL the result comes from
	 * tool.doCompareDate with the license end date and an empty string. For other modes the
	 * license end date must share year and month with the server end date, and then doCompareDate
	 * against a fixed application date decides.
	 */
	public boolean isGEPSGood(License license, LicenseMode licmode) {
		
		String licLogging = "\nTRACE GEPSGOOD";
		boolean good = false;
		LicMode mode = license.computeMode(licmode.getNumberOfDevicesAllowed());
		licLogging += "\nMode="+mode;
		
		if(mode != LicMode.LIMITED)
		{
			licLogging += "\nMode is not limited";

				Calendar appDate = Calendar.getInstance();
				appDate.set(2022, 11, 31);

				Calendar licDate = Calendar.getInstance();
				licDate.setTime(license.computeEndDate());

				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				
				String lDate = sdf.format(licDate.getTime());
				String aDate = sdf.format(appDate.getTime());
				
				// This is formatted outside any try, so licmode must already hold a server end
				// date, as getServerLicense sets it.
				String serDate = sdf.format(licmode.getServerEndDate());
				
				licLogging += "\nDate "+lDate;
				
				if(mode == LicMode.ACTIVE_RENTAL || mode == LicMode.TRIAL)
				{
					licLogging += "\nGEPS LICENSE IS RENTAL/TRIAL, TEST FOR TODAYS DATE";
					good = tool.doCompareDate(lDate, "");
					licLogging += "\nLic is good in active/rental mode="+good;
				} else {
				
					licLogging += "\nLic check date";
					
					try
					{
					
						// Dates are in yyyyMMdd form, so characters 0-3 give the year, 4-5 the
						// month and 6-7 the day; a month substring of "03" parses to 3. A parse
						// failure lands in the catch below and leaves good false.
						int lYear = Integer.valueOf(lDate.substring(0, 4));
						int lMonth = Integer.valueOf(lDate.substring(4, 6));
						int lDay = Integer.valueOf(lDate.substring(6, 8));

						int serYear = Integer.valueOf(serDate.substring(0, 4));
						int serMonth = Integer.valueOf(serDate.substring(4, 6));
						int serDay = Integer.valueOf(serDate.substring(6, 8));
						
						licLogging += "\nLic date: "+lYear+"."+lMonth;
						
						// Only year and month are compared, so end dates in the same month but on
						// different days still go on to the date comparison.
						if(lYear == serYear && lMonth == serMonth)
						{
							good = tool.doCompareDate(lDate, aDate);
							licLogging += "\nLic compared date("+lDate+", "+aDate+") is good="+good;
						} else {
							this.log.setLogDebugData("GESPAGE LICENSE END DATE DO NOT MATCH GEPS END DATE");
						}
					} catch(Exception e) {
						this.log.setLogDebugData("PROBLEM GETTING CORRECT END DATE FROM LICENSE");
					}
				}
		} else {
			this.log.setLogDebugData("GEPS LICENSE IS DETECTED AS LIMITED, RETURN BAD LIC");
		}

		this.log.setLogDebugData(licLogging);

		return good;
	}

	/**
	 * Changes only this field; the logger keeps the console setting given to the constructor.
	 */
	public void setDEBUG(boolean DEBUG) {
		this.DEBUG = DEBUG;
	}
}

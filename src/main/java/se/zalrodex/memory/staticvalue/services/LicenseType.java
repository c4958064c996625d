package se.zalrodex.memory.staticvalue.services;

/**
 * Holds constants only. The final class cannot be extended.
 */
public final class LicenseType {

	/**
	 * Application type handed to the license library when a module license is read.
	 */
	public static final int APP_TYPE_GESPAGE = 1;

	/**
	 * Days an install may run in trial mode.
	 */
	public static final int INSTALL_DAYS = 60;

}

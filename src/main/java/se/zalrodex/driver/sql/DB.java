package se.zalrodex.driver.sql;

/**
 * Holds the one driver the whole program uses. Changing the database version means changing the
 * static block below.
 */
public class DB {

	/** Driver used to setup database connection. */
	public static final DatabaseBridge SQLDRIVER;
	
	/** Database versions */
	public static final int GEPS			= 0x0;
	/**
	 * Values returned by getDatabaseVersion() of the matching driver.
	 */
	public static final int GESPAGE_6		= 0x6;
	public static final int GESPAGE_5		= 0x5;
	
	static {
		/*
		 * This is the selector between the two supported
		 * databases (Database bridge (Driver)).
		 */
		SQLDRIVER = new Gespage6Driver();
	}
	
}

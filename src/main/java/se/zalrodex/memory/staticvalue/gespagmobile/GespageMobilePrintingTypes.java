/*
 * Defines integer codes for mobile printing: client and user types, print-settings lock levels,
 * what a notice includes, print-security-code use and email-settings types. Each group is its own
 * range of numbers, and the ranges overlap. A value therefore only has meaning next to the setting
 * it belongs to.
 */
package se.zalrodex.memory.staticvalue.gespagmobile;

public class GespageMobilePrintingTypes {
		/**
		 * -1 flags a bad client and 0 means no type is set yet, so real client types start at 1.
		 */
		final public static int TYPE_GM_BAD_CLIENT           =  -1;

		final public static int TYPE_GM_NOT_SET              =   0;
		final public static int TYPE_GM_MFP_CLIENT           =   1;
		final public static int TYPE_GM_KNOW_USER            =   2;
		final public static int TYPE_GM_GUEST_USER           =   3;
		final public static int TYPE_GM_PASSTHRU             =   4; 
		final public static int TYPE_GM_ANONYMOUS_USER       =   5;
		final public static int TYPE_GM_KNOW_GUEST_USER      =   6;
		
		/**
		 * The kiosk anonymous type sits at 10, apart from the block of 1 to 6.
		 */
		final public static int TYPE_GM_PRINTER_KIOSK_ANONYMOUS_USER=10;
		
		final public static int PRINT_SETTINGS_STANDARD            =0;
		final public static int PRINT_SETTINGS_LOCK_SETTINGS       =1;
		final public static int PRINT_SETTINGS_LOCK_HIDE_SETTINGS  =2;
		final public static int PRINT_SETTINGS_SPOOL_DIRECT        =3;
		
		final public static int INCLUDE_PRINT_CODE_AND_LINK  =0;
		final public static int INCLUDE_PRINT_CODE_ONLY      =1;
		final public static int INCLUDE_PRINT_LINK_ONLY      =2;
		final public static int INCLUDE_PRINT_NOTHING        =3;
		final public static int INCLUDE_PRINT_CODE_ALWAYS    =4;  // only code generate 

		/**
		 * -1 as the maximum number of print jobs is a sentinel meaning no limit, not a count.
		 */
		final public static int NO_LIMIT_MAX_PRINT_JOBS      =-1;

		final public static int DONT_USE_PRINT_SEC_CODE           =0;
		final public static int USE_PRINT_SEC_CODE                =1;
		final public static int USE_PRINT_CODE_GUEST_ONLY         =2;
		final public static int USE_CUSTOM_PRINT_CODE             =3;
		final public static int USE_CUSTOM_PRINT_CODE_GUEST       =4;

		final public static int EMAIL_SETTINGS_TYPE_EXTERNAL_FETCH_PRINT   =0;
		final public static int EMAIL_SETTINGS_TYPE_INTERNAL_GET_PRINT     =1;
		final public static int EMAIL_SETTINGS_TYPE_EXTERNAL_FETCH_FLOW    =3;
		
		
}

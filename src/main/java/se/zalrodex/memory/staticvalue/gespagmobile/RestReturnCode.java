/*
 * Numeric return codes for REST replies, each name carrying its own number. They borrow HTTP-like
 * hundreds, but their meanings are local. For example, 300 and 305 report mail that could not be
 * sent, and the 500 range covers user, licence, conflict and file problems. They must not be read
 * as standard HTTP statuses.
 */
package se.zalrodex.memory.staticvalue.gespagmobile;

public class RestReturnCode {
	
final public  static  int RET_200_OK                     =200;
final public  static  int RET_300_CANT_SEND_EMAIL        =300;
final public  static  int RET_305_CANT_SEND_EMAIL        =305;
final public  static  int RET_306_CANT_SEND_EMAIL_NO_SENDER =306;
final public  static  int RET_400_NO_DEVICE              =400;
final public  static  int RET_410_NO_PENDING_JOBS        =410;
final public  static  int RET_420_NO_ATTCHED_JOBS        =420;
final public  static  int RET_500_USER_NOT_VALID         =500;
final public  static  int RET_501_NO_USER_EMAIL          =501;
final public  static  int RET_502_BAD_LIC                =502;
final public  static  int RET_503_USER_IS_MISSING        =503;
final public  static  int RET_504_USER_CONFLICT          =504;
final public  static  int RET_505_UNKNOW_ERROR           =505;
final public  static  int RET_506_CORRUPTED_FILES        =506;

/**
 * 507 reports a bad transaction, separate from the user and file codes above.
 */
final public  static  int RET_507_BAD_TRANSACTSION        =507;

	
	
}

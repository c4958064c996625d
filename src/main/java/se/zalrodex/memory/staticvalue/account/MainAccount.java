/*
 * Collects account constants: two user sentinel strings, alias print code generation modes, user
 * operator mode values, and new-user security levels numbered 0 to 3.
 */
package se.zalrodex.memory.staticvalue.account;

public final class MainAccount {

	public static final String BAD_USER = "BAD";
	public static final String LDAP_NO_USER = "NO_USER";
	public static String ALIAS_PRINT_CODE_GEN_MODE_NONE = "NONE";
	public static String ALIAS_PRINT_CODE_GEN_MODE_RANDOME = "RANDOM";
	public static String ALIAS_PRINT_CODE_GEN_MODE_USER_LOGIN = "USER_LOGIN";
	public static String USER_OPERATOR_MODE_ADD = "ADD";
	public static String USER_OPERATOR_MODE_TYPE_PROMOTION = "Promotion";

	/**
	 * The security levels run consecutively from 0 to 3, and each constant's value equals its
	 * suffix.
	 */
	public static int NEW_USER_CREATE_SECURITY_LEVEL_0 = 0;
	public static int NEW_USER_CREATE_SECURITY_LEVEL_1 = 1;
	public static int NEW_USER_CREATE_SECURITY_LEVEL_2 = 2;
	public static int NEW_USER_CREATE_SECURITY_LEVEL_3 = 3;

}

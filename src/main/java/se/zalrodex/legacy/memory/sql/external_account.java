/*
 * Holds one account's balance, credit limit, reserved amount, login details, a single-sign-on
 * flag, and a service count and name, as plain get/set pairs with no checks between them. Every
 * field starts non-null. The floats and the Integer start at 0, the strings are empty and the flag
 * is false, so a freshly built object can be read without null checks.
 */
package se.zalrodex.legacy.memory.sql;

public class external_account {

	/**
	 * The three float amounts are stored independently, and nothing in this class ties the
	 * reserved amount to the balance or the credit limit.
	 */
	private float external_balance = 0;
	private float external_max_credit = 0;
	private float external_reserved_balance = 0;
	private String external_UserName = "";
	private String external_Password = "";
	private boolean external_SingeSignOn = false;
	/**
	 * This is a boxed Integer, so unlike the floats it can be set to null, and its getter then
	 * returns null.
	 */
	private Integer external_services_to_handle = 0;
	private String external_servicename = "";
	private String accountID = "";

    public float getExternal_balance() {
        return external_balance;
    }

    public void setExternal_balance(float external_balance) {
        this.external_balance = external_balance;
    }

    public float getExternal_max_credit() {
        return external_max_credit;
    }

    public void setExternal_max_credit(float external_max_credit) {
        this.external_max_credit = external_max_credit;
    }

    public float getExternal_reserved_balance() {
        return external_reserved_balance;
    }

    public void setExternal_reserved_balance(float external_reserved_balance) {
        this.external_reserved_balance = external_reserved_balance;
    }

    public String getExternal_UserName() {
        return external_UserName;
    }

    public void setExternal_UserName(String external_UserName) {
        // Only the user name is trimmed, so " user1 " is stored as "user1". A null argument throws
        // NullPointerException from trim, while the other string setters store null as given.
        this.external_UserName = external_UserName.trim();
    }

    public String getExternal_Password() {
        return external_Password;
    }

    public void setExternal_Password(String external_Password) {
        this.external_Password = external_Password;
    }

    public boolean isExternal_SingeSignOn() {
        return external_SingeSignOn;
    }

    public void setExternal_SingeSignOn(boolean external_SingeSignOn) {
        this.external_SingeSignOn = external_SingeSignOn;
    }

    public Integer getExternal_services_to_handle() {
        return external_services_to_handle;
    }

    public void setExternal_services_to_handle(Integer external_services_to_handle) {
        this.external_services_to_handle = external_services_to_handle;
    }

    public String getExternal_servicename() {
        return external_servicename;
    }

    public void setExternal_servicename(String external_servicename) {
        this.external_servicename = external_servicename;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }
}

/*
 * Decides whether a login is accepted, from settings passed to the constructor or changed through
 * setters. doAuthUser checks the flags in a fixed order, and the first one set decides:
 * allowOnlyUserName accepts anyone, allowAlias needs the user name to equal the alias, and
 * otherwise the password is checked either locally against a stored SHA-1 value or by LDAP. Each
 * call reads the current field values, so setters take effect on the next call.
 */
package se.zalrodex.helper.authenticate;

import se.zalrodex.helper.crypt.CryptSHA1;

public class GepsAuth {
	
	private String ldapIP;
	private boolean ldapSSL, allowOnlyUserName, allowAlias;
	private String userName, password, alias;
	private String userDN;
	
	private boolean ldapUser;
	
	/**
	 * Stored SHA-1 form of the password, used only when ldapUser is false and neither allow flag
	 * is set.
	 */
	private String dbCryptPasswd;
	
	public GepsAuth(String ldapIP, boolean ldapSSL, boolean ldapUser, boolean allowOnlyUserName, boolean allowAlias,
			String userName, String password, String dbCryptPasswd, String alias, String userDN) {
		super();
		this.ldapIP = ldapIP;
		this.ldapSSL = ldapSSL;
		this.ldapUser = ldapUser;
		
		this.allowOnlyUserName = allowOnlyUserName;
		this.allowAlias = allowAlias;
		this.userName = userName;
		this.password = password;
		this.alias = alias;
		this.userDN = userDN;
		this.dbCryptPasswd = dbCryptPasswd;
	}	
	
	public boolean doAuthUser() {
		boolean bUserOK = false;
		
		if (allowOnlyUserName) {
			// Accepts without looking at the password at all.
			bUserOK = true;
		} else if (allowAlias) { 
			// The comparison is exact and case-sensitive; a null userName throws here, outside any
			// try.
			if (userName.equals(alias))
				bUserOK = true;
		} else {
			if (ldapUser == false) {
				try {
					CryptSHA1 c = new CryptSHA1();
					// Only the stored value is trimmed, so spaces typed around the password change
					// its hash and fail. A null stored value or a hashing error is caught and
					// leaves the result false.
					if (dbCryptPasswd.trim().equals(c.getSHA1(password))) {
						bUserOK = true;
					}
				} catch (Exception e) { 	}
			} else {
			
				// A blank password is refused before contacting LDAP, since an LDAP bind with an
				// empty password can succeed as an unauthenticated bind.
				if (!password.trim().isEmpty()) {
					LdapAuthentication ldap = new LdapAuthentication();
					if (ldap.doAuthUser(ldapIP, userName, password, userDN, ldapSSL)) {
						bUserOK = true;
					}
				}
			}
		}
			
		return bUserOK;		
	}

	public String getLdapIP() {
		return ldapIP;
	}

	public void setLdapIP(String ldapIP) {
		this.ldapIP = ldapIP;
	}

	public boolean isLdapSSL() {
		return ldapSSL;
	}

	public void setLdapSSL(boolean ldapSSL) {
		this.ldapSSL = ldapSSL;
	}

	public boolean isAllowOnlyUserName() {
		return allowOnlyUserName;
	}

	public void setAllowOnlyUserName(boolean allowOnlyUserName) {
		this.allowOnlyUserName = allowOnlyUserName;
	}

	public boolean isAllowAlias() {
		return allowAlias;
	}

	public void setAllowAlias(boolean allowAlias) {
		this.allowAlias = allowAlias;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserDN() {
		return userDN;
	}

	public void setUserDN(String userDN) {
		this.userDN = userDN;
	}

	public boolean isLdapUser() {
		return ldapUser;
	}

	public void setLdapUser(boolean ldapUser) {
		this.ldapUser = ldapUser;
	}

	public String getDbCryptPasswd() {
		return dbCryptPasswd;
	}

	public void setDbCryptPasswd(String dbCryptPasswd) {
		this.dbCryptPasswd = dbCryptPasswd;
	}

}

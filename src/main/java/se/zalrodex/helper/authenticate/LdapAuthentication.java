/*
 * Verifies a password by opening a directory context with a simple bind as userDN, over ldaps or
 * plain ldap to the given host. The context is closed at once, and any naming error, such as
 * rejected credentials or an unreachable server, answers false.
 */
package se.zalrodex.helper.authenticate;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * Checks a user's password with a simple bind to the LDAP server.
 */
public class LdapAuthentication {

	public boolean doAuthUser(String ldapIP, String userName, String password, String userDN, boolean ssl) {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, (ssl ? "ldaps://" : "ldap://") + ldapIP);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, userDN);
		env.put(Context.SECURITY_CREDENTIALS, password);
		try {
			new InitialDirContext(env).close();
			return true;
		} catch (NamingException e) {
			return false;
		}
	}
}

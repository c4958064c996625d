/*
 * Checks GepsAuth for local SHA-1 passwords, the alias case, and LDAP binds against an in-memory
 * directory. The constructor takes a server address, four flags, then user, password, stored hash,
 * alias and DN; doAuthUser returns the result.
 */
package se.zalrodex.helper.authenticate;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import se.zalrodex.helper.crypt.CryptSHA1;

class GepsAuthTest {

	private static boolean local(String password, String stored) {
		// An empty server and all flags false check the password against the stored SHA-1 hash.
		return new GepsAuth("", false, false, false, false, "anna", password, stored, "", "").doAuthUser();
	}

	@Test
	void checksLocalPasswordAndAlias() {
		String stored = new CryptSHA1().getSHA1("secret");
		assertTrue(local("secret", stored));
		assertFalse(local("wrong", stored));
		// With the fourth flag true, success follows from the user name matching the alias, and an
		// empty password passes.
		assertTrue(new GepsAuth("", false, false, false, true, "ann", "", stored, "ann", "").doAuthUser());
		assertFalse(new GepsAuth("", false, false, false, true, "anna", "", stored, "ann", "").doAuthUser());
	}

	@Test
	void checksLdapUserWithBind() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=se");
		// Port 0 lets the listener pick a free port, which is read back with getListenPort.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.add("dn: dc=example,dc=se", "objectClass: domain", "dc: example");
		server.add("dn: uid=bo,dc=example,dc=se", "objectClass: inetOrgPerson", "uid: bo", "cn: Bo", "sn: B", "userPassword: pw1");
		server.startListening();
		try {
			String ip = "127.0.0.1:" + server.getListenPort();
			String dn = "uid=bo,dc=example,dc=se";
			// With the second flag true, the user is checked by binding as the given DN with the
			// password.
			assertTrue(new GepsAuth(ip, false, true, false, false, "bo", "pw1", "", "", dn).doAuthUser());
			assertFalse(new GepsAuth(ip, false, true, false, false, "bo", "bad", "", "", dn).doAuthUser());
			// An empty password is rejected, even though an LDAP bind with no password can count
			// as anonymous.
			assertFalse(new GepsAuth(ip, false, true, false, false, "bo", "", "", "", dn).doAuthUser());
		} finally {
			// shutDown(true) also closes open client connections.
			server.shutDown(true);
		}
	}
}

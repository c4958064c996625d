/*
 * Drives TerminalXerox against a local SNMP test agent and checks the values it writes when
 * enabling and disabling secure access, setting messages and restarting. The first device holds
 * the string access setting, and the second holds only the integer WCP setting. After the agent is
 * closed, no device answers, and enabling throws.
 */
package se.zalrodex.helper.eterminal;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

import se.zalrodex.helper.error.TerminalException;
import se.zalrodex.helper.snmp.SnmpTestAgent;

class TerminalXeroxTest {

	/**
	 * X is the shared prefix of the OIDs below.
	 */
	private static final String X = "1.3.6.1.4.1.253.8.74.6.2.1.";
	private static final String ACCESS = X + "9.6.101.136.1", WCP = X + "7.6.157.120.300", IP_PORT = X + "9.6.157.114.300",
			PATH = X + "9.6.157.118.300", TITLE = X + "9.6.157.128.2", BODY = X + "9.6.157.128.1";

	@Test
	void secureAccessIsWrittenToTheDevice() throws Exception {
		try (SnmpTestAgent agent = new SnmpTestAgent()) {
			agent.put(ACCESS, new OctetString("local"));
			TerminalXerox xerox = new TerminalXerox(false, "127.0.0.1");
			// Support is found because the agent holds the access OID.
			assertTrue(xerox.checkSupportForSecureAccess());
			xerox.doEnableSecureAccess("127.0.0.1", "7181");
			assertEquals("secure", agent.get(ACCESS));
			// Address and port are joined with a dot.
			assertEquals("127.0.0.1.7181", agent.get(IP_PORT));
			assertEquals("gespage/SmartAuthServerService", agent.get(PATH));
			// agent.sets counts writes, so an unchanged count shows that nothing was sent.
			int sets = agent.sets;
			xerox.getSecureAccessSettings();
			xerox.doEnableSecureAccess("127.0.0.1", "7181");
			assertEquals(sets, agent.sets, "values already on the device are not written again");

			xerox.setSecureAccessMessages("Welcome", "Show your card");
			assertEquals("Welcome", agent.get(TITLE));
			assertEquals("Show your card", agent.get(BODY));
			xerox.restartDevice();
			// restartDevice writes 4 to this OID.
			assertEquals("4", agent.get("1.3.6.1.2.1.43.5.1.1.3.1"));
			xerox.disableSecureAccess();
			assertEquals("local", agent.get(ACCESS));
			assertEquals("0.0.0.0.0", agent.get(IP_PORT));
			// Disabling resets the access value and the address, and empties path, title and body.
			assertEquals("", agent.get(PATH) + agent.get(TITLE) + agent.get(BODY));

			// WCP 2xx: no legacy setting, the access is an integer
			agent.values.clear();
			agent.put(WCP, new Integer32(2));
			TerminalXerox wcp = new TerminalXerox(false, "127.0.0.1");
			wcp.doEnableSecureAccess("127.0.0.1", "7181");
			// Enabling writes 1, and disabling restores the earlier 2.
			assertEquals("1", agent.get(WCP));
			wcp.disableSecureAccess();
			assertEquals("2", agent.get(WCP));
		}
		// a device that does not answer has no secure access
		assertThrows(TerminalException.class, () -> new TerminalXerox(false, "127.0.0.1").doEnableSecureAccess("127.0.0.1", "7181"));
	}
}

/*
 * Checks the host lookups in Computer against the JVM's own InetAddress results, and checks its
 * dotted-quad test on edge cases.
 */
package se.zalrodex.helper.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

class ComputerTest {

	private final Computer computer = new Computer();

	@Test
	void namesAndAddressesOfThisHost() throws Exception {
		assertEquals(InetAddress.getLocalHost().getHostAddress(), computer.getLocalHostIP());
		assertFalse(computer.getLocalHostName().isEmpty());
		// getLocalServerName(3) gives at most three upper-case characters with no dot.
		String shortName = computer.getLocalServerName(3);
		assertTrue(shortName.length() <= 3 && !shortName.contains("."));
		assertEquals(shortName.toUpperCase(), shortName);
		assertEquals("127.0.0.1", computer.getIPFromHostName("localhost"));
		// The loopback interface gives "no network", and an unknown interface name gives an empty
		// string.
		assertEquals("no network", computer.getHostnameAndIP("lo"));
		assertEquals("", computer.getHostnameAndIP("no-such-interface"));
	}

	@Test
	void recognisesDottedQuads() {
		// 255 in the last part is accepted; a trailing dot, three parts, 256, letters and null are
		// each refused.
		assertTrue(computer.testForIP("192.168.0.255"));
		assertFalse(computer.testForIP("1.2.3.4."));
		assertFalse(computer.testForIP("1.2.3"));
		assertFalse(computer.testForIP("1.2.3.256"));
		assertFalse(computer.testForIP("a.b.c.d"));
		assertFalse(computer.testForIP(null));
	}
}

/*
 * Runs MainDriver against SnmpTestAgent, a local SNMP agent, to check status, names and page
 * counters read by SNMP, and then against no agent at all. The agent is filled before the first
 * driver is built. Values put later are seen on the next read, so one driver can be moved through
 * error states. The driver helper fixes every constructor argument except the driver name, and
 * points the driver at the loopback address where the agent listens.
 */
package se.zalrodex.helper.eterminal.drivers;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

import se.zalrodex.helper.snmp.SnmpTestAgent;

class MainDriverTest {

	/**
	 * This is the OID the drivers read for the error state. The test writes byte arrays to it to
	 * switch the printer between OK and error.
	 */
	private static final String ERROR_STATE = "1.3.6.1.2.1.25.3.5.1.2.1";

	private static MainDriver driver(String name) {
		return new MainDriver(name, "127.0.0.1", false, "T4", "", "", "anna", "Printer 1", "Floor 2");
	}

	@Test
	void toshibaAndOkiReadStatusCountersAndNames() throws Exception {
		try (SnmpTestAgent agent = new SnmpTestAgent()) {
			agent.put(ERROR_STATE, new OctetString(new byte[] { 0 }));
			agent.put("1.3.6.1.2.1.43.5.1.1.16.1", new OctetString("Printer 1"));
			agent.put("1.3.6.1.2.1.25.3.2.1.3.1", new OctetString("e-STUDIO 5015AC"));
			agent.put("1.3.6.1.2.1.43.5.1.1.17.1", new OctetString("CNA12345"));
			// counter of group g, column c holds g*10+c
			for (int g : new int[] { 3, 4, 5, 8, 9, 210, 212, 229 }) {
				for (int c = 1; c <= 4; c++) {
					agent.put("1.3.6.1.4.1.1129.2.3.50.1.3.21.6.1." + g + ".1." + c, new Counter32(g * 10 + c));
				}
			}
			// Both driver names read the same status and name OIDs, so one filled agent serves
			// both.
			for (String name : new String[] { "toshiba", "oki" }) {
				MainDriver d = driver(name);
				assertTrue(d.isPrinterOK(false, false));
				assertTrue(d.isPrinterOnLine());
				assertEquals("Printer 1", d.getPrinterName());
			}
			MainDriver d = driver("toshiba");
			assertEquals("e-STUDIO 5015AC", d.getPrinterModel());
			assertEquals("CNA12345", d.getPrinterSerialNumber());
			// Counters are read after setPrint(true). Colour counts add columns 1 and 2 of a
			// group, so copy colour 2121+2122 comes from group 212.
			d.setPrint(true);
			assertEquals(2121 + 2122, d.getCopyColor());
			assertEquals(2123, d.getCopyBW());
			// Totals read a single cell, so copy total 44 is column 4 of group 4. Scan total 84+94
			// adds column 4 of groups 8 and 9.
			assertEquals(44, d.getCopyTotal());
			assertEquals(2101 + 2102, d.getPrintColor());
			assertEquals(2103, d.getPrintBW());
			assertEquals(34, d.getPrintTotal());
			assertEquals(81 + 82, d.getScanColor());
			assertEquals(83, d.getScanBW());
			assertEquals(84 + 94, d.getScanTotal());
			assertEquals(51, d.getFaxColor());
			assertEquals(53, d.getFaxBW());
			assertEquals(54, d.getFaxTotal());
			assertEquals(2291 + 2292, d.getDuplexColor());
			assertEquals(2293, d.getDuplexBW());
			assertEquals(2294, d.getDuplexTotal());
			// Every counter OID was filled, so none came back as noSuchObject and no bad value is
			// flagged.
			assertFalse(d.isBadCountValue());

			// a printer in an error state is online but not OK
			agent.put(ERROR_STATE, new OctetString(new byte[] { 4 }));
			assertFalse(d.isPrinterOK(false, false));
			assertTrue(d.isPrinterOnLine());
			// an error state of zero bytes, however many, is no error
			agent.put(ERROR_STATE, new OctetString(new byte[] { 0, 0 }));
			assertTrue(d.isPrinterOK(false, false));
			// status 4 turns a function off
			agent.put("1.3.6.1.4.1.1129.2.3.50.1.2.4.1.12.1.1", new Integer32(4));
			d.setScan(true);
			assertFalse(d.isScan());
		}
		// no SNMP answer: offline
		MainDriver d = driver("oki");
		assertFalse(d.isPrinterOK(false, true));
		assertFalse(d.isPrinterOnLine());
	}

	@Test
	void fakeDriverIsOkByPing() {
		// The fake driver reports OK with no SNMP agent running.
		assertTrue(driver("fake").isPrinterOK(false, false));
	}
}

/*
 * Checks ClientDetection on sample user-agent strings. describe joins browser, system,
 * architecture, mobile flag and device type into one pipe-separated string, so each case is a
 * single assertEquals.
 */
package se.zalrodex.helper.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ClientDetectionTest {

	private static String describe(String agent) {
		ClientDetection c = new ClientDetection(agent);
		return c.getClientBrowser() + "|" + c.getClientOP() + "|" + c.getClientArch() + "|" + c.isMobileDevice() + "|" + c.getMobileDeviceType();
	}

	@Test
	void detectsBrowserSystemAndDevice() {
		assertEquals("firefox|win10|64|false|unknow mobile",
				describe("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:120.0) Gecko/20100101 Firefox/120.0"));
		assertEquals("chrome|linux|32|false|unknow mobile",
				describe("Mozilla/5.0 (X11; Linux i686) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"));
		assertEquals("safari|mac|32|true|iphone",
				describe("Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 Version/17.0 Mobile/15E148 Safari/604.1"));
		// This string carries three browser tokens and gives the edge result.
		assertEquals("edge|win10|64|false|unknow mobile",
				describe("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 Chrome/120.0 Safari/537.36 Edge/18.19045"));
		// An agent with none of the known browser tokens falls back to mozilla.
		assertEquals("mozilla|win10|32|false|unknow mobile",
				describe("Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko"));
		assertEquals("konqueror|linux|32|false|unknow mobile", describe("Mozilla/5.0 (compatible; Konqueror/4.5; Linux)"));
		// Empty input gives unknow browser and BAD, and still gives 32 and not mobile. Null input
		// gives ? for the architecture, mobile true and a null device type.
		assertEquals("unknow browser|BAD|32|false|unknow mobile", describe(""));
		assertEquals("unknow browser|BAD|?|true|null", describe(null));
	}
}

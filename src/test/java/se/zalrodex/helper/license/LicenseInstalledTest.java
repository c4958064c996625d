/*
 * Checks that a new LicenseInstalled reports each named module as inactive. It also checks that
 * getServerLicense, given a key file that was never created in an empty temp directory, returns -1
 * for both modes and no installed license.
 */
package se.zalrodex.helper.license;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseInstalledTest {

	@Test
	void everyLicenseIsRefused(@TempDir Path dir) {
		LicenseInstalled lic = new LicenseInstalled(false);
		assertFalse(lic.isiPDMActive());
		assertFalse(lic.isWebShopActive());
		assertFalse(lic.isPelecardActive());

		LicenseMode mode = lic.getServerLicense(5, dir.resolve("geps_pub.der").toString());
		assertEquals(-1, mode.getServerLicenseMode());
		assertEquals(-1, mode.getLicenseMode());
		assertFalse(mode.isLicenseInstalled());
	}
}

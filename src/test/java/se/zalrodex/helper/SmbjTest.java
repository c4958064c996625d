/*
 * Runs Smbj against a live SMB share. It copies a local file up, then lists, renames, reads back
 * and deletes it, and closes the connection; it also covers a failed login, a rejected path form
 * and a file locked by a second session. Smbj.init takes the password in the stored form from
 * getCryptRC4, while the second session in the last test logs in with the plain one. File names
 * carry System.nanoTime, so each run uses fresh names.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.helper.crypt.GepsHelper;
import se.zalrodex.helper.error.MobiPrintBadDocumentException;

/** Needs the samba of .ci/setup on 127.0.0.1:445 (share "test", user smbtest). */
class SmbjTest {

	private static final String PWD = new GepsHelper().getCryptRC4("Smbj-Test-1");

	@TempDir
	Path dir;

	@Test
	void copyListReadRenameDelete() throws Exception {
		// Each run pairs the last init argument with a path form: a backslash path into the sub
		// folder with "0", and the forward-slash share root with "1".
		String[][] runs = { { "0", "\\\\127.0.0.1\\test\\sub" }, { "1", "//127.0.0.1/test" } };
		for (String[] run : runs) {
			String name = "smbj-" + System.nanoTime();
			Path local = Files.writeString(dir.resolve(name + ".txt"), "hello " + run[0]);
			Smbj smb = new Smbj();
			smb.init("WORKGROUP\\smbtest", PWD, run[1], run[0]);
			smb.copyToDir(local.toFile());
			assertTrue(smb.getList().contains(name + ".txt"), run[1]);
			// No other handle is open, so the file is not reported in use.
			assertFalse(smb.isFileInUse(name + ".txt"));
			assertTrue(smb.renameTo(name + ".txt", name + ".prn"));
			// After the rename, only the new name is listed.
			assertFalse(smb.getList().contains(name + ".txt"));
			InputStream in = smb.getStream(name + ".prn");
			assertEquals("hello " + run[0], new String(in.readAllBytes(), StandardCharsets.UTF_8));
			// closeStream releases the handle opened by getStream before the file is deleted.
			smb.closeStream();
			smb.doDeleteFile(name + ".prn");
			assertFalse(smb.getList().contains(name + ".prn"));
			smb.close();
			// connection is read directly to confirm that close disconnects.
			assertFalse(smb.connection.isConnected());
		}
	}

	@Test
	void wrongPasswordOrBadPath() {
		String bad = new GepsHelper().getCryptRC4("wrong");
		Smbj smb = new Smbj();
		// A wrong password fails inside init with the SMB library's exception, and close
		// afterwards still leaves the connection down.
		assertThrows(SMBApiException.class, () -> smb.init("smbtest", bad, "\\\\127.0.0.1\\test", "0"));
		smb.close();
		assertFalse(smb.connection.isConnected());
		assertThrows(MobiPrintBadDocumentException.class,
				() -> new Smbj().init("smbtest", PWD, "smb://127.0.0.1/test", "0"));
	}

	@Test
	void fileHeldOpenElsewhereIsInUse() throws Exception {
		String name = "held-" + System.nanoTime() + ".txt";
		Smbj smb = new Smbj();
		smb.init("smbtest", PWD, "\\\\127.0.0.1\\test\\sub", "0");
		smb.copyToDir(Files.writeString(dir.resolve(name), "x").toFile());
		DiskShare other = (DiskShare) new SMBClient().connect("127.0.0.1")
				.authenticate(new AuthenticationContext("smbtest", "Smbj-Test-1".toCharArray(), "")).connectShare("test");
		// The second session opens the file with no share access, so any other open of it is
		// refused while it is held.
		try (File held = other.openFile("sub\\" + name, EnumSet.of(AccessMask.GENERIC_READ), null,
				EnumSet.noneOf(SMB2ShareAccess.class), SMB2CreateDisposition.FILE_OPEN, null)) {
			// While the file is held, isFileInUse reports true and renameTo returns false instead
			// of throwing.
			assertTrue(smb.isFileInUse(name));
			assertFalse(smb.renameTo(name, name + ".prn"));
		}
		// Reading a missing file returns null.
		assertNull(smb.getStream("missing-" + name));
		// The held handle closed when the try block ended, so the delete goes through.
		smb.doDeleteFile(name);
		assertFalse(smb.getList().contains(name));
	}
}

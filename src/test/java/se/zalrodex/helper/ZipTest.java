/*
 * Checks Zip on a temporary directory by zipping a tree, one file and a byte array, then listing
 * the entry names with ZipFile.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

	@TempDir
	Path dir;

	private Set<String> names(File zip) throws Exception {
		// The TreeSet compares as a set, so the order of entries in the archive does not matter.
		Set<String> names = new TreeSet<>();
		try (ZipFile z = new ZipFile(zip)) {
			z.stream().forEach(e -> names.add(e.getName()));
		}
		return names;
	}

	@Test
	void zipsDirectoryLeavingOutPackagesAndConfig() throws Exception {
		Path src = Files.createDirectories(dir.resolve("src/sub"));
		Files.writeString(src.resolve("a.txt"), "a");
		Files.writeString(dir.resolve("src/geps_pdm.exe"), "x");
		Files.writeString(dir.resolve("src/config.conf"), "x");
		// geps_pdm.exe, config.conf and the package folder are left out, so only b.txt and
		// sub/a.txt remain.
		Files.writeString(Files.createDirectories(dir.resolve("src/package")).resolve("p.txt"), "x");
		Files.writeString(dir.resolve("src/b.txt"), "b");
		File zip = dir.resolve("out.zip").toFile();

		new Zip().zipDirectory(dir.resolve("src").toFile(), zip);

		// Entry names are relative to src and use the platform separator, so on Windows the nested
		// name is sub\a.txt.
		assertEquals(Set.of("b.txt", "sub" + File.separator + "a.txt"), names(zip));
	}

	@Test
	void zipsOneFileAndBytes() throws Exception {
		File one = dir.resolve("one.zip").toFile();
		// The single-file form names its entry after the file alone, without its directory.
		new Zip().zipfile(Files.writeString(dir.resolve("f.txt"), "data").toFile(), one);
		assertEquals(Set.of("f.txt"), names(one));

		File bytes = dir.resolve("bytes.zip").toFile();
		// The byte form stores the array unchanged under the given entry name.
		new Zip().zipfile("hello".getBytes(), "h.txt", bytes);
		try (ZipFile z = new ZipFile(bytes)) {
			assertArrayEquals("hello".getBytes(), z.getInputStream(z.getEntry("h.txt")).readAllBytes());
		}
	}
}

/*
 * Checks that Platform reads the install folder from printwatcher.path in
 * %ALLUSERSPROFILE%/Gespage/GespageCore/system.properties and derives the core, temp and
 * my-documents paths from it with forward slashes. It also checks that a fresh temp install yields
 * no signature, and that an os.name it does not know is refused.
 */
package se.zalrodex.operatingsystem.standard;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.error.SignatureException;

class PlatformTest {

    @Test
    void installPathsFromSystemPropertiesAndRefusedSignature(@TempDir Path install) throws Exception {
        Path props = Path.of(System.getenv("ALLUSERSPROFILE"), "Gespage", "GespageCore", "system.properties");
        Files.createDirectories(props.getParent());
        // Slashes are used because a backslash is an escape character in properties files.
        Files.writeString(props, "printwatcher.path=" + install.toString().replace('\\', '/'));
        String os = System.getProperty("os.name");
        try {
            PlatformInterface plat = new Platform().getPlatform();
            String root = install.toString().replace('\\', '/') + "/";
            assertEquals(root, plat.getGespageCoreLocation());
            assertEquals(root + "geps/tmp/", plat.getTemp_Directory());
            assertEquals(root + "geps/mydocuments/", plat.getMyDocument_Directory());
            // The fresh temp install is expected to hold no signature, so reading one throws.
            assertThrows(SignatureException.class, plat::getGespageSignature);

            // os.name is a JVM-wide property, so the finally block puts the real value back for
            // later tests.
            System.setProperty("os.name", "Plan 9");
            assertThrows(PlatformException.class, () -> new Platform().getPlatform());
        } finally {
            System.setProperty("os.name", os);
            Files.delete(props);
        }
    }
}

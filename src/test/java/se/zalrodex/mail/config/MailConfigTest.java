/*
 * Checks that MailConfig reads SMTP and fetch-mail settings from the local param_gespage and
 * common_parameter tables into the static fields of MailStaticData, with the RC4-stored passwords
 * coming back as clear text. It also checks that the temp and my-documents folders are built and
 * created under the install path, which is read from a system.properties file the test writes
 * itself. The test writes rows tagged with a random id, runs the loader, then spoils the port to
 * see that a failed run leaves the earlier port in place; the finally block deletes the rows and
 * the properties file whatever happens.
 */
package se.zalrodex.mail.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.helper.crypt.GepsHelper;
import se.zalrodex.legacy.geps.sql.PgSQL;
import se.zalrodex.legacy.geps.sql.TestDatabase;
import se.zalrodex.memory.mail.MailStaticData;

/** The mail settings from param_gespage and common_parameter into MailStaticData. */
class MailConfigTest {

    /**
     * Keys of param_gespage; put pairs each value with the key at the same index, so the value
     * order in the test must follow this array.
     */
    private static final String[] LOCAL = {"smtp_ipaddr", "smtp_port", "smtp_login", "smtp_password"};
    /**
     * Keys of common_parameter; the test passes the last three values empty, which put treats as
     * delete-only, so those keys have no row during the test.
     */
    private static final String[] EXTERNAL = {"SMTP_ServerPort", "FetchMail_Address", "FetchMail_UserName", "FetchMail_Password",
        "FetchMail_PasswordEx", "FetchMail_PasswordAnonymous", "Mail_TempFolder", "MYDOCUMENT", "MYDOCUMENT_SUB_FOLDER"};

    @Test
    void loadsSettingsWithClearPasswordsAndMakesTheFolders(@TempDir Path install) throws Exception {
        // the install folder is printwatcher.path in %ALLUSERSPROFILE%/Gespage/GespageCore/system.properties (see PlatformTest)
        Path props = Path.of(System.getenv("ALLUSERSPROFILE"), "Gespage", "GespageCore", "system.properties");
        Files.createDirectories(props.getParent());
        // Backslashes become slashes because a backslash is an escape character in a properties
        // file, and the expected paths below are built the same way.
        Files.writeString(props, "printwatcher.path=" + install.toString().replace('\\', '/'));
        TestDatabase.ensure();
        PgSQL sql = new PgSQL();
        sql.getStart_Local(0, 0, "test");
        // Every value carries this random id, so rows or static values left by another test or run
        // cannot make the asserts pass.
        long id = TestDatabase.newId();
        // Passwords are stored RC4-encrypted, and the asserts expect clear text, so the loader
        // must decrypt them.
        GepsHelper crypt = new GepsHelper();
        try {
            put(sql, "param_gespage (param_id, param_value)", LOCAL, "smtp" + id + ".example", "587", "user" + id, crypt.getCryptRC4("pw" + id));
            put(sql, "common_parameter (param_id, value)", EXTERNAL, "2525", "fetch" + id + "@example", "fetcher" + id,
                    crypt.getCryptRC4("f" + id), crypt.getCryptRC4("ex" + id), crypt.getCryptRC4("an" + id), "", "", "");

            // Results land in static fields of MailStaticData rather than in the MailConfig
            // object, so the asserts read global state.
            new MailConfig(false).setStandardMailConfigurations("test", sql);
            assertEquals("smtp" + id + ".example", MailStaticData.getRealSMTPServerAddress());
            assertEquals("587", MailStaticData.getMailSMTP_Port());
            // The common_parameter port comes back as the int 2525, parsed from text, while the
            // param_gespage port stays the string "587".
            assertEquals(2525, MailStaticData.getSmtpServerPort());
            assertEquals("user" + id, MailStaticData.getSmtpuser());
            assertEquals("pw" + id, MailStaticData.getSmtppass());
            assertEquals("fetch" + id + "@example", MailStaticData.getFetchMail_Address());
            assertEquals("fetcher" + id, MailStaticData.getFetchMail_UserName());
            assertEquals("f" + id, MailStaticData.getFetchMail_Password());
            assertEquals("ex" + id, MailStaticData.getFetchMail_PasswordEx());
            assertEquals("an" + id, MailStaticData.getFetchMail_PasswordAnonymous());
            // Expected folders sit under install/geps/ with forward slashes and a trailing slash,
            // for example /tmp/junit1/geps/tmp/.
            String root = install.toString().replace('\\', '/') + "/geps/";
            assertEquals(root + "tmp/", MailStaticData.getTempFolder());
            assertEquals(root + "mydocuments/", MailStaticData.getMyDocFolder());
            assertTrue(Files.isDirectory(install.resolve("geps/tmp")) && Files.isDirectory(install.resolve("geps/mydocuments")));

            // the mistake: a port that is not a number leaves the method, the port read before stays
            sql.getStart_Local(0, 0, "test");
            // The value '25x' cannot be parsed as an int, and all other rows stay as they were, so
            // only the port can make the second run fail.
            TestDatabase.exec(sql, "UPDATE common_parameter SET value = '25x' WHERE param_id = 'SMTP_ServerPort'");
            assertThrows(NumberFormatException.class, () -> new MailConfig(false).setStandardMailConfigurations("test", sql));
            // The port still holds 2525 from the first run, so the failed parse stored nothing
            // before it threw.
            assertEquals(2525, MailStaticData.getSmtpServerPort());
        } finally {
            sql.getStart_Local(0, 0, "test");
            // With no values given, put only deletes the rows of these keys.
            put(sql, "param_gespage (param_id, param_value)", LOCAL);
            put(sql, "common_parameter (param_id, value)", EXTERNAL);
            sql.close_db("test");
            // Deleted so that no later run finds a system.properties pointing at a temp folder
            // that JUnit has already removed.
            Files.delete(props);
        }
    }

    /** Deletes the rows of the keys, then writes the values given (none: only deletes). */
    private static void put(PgSQL sql, String table, String[] keys, String... values) throws Exception {
        for (int i = 0; i < keys.length; i++) {
            // The table name is the text before the first space, so "param_gespage (param_id,
            // param_value)" gives param_gespage.
            TestDatabase.exec(sql, "DELETE FROM " + table.substring(0, table.indexOf(' ')) + " WHERE param_id = ?", keys[i]);
            // A missing value (values shorter than keys) or an empty one leaves the key with no
            // row at all.
            if (i < values.length && !values[i].isEmpty()) {
                TestDatabase.exec(sql, "INSERT INTO " + table + " VALUES (?, ?)", keys[i], values[i]);
            }
        }
    }
}

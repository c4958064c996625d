/*
 * Integration test that seeds keys in param_gespage, common_parameter, cocad_product and
 * param_cocad, then reads them back through PgSQL getters. Each getter is also checked to return
 * the caller's default for a missing key. It ends by checking that close_db closes the local
 * connection taken at the start.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

/** Settings from param_gespage, common_parameter, cocad_product and param_cocad. */
class PgSQLSettingsTest {

    @Test
    void readsSettingsAndGivesTheDefaultForMissingKeys() throws Exception {
        PgSQL sql = TestDatabase.open();
        Connection local = sql.getConn_local();
        long id = TestDatabase.newId();
        String key = "db13_" + id;
        // The value is padded with spaces, and a second key holds an empty value.
        TestDatabase.exec(sql, "INSERT INTO param_gespage (param_id, param_value) VALUES (?, ?), (?, '')",
                key, " local ", key + "_empty");
        TestDatabase.exec(sql, "INSERT INTO common_parameter (param_id, value) VALUES (?, ?)", key, "external");
        TestDatabase.exec(sql, "INSERT INTO cocad_product (cocad_product_oid, name) VALUES (?, ?)", id, key);
        TestDatabase.exec(sql, "INSERT INTO param_cocad (cocad_product_oid, param_id, param_value) VALUES (?, 'mode', 'fast')", id);

        // The stored value comes back trimmed.
        assertEquals("local", sql.Get_Gespage_Par(key, "def"));
        // An empty value returns the default, the same as a missing key.
        assertEquals("def", sql.Get_Gespage_Par(key + "_empty", "def"));
        assertEquals("def", sql.Get_Gespage_Par(key + "_none", "def"));
        assertEquals("external", sql.Get_GespageExternal_Par(key, "def"));
        assertEquals("def", sql.Get_GespageExternal_Par(key + "_none", "def"));
        // Get_Gespage_Par_Google_Authon reads the same common_parameter row as
        // Get_GespageExternal_Par.
        assertEquals("external", sql.Get_Gespage_Par_Google_Authon(key, "def"));
        assertEquals("def", sql.Get_Gespage_Par_Google_Authon(key + "_none", "def"));
        // The first argument names the column to return from the cocad_product row whose name
        // equals the key.
        assertEquals(Long.toString(id), sql.Get_Cocad_Par("cocad_product_oid", key, "def"));
        assertEquals("def", sql.Get_Cocad_Par("cocad_product_oid", key + "_none", "def"));
        // The parameter is looked up in param_cocad for the product named by the key; an unknown
        // param_id gives the default.
        assertEquals("fast", sql.Get_Cocad_Adv_Par("mode", key, "def"));
        assertEquals("def", sql.Get_Cocad_Adv_Par("other", key, "def"));
        sql.close_db("test");
        // Get_Gespage_Par_Google_Authon runs on the open local connection, so close_db closes it
        assertTrue(local.isClosed());
    }
}

/*
 * Runs against the live test database reached through TestDatabase. One test opens a PgSQL, sends
 * a trivial query over each of the local, users, accounting and external connections, and expects
 * close_db to leave all four getters null. The other test points the database first at an unusable
 * port and then at a role that does not exist, and expects every connection to stay closed and
 * isGespage_Database_OK to stay false. Because that test changes system properties,
 * TestDatabase.ensure is called after each test as well as inside it.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Open, query and close the four connections. */
class PgSQLConnectionTest {

    /**
     * This runs after every test, including the one that sets se.zalrodex.db.location and
     * se.zalrodex.db.user.
     */
    @AfterEach
    void restoreSettings() throws Exception {
        TestDatabase.ensure();
    }

    @Test
    void opensQueriesAndClosesEveryConnection() throws Exception {
        PgSQL sql = TestDatabase.open();
        assertTrue(sql.isGespage_Database_OK);
        assertTrue(sql.Run_Local_SQL("SELECT 1"));
        assertTrue(sql.Run_Users_SQL("SELECT 1"));
        // Run_Accounting_SQL returns an object rather than a boolean, so only that it is not null
        // is checked.
        assertNotNull(sql.Run_Accounting_SQL("SELECT 1"));
        assertTrue(sql.Run_External_SQL("SELECT 1"));
        // After close_db, each connection field is expected to read back null, not merely closed.
        sql.close_db("test");
        assertNull(sql.getConn_local());
        assertNull(sql.getConn_users());
        assertNull(sql.getConn_accounting());
        assertNull(sql.getConn_external());
    }

    @Test
    void badHostOrUserLeavesConnectionsClosed() throws Exception {
        TestDatabase.ensure();
        // users, accounting and external take se.zalrodex.db.location even when local was not opened first
        System.setProperty("se.zalrodex.db.location", TestDatabase.HOST + ":1");
        PgSQL sql = new PgSQL();
        sql.getStart_User(0, 0, "test");
        sql.getStart_Accounting(0, 0, "test");
        sql.getStart_External(0, 0, "test");
        sql.getStart_Local(0, 0, "test");
        assertFalse(sql.isDBConnectionOPEN(sql.getConn_users()));
        assertFalse(sql.isDBConnectionOPEN(sql.getConn_accounting()));
        assertFalse(sql.isDBConnectionOPEN(sql.getConn_external()));
        assertFalse(sql.isDBConnectionOPEN(sql.getConn_local()));
        assertFalse(sql.isGespage_Database_OK);

        // This is called again before the user is changed, so the second half is expected to fail
        // on the unknown role alone.
        TestDatabase.ensure();
        // The newId suffix gives a role name that is absent from the database.
        System.setProperty("se.zalrodex.db.user", "no_such_role_" + TestDatabase.newId());
        sql = new PgSQL();
        sql.getStart_Local(0, 0, "test");
        assertFalse(sql.isDBConnectionOPEN(sql.getConn_local()));
        assertFalse(sql.isGespage_Database_OK);
    }
}

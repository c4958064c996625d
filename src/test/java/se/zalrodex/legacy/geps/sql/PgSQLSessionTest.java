/*
 * Tests terminal transactions keyed by a doc_device's terminal oid. setSessionTransaction opens a
 * transaction. Closing and deleting by printer name move it through status codes, and reads
 * observe each step. Card association copies a card onto a user within a time limit. Projects come
 * from billing codes linked to the user's groups. The terminal helper sets only the terminal oid,
 * which is the key every call here uses.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.projects;

/** Terminal session transactions, card association and projects. */
class PgSQLSessionTest {

    /** Adds a printer whose terminal oid is id, and returns that terminal as a device. */
    private static doc_device terminal(PgSQL sql, long id) throws Exception {
        // The device's oid and its cartadis_oid are both id, and no cartadis_devices row is made.
        TestDatabase.exec(sql, "INSERT INTO doc_devices (doc_dev_oid, doc_dev_id, cartadis_oid) VALUES (?,?,?)", id, "db6_" + id, id);
        doc_device dev = new doc_device();
        dev.setTerminal_oid(Long.toString(id));
        return dev;
    }

    @Test
    void sessionOpenReadCloseDelete() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        doc_device dev = terminal(sql, id);
        sql.setSessionTransaction("10", dev, false, "", "test", false, "", "token" + id);
        assertTrue(sql.getAlreadyInitTransaction(dev));
        assertEquals("10", sql.getTransactionSessionData(dev, true).getTransactionStatus());
        // The query is passed as raw SQL, returning start_date with the current time for the check
        // below.
        String select = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t FROM transactions WHERE dev_oid=" + id;
        // A limit of "60" accepts a transaction opened just before, and "0" rejects it.
        assertTrue(sql.isTransactionValid(select, "60"));
        assertFalse(sql.isTransactionValid(select, "0"));

        // a closed session reads as 20 once, then as 25 (pending)
        assertEquals("OK", sql.Close_SessionPrinter("db6_" + id, 0, "0"));
        assertEquals("20", sql.getTransactionSessionData(dev, true).getTransactionStatus());
        assertEquals("25", sql.getTransactionSessionData(dev, true).getTransactionStatus());
        assertEquals("OK", sql.Delete_SessionPrinter("db6_" + id));
        // After deletion the read gives an empty oid, not null.
        assertEquals("", sql.getTransactionSessionData(dev, true).getTransactionOID());
        assertFalse(sql.getAlreadyInitTransaction(dev));
        sql.close_db("test");
    }

    @Test
    void cardAssociationStoresTheCardOnTheUser() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        doc_device dev = terminal(sql, id);
        // The user id holds an apostrophe, so the lookups must carry the quote intact.
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id, "db6_o'" + id);
        sql.setSessionTransaction("51", dev, true, "card" + id, "test", false, "", "");
        assertTrue(sql.Get_User("db6_o'" + id));
        // With limit "60" the card stored in the transaction is copied to the user, so Get_User by
        // card then finds them.
        sql.add_cardnumber_to_user(dev, "60");
        assertTrue(sql.Get_User("card" + id));
        assertEquals("db6_o'" + id, sql.getSAccount());

        // a timed-out association is dropped
        sql.add_cardnumber_to_user(dev, "0");
        // With limit "0" the transaction is removed too, and reads back with an empty oid.
        assertEquals("", sql.getTransactionSessionData(dev, true).getTransactionOID());
        sql.close_db("test");
    }

    @Test
    void projectsOfUserAndOfTerminalTransaction() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        doc_device dev = terminal(sql, id);
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id, "db6_" + id);
        // The group oid equals the user oid, and no usr_groups row is inserted.
        TestDatabase.exec(sql, "INSERT INTO rel_groups_users (group_oid, user_oid) VALUES (?,?)", id, id);
        String code = "INSERT INTO billing_codes (billing_oid, billing_id, credit) VALUES (?,?,7)";
        String link = "INSERT INTO billing_links (billing_oid, usr_grp_oid, can_use_it) VALUES (?,?,?)";
        // Both billing codes have credit 7. Only the first is linked with can_use_it true.
        TestDatabase.exec(sql, code, id, "proj" + id);
        TestDatabase.exec(sql, link, id, id, true);
        TestDatabase.exec(sql, code, id + 1, "closed" + id);
        TestDatabase.exec(sql, link, id + 1, id, false);
        assertTrue(sql.Get_User("db6_" + id));

        // Filtered to this run's codes, since other billing rows may exist.
        List<projects> mine = ((List<projects>) sql.getProjects(0)).stream()
                .filter(p -> p.getProjectName().endsWith(Long.toString(id))).toList();
        assertEquals(1, mine.size());
        assertEquals("proj" + id, mine.get(0).getProjectName());
        // The credit of 7 comes back as the string "7".
        assertEquals("7", mine.get(0).getProjectBalance());

        sql.setSessionTransaction("10", dev, false, "", "test", false, "", "");
        // The billing oid and the terminal oid are both id, so one value fills both arguments.
        sql.setProjectToTransaction(Long.toString(id), Long.toString(id));
        assertEquals(Long.toString(id), sql.getSelectedProjectFromTransaction(Long.toString(id)));
        sql.close_db("test");
    }
}

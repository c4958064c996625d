/*
 * Integration test that seeds two printers sharing a price profile, one user whose group is
 * granted only the first printer, and four price rows. It then checks device listing, per-printer
 * price lists, job costs from TerminalHelper and the merged MFP price list. Get_User picks the
 * user that later device lookups follow. It ends by checking that close_db closes the local
 * connection taken at the start.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import se.zalrodex.helper.eterminal.TerminalHelper;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.memory.eterminal.PrintoutPriceList;
import se.zalrodex.memory.eterminal.TerminalPriceList;

/** The printers a user may use, their price lists, and the price of a held job on a terminal. */
class PgSQLPriceTest {

    @Test
    void printerListPriceListsAndJobCost() throws Exception {
        PgSQL sql = TestDatabase.open();
        Connection local = sql.getConn_local();
        long id = TestDatabase.newId();
        // The profile oid is offset from id so that it stays clear of the printer and price oids
        // id to id+3 used below.
        long profile = id + 10;
        String printer = "INSERT INTO doc_devices (doc_dev_oid, doc_dev_id, price_profiles_oid, control, is_model, device_cap)"
                + " VALUES (?,?,?,true,false,'P')";
        TestDatabase.exec(sql, printer, id, "db8_" + id + "/p1", profile);
        TestDatabase.exec(sql, printer, id + 1, "db8_" + id + "/p2", profile);
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id, "db8_" + id);
        TestDatabase.exec(sql, "INSERT INTO rel_groups_users (group_oid, user_oid) VALUES (?,?)", id, id);
        // Only printer id (p1) is granted to group id, so p2 must not appear in the user's device
        // list.
        TestDatabase.exec(sql, "INSERT INTO dclist (doc_dev_oid, usr_grp_oid, print_bw) VALUES (?,?,true)", id, id);
        String price = "INSERT INTO prices (prices_oid, doc_dev_oid, price_profiles_oid, doc_type, format, ink, price_per_page,"
                + " duplex_discount) VALUES (?,?,?,?,?,?,?,?)";
        // Rows 36 to 38 belong to printer id with no profile; the row at 39 belongs only to the
        // profile.
        TestDatabase.exec(sql, price, id, id, null, "CP", "A4", "BW", 0.1f, 0.02f);
        TestDatabase.exec(sql, price, id + 1, id, null, "C", "A3", "CO", 0.8f, 0f);
        TestDatabase.exec(sql, price, id + 2, id, null, "CP", "Default", "BC", 0.5f, 0f);
        TestDatabase.exec(sql, price, id + 3, null, profile, "CP", "A4", "BW", 0.2f, 0f);
        assertTrue(sql.Get_User("db8_" + id));

        List<doc_device> devices = sql.getDoc_dev_devices(1, false, false, "db8_" + id, null, false);
        assertEquals(1, devices.size());
        assertEquals("p1", devices.get(0).getPrinter_name());
        assertEquals(Long.toString(profile), devices.get(0).getPrinter_price_profiles_oid());
        // a user whose groups grant no printer sees none
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id + 1, "db8n_" + id);
        assertTrue(sql.Get_User("db8n_" + id));
        // The name argument is still db8_, yet the result is an empty entry, so the list follows
        // the user last loaded by Get_User.
        assertEquals("", ((doc_device) sql.getDoc_dev_devices(1, false, false, "db8_" + id, null, false).get(0)).getPrinter_name());
        assertTrue(sql.Get_User("db8_" + id));

        List list = sql.getPriceListForPrinter(Long.toString(id), "");
        // Only the Default and A4 rows come back; the C-type A3 colour row is left out of this
        // list.
        assertEquals(List.of("Default", "A4"), ((List<PrintoutPriceList>) list).stream()
                .map(PrintoutPriceList::getFormat).collect(Collectors.toList()));
        // With the profile oid given, only the single profile row (0.2) is returned.
        assertEquals(1, sql.getPriceListForPrinter(Long.toString(id), Long.toString(profile)).size());
        TerminalHelper terminal = new TerminalHelper();
        // 4 simplex A4 BW pages at 0.1 give 0.4.
        assertEquals(0.4f, terminal.getNewDocumentCostToDisplay(4, "A4", "BW", "f", list), 1e-5f);
        // Duplex with 5 pages: 5 × 0.1 = 0.5, minus two discounts of 0.02, gives 0.46.
        assertEquals(0.46f, terminal.getNewDocumentCostToDisplay(5, "A4", "BW", "t", list), 1e-5f);
        // No A3 BW row exists, so the Default row's 0.5 applies: 3 × 0.5 = 1.5.
        assertEquals(1.5f, terminal.getNewDocumentCostToDisplay(3, "A3", "BW", "t", list), 1e-5f);

        // the default row only fills the prices the other rows left unset
        TerminalPriceList mfp = sql.getPriceListMFP(Long.toString(id), null);
        // The CP A4 BW row sets both print and copy BW A4, giving 0.1 each.
        assertEquals(0.1, mfp.getPrintBWPriceA4(), 1e-5);
        assertEquals(0.1, mfp.getCopyBWPriceA4(), 1e-5);
        // No A4 colour row exists, so the Default row's 0.5 fills it.
        assertEquals(0.5, mfp.getPrintColorPriceA4(), 1e-5);
        // The C row sets only copy colour A3 (0.8); print colour A3 and scan both fall back to
        // 0.5.
        assertEquals(0.8, mfp.getCopyColorPriceA3(), 1e-5);
        assertEquals(0.5, mfp.getPrintColorPriceA3(), 1e-5);
        assertEquals(0.5, mfp.getScanBWPrice(), 1e-5);
        // With the profile given, the profile row's 0.2 is used for copy BW A4.
        assertEquals(0.2, sql.getPriceListMFP(Long.toString(id), Long.toString(profile)).getCopyBWPriceA4(), 1e-5);
        sql.close_db("test");
        // the price lookups run on the open local connection, so close_db closes it
        assertTrue(local.isClosed());
    }
}

/*
 * Tests printer lookup, a user's rights on a printer, and the listing of jobs on hold, all against
 * the test database. addPrinter inserts the three linked rows a printer needs. Each test takes
 * fresh ids from TestDatabase.newId, so rows left by other runs do not collide. getPrinterSession
 * fills a doc_device that getPrintOuts then reads. getUser_And_Machine_OID loads the rights that
 * the isUser_ and getRBAC_ getters return, so those getters are called after it.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.printouts_onhold;

/** A device for a session and the user's rights there, and the print jobs listed for a user and a device. */
class PgSQLDeviceTest {

    /** Adds a printer named name at ip with a terminal (none when terminal is false); returns its oid. */
    static long addPrinter(PgSQL sql, String name, String ip, boolean control, boolean terminal) throws Exception {
        // One oid keys all three rows, so cartadis_devices.prod_id and doc_devices.cartadis_oid
        // point at the rows added here.
        long oid = TestDatabase.newId();
        TestDatabase.exec(sql, "INSERT INTO cocad_product (cocad_product_oid, name) VALUES (?,?)", oid, "prod" + oid);
        TestDatabase.exec(sql, "INSERT INTO cartadis_devices (cartadis_oid, prod_id, java_applet) VALUES (?,?,?)",
                oid, oid, "xerox_wc");
        // The bound values follow the column list: oid, name, ip, the terminal oid or null, then
        // control. A null cartadis_oid gives the NO_Terminal case, and control false gives
        // Off_Printer.
        TestDatabase.exec(sql, "INSERT INTO doc_devices (doc_dev_oid, doc_dev_id, doc_dev_ip, cartadis_oid, control,"
                + " spool_type, device_cap, is_model) VALUES (?,?,?,?,?,0,'P',false)", oid, name, ip, terminal ? oid : null, control);
        return oid;
    }

    /**
     * Casts the raw list and keeps its order, so a listing can be compared with an ordered List of
     * document names.
     */
    private static List<String> names(List list) {
        return ((List<printouts_onhold>) list).stream().map(printouts_onhold::getDocument_name).collect(Collectors.toList());
    }

    @Test
    void printerSessionByNameAndIp() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        long oid = addPrinter(sql, "db7_" + id, "Host" + id, true, true);
        doc_device dev = new doc_device();
        assertEquals("OK_Printer", sql.getPrinterSession("db7_" + id, dev));
        assertEquals(Long.toString(oid), dev.getPrinter_oid());
        assertEquals("xerox_wc", dev.getTerminal_type());
        assertEquals("prod" + oid, dev.getTerminal_CocadName());
        // No compatible_printers row names this printer, so it reports NO_Compatible.
        assertEquals("NO_Compatible", dev.getSCompatiblePrinters());
        dev = new doc_device();
        // The stored ip is "Host" + id, so this expects the ip lookup to match regardless of case.
        assertEquals("OK_Printer", sql.getPrinterSession("HOST" + id, dev));
        assertEquals("db7_" + id, dev.getPrinter_name());

        // This printer has no ip and control false, so its session is expected to be Off_Printer.
        addPrinter(sql, "db7off_" + id, null, false, true);
        assertEquals("Off_Printer", sql.getPrinterSession("db7off_" + id, new doc_device()));
        addPrinter(sql, "db7none_" + id, null, true, false);
        assertEquals("NO_Terminal", sql.getPrinterSession("db7none_" + id, new doc_device()));
        // No doc_devices row has this name, which gives NO_Printer.
        assertEquals("NO_Printer", sql.getPrinterSession("db7unknown_" + id, new doc_device()));
        sql.close_db("test");
    }

    @Test
    void userRightsAndRbacOnDevice() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        long oid = addPrinter(sql, "db7r_" + id, null, true, true);
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id, email) VALUES (?,?,?)", id, "db7_" + id, id + "@example.se");
        TestDatabase.exec(sql, "INSERT INTO usr_groups (oid, title, everybody) VALUES (?,?,false)", id, "g" + id);
        TestDatabase.exec(sql, "INSERT INTO rel_groups_users (group_oid, user_oid) VALUES (?,?)", id, id);
        // The bound values are the printer and the group, so the dclist flags apply to the user
        // through the group membership inserted above.
        TestDatabase.exec(sql, "INSERT INTO dclist (doc_dev_oid, usr_grp_oid, copy_bw, copy_colour, print_bw, print_colour,"
                + " admin, scan_tofile, scan_tomail, scan_toefile, fax, ifax, dont_charge)"
                + " VALUES (?,?,true,false,true,true,false,true,true,false,true,false,false)", oid, id);

        // The user is found by email, and the printer's oid is returned as a string.
        assertEquals(Long.toString(oid), sql.getUser_And_Machine_OID(id + "@example.se", "db7r_" + id));
        assertEquals("db7_" + id, sql.getSAccount());
        assertTrue(sql.isUser_CopyBW() && sql.isUser_PrintColor() && !sql.isUser_CopyColor() && !sql.isUser_MachineAdmin());
        assertEquals("copyprint", sql.getRBAC_CopyPrint());
        // The scan flags in the dclist row are scan_tofile and scan_tomail true and scan_toefile
        // false.
        assertEquals("emailsend_filesave", sql.getRBAC_Scan());
        assertEquals("faxsend", sql.getRBAC_Fax());
        assertEquals("faxsend_color", sql.getRBAC_Color());
        // a user with no rights there is not left the previous user's
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id + 1, "db7n_" + id);
        // The printer oid is still returned when the user has no rights, and the RBAC values are
        // then "no".
        assertEquals(Long.toString(oid), sql.getUser_And_Machine_OID("db7n_" + id, "db7r_" + id));
        assertEquals("no", sql.getRBAC_CopyPrint());
        assertEquals("no", sql.getRBAC_Fax());
        // An unknown printer name returns "BAD" even for a user that exists.
        assertEquals("BAD", sql.getUser_And_Machine_OID("db7_" + id, "db7unknown_" + id));
        sql.close_db("test");
    }

    @Test
    void printJobsOnHoldHistoryAndCloud() throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        String user = "db5_" + id;
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id, user);
        long a = addPrinter(sql, "db5a_" + id, null, true, true);
        long b = addPrinter(sql, "db5b_" + id, null, true, true);
        // Printer a lists b as compatible, so a session on a also shows b's jobs.
        TestDatabase.exec(sql, "INSERT INTO compatible_printers (src_printer_oid, dest_printer_oid) VALUES (?,?)", a, b);
        String job = "INSERT INTO to_print (user_id, doc_dev_oid, doc_title, page_bw, page_colour, issuing_date) VALUES (?,?,?,?,?,?)";
        // Page counts are 2 black-and-white and 1 colour for a.pdf, and 4 and 0 for b.docx.
        TestDatabase.exec(sql, job, user, a, "a.pdf", 2, 1, Timestamp.valueOf("2024-03-02 10:00:00"));
        TestDatabase.exec(sql, job, user, b, "b.docx", 4, 0, Timestamp.valueOf("2024-03-03 10:00:00"));
        // The cloud job on printer a was received at 12:00 on 2024-03-02. That falls between a.pdf
        // (10:00 the same day) and b.docx (2024-03-03).
        TestDatabase.exec(sql, "INSERT INTO cloudprinting (cloudprinting_oid, user_id, doc_name, print_stage, received_time,"
                + " printer_doc_dev, color) VALUES (?,?,?,1,?,?,true)", id, user, "c.pdf", Timestamp.valueOf("2024-03-02 12:00:00"), a);
        // These accounting rows are printed history. Only march.pdf has its issue and release
        // dates in March.
        String done = "INSERT INTO accounting (accounting_oid, user_id, doc_title, doc_dev_id, page_bw, issuing_date, release_date)"
                + " VALUES (?,?,?,'db5a',1,?,?)";
        TestDatabase.exec(sql, done, id, user, "march.pdf", Timestamp.valueOf("2024-03-14 09:00:00"), Timestamp.valueOf("2024-03-15 09:00:00"));
        TestDatabase.exec(sql, done, id + 1, user, "april.pdf", Timestamp.valueOf("2024-04-01 09:00:00"), Timestamp.valueOf("2024-04-01 09:00:00"));
        // This is called before the listings below, none of which is passed a user.
        assertTrue(sql.Get_User(user));

        // on hold at a and its compatible printer b, the cloud job sorted in, newest first
        doc_device dev = new doc_device();
        sql.getPrinterSession("db5a_" + id, dev);
        // Sorted newest first by time: b.docx (03-03 10:00), then c.pdf (03-02 12:00), then a.pdf
        // (03-02 10:00).
        List list = sql.getPrintOuts(dev, false, 1, "2", false, 50, "ASC", true);
        assertEquals(List.of("b.docx", "c.pdf", "a.pdf"), names(list));
        printouts_onhold first = (printouts_onhold) list.get(2);
        // The page count 3 is a.pdf's 2 black-and-white pages plus its 1 colour page.
        assertEquals("3", first.getDocument_pages());
        assertEquals("db5a_" + id, first.getPrinter_name());
        assertEquals("1", ((printouts_onhold) list.get(1)).getProtectedID());
        assertEquals(List.of("b.docx", "c.pdf", "a.pdf"), names(sql.getPrintOuts(1, false, "2", "")));
        // The extra argument, printer b's oid, narrows the list to jobs queued on b.
        assertEquals(List.of("b.docx"), names(sql.getPrintOuts(1, false, "2", "", Long.toString(b))));
        // With history on and month "2024-3", only the accounting row from March is listed.
        assertEquals(List.of("march.pdf"), names(sql.getPrintOuts(1, true, "2", "2024-3")));

        // a printer listed as compatible with itself takes the jobs of every compatible printer
        TestDatabase.exec(sql, "INSERT INTO compatible_printers (src_printer_oid, dest_printer_oid) VALUES (?,?)", b, b);
        TestDatabase.exec(sql, "INSERT INTO compatible_printers (src_printer_oid, dest_printer_oid) VALUES (?,?)", b, a);
        dev = new doc_device();
        sql.getPrinterSession("db5b_" + id, dev);
        assertEquals("ALL_Compatible", dev.getSCompatiblePrinters());
        // With these arguments the expected list holds only b.docx, the job queued on b itself.
        assertEquals(List.of("b.docx"), names(sql.getPrintOuts(dev, false, 1, "2", true, 50, "DESC", false)));
        sql.close_db("test");
    }
}

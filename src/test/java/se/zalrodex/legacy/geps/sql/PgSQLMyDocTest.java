/*
 * Tests one user's stored documents, using temp files so that file existence is real. The steps
 * cover counting and listing user_doc rows, fetching one by oid, and sending one to a printer so
 * it appears among the jobs on hold. A last step checks a cloud print job by its code and then
 * deletes it along with its file. Each check relies on the user chosen by Get_User.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalrodex.legacy.memory.sql.printouts_onhold;
import se.zalrodex.legacy.memory.sql.user_doc;

/** My documents, sending one to a printer, and cloud print jobs. */
class PgSQLMyDocTest {

    @Test
    void myDocumentsPrintedAndCloudJobsDeleted(@TempDir Path dir) throws Exception {
        PgSQL sql = TestDatabase.open();
        long id = TestDatabase.newId();
        String user = "db10_" + id;
        // Only a PDF header is written, since the code just needs the file to exist.
        Path report = Files.writeString(dir.resolve("report.pdf"), "%PDF-1.4");
        Path cloud = Files.writeString(dir.resolve("cloud.pdf"), "%PDF-1.4");
        TestDatabase.exec(sql, "INSERT INTO users (user_oid, user_id) VALUES (?,?)", id, user);
        // A bare doc_devices row, holding only an oid and a name, serves as the target of
        // mydocument_send_to_printer.
        TestDatabase.exec(sql, "INSERT INTO doc_devices (doc_dev_oid, doc_dev_id) VALUES (?,?)", id, "db10_" + id);
        String doc = "INSERT INTO user_doc (user_doc_oid, user_id, doc_name, doc_location, filename, upload_time) VALUES (?,?,?,?,?,?)";
        Timestamp now = new Timestamp(System.currentTimeMillis());
        TestDatabase.exec(sql, doc, id, user, "Report", report.toString(), "report.pdf", now);
        // gone.pdf is never written, so this row's doc_location points at no file.
        TestDatabase.exec(sql, doc, id + 1, user, "Gone", dir.resolve("gone.pdf").toString(), "gone.pdf", now);
        // This row belongs to another user but points at the same existing file.
        TestDatabase.exec(sql, doc, id + 2, "other_" + id, "Other", report.toString(), "other.pdf", now);
        TestDatabase.exec(sql, "INSERT INTO cloudprinting (cloudprinting_oid, user_id, doc_name, filename, print_code, print_stage,"
                + " received_time) VALUES (?,?,?,?,?,9,?)", id, user, "cloud.pdf", cloud.toString(), "pc" + id, now);
        assertTrue(sql.Get_User(user));

        // the document whose file is gone is counted but not listed
        assertEquals(2, sql.getMyDoc_UserTotalOfFiles());
        List<user_doc> docs = sql.getMyDoc(0);
        assertEquals(1, docs.size());
        assertEquals("Report", docs.get(0).getDoc_name());
        user_doc same = new user_doc();
        same.setOid(docs.get(0).getOid());
        same.setDoc_name("Renamed");
        // A copy with the same oid but a different name is found in a HashSet, so user_doc
        // equality and hash go by oid.
        assertTrue(new HashSet<>(docs).contains(same));
        assertTrue(docs.get(0).isFreePrint());
        assertEquals(report.toString(), sql.getStoredDocument(Long.toString(id)).getDoc_location());
        // Another user's document gives back an object with a null name, not null itself.
        assertNull(sql.getStoredDocument(Long.toString(id + 2)).getDoc_name());

        // The document oid is passed with a trailing colon, the same form deleteCloudPrinting is
        // given below.
        assertTrue(sql.mydocument_send_to_printer(id + ":", "db10_" + id, "A4", "BW", true, "portrait", "1", "", "internal"));
        List<printouts_onhold> jobs = sql.getPrintOuts(1, false, "2", "");
        assertEquals(1, jobs.size());
        assertEquals("Report", jobs.get(0).getDocument_name());
        // The held job's spool file is the stored document's own path, and its owner is the
        // current user.
        assertEquals(report.toString(), jobs.get(0).getDocument_spoolfile());
        assertEquals(user, jobs.get(0).getUserID());

        // a cloud job goes with its file
        assertTrue(sql.isPrintCodeOK(" pc" + id + " "));
        sql.deleteCloudPrinting(id + ":");
        // After deletion the code no longer matches, and the file named in the row's filename
        // column has been removed.
        assertFalse(sql.isPrintCodeOK("pc" + id));
        assertFalse(Files.exists(cloud));
        sql.close_db("test");
    }
}

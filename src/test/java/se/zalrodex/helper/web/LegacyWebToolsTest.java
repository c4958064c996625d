/*
 * Checks the HTML pieces LegacyWebTools builds, with texts from the English bundle. These are the
 * full top menu, its exam and located forms, alternating row classes, logo paths, the printer
 * drop-down and the language list. The sign-in parameters are written to common_parameter before
 * getTopmenu and deleted in finally, so later tests see neither row.
 */
package se.zalrodex.helper.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalrodex.legacy.geps.sql.PgSQL;
import se.zalrodex.legacy.geps.sql.TestDatabase;
import se.zalrodex.legacy.memory.sql.doc_device;

/** The HTML fragments of the legacy pages, texts from the language bundle. */
class LegacyWebToolsTest {

    @Test
    void buildsMenuRowsLogoPrinterListAndLanguages() throws Exception {
        PgSQL sql = TestDatabase.open(); // getTopmenu reads the Google sign-in settings through its own PgSQL
        String client = "client" + TestDatabase.newId();
        // Old rows are removed first, so the menu reads only this test's client id.
        TestDatabase.exec(sql, "DELETE FROM common_parameter WHERE param_id IN ('authenticate_using_google_enabled', 'customer_Id_Google')");
        TestDatabase.exec(sql, "INSERT INTO common_parameter (param_id, value) VALUES ('authenticate_using_google_enabled', 'yes'), ('customer_Id_Google', ?)", client);
        LegacyWebTools web = new LegacyWebTools("/gp");
        web.setLanguage("en");
        String menu;
        try {
            // The help link holds & and a quote, to show that both are escaped inside the href
            // attribute.
            menu = web.getTopmenu(true, true, true, true, true, true, true, true, 2, "firefox", "", true, true, "https://help/?a=1&b=\"", false, false);
        } finally {
            TestDatabase.exec(sql, "DELETE FROM common_parameter WHERE param_id IN ('authenticate_using_google_enabled', 'customer_Id_Google')");
            sql.close_db("test");
        }
        assertTrue(menu.contains("href=\"/gp/webapp/user_main.xhtml\">My account</a>"), menu);
        assertTrue(menu.contains("href=\"/gp/webapp/history_main.xhtml\"><b>History</b>"), menu);
        assertTrue(menu.contains("Add money") && menu.contains("Move balance") && menu.contains("Edit my account"), menu);
        assertTrue(menu.contains("Print jobs on hold") && menu.contains("My documents") && menu.contains("My printers"), menu);
        assertTrue(menu.contains("Log out") && menu.contains("href=\"https://help/?a=1&amp;b=&quot;\""), menu);
        assertTrue(menu.contains("'google-signin-client_id');meta.setAttribute('content', '" + client + "')"), menu);
        // With the flag after the help link set to true, the menu points to the exam page and
        // leaves out history, money entries and the sign-in script.
        String exam = web.getTopmenu(true, true, true, true, true, true, true, true, 1, "firefox", "", true, true, "", true, false);
        assertTrue(exam.contains("href=\"/gp/webapp/user_main_exam.xhtml\"><b>Exam</b>"), exam);
        assertFalse(exam.contains("History") || exam.contains("Add money") || exam.contains("signin"), exam);
        // The non-empty path argument /gp is put in front of the image sources.
        String located = web.getTopmenu(true, false, false, true, false, false, false, false, 1, "firefox", "/gp", false, false, "", false, false);
        assertTrue(located.contains("src=\"/gp/image/gicon/print_16.png\"") && located.contains("History"), located);

        // Each false call switches between odd and even; a true call repeats the last class
        // without switching.
        assertEquals(List.of("oddrow_", "evenrow_", "evenrow_"), List.of(web.getRowColor(false), web.getRowColor(false), web.getRowColor(true)));
        // With true, the logo is served through doDownloadData under the given path; with false, a
        // fixed image path is returned.
        assertEquals("/gp/doDownloadData?file_name=user_logo.jpg&name=logo.jpg&type=6", web.getLogo(true, "/gp"));
        assertEquals("image/logo/logo_cloud.jpg", web.getLogo(false, ""));

        doc_device a = new doc_device();
        a.setPrinter_name("Hall <A>");
        a.setFullPrinterName("\\\\srv\\A");
        doc_device b = new doc_device();
        b.setPrinter_name("Lab");
        b.setFullPrinterName("\\\\srv\\B");
        // The all-printers option comes first, followed by the other printers, and the selected
        // printer comes last and is marked selected. Its shown name is HTML-escaped.
        String[] list = web.getPrinterDropDownList("\\\\srv\\A", "history.jsp", List.of(a, b), "All printers");
        assertEquals("<form method=\"post\" name=\"selected_m\" action=\"history.jsp\">\n"
                + "<select name=\"show_prn\"  onchange=\"document.selected_m.submit()\">\n"
                + "<option  value = \"GEPSAll\">\nAll printers</option >\n"
                + "<option  value = \"\\\\srv\\B\">\nLab</option >\n"
                + "<option  value = \"\\\\srv\\A\" selected=\"selected\">\nHall &lt;A&gt;</option >\n"
                + "</select>\n</form>\n", list[0]);
        // The second element returns the full name of the selected printer.
        assertEquals("\\\\srv\\A", list[1]);
        // With an empty selection and the mydoc target, the fragment does not end with a closing
        // form tag.
        assertFalse(web.getPrinterDropDownList("", "mydoc", List.of(a), "All")[0].endsWith("</form>\n"));

        String languages = web.getLanguageList("fr");
        // The list has twelve lines, one option per language, and the chosen language is marked
        // selected.
        assertEquals(12, languages.split("\n").length);
        assertTrue(languages.contains("<option value=\"fr\"selected=\"selected\" >Fran&ccedil;ais</option>\n"), languages);
        assertTrue(languages.contains("<option value=\"sv\" >Svenska</option>\n"), languages);
    }
}

/*
 * Runs PgSQL against a real database opened by TestDatabase. It covers users and departments,
 * balance transfers and their history, operator balance changes, external service accounts, the
 * accounting log and shop settings. Each test makes its ids unique with TestDatabase.newId, so
 * rows left from earlier runs do not collide. Most checks read results back through PgSQL getters,
 * or through first, a raw query on the same connection. Passwords are checked by logging in
 * through GepsAuth with the values Get_User loaded, which shows which hash is stored. Each test
 * closes its connection as its last step.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalrodex.helper.authenticate.GepsAuth;
import se.zalrodex.legacy.memory.sql.external_account;
import se.zalrodex.legacy.memory.sql.transaction_history;
import se.zalrodex.memory.webshop.InternalCommonParam;
import se.zalrodex.memory.webshop.ShoppingData;

/** Users, departments, balances, external accounts, the accounting log and web-shop settings through PgSQL on the local database gespage. */
class PgSQLAccountsTest {

    /** Opens PgSQL, adds the user id (password pw, department oid dep or "") and looks it up. */
    private static PgSQL user(String id, String pw, String dep) throws Exception {
        PgSQL sql = TestDatabase.open();
        // setUserADD must succeed and Get_User must find the id, so the returned PgSQL holds this
        // user as its current account.
        assertTrue(sql.setUserADD(id, "Full " + id, pw, id + "@example.se", "card" + id, "en", "al" + id, "Shown",
                "", "", dep, false, true));
        assertTrue(sql.Get_User(id));
        return sql;
    }

    /** The first column of the first row of a query on the local connection. */
    private static String first(PgSQL sql, String query, Object... params) throws Exception {
        // Parameters are bound by position with setObject, so callers pass values of the column's
        // Java type.
        try (PreparedStatement ps = sql.getConn_local().prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            // Returns null when the query gives no row, so a missing row and an SQL NULL look the
            // same to callers.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static boolean login(PgSQL sql, String pw) {
        // GepsAuth is built from the account the last Get_User loaded, so the hash checked is the
        // one stored for that user.
        return new GepsAuth("", false, sql.isLdapUser(), false, false, sql.getSAccount(), pw,
                sql.getAccount_locale_password(), "", "").doAuthUser();
    }

    @Test
    void usersAndDepartments() throws Exception {
        String id = "u" + TestDatabase.newId();
        String dep = "dep" + id;
        PgSQL sql = TestDatabase.open();
        // setDepartment returns the department oid, and -1 marks a failure.
        String depOid = sql.setDepartment(dep, "test");
        assertNotEquals("-1", depOid);
        assertEquals(depOid, sql.getDepartmentOID(dep.toUpperCase()));
        // A second call with the same name returns the same oid, and the lookup by upper-case name
        // shows that the match ignores case.
        assertEquals(depOid, sql.setDepartment(dep, "again"));
        assertEquals("-1", sql.getDepartmentOID("no" + dep));
        // isNewAliasOK(id) is true here and turns false once a user with this id exists.
        assertTrue(sql.isNewAliasOK(id));

        sql = user(id, "pw1", depOid);
        assertFalse(sql.isNewAliasOK(id));
        assertEquals("card" + id, sql.getSCard_ID());
        assertEquals(dep, sql.getAccount_departmentName());
        assertTrue(login(sql, "pw1"));
        // a user added without a password or shown name gets no hash, and is named by its full name
        assertTrue(sql.setUserADD("n" + id, "Nils Namn", "", "n" + id + "@example.se", "cardn" + id, "en", "aln" + id, "",
                "", "", "", false, true));
        assertTrue(sql.Get_User("n" + id));
        assertEquals("Nils Namn", sql.getSFullName());
        assertFalse(login(sql, "pw1"));

        // Get_User then finds the user by the new card value new+id. getSFullName returns the
        // shown name Shown 2, while users.fullusername keeps Other.
        assertEquals("Transfer ok", sql.setUserEdit(id, "Other", "pw2", id + "@example.se", "new" + id, "sv",
                "al" + id, "Shown 2", "", "", depOid, false));
        assertTrue(sql.Get_User("new" + id));
        assertEquals("Shown 2", sql.getSFullName());
        assertEquals("Other", first(sql, "select fullusername from users where user_id=?", id));
        assertTrue(login(sql, "pw2"));
        assertFalse(login(sql, "pw1"));
        // An empty password leaves the pw2 hash in place, as the login after it shows.
        sql.setUserEdit(id, "Other", "", id + "@example.se", "new" + id, "sv", "al" + id, "Shown 2", "", "", depOid, false);
        assertTrue(sql.Get_User(id));
        assertTrue(login(sql, "pw2"));

        // a failed edit leaves later writes committed
        assertEquals("BAD_DATA", sql.setUserEdit(id, "Other", "", id + "@example.se", "new" + id, "sv", "al" + id,
                "Shown 2", "", "", "x", false));

        // deleteCardID clears the card of the loaded user, so the lookup by card fails while the
        // lookup by id still works.
        sql.deleteCardID();
        assertFalse(sql.Get_User("new" + id));
        assertTrue(sql.Get_User(id));
        assertEquals("", sql.getSCard_ID());
        assertTrue(sql.setUserDelete(id));
        assertFalse(sql.Get_User(id));
        // After setUserDelete, first counts no users row left for the id.
        assertEquals("0", first(sql, "select count(*) from users where user_id=?", id));
        sql.close_db("test");
    }

    @Test
    void balances() throws Exception {
        String id = "b" + TestDatabase.newId();
        PgSQL sql = user(id, "", "");
        // The balance starts with 10 added. The call after it takes 3 and finds the user by the id
        // in upper case.
        assertEquals("Transfer ok", sql.Do_Transfer(10, id, "t1", 1, true, "add", false, null));
        assertEquals("Transfer ok", sql.Do_Transfer(3, id.toUpperCase(), "t2", 0, true, "sub", false, 3.0));
        // With the flag before the last argument set to true, the transfer changes nothing and
        // returns No data. An amount of 0 also returns No data.
        assertEquals("No data", sql.Do_Transfer(5, id, "t3", 1, true, "test", true, null));
        assertEquals("No data", sql.Do_Transfer(0, id, "t4", 0, true, "zero", false, null));
        assertTrue(sql.Get_User(id));
        // Both credit getters show 10 - 3 = 7, so neither No data call moved the balance.
        assertEquals(7f, sql.getAccount_Credit());
        assertEquals(7f, sql.getsAccount_Credit_color());
        assertEquals("Transfer ok", sql.Do_Transfer(20, id, "t5", 2, true, "set", false, null));

        // Three transfers were logged and come newest first, with set as D and sub as W. The list
        // is padded to the five rows asked for with rows of empty type.
        List<?> rows = sql.getBalanceTransaction(5, "2", YearMonth.now().toString());
        assertEquals(5, rows.size());
        assertEquals("", ((transaction_history) rows.get(3)).getType());
        transaction_history set = (transaction_history) rows.get(0), sub = (transaction_history) rows.get(1);
        assertEquals("D", set.getType());
        assertEquals("W", sub.getType());
        assertEquals("INTERNAL ACCOUNT: sub", sub.getComment());
        assertTrue(sub.getNew_credit().startsWith("7"), sub.getNew_credit());
        // Last month has no rows, so even the first row is blank.
        rows = sql.getBalanceTransaction(5, "2", YearMonth.now().minusMonths(1).toString());
        assertEquals("", ((transaction_history) rows.get(0)).getType());
        assertEquals(LocalDate.now().toString(), sql.getFirstEntryBalanceLogData());
        // a row without comment and a webshop comment with fewer fields are listed with the rest
        String history = "INSERT INTO credit_history (credit_history_oid, user_id, delta, comment, modif_date) VALUES (?,?,1,?,now())";
        TestDatabase.exec(sql, history, TestDatabase.newId(), id, null);
        TestDatabase.exec(sql, history, TestDatabase.newId(), id, "WS$77$A9");
        // Six rows are asked for: the five real rows plus one blank row.
        rows = sql.getBalanceTransaction(6, "2", YearMonth.now().toString());
        assertEquals(6, rows.size());
        assertEquals("", ((transaction_history) rows.get(5)).getType());
        // The WS$ comment yields order id 77 and an empty fee, and the missing fields do not stop
        // the listing.
        assertTrue(rows.stream().anyMatch(r -> "77".equals(((transaction_history) r).getOrderid())
                && "".equals(((transaction_history) r).getFee())));

        // operator tool: a user, a card, a department's members, and the department itself without a limit
        String dep = "dep" + id, member = "m" + id;
        String depOid = sql.setDepartment(dep, "");
        user(member, "", depOid).close_db("test");
        // From the balance of 20, adding 5 and then taking 2 leaves 23. The second call also gives
        // the user the card c2+id, which Get_User then finds.
        assertTrue(sql.setOperatorBalance("op", "5", 1, 3, id, "", null, null));
        assertTrue(sql.setOperatorBalance("op", "2", 6, 4, id, "", null, "c2" + id));
        assertTrue(sql.Get_User("c2" + id));
        assertEquals(23f, sql.getAccount_Credit());
        // Given the department name, this call sets each member's credit to 9.
        assertTrue(sql.setOperatorBalance("op", "9", 2, 2, dep, "t", null, null));
        assertEquals("9", first(sql, "select credit from users where user_id=?", member));
        // This call sets the department's own credit to 8. The next call adds 1 to give 9, and its
        // t argument marks the department as limited.
        assertTrue(sql.setOperatorBalance("op", "8", 4, 2, dep, "", null, null));
        assertEquals("8", first(sql, "select credit from departments where department_id=?", dep));
        assertTrue(sql.setOperatorBalance("op", "1", 4, 3, dep, "t", null, null));
        assertEquals("9", first(sql, "select credit from departments where department_id=?", dep));
        assertEquals("t", first(sql, "select limited from departments where department_id=?", dep));
        sql.close_db("test");
    }

    @Test
    void externalAccounts() throws Exception {
        String id = "x" + TestDatabase.newId();
        PgSQL sql = user(id, "", "");
        // There is no account for the service yet, so the lookup gives null.
        assertNull(sql.getExternalAccount("svc"));
        assertTrue(sql.setAddEditExternalAccount("e" + id, "s3cret", "svc"));
        // The stored column differs from the plain text while the getter returns s3cret, so the
        // password is stored encoded and decoded on read.
        assertNotEquals("s3cret", first(sql, "select external_password from ex_users where user_id=?", id));
        external_account ex = sql.getExternalAccount("svc");
        assertEquals("s3cret", ex.getExternal_Password());
        assertEquals("e" + id, ex.getExternal_UserName());
        assertEquals("s3cret", sql.getExternalAccount("svc", "e" + id).getExternal_Password());

        // An empty password keeps the old one while the user name changes. The overload that takes
        // true writes the new password.
        assertTrue(sql.setAddEditExternalAccount("f" + id, "", "svc"));
        ex = sql.getExternalAccount("svc");
        assertEquals("f" + id, ex.getExternal_UserName());
        assertEquals("s3cret", ex.getExternal_Password());
        assertTrue(sql.setAddEditExternalAccount(true, "f" + id, "new", "svc"));
        assertEquals("new", sql.getExternalAccount("svc").getExternal_Password());

        // The reserved amount 4.5 is stored on the account and read back from a fresh lookup.
        assertTrue(sql.doReservExternal(4.5f, ex));
        assertEquals(4.5f, sql.getExternalAccount("svc").getExternal_reserved_balance());
        // Deleting the service removes the user's account for it.
        sql.setDelete_ExternalService("svc");
        assertNull(sql.getExternalAccount("svc"));
        sql.close_db("test");
    }

    @Test
    void accounting() throws Exception {
        String id = "a" + TestDatabase.newId();
        PgSQL sql = user(id, "", "");
        // getActivitySum joins the page count and the cost with &, the cost with two decimals, and
        // gives 0&0.00 before any entry.
        assertEquals("0&0.00", sql.getActivitySum("ALL", "2"));
        sql.LogToAccounting(2, 0, 0.2f, false, "PRINT", "A4", "c", id, null, null, "prn", "a.pdf");
        sql.LogToAccounting(0, 3, 1.5f, false, "PRINT", "A4", "c", id, null, null, "prn", "b.pdf");
        sql.LogToAccounting(4, 0, 0.3f, true, "COPY", "A3", "c", id, null, null, "prn", "c.pdf");
        // PRINT sums 2+3 pages at 0.2+1.5; COPY has 4 pages at 0.30; ALL adds both to give 9&2.00.
        assertEquals("5&1.70", sql.getActivitySum("PRINT", "2"));
        assertEquals("4&0.30", sql.getActivitySum("COPY", "2"));
        assertEquals("9&2.00", sql.getActivitySum("ALL", "2"));
        // The true flag is stored as duplex, together with format A3.
        assertEquals("1", first(sql, "select count(*) from accounting where user_id=? and duplex and format='A3'", id));
        // The doc title is the third text argument and the file name joined by a colon.
        assertEquals("c:b.pdf", first(sql, "select doc_title from accounting where user_id=? and page_colour=3", id));
        assertTrue(sql.getFirstLogEntry().startsWith(LocalDate.now().toString()), sql.getFirstLogEntry());
        assertEquals(LocalDate.now().toString(), sql.getFirstEntryLogData());
        sql.close_db("test");
    }

    @Test
    void webShop() throws Exception {
        long oid = TestDatabase.newId(), g1 = TestDatabase.newId(), g2 = TestDatabase.newId();
        PgSQL sql = user("w" + oid, "", "");
        // Two shop rows are added at oid and oid+1, and only the first is active.
        TestDatabase.exec(sql, "insert into shop_data (shop_data_oid, active, dep_artnr, dep_value) values (?, true, 'A', '10'), (?, false, 'B', '20')", oid, oid + 1);
        List<?> shop = sql.getShopData(Long.toString(oid), false);
        assertEquals("10", ((ShoppingData) shop.get(0)).getDep_value());
        // Asked for by oid with false, the inactive row is returned; with true it is filtered out.
        // An empty oid with true lists every active row.
        assertEquals(1, sql.getShopData(Long.toString(oid + 1), false).size());
        assertTrue(sql.getShopData(Long.toString(oid + 1), true).isEmpty());
        List<?> active = sql.getShopData("", true);
        assertTrue(active.stream().anyMatch(s -> ((ShoppingData) s).getOid().equals(Long.toString(oid))));
        assertTrue(active.stream().allMatch(s -> ((ShoppingData) s).isActive()));

        TestDatabase.exec(sql, "delete from common_parameter where param_id='merchant_dibs'");
        // The merchant parameter is replaced, so getSafeShopData reads this test's value.
        TestDatabase.exec(sql, "insert into common_parameter (param_id, value) values ('merchant_dibs', ?)", "m" + oid);
        TestDatabase.exec(sql, "insert into rel_groups_users (group_oid, user_oid) values (?, ?), (?, ?)", g1,
                Long.parseLong(sql.getAccount_oid()), g2, Long.parseLong(sql.getAccount_oid()));
        // A settings row for one of the user's two groups supplies the key, and the recharge check
        // is true.
        TestDatabase.exec(sql, "insert into gp_ogone values (?, ?, 'om', 'SHA-256', 'VISA')", Long.toString(g1), "k" + oid);
        InternalCommonParam par = sql.getSafeShopData();
        assertEquals("m" + oid, par.getMerchant_dibs());
        assertEquals("k" + oid, par.getKey_ogone());
        assertTrue(sql.OgoneCanRechargeCompte());
        TestDatabase.exec(sql, "insert into gp_ogone values (?, 'k2', 'om', 'SHA-256', 'VISA')", Long.toString(g2));
        // Once the second group also has a settings row, the recharge check turns false.
        assertFalse(sql.OgoneCanRechargeCompte());
        sql.close_db("test");
    }
}

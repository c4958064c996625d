/*
 * Tests Get_User lookups and the account fields they load, read back through getters after each
 * call. One test finds the same user by an upper-cased id, card, alias (with a mode argument of 3)
 * and an "oid_" prefix, and checks that a failed lookup sets the account to "BAD". The other test
 * checks that a limited department's credits replace the user's own, while a department that is
 * not limited leaves them as they are.
 */
package se.zalrodex.legacy.geps.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Look up a user and read its balance, rights and settings. */
class PgSQLUserTest {

    /**
     * Bound values follow this column order, ending with department_oid, which may be null.
     */
    private static final String ADD_USER = "INSERT INTO users (user_oid, user_id, card_id, alias_login, shown_name,"
            + " credit, credit_color, limited, locked, create_billing, department_oid) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

    @Test
    void getUserByIdCardAliasAndOid() throws Exception {
        PgSQL sql = TestDatabase.open();
        long oid = TestDatabase.newId();
        String id = "db2_" + oid;
        TestDatabase.exec(sql, ADD_USER, oid, id, "card" + oid, "alias" + oid, "Ann Db", 12.5f, 3f, true, true, 1, null);

        // The id is stored in lower case and looked up in upper case, so the match ignores case.
        assertTrue(sql.Get_User(id.toUpperCase()));
        assertEquals(id, sql.getSAccount());
        assertEquals("Ann Db", sql.getSFullName());
        assertEquals(12.5f, sql.getAccount_Credit());
        assertEquals(3f, sql.getsAccount_Credit_color());
        assertTrue(sql.isLimited());
        assertTrue(sql.isLocked());
        // create_billing 1 is read back as project handling 1.
        assertEquals(1, sql.getAccount_Project_Handling());
        assertTrue(sql.Get_User("card" + oid));
        assertEquals(id, sql.getSAccount());
        assertTrue(sql.Get_User("alias" + oid, 3));
        // With mode 3 the alias matches but the plain user id does not.
        assertFalse(sql.Get_User(id, 3));
        assertTrue(sql.Get_User("oid_" + oid));
        assertEquals(Long.toString(oid), sql.getAccount_oid());

        assertFalse(sql.Get_User("nobody_" + oid));
        // A failed lookup replaces the previous account with "BAD" rather than keeping it.
        assertEquals("BAD", sql.getSAccount());
        sql.close_db("test");
    }

    @Test
    void limitedDepartmentCreditReplacesTheUsers() throws Exception {
        PgSQL sql = TestDatabase.open();
        long dep = TestDatabase.newId();
        long open = TestDatabase.newId();
        // One department is limited with credits 40 and 4, and the other is not limited, with 99
        // and 9.
        TestDatabase.exec(sql, "INSERT INTO departments (department_oid, department_id, limited, credit, credit_color)"
                + " VALUES (?,?,?,?,?), (?,?,?,?,?)", dep, "dep" + dep, true, 40f, 4f, open, "dep" + open, false, 99f, 9f);
        long oid = TestDatabase.newId();
        TestDatabase.exec(sql, ADD_USER, oid, "db2_" + oid, null, null, null, 5f, 1f, false, false, 0, dep);
        long other = TestDatabase.newId();
        TestDatabase.exec(sql, ADD_USER, other, "db2_" + other, null, null, null, 5f, 1f, false, false, 0, open);

        assertTrue(sql.Get_User("db2_" + oid));
        assertEquals("dep" + dep, sql.getAccount_departmentName());
        assertTrue(sql.isLimited());
        assertEquals(40f, sql.getAccount_Credit());
        // The user's own credits of 5 and 1 are replaced by the limited department's 40 and 4.
        assertEquals(4f, sql.getsAccount_Credit_color());

        assertTrue(sql.Get_User("db2_" + other));
        assertFalse(sql.isLimited());
        // Under the department that is not limited, the user's own credit of 5 stays and 99 is not
        // used.
        assertEquals(5f, sql.getAccount_Credit());
        sql.close_db("test");
    }
}

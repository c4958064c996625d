package se.zalrodex.legacy.geps.sql;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Test helper for database tests: the database gespage on the PostgreSQL at 127.0.0.1:5432 (user postgres, trust),
 * created and loaded from gespage.sql when missing, and reached through the code's own -Dse.zalrodex.db.* settings.
 */
public final class TestDatabase {

    public static final String HOST = "127.0.0.1";
    private static boolean loaded;

    private TestDatabase() {
    }

    /** Ensures the database and returns a PgSQL with its local, users, accounting and external connections open. */
    public static PgSQL open() throws Exception {
        ensure();
        PgSQL sql = new PgSQL();
        sql.getStart_Local(0, 0, "test");
        sql.getStart_User(0, 0, "test");
        sql.getStart_Accounting(0, 0, "test");
        sql.getStart_External(0, 0, "test");
        return sql;
    }

    /** Sets -Dse.zalrodex.db.location/user/password, creates gespage and loads the schema when missing. */
    public static synchronized void ensure() throws Exception {
        System.setProperty("se.zalrodex.db.location", HOST);
        System.setProperty("se.zalrodex.db.user", "postgres");
        System.setProperty("se.zalrodex.db.password", "");
        if (loaded) {
            return;
        }
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + "/postgres", "postgres", "");
             Statement s = c.createStatement()) {
            s.execute("CREATE DATABASE gespage");
        } catch (SQLException e) {
            if (!"42P04".equals(e.getSQLState())) { // 42P04: it exists already
                throw e;
            }
        }
        // the advisory lock keeps two test runs from loading the schema at once; it ends with the session
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + HOST + "/gespage", "postgres", "");
             Statement s = c.createStatement(); InputStream in = PgSQL.class.getResourceAsStream("gespage.sql")) {
            s.execute("SELECT pg_advisory_lock(5432)");
            ResultSet rs = s.executeQuery("SELECT to_regclass('sequence_ids')");
            if (rs.next() && rs.getString(1) == null) {
                s.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        loaded = true;
    }

    /** An id no other test uses, for keys and names; it fits an int, as the code reads some oids with getInt. */
    public static long newId() {
        return ThreadLocalRandom.current().nextInt(1 << 20, Integer.MAX_VALUE);
    }

    /** Runs an INSERT/UPDATE/DELETE with parameters on the local connection of sql. */
    public static int exec(PgSQL sql, String statement, Object... params) throws SQLException {
        try (PreparedStatement ps = sql.getConn_local().prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }
}

package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.Encryptions;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.projects;
import se.zalrodex.operatingsystem.standard.Platform;

public final class PgSQL {

    /**
     * Main instances
     */
    private final Platform plat = new Platform();
    private final FilesHelper file = new FilesHelper();
    private final OpEnvironment env = new OpEnvironment(false);
    private final Encryptions enc = new Encryptions();
    private Connection conn_local, conn_users, conn_accounting, conn_external;
    private ResultSet rs_local, rs_users, rs_accounting, rs_external, rs_extra;
    private Statement stm_local, stm_users, stm_accounting, stm_external;
    /**
     * GEPS database stuff.
     */
    private String gespageDbLocation = "localhost"; //Local Gespage DB 
    private String gespageDBDriver = "org.postgresql.Driver"; //Local Gespage DB 
    private String sUser_Database_Location = "localhost"; //User table
    private String sAccounting_Database_Location = "localhost"; //Billing table
    private String sExternal_Database_Location = "localhost"; //External DB
    private String gespageDB_URL_Prefix = "jdbc:postgresql://";
    private String gespageDBWholeURL;
    public boolean isGespage_Database_OK = false; //Used to indicate the GEPS database is OK :)
    /**
     * General GEPS stuff
     */
    private float sAccount_Credit, sAccount_Credit_color;
    private String sAccount = "BAD";
    private String sFullName = "BAD";
    private String sCard_ID = "BAD";
    private String CardID2 = "";
    private String sComment = "BAD";
    private boolean limited;
    private String LDAP_Server;
    private String release_mode;
    private String account_oid;
    private String account_oid_group;
    private String account_email;
    private String account_department_oid;
    private String account_departmentName;
    private int account_Project_Handling;
    private boolean ldapUser;
    private String account_locale_password;
    /**
     * Web Pay stuff
     */
    private String webpayTransactionID;
    /**
     * Settings to save from DB.
     */
    private String userHomeDirectory;
    private String alias_login;
    private String sap_login;
    private String lang_id;
    private String Show_Name;
    private float card_backup;
    private boolean locked;
    private boolean external_balance;
    private float max_transaction_value;
    /**
     * Users access.
     */
    private boolean user_CopyBW, user_PrintBW, user_CopyColor, user_PrintColor,
            user_Scan_toFile, user_Scan_toeFile, user_Scan_toMail, user_iFax,
            user_Fax, user_MachineAdmin, user_dontCharge;
    /**
     * RBAC settings.
     */
    private String RBAC_CopyPrint;
    private String RBAC_Scan;
    private String RBAC_Fax;
    private String RBAC_Color;
    /**
     * Printing stuff.
     */
    private boolean printOutCostOK;
    /**
     * Used to represend printer counter settings on the current user.
     */
    private float ScanCounter = 0, CopyCounter = 0, FaxCounter = 0, PrintCounter = 0;
    /**
     * Used to desc a printout.
     */
    private float fCount_Printouts = 0;
    /**
     * Operator details.
     */
    private String sOperator_oid;
    private int iOperator_Access;
    /**
     * Security.
     */
    private boolean bCan_Manage;
    private boolean debugSQLERROR = false;
    private boolean debugConnections = false;
    private String account_ldapdn = "";
    private String account_defaultPrinter = "";
    /**
     * User account check.
     */
    private boolean userOK = false;
    private String LastExternalSession = "";
    /**
     * JDBC settings.
     */
    private boolean usingJDBC = false;
    /**
     * Extra instance.
     */
    private final Tools tool = new Tools();
    private boolean globalQueue = false;
    /**
     * Extra identifier.
     */
    private String myIP = "";
    private String mainUI = "";
    /**
     * Pin Code.
     */
    private String cardPinCode = "";
    private String providerId;
    private FileTypes fileType = new FileTypes();

    /**
     * Init GePS SQL driver. General settings are read from JVM arguments,
     * with defaults for a local PostgreSQL database.
     */
    public PgSQL() {
        //Init SQL driver for ePrint
        this.gespageDbLocation = this.env.getJvmArgument("se.zalrodex.db.location", "127.0.0.1");
        this.gespageDBDriver = this.env.getJvmArgument("se.zalrodex.db.driver", "org.postgresql.Driver");
        this.gespageDB_URL_Prefix = this.env.getJvmArgument("se.zalrodex.db.url.prefix", "jdbc:postgresql://");
        //Check for whole database URL
        this.gespageDBWholeURL = this.env.getJvmArgument("se.zalrodex.db.whole.url", "");
    }

    /**
     * Open the accounting DB connection unless it is already open, and
     * optionally start a thread watching it.
     *
     * @param time_out_milliseconds Watch timeout, no watch thread if not positive.
     * @param lSessionID Calling session id.
     * @param SessionName Calling Session.
     */
    public void getStart_Accounting(long time_out_milliseconds, long lSessionID, String SessionName) {
        // Opens only the accounting connection; an open one is never replaced.
        if (!this.isDBConnectionOPEN(conn_accounting)) {
            Get_SQL_Data(false, false, true, false);
            if (isDebugConnections()) {
                System.out.println("INIT Accounting: " + SessionName);
            }
            // The watch thread gets the connection just opened, which is null if opening failed.
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Accounting: " + SessionName);
                }
                new ThreadTestOpenDBConnections(this.conn_accounting, time_out_milliseconds, true, lSessionID, "Accounting").start();
            }
        } else {
            System.err.println("DB ACCOUNTING IS ALLREADY OPEN!: " + SessionName);
        }
    }

    /**
     * Used close a connection instance, by terminate the connection to the DB.
     */
    public void setStopAccounting(String SessionName) {
        try {
            if (this.rs_accounting != null) {
                try {
                    this.rs_accounting.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP ACCOUNTING RESULT: " + ex);
                }
            }
            if (this.getStm_accounting() != null) {
                try {
                    this.getStm_accounting().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP ACCOUNTING STATEMENT: " + ex);
                }
            }
            if (this.conn_accounting != null) {
                // The result set and statement are closed before the connection. Each has its own
                // try, so a failing close there is logged and the connection is still closed.
                this.conn_accounting.close();
                // Logs when the connection still reports open after close.
                if (!this.conn_accounting.isClosed()) {
                    System.err.println(SessionName + ": ACCOUNTING DB NOT CLOSED");
                }
            }
            // Only reached when closing the connection did not throw; otherwise the fields keep
            // their old references.
            this.rs_accounting = null;
            this.conn_accounting = null;
            this.setStm_accounting(null);
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP ACCOUNTING CONNECTION: " + e);
        }
    }

    /**
     * Close SQL connection for use of Users DB.
     * Closes statement, result connection.
     * 
     * @param SessionName Calling Session.
     */
    public void setStopUsers(String SessionName) {
        try {
            if (this.rs_users != null) {
                try {
                    this.rs_users.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP USERS RESULT: " + ex);
                }
            }
            if (this.getStm_users() != null) {
                try {
                    this.getStm_users().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP USERS STATEMENT: " + ex);
                }
            }
            if (this.conn_users != null) {
                this.conn_users.close();
                if (!this.conn_users.isClosed()) {
                    System.err.println(SessionName + ": USER DB NOT CLOSED");
                }
            }
            this.rs_users = null;
            this.conn_users = null;
            this.setStm_users(null);
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP USER CONNECTION: " + e);
        }
    }

    public void setStopExternal(String SessionName) {
        try {
            if (this.rs_external != null) {
                try {
                    this.rs_external.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP EXTERNAL RESULT: " + ex);
                }
            }
            if (this.getStm_external() != null) {
                try {
                    this.getStm_external().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT STOP EXTERNAL STATEMENT: " + ex);
                }
            }
            if (this.conn_external != null) {
                this.conn_external.close();
                if (!this.conn_external.isClosed()) {
                    System.err.println(SessionName + ": EXTERNAL DB NOT CLOSED");
                }
            }
            this.rs_external = null;
            this.setStm_external(null);
            this.conn_external = null;
        } catch (Exception e) {
            System.err.println(SessionName + " CANT STOP EXTERNAL CONNECTION: " + e);
        }
    }

    /**
     * Close LOCAL DB connections - result, statement and connection.
     */
    public void setStopLocal(String SessionName) {
        try {
            if (this.rs_local != null) {
                try {
                    this.rs_local.close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT CLOSE LOCAL RESULT: " + ex);
                }
            }
            if (this.getStm_local() != null) {
                try {
                    this.getStm_local().close();
                } catch (Exception ex) {
                    System.err.println(SessionName + " CANT CLOSE LOCAL STATEMENT: " + ex);
                }
            }
            if (this.conn_local != null) {
                this.conn_local.close();
                if (!this.conn_local.isClosed()) {
                    System.err.println(SessionName + ": LOCAL DB NOT CLOSED");
                }
            }
            this.rs_local = null;
            this.setStm_local(null);
            this.conn_local = null;
        } catch (Exception e) {
            System.err.println(SessionName + " CANT CLOSE LOCAL DB: " + e);
        }
    }

    /**
     * Test if a db connection are OPEN.
     *
     * @param db Current DB connection instance.
     * @return True if SQL connection is retrived.
     */
    public boolean isDBConnectionOPEN(Connection db) {
        boolean bTrue = false;
        // Once JDBC pooling is active this always reports open, so the getStart_ methods then
        // never open a direct connection and only log that the database is already open.
        if (this.isUsingJDBC()) {
            bTrue = true;
        } else {
            try {
                if (db != null && !db.isClosed()) {
                    bTrue = true;
                }
            } catch (Exception ex) {
                System.err.println("CANT CLOSE DB CONNECTION: " + ex);
            }
        }
        return bTrue;
    }

    /**
     * Open the users DB connection unless it is already open.
     *
     * @param time_out_milliseconds Watch timeout, no watch thread if not positive.
     * @param lSessionID Calling session id.
     * @param SessionName Calling Session.
     */
    public void getStart_User(long time_out_milliseconds, long lSessionID, String SessionName) {
        // Opens only the users connection; an open one is never replaced.
        if (!this.isDBConnectionOPEN(conn_users)) {
            if (isDebugConnections()) {
                System.out.println("INIT Users: " + SessionName);
            }
            Get_SQL_Data(false, true, false, false);
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Users: " + SessionName);
                }
                new ThreadTestOpenDBConnections(this.conn_users, time_out_milliseconds, true, lSessionID, "Users").start();
            }
        } else {
            System.err.println("DB USERS IS ALLREADY OPEN!: " + SessionName);
        }
    }

    /**
     * Open the local DB connection unless it is already open.
     *
     * @param time_out_milliseconds Watch timeout, no watch thread if not positive.
     * @param lSessionID Calling session id.
     * @param SessionName Calling Session.
     */
    public void getStart_Local(long time_out_milliseconds, long lSessionID, String SessionName) {
        // Opens only the local connection, and also points the other locations at the local one.
        if (!this.isDBConnectionOPEN(conn_local)) {
            Get_SQL_Data(true, false, false, false);
            if (isDebugConnections()) {
                System.out.println("INIT Local: " + SessionName);
            }
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Local: " + SessionName);
                }
                new ThreadTestOpenDBConnections(this.conn_local, time_out_milliseconds, true, lSessionID, "Local").start();
            }
        } else {
            System.err.println("DB LOCAL IS ALLREADY OPEN!: " + SessionName);
        }
    }

    /**
     * Open the external DB connection unless it is already open.
     *
     * @param time_out_milliseconds Watch timeout, no watch thread if not positive.
     * @param lSessionID Calling session id.
     * @param SessionName Calling Session.
     */
    public void getStart_External(long time_out_milliseconds, long lSessionID, String SessionName) {
        // Opens only the external connection; an open one is never replaced.
        if (!this.isDBConnectionOPEN(conn_external)) {
            Get_SQL_Data(false, false, false, true);
            // Stores the session that opened the external connection, so a later caller's message
            // names the session that holds it.
            LastExternalSession = SessionName;
            if (isDebugConnections()) {
                System.out.println("INIT External: " + SessionName);
            }

            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread External: " + SessionName);
                }
                new ThreadTestOpenDBConnections(this.conn_external, time_out_milliseconds, true, lSessionID, "External").start();
            }
        } else {
            System.err.println("DB EXTERNAL IS ALLREADY OPEN!: " + LastExternalSession + ", SESSION TRYING: " + SessionName);
        }
    }

    /**
     * Save project to transaction.
     *
     * @param Project_OID Project OID selected by current user.
     * @param Terminal_OID Current verified terminal OID.
     */
    public void setProjectToTransaction(String Project_OID, String Terminal_OID) {
        // Both OIDs are concatenated into the SQL, so anything but an optionally signed integer is
        // rejected here before any query runs.
        if (!isOid(Project_OID) || !isOid(Terminal_OID)) {
            System.err.println("INVALID PROJECT OR TERMINAL OID");
            return;
        }
        // Updates every transaction row of that terminal, not only the newest.
        String sSQL = "UPDATE transactions SET billing_oid=" + Project_OID.trim() + " WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "=" + Terminal_OID.trim();
        Run_Local_SQL(sSQL);
    }

    /**
     * Get project from current terminal.
     *
     * @param Terminal_OID
     * @return Project OID as String.
     */
    public String getSelectedProjectFromTransaction(String Terminal_OID) {
        String sProject_OID = "";
        if (!isOid(Terminal_OID)) {
            return sProject_OID;
        }
        String sSQL = "SELECT billing_oid, start_date FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID.trim() + " order by start_date DESC";
        try {
            Run_Local_SQL(sSQL);
            // Rows are newest first, so only the latest transaction of the terminal is read. With
            // no rows, or on any error, the method returns "". A NULL billing_oid is returned as
            // null.
            rs_local.next();
            sProject_OID = rs_local.getString("billing_oid");
        } catch (Exception e) {
        }
        return sProject_OID;
    }

    /**
     * Check that a value is a plain integer OID.
     *
     * @param value Value to check.
     * @return True if value is an optionally signed integer.
     */
    private static boolean isOid(String value) {
        // Allows surrounding spaces and a leading minus, e.g. " 42 " and "-1" pass, "4a" and ""
        // fail. The number of digits is not limited.
        return value != null && value.trim().matches("-?\\d+");
    }

    /**
     * Used to GEt User Account Information DB.
     *
     * @param sCard_ID
     * @param authMode
     * @return True if user was found in DB.
     */
    public boolean Get_User(String sCard_ID, int authMode) {
        boolean bTrue = false;
        // A null or blank card id returns false without querying the database.
        if (sCard_ID != null && !sCard_ID.trim().isEmpty()) {
            if (this.Get_User_Balance(sCard_ID, authMode)) {
                bTrue = true;
            }
        }
        return bTrue;
    }

    /**
     * Overloaded method, default auth mode.
     *
     * @param sCard_ID
     * @return True if user was found in DB.
     */
    public boolean Get_User(String sCard_ID) {
        // Auth mode 1 is used when none is given.
        return this.Get_User(sCard_ID, 1);
    }

    /**
     * Start the requested connections to the GePS database with the
     * configured user and password.
     *
     * @param start_local
     * @param start_user
     * @param start_accounting
     * @param start_external
     *
     */
    private void Get_SQL_Data(boolean start_local, boolean start_user, boolean start_accounting, boolean start_external) {
        /**
         * Load the configured JDBC driver.
         */
        try {
            // A driver class that cannot be loaded is only logged; the connection attempts below
            // still run.
            Class.forName(this.gespageDBDriver);
        } catch (ClassNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // Any failure ends the remaining steps: connections opened before it stay assigned, later
        // ones stay as they were.
        try {
            //Get local URL (base only, if its empty)
            String url_local = gespageDBWholeURL;
            // A blank whole URL means the local URL is built as prefix, location, "/" and the
            // local database name.
            if (StringUtils.isBlank(url_local)) {
                //Get prefix and db finalizer
                url_local = this.gespageDB_URL_Prefix + this.gespageDbLocation + "/" + DB.SQLDRIVER.getDatabaseLocal();
            }
            //Variables to hold full database connection URL, and for the various tables.
            String url_accounting = "";
            String url_users = "";
            String url_external = "";
            if (start_local) {
                //Try local connection.
                conn_local = DriverManager.getConnection(url_local, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
                //All Connections goes to the same URL prefix for the local database.
                this.setSAccounting_Database_Location(this.gespageDbLocation);
                this.setSUser_Database_Location(this.gespageDbLocation);
                this.setSExternal_Database_Location(this.gespageDbLocation);
                // The flag is only set after the local connection succeeded; starting only users,
                // accounting or external never sets it.
                this.isGespage_Database_OK = true;
            }
            //Check if the URL is not prefixed in the JVM arguments
            if (StringUtils.isBlank(this.gespageDBWholeURL)) {
                //DB post fixes.
                url_accounting = this.gespageDB_URL_Prefix + this.getSAccounting_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseAccounting();
                url_users = this.gespageDB_URL_Prefix + this.getSUser_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseUsers();
                url_external = this.gespageDB_URL_Prefix + this.getSExternal_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseExternal();
            } else {
                //Whole database prefix is set.
                url_accounting = this.gespageDBWholeURL;
                url_users = this.gespageDBWholeURL;
                url_external = this.gespageDBWholeURL;
            }
            if (start_user) {
                conn_users = DriverManager.getConnection(url_users, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
            }
            if (start_accounting) {
                conn_accounting = DriverManager.getConnection(url_accounting, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
            }
            if (start_external) {
                conn_external = DriverManager.getConnection(url_external, DB.SQLDRIVER.getUserName(), DB.SQLDRIVER.getPassword());
            }
        } catch (Exception e) {
            //Not connected to database.
            e.printStackTrace(System.err);
        }
    }

    /**
     * Used to get pooled connections from the JNDI data sources.
     *
     * @param moduleAccess
     * @param useGlobal
     */
    public void getStartJDBC_PoolConnection(String moduleAccess, boolean useGlobal) {
        String jndi = "jdbc/";
        System.out.println("Module accessing JDBC pool: " + moduleAccess);
        try {
            /**
             * Get context.
             */
            final Context ctx_local = new InitialContext(), ctx_users = new InitialContext(), ctx_accounting = new InitialContext(), ctx_external = new InitialContext();
            /**
             * Get DS instances.
             */
            final DataSource local = (DataSource) ctx_local.lookup(jndi + DB.SQLDRIVER.getJDBCLocal()),
                    users = (DataSource) ctx_users.lookup(jndi + DB.SQLDRIVER.getJDBCUsers()),
                    accounting = (DataSource) ctx_accounting.lookup(jndi + DB.SQLDRIVER.getJDBCAccounting()),
                    external = (DataSource) ctx_external.lookup(jndi + DB.SQLDRIVER.getJDBCExternal());
            /**
             * Get connections for the 4 DBs.
             */
            if (conn_local != null && !conn_local.isClosed()) {
                // An already open connection is kept, so calling this twice does not replace the
                // earlier connections.
                System.err.println("CONNECTION IS OPEN conn_local");
            } else {
                conn_local = local.getConnection();
            }
            if (conn_users != null && !conn_users.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_users");
            } else {
                conn_users = users.getConnection();
            }
            if (conn_accounting != null && !conn_accounting.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_accounting");
            } else {
                conn_accounting = accounting.getConnection();
            }
            if (conn_external != null && !conn_external.isClosed()) {
                System.err.println("CONNECTION IS OPEN conn_external");
            } else {
                conn_external = external.getConnection();
            }
            this.isGespage_Database_OK = true;
            // Set only after all four connections were obtained; from then on isDBConnectionOPEN
            // is always true.
            this.setUsingJDBC(true);
        } catch (Throwable ex) {
            ex.printStackTrace(System.err);
            // Connections obtained before the failure stay assigned, and the JDBC mode flag keeps
            // its earlier value.
            this.isGespage_Database_OK = false;
        }
    }

    /**
     * Is local DB connection closed.
     *
     * @return True if connection is closed, false also when it cannot be checked.
     */
    public boolean isDBConnectionClosed_Local() {
        try {
            // A connection that was never opened throws here and is reported as not closed.
            return this.conn_local.isClosed();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Get the projects the current user may use, padded with blank entries
     * up to the given number of rows.
     *
     * @param Rows Rows to fill, no padding if not positive.
     * @return List of projects.
     */
    public List getProjects(int Rows) {
        List list = new ArrayList();
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        try {
            String sSQL = "";
            // "BAD" in the department oid is replaced by "-1" so the query below gets a number.
            // The field itself is changed, so the value stays "-1" after this call.
            if ("BAD".equals(account_department_oid)) {
                account_department_oid = "-1";
            }
            sSQL += "select  billing_links.billing_oid, billing_links.usr_grp_oid, billing_codes.billing_id, billing_codes.comments, billing_codes.limited,billing_codes.credit from billing_links ";
            sSQL += "left JOIN rel_groups_departments ON  billing_links.usr_grp_oid=rel_groups_departments.group_oid ";
            sSQL += "left JOIN rel_groups_users ON billing_links.usr_grp_oid=rel_groups_users.group_oid ";
            sSQL += "left JOIN billing_codes ON billing_codes.billing_oid=billing_links.billing_oid ";
            // Links with usr_grp_oid -1 match every user. The others match through the user's
            // groups or the department's groups.
            sSQL += "WHERE (billing_links.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + this.account_oid + " ";
            sSQL += "OR rel_groups_departments.department_oid=" + this.account_department_oid + ") AND billing_links.can_use_it=? ORDER BY billing_links.billing_oid";
            index++;
            // Binds true to the single placeholder, can_use_it, at index 1.
            params.put(index, true);
            // The result set is kept in rs_users, so setStopUsers closes it.
            rs_users = runPreparedSQL(sSQL, params, -1);
            projects pro = null;
            String lastoid = "";
            while (rs_users != null && rs_users.next()) {
                pro = new projects();
                // The joins can return the same billing_oid more than once; ORDER BY billing_oid
                // makes repeats adjacent, so comparing with the last oid keeps only the first row
                // of each project.
                if (!lastoid.equals(rs_users.getString("billing_oid"))) {
                    pro.setOid(rs_users.getString("billing_oid"));
                    pro.setProjectName(rs_users.getString("billing_id"));
                    pro.setProjectComment(this.tool.checkDataForNull(rs_users.getString("comments"), "", true));
                    pro.setProjectBalance(rs_users.getString("credit"));
                    list.add(pro);
                    lastoid = pro.getOid();
                }
            }
            // A Rows value of zero or less returns only the real projects.
            if (Rows > 0) {
                //Calc balance to show w/ blank, with fill up DIV elements required to show max projects.
                int extra_row = this.tool.getClacRemainingRows(Rows, list.size());
                //Check for empty project list.
                if (list.isEmpty()) {
                    extra_row = Rows;
                }
                // Padding entries have empty strings in every field, so they can be told from real
                // projects by their empty oid.
                if (extra_row > 0) {
                    for (int i = 1; i <= extra_row; i++) {
                        pro = new projects();
                        pro.setOid("");
                        pro.setProjectName("");
                        pro.setProjectComment("");
                        pro.setProjectBalance("");
                        list.add(pro);
                    }
                }
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }
        return list;
    }

}

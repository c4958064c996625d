/*
 * Keeps one user's account, permission and printer state together with up to four database
 * connections: local, users, accounting and external. The connections are opened either through
 * DriverManager, using JVM-argument settings, or through JNDI pool lookups. Each query method
 * stores its statement and result set in the fields for its connection, so a later query on the
 * same connection replaces an earlier result that has not been read yet, and one instance must not
 * serve two callers at once. Get_User and Get_User_Balance fill the account fields that later
 * calls such as getPrintOuts, getProjects, Log_Data and LogToAccounting read. Most failures are
 * printed to stderr and come back as default or sentinel values rather than as exceptions.
 */
package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.driver.sql.DB;
import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.crypt.CryptSHA1;
import se.zalrodex.helper.crypt.Encryptions;
import se.zalrodex.helper.crypt.GepsEncryptDecrypt;
import se.zalrodex.helper.documents.DocumentProperties;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.gespagemobile.FileTypes;
import se.zalrodex.legacy.memory.sql.TransactionSessionData;
import se.zalrodex.legacy.memory.sql.doc_device;
import se.zalrodex.legacy.memory.sql.external_account;
import se.zalrodex.legacy.memory.sql.manufactureDrvConfigList;
import se.zalrodex.legacy.memory.sql.manufactureDrvPackageList;
import se.zalrodex.legacy.memory.sql.manufactureList;
import se.zalrodex.legacy.memory.sql.printouts_onhold;
import se.zalrodex.legacy.memory.sql.projects;
import se.zalrodex.legacy.memory.sql.transaction_history;
import se.zalrodex.legacy.memory.sql.user_doc;
import se.zalrodex.memory.eterminal.PrintoutPriceList;
import se.zalrodex.memory.eterminal.TerminalPriceList;
import se.zalrodex.memory.webshop.InternalCommonParam;
import se.zalrodex.memory.webshop.ShoppingData;
import se.zalrodex.operatingsystem.standard.Platform;

/**
 * Builds the on-hold and history printout lists for the account in sAccount. It reads the main
 * database and merges in cloud print jobs from the external one. Each call reuses the rs_local and
 * rs_external fields, so calls on one instance must not overlap.
 *
 * Data access for user documents, printers, credit history and webshop rows. Result sets are kept
 * in shared fields, so one instance must not run two queries at the same time.
 *
 * Database access for local, user and external connections: parameter lookups,
 * SQL execution, cloud printing cleanup and session transaction records.
 *
 * Wraps SQL on two connections, one for users and one for external accounts. Methods print errors
 * to stderr and report failure through their return value instead of throwing, except
 * LogToAccounting when no id can be read.
 *
 * Wraps the local, accounting and external connections together with per-user account and
 * permission state. A single rs_local is shared by every local query, so each new query replaces
 * the previous local result, which must be read first. The account text fields start as "BAD"
 * until a setter runs.
 *
 * Holds one user's account and operator fields together with four connections: local, users,
 * accounting and external. Each connection has its own Statement and ResultSet field. Each query
 * stores its statement and result set in these fields, so a result from an earlier query on the
 * same connection is replaced by the next one.
 */
public final class PgSQL {

    /**
     * Main instances
     */
    private final Platform plat = new Platform();
    /**
     * File helper used by getMyDoc to test whether a stored document still exists, and by
     * deleteCloudPrinting to remove job files from disk.
     */
    private final FilesHelper file = new FilesHelper();
    /**
     * Reads the JVM arguments that the constructor uses to set the database location, driver, URL
     * prefix and whole URL.
     */
    private final OpEnvironment env = new OpEnvironment(false);
    /**
     * Builds the per-user hash that serves as the key for encrypting and decrypting external
     * account passwords in fetchExternalAccount and setAddEditExternalAccount.
     */
    private final Encryptions enc = new Encryptions();
    /**
     * Each connection stays null until a getStart_* call, Get_SQL_Data or
     * getStartJDBC_PoolConnection opens it. The matching setStop* method closes it and sets it
     * back to null.
     */
    private Connection conn_local, conn_users, conn_accounting, conn_external;
    /**
     * Each result field holds only the latest result read on its connection, so a method that runs
     * a second query before it finishes reading the first loses the first. rs_extra is only
     * reached through its getter and setter.
     */
    private ResultSet rs_local, rs_users, rs_accounting, rs_external, rs_extra;
    /**
     * These fields hold only the statements stored through setStm_*. Run_Local_SQL, Run_Users_SQL
     * and similar helpers create their own statements and leave these fields alone, so setStop*
     * closes only what was stored here.
     */
    private Statement stm_local, stm_users, stm_accounting, stm_external;
    /**
     * GEPS database stuff.
     */
    private String gespageDbLocation = "localhost"; //Local Gespage DB 
    /**
     * The defaults in these declarations apply only until the constructor replaces them with JVM
     * arguments or with the configured location.
     */
    private String gespageDBDriver = "org.postgresql.Driver"; //Local Gespage DB 
    private String sUser_Database_Location = "localhost"; //User table
    private String sAccounting_Database_Location = "localhost"; //Billing table
    private String sExternal_Database_Location = "localhost"; //External DB
    private String gespageDB_URL_Prefix = "jdbc:postgresql://";
    /**
     * When this is non-blank, Get_SQL_Data uses it unchanged as the URL for all four connections,
     * so every connection goes to the same database.
     */
    private String gespageDBWholeURL;
    /**
     * Set to true after the local connection opens or after all four pooled connections are
     * obtained. Set back to false when the pool lookup fails. setOperatorBalance does nothing
     * while this is false.
     */
    public boolean isGespage_Database_OK = false; //Used to indicate the GEPS database is OK :)
    /**
     * General GEPS stuff
     */
    private float sAccount_Credit, sAccount_Credit_color;
    /**
     * "BAD" marks that no account is loaded. Get_User_Balance resets it to "BAD" before each
     * lookup. The value is bound or pasted as user_id in most per-user queries, so a failed lookup
     * makes those queries match no user.
     */
    private String sAccount = "BAD";
    private String sFullName = "BAD";
    private String sCard_ID = "BAD";
    /**
     * Holds card_id_2 after Get_User_Balance. isTransactionValid overwrites it with the card read
     * from a pending transaction, and add_cardnumber_to_user then writes that value into the users
     * table.
     */
    private String CardID2 = "";
    private String sComment = "BAD";
    /**
     * Get_User_Balance sets this to true before the lookup and replaces it only when the row is
     * read. A department that is itself limited sets it again from the department row.
     */
    private boolean limited;
    /**
     * "0" stands for no LDAP server. setLDAP_Server turns null or blank into "0", and
     * Get_User_Balance forces "0" for users that do not come from LDAP.
     */
    private String LDAP_Server;
    private String release_mode;
    /**
     * Kept as text. getProjects, initAccessSettings and getDoc_dev_devices paste it into SQL, and
     * Get_GespageExternal_Par parses it as a long, so it must hold digits when those methods run.
     * getUser_And_Machine_OID sets it to "BAD" while it looks the user up.
     */
    private String account_oid;
    private String account_oid_group;
    private String account_email;
    /**
     * Get_User_Balance stores "BAD" here when the user row has no department, bypassing the setter
     * that would store "0". getProjects later changes "BAD" to "-1".
     */
    private String account_department_oid;
    private String account_departmentName;
    /**
     * Loaded from the create_billing column of the user row.
     */
    private int account_Project_Handling;
    private boolean ldapUser;
    /**
     * The stored passwd value of the user. setUserEdit writes it back unchanged when it receives
     * an empty password.
     */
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
    /**
     * Loaded from card_backup. Get_User_Balance resets it to 0 before each lookup.
     */
    private float card_backup;
    private boolean locked;
    private boolean external_balance;
    /**
     * Loaded from the max_transac column of the user row.
     */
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
    /**
     * The four RBAC strings are computed by generateRBAC from the user_* permission flags after
     * initAccessSettings succeeds. They stay null until then.
     */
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
    /**
     * When true, the Run_* helpers and runPreparedSQL print stack traces or extra lines for failed
     * statements. Otherwise most failures are silent or printed once.
     */
    private boolean debugSQLERROR = false;
    /**
     * When true, each getStart_* call prints which session opened which connection and whether a
     * watcher thread was started.
     */
    private boolean debugConnections = false;
    private String account_ldapdn = "";
    private String account_defaultPrinter = "";
    /**
     * User account check.
     */
    private boolean userOK = false;
    /**
     * Name of the session that last opened the external connection. getStart_External prints it
     * when another session finds the connection already open.
     */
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
    /**
     * Loaded from the optional main_ui column of the user row, or "" when that column cannot be
     * read.
     */
    private String mainUI = "";
    /**
     * Pin Code.
     */
    private String cardPinCode = "";
    /**
     * When this is non-null, Log_Data records it as the source of a credit change and marks the
     * op_type as Web_cb.
     */
    private String providerId;
    /**
     * Gives document suffixes and types for the printout and document lists, based on the file
     * names.
     */
    private FileTypes fileType = new FileTypes();

    /**
     * Init GePS SQL driver. General settings are read from JVM arguments,
     * with defaults for a local PostgreSQL database.
     */
    public PgSQL() {
        //Init SQL driver for ePrint
        this.gespageDbLocation = this.env.getJvmArgument("se.zalrodex.db.location", "127.0.0.1");
        // The user, accounting and external locations all follow the local location. Get_SQL_Data
        // sets them to it again whenever the local connection opens, so calls to their setters
        // made before that are overwritten.
        this.setSUser_Database_Location(this.gespageDbLocation);
        this.setSAccounting_Database_Location(this.gespageDbLocation);
        this.setSExternal_Database_Location(this.gespageDbLocation);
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
        // In pool mode isDBConnectionOPEN always reports open, so this branch is skipped and only
        // the "already open" line is printed.
        if (!this.isDBConnectionOPEN(conn_accounting)) {
            // Opens only the accounting connection. If the connection attempt fails, the error is
            // printed inside Get_SQL_Data and conn_accounting keeps its earlier value, which may
            // be null.
            Get_SQL_Data(false, false, true, false);
            if (isDebugConnections()) {
                System.out.println("INIT Accounting: " + SessionName);
            }
            if (time_out_milliseconds > 0) {
                if (isDebugConnections()) {
                    System.out.println("INIT thread Accounting: " + SessionName);
                }
                // The watcher thread receives the connection that was just opened, or null if
                // opening failed, together with the timeout and the session id.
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
        // Closes the result, then the statement, then the connection. The first two have their own
        // catch blocks, so a failure closing the result still lets the statement and connection
        // close. If closing the connection throws, the outer catch skips the resets below.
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
                this.conn_accounting.close();
                // Re-checks the connection right after close and prints a line if it still reports
                // open.
                if (!this.conn_accounting.isClosed()) {
                    System.err.println(SessionName + ": ACCOUNTING DB NOT CLOSED");
                }
            }
            // Clearing the fields makes isDBConnectionOPEN report closed, so a later
            // getStart_Accounting opens a new connection instead of reusing this one.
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
        // Same close order as setStopAccounting: result, statement, connection. It then clears the
        // three users fields so getStart_User can reopen.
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

    /**
     * Closes the external result, statement and connection in that order and clears all three
     * fields. Clearing the statement before the connection has no effect on the outcome.
     */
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
        // Closes the local result, statement and connection. Results opened by Run_Local_SQL have
        // statements that are not stored in stm_local, so those statements end only with the
        // connection or through closeStatement.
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
        // With pooled connections every connection counts as open, whatever db holds, so the
        // getStart_* methods only print that it is already open.
        if (this.isUsingJDBC()) {
            bTrue = true;
        } else {
            try {
                if (db != null && !db.isClosed()) {
                    bTrue = true;
                }
            } catch (Exception ex) {
                // If isClosed throws, the connection counts as not open, so the getStart_* caller
                // opens a new one.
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
        if (!this.isDBConnectionOPEN(conn_users)) {
            if (isDebugConnections()) {
                System.out.println("INIT Users: " + SessionName);
            }
            // Opens only the users connection. Any failure is printed inside Get_SQL_Data and
            // leaves conn_users as it was.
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
        if (!this.isDBConnectionOPEN(conn_local)) {
            // Opens only the local connection. When that succeeds, Get_SQL_Data also sets
            // isGespage_Database_OK and resets the other three locations.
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
        if (!this.isDBConnectionOPEN(conn_external)) {
            Get_SQL_Data(false, false, false, true);
            // The session name is recorded only when this call actually opens the connection. A
            // refused second opener is then reported together with this name.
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
        // Both oids are pasted into the SQL without quotes, so isOid must accept them first. For
        // example, "12" passes, while "12a" or "" makes the method return without any update.
        if (!isOid(Project_OID) || !isOid(Terminal_OID)) {
            System.err.println("INVALID PROJECT OR TERMINAL OID");
            return;
        }
        // The trim removes the surrounding blanks that isOid allows, such as " 12 ".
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
        // Rows are ordered newest first, so the single next() below reads the billing_oid of the
        // latest transaction for the terminal.
        String sSQL = "SELECT billing_oid, start_date FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID.trim() + " order by start_date DESC";
        try {
            Run_Local_SQL(sSQL);
            // With no row, next() returns false and getString throws. The empty catch then leaves
            // the result as "".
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
        // Examples: "42", " 42 " and "-5" pass; "4.2", "" and null fail.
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
        // A null or blank card id is rejected before any query runs, so the account fields keep
        // their previous values.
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
        // Mode 1 has no case of its own in Get_User_Balance, so it takes the default lookup by
        // user id, card, alias, email or pin.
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
            // A missing driver class is only printed. The getConnection calls below still run and
            // fail if no driver can serve the URL.
            Class.forName(this.gespageDBDriver);
        } catch (ClassNotFoundException e) {
            e.printStackTrace(System.err);
        }
        try {
            //Get local URL (base only, if its empty)
            String url_local = gespageDBWholeURL;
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
                // The flag becomes true only after getConnection succeeded, because an exception
                // jumps past this line.
                this.isGespage_Database_OK = true;
            }
            //Check if the URL is not prefixed in the JVM arguments
            if (StringUtils.isBlank(this.gespageDBWholeURL)) {
                //DB post fixes.
                url_accounting = this.gespageDB_URL_Prefix + this.getSAccounting_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseAccounting();
                // Each URL joins the prefix, the host set for that connection and the database
                // name supplied by DB.SQLDRIVER.
                url_users = this.gespageDB_URL_Prefix + this.getSUser_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseUsers();
                url_external = this.gespageDB_URL_Prefix + this.getSExternal_Database_Location() + "/" + DB.SQLDRIVER.getDatabaseExternal();
            } else {
                //Whole database prefix is set.
                url_accounting = this.gespageDBWholeURL;
                url_users = this.gespageDBWholeURL;
                url_external = this.gespageDBWholeURL;
            }
            // All connections opened here use the same user name and password. Because they share
            // one try block, a failure on one skips the rest: if the users connection fails,
            // accounting and external are not attempted in this call.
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
        // The JNDI names are "jdbc/" followed by the four names from DB.SQLDRIVER.
        String jndi = "jdbc/";
        System.out.println("Module accessing JDBC pool: " + moduleAccess);
        // All four lookups happen before any connection is taken, so a failed lookup leaves every
        // connection as it was. A failed getConnection, however, keeps the connections already
        // taken in this call.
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
                // A connection that is still open is kept and only reported, so calling this twice
                // does not replace live connections.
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
            // Both flags are set only after all four connections are in place. usingJDBC makes
            // isDBConnectionOPEN always answer true until close_db clears it.
            this.isGespage_Database_OK = true;
            this.setUsingJDBC(true);
        } catch (Throwable ex) {
            ex.printStackTrace(System.err);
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
            // When conn_local is null, the NullPointerException is caught and false is returned,
            // so a connection that was never opened is reported as not closed.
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
        // Returns a raw list of projects objects. Padding rows have every field set to "".
        List list = new ArrayList();
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        try {
            String sSQL = "";
            // Get_User_Balance leaves "BAD" when the user has no department. It is replaced with
            // -1 because the value is pasted unquoted into the SQL below. The change stays in the
            // field.
            if ("BAD".equals(account_department_oid)) {
                account_department_oid = "-1";
            }
            sSQL += "select  billing_links.billing_oid, billing_links.usr_grp_oid, billing_codes.billing_id, billing_codes.comments, billing_codes.limited,billing_codes.credit from billing_links ";
            sSQL += "left JOIN rel_groups_departments ON  billing_links.usr_grp_oid=rel_groups_departments.group_oid ";
            sSQL += "left JOIN rel_groups_users ON billing_links.usr_grp_oid=rel_groups_users.group_oid ";
            sSQL += "left JOIN billing_codes ON billing_codes.billing_oid=billing_links.billing_oid ";
            // Rows linked to group -1 are included for any user, together with the groups the user
            // belongs to directly or through the department.
            sSQL += "WHERE (billing_links.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + this.account_oid + " ";
            sSQL += "OR rel_groups_departments.department_oid=" + this.account_department_oid + ") AND billing_links.can_use_it=? ORDER BY billing_links.billing_oid";
            index++;
            params.put(index, true);
            // Runs on the local connection through runPreparedSQL. rs_users only holds the result,
            // and the users connection is not used.
            rs_users = runPreparedSQL(sSQL, params, -1);
            projects pro = null;
            String lastoid = "";
            // The joins can return a billing row once for each matching group, so the same oid can
            // repeat. Because the query is ordered by billing_oid, comparing with lastoid keeps
            // only the first of each run: oids 5, 5, 7 give projects 5 and 7.
            while (rs_users != null && rs_users.next()) {
                pro = new projects();
                if (!lastoid.equals(rs_users.getString("billing_oid"))) {
                    pro.setOid(rs_users.getString("billing_oid"));
                    pro.setProjectName(rs_users.getString("billing_id"));
                    pro.setProjectComment(this.tool.checkDataForNull(rs_users.getString("comments"), "", true));
                    pro.setProjectBalance(rs_users.getString("credit"));
                    list.add(pro);
                    lastoid = pro.getOid();
                }
            }
            // Padding happens only for a positive Rows. An empty list gets exactly Rows blank
            // entries. Otherwise the count comes from tool.getClacRemainingRows.
            if (Rows > 0) {
                //Calc balance to show w/ blank, with fill up DIV elements required to show max projects.
                int extra_row = this.tool.getClacRemainingRows(Rows, list.size());
                //Check for empty project list.
                if (list.isEmpty()) {
                    extra_row = Rows;
                }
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

    /**
     * Returns a list (array list) of on-hold printouts that are on-hold on the
     * server, for the user this PgSQL class is relevant for. The printouts are returned
     * as objects of class printouts_onhold
     *
     * @param doc_dev   doc_device object used in the query. doc_device wraps a
     *                  printer or MFP accessible in this system, and contains
     *                  information about the unit
     * @param printing  printed state of the jobs to return.
     * @param Rows      int value, the number of rows the list is filled up to with blank entries.
     * @param sDec      String defining the number of decimals in the returned monetary value.
     * @param eTerminal boolean which simply says if this job listing is relevant to the
     *                  end user terminal.
     *                  If this is true, certain user relevant fields wont be populated at all
     * @param Limit     int value passed as fetch size for the query.
     * @param Order     String value which tells the sorting order of returned objects.
     * @param showCloud boolean value which in the case of false, forces the
     *                  program to not query the external, cloudprint facility database server.
     * @return an array list with base type printouts_onhold. These instances provide
     * attribute and get/set methods for database attributes relevant to an on-hold printout entry.
     * @throws java.lang.Exception if the price list for the printer can not be loaded.
     *                             Exceptions thrown while reading the printouts are logged to STDERR.
     */
    public List getPrintOuts(doc_device doc_dev, boolean printing, int Rows,
                             String sDec, boolean eTerminal, int Limit, String Order, boolean showCloud)
            throws Exception {
        // Holds the cloud-job result. That result is the rs_external field, which is closed at the
        // end.
        ResultSet rs_temp;                 //result set for the external cloud jobs
        getPriceListForPrinter(doc_dev.getPrinter_oid(), doc_dev.getPrinter_price_profiles_oid());

        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;

// Start generating search terms for the SQL query.
        String sSQL = "SELECT doc_devices.doc_dev_id, to_print." + DB.SQLDRIVER.getOID_ToPrint() + ", to_print.department_id, "
                + "to_print.charging_id, to_print.sending_station, to_print.issuing_date, "
                + "(to_print.page_bw+to_print.page_colour) as page_quantity, "
                + "to_print.page_bw, to_print.page_colour, to_print.fullusername, to_print.format, "
                + "to_print.price, to_print.doc_dev_oid, to_print.doc_title, to_print.spool_file, to_print.duplex, to_print.printed, "
                + "to_print.paid, to_print.snmp_printing, to_print.ext_pay_state, to_print.protected "
                + "FROM to_print,doc_devices ";
        // getCompatiblePrinters fills this with "ALL_Compatible", "NO_Compatible" or a
        // colon-separated list of oids. Those three shapes select the three WHERE clauses below.
        String sPrinterOIDS = doc_dev.getSCompatiblePrinters();

        // The ALL case matches jobs for this printer, plus jobs on any device whose spool_type is
        // 1 or 2.
        if (sPrinterOIDS.matches("ALL_Compatible")) {
            //Print to all compatible units....
            index++;
            params.put(index, sAccount);
            index++;
            params.put(index, printing);
            index++;
            // The printer oid is parsed outside any try block, so a non-numeric oid throws
            // NumberFormatException to the caller.
            params.put(index, Long.parseLong(doc_dev.getPrinter_oid()));
            sSQL = sSQL + "WHERE to_print.user_id=? AND to_print.printed =? AND (to_print.doc_dev_oid = ? OR (doc_devices.spool_type = 1 OR doc_devices.spool_type = 2))";
        } else if (sPrinterOIDS.matches("NO_Compatible")) {
            index++;
            params.put(index, sAccount);
            index++;
            params.put(index, printing);
            index++;
            params.put(index, Long.parseLong(doc_dev.getPrinter_oid()));
            sSQL = sSQL + "WHERE to_print.user_id= ? AND to_print.printed = ? AND to_print.doc_dev_oid= ? ";
        } else {
            // Example: printer 3 with the list "7:9" gives the parameters user, printed, 3, 7, 9
            // and the clause "(to_print.doc_dev_oid= ?  or to_print.doc_dev_oid=?  or
            // to_print.doc_dev_oid=? )". Empty pieces, such as after a trailing colon, are
            // skipped.
            String[] sCompList = doc_dev.getSCompatiblePrinters().split(":");
            String sTemp_SQL = "to_print.doc_dev_oid= ? ";
            // Parameters follow the order of the placeholders in the query.
            index++;
            params.put(index, sAccount);
            index++;
            params.put(index, printing);
            index++;
            params.put(index, Long.parseLong(doc_dev.getPrinter_oid()));
            for (int i = 0; i < sCompList.length; i++) {
                if (!sCompList[i].trim().isEmpty()) {
                    index++;
                    params.put(index, Long.parseLong(sCompList[i].trim()));
                    sTemp_SQL = sTemp_SQL + " or to_print.doc_dev_oid=? ";
                }
            }
            sTemp_SQL = "(" + sTemp_SQL + ")";
            sSQL = sSQL + "WHERE to_print.user_id=? AND to_print.printed =? AND " + sTemp_SQL + "";

        }
        // Every branch gets the same join condition. sortDirection lets only ASC or DESC through,
        // and any other Order leaves the database's default ascending order.
        sSQL = sSQL + " AND to_print.doc_dev_oid=doc_devices." + DB.SQLDRIVER.getOID_DocDevices()
                + " order by to_print.issuing_date " + sortDirection(Order);

        List list = new ArrayList();
        printouts_onhold prn = null;
        try {
            // Limit is only passed as the JDBC fetch size, and a negative value skips it. It does
            // not cap the number of rows returned.
            rs_local = runPreparedSQL(sSQL, params, Limit);
            //This bEven value is the boolean value to
            //force the even-rows to get a unique value,
            //so that a different row-color is applied in printouts_onhold
            //entry-table.
            boolean bEven = true;
            while (rs_local != null && rs_local.next()) {
                prn = new printouts_onhold();
                prn.setOid(rs_local.getString(DB.SQLDRIVER.getOID_ToPrint()));
                prn.setDocument_name(rs_local.getString("doc_title"));
                prn.setDocument_suffix(fileType.getDocumentSuffix(rs_local.getString("doc_title")));
                prn.setDocument_format(rs_local.getString("format"));
                prn.setDocument_pages_bw(rs_local.getString("page_bw"));
                prn.setDocument_pages_color(rs_local.getString("page_colour"));
                // The page strings are parsed as floats. A null page column makes valueOf throw,
                // which ends the whole loop through the outer catch and keeps the entries built so
                // far.
                float bw = Float.valueOf(prn.getDocument_pages_bw());
                float color = Float.valueOf(prn.getDocument_pages_color());
                float sum = bw + color;
                prn.setDocument_pages(Float.toString(sum));
                // Examples: 3 black-and-white and 2 colour pages give the combined ink; 3 and 0
                // give black and white; 0 and 2, and also 0 and 0, give colour.
                if (bw > 0 && color > 0) {
                    prn.setDocument_ink(DB.SQLDRIVER.getDocDeviceInk_ColorAndBW());

                } else if (bw > 0) {
                    prn.setDocument_ink(DB.SQLDRIVER.getDocDeviceInk_BW());

                } else {
                    prn.setDocument_ink(DB.SQLDRIVER.getDocDeviceInk_Color());
                }
                Date issuedAt = rs_local.getTimestamp("issuing_date");
                prn.setDocument_send_time(tool.doFormatDate(issuedAt, false));
                prn.setDocument_duplex(rs_local.getString("duplex"));
                prn.setDocument_price(tool.checkPriceDec(rs_local.getFloat("price"), sDec));
                prn.setProtectedID(tool.checkDataForNull(rs_local.getString("protected"), "", true));
                // For the end-user terminal the owner, station and flag fields are left out, and
                // so is the row class. bEven therefore stays true for any cloud rows added later.
                if (!eTerminal) {
                    prn.setFullusername(tool.checkDataForNull(rs_local.getString("fullusername"),
                            "", true));
                    prn.setCharging_id(tool.checkDataForNull(rs_local.getString("charging_id"),
                            "", true));
                    prn.setDepartment_id(tool.checkDataForNull(rs_local.getString("department_id"),
                            "", true));
                    prn.setDocument_spoolfile(rs_local.getString("spool_file"));
                    prn.setPrinter_oid(rs_local.getString("doc_dev_oid"));
                    prn.setPrinter_name(rs_local.getString("doc_dev_id"));
                    prn.setExternal_pay_state(rs_local.getString("ext_pay_state"));
                    prn.setDocument_printing(rs_local.getBoolean("printed"));
                    prn.setDocument_paid(rs_local.getBoolean("paid"));
                    prn.setDocument_snmp(rs_local.getBoolean("snmp_printing"));
                    prn.setSending_station(rs_local.getString("sending_station"));
                    if (bEven) {
                        bEven = false;
                        prn.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        prn.setRow_class("oddrow_");
                    }
                }
                list.add(prn);
            }
            // The printout statement is closed before rs_local is reused for the device list
            // below.
            closeStatement(rs_local);
            if (showCloud) {
                List list01 = new ArrayList();
                List list02 = new ArrayList();
                // Builds two parallel lists, device oids and device names, so that a cloud job's
                // printer oid can be turned into a name.
                sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", doc_dev_id from doc_devices";
                Run_Local_SQL(sSQL);
                try {
                    while (rs_local.next()) {
                        list01.add(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                        list02.add(rs_local.getString("doc_dev_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
                closeStatement(rs_local);

                //Cloud print jobs are kept in the external database
                sSQL = "SELECT " + DB.SQLDRIVER.getOID_Cloudprinting() + ", * from cloudprinting WHERE user_id='"
                        + String.valueOf(getSAccount()).replace("'", "''") + "'";

                // Cloud jobs with print_stage 9 are left out, and the newest are listed first.
                sSQL = sSQL + " AND print_stage!=9 order by received_time DESC";
                Run_External_SQL(sSQL);
                // The cloud result is read through rs_temp. Another query on the external
                // connection inside the loop would replace rs_external but would not affect this
                // reference.
                rs_temp = rs_external;

                // The size before cloud jobs are added decides whether the merged list has to be
                // re-sorted.
                int list_init_size = list.size();
                if (rs_temp != null) {
                    while (rs_temp.next()) {
                        prn = new printouts_onhold();
                        prn.setDocument_name(rs_temp.getString("doc_name"));
                        prn.setDocument_suffix(fileType.getDocumentSuffix(rs_temp.getString("doc_name")));
                        prn.setDocument_price(tool.checkPriceDec(rs_temp.getFloat("price"), sDec));
                        prn.setDocument_pages(rs_temp.getString("pages"));
                        prn.setDocument_send_time(rs_temp.getString("received_time"));
                        prn.setFullusername("");
                        prn.setCharging_id("");
                        prn.setDepartment_id("");
                        prn.setDocument_duplex(rs_temp.getString("duplex"));
                        prn.setDocument_format(rs_temp.getString("format"));
                        String ink = "B";
                        if (rs_temp.getBoolean("color")) {
                            ink = "C";
                        }
                        prn.setDocument_ink(ink);
                        prn.setProtectedID(Integer.toString(rs_temp.getInt("print_stage")));
                        prn.setDocument_spoolfile("");
                        prn.setPrinter_oid(rs_temp.getString("printer_doc_dev"));
                        // The device oid is tested with matches(), which treats the job's printer
                        // oid as a pattern. For plain digits this works as equality. The first hit
                        // wins.
                        for (int i = 0; i <= list01.size() - 1; i++) {
                            if (list01.get(i).toString().matches(prn.getPrinter_oid())) {
                                prn.setPrinter_name(list02.get(i).toString());
                                break;
                            }
                        }
                        prn.setExternal_pay_state("");
                        prn.setDocument_printing(false);
                        prn.setDocument_paid(false);
                        prn.setDocument_snmp(false);
                        prn.setSending_station(rs_temp.getString("user_cloud"));
                        prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOID_Cloudprinting()));
                        if (bEven) {
                            bEven = false;
                            prn.setRow_class("evenrow_");
                        } else {
                            bEven = true;
                            prn.setRow_class("oddrow_");
                        }
                        list.add(prn);
                    }

                    //When cloud jobs were added to local ones, sort the merged list
                    //and redo the row classes so they still alternate.
                    if ((list_init_size > 0) && (list.size() > list_init_size)) {
                        // Runs only when both local and cloud jobs are present. The order comes
                        // from the compareTo of printouts_onhold, and the row classes are then
                        // reassigned from "evenrow_" onwards.
                        Collections.sort(list);
                        bEven = true;
                        for (int i = 0; i < list.size(); i++) {
                            printouts_onhold p = (printouts_onhold) list.get(i);
                            if (bEven) {
                                bEven = false;
                                p.setRow_class("evenrow_");
                            } else {
                                bEven = true;
                                p.setRow_class("oddrow_");
                            }
                        }
                    }
                }
            }
            // Padding follows the same rules as getProjects, except that it also runs when Rows is
            // not positive. In that case an empty list gets Rows entries, which for zero or less
            // means none.
            int extra_row = tool.getClacRemainingRows(Rows, list.size());
            if (list.isEmpty()) {
                extra_row = Rows;
            }
            //Add number of extra row needed on the printouts_onhold page
            //to fill it panel size
            for (int i = 1; i <= extra_row; i++) {
                prn = new printouts_onhold();
                prn.setFullusername("");
                prn.setDocument_name("");
                prn.setDocument_suffix("");
                prn.setDocument_price("");
                prn.setDocument_pages("");
                prn.setCharging_id("");
                prn.setDepartment_id("");
                prn.setDocument_duplex("");
                prn.setDocument_format("");
                prn.setDocument_ink("");
                prn.setDocument_spoolfile("");
                prn.setPrinter_oid("");
                prn.setPrinter_name("");
                prn.setSending_station("");
                prn.setOid("");
                if (extra_row > 0) {
                    if (bEven) {
                        bEven = false;
                        prn.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        prn.setRow_class("oddrow_");
                    }
                }
                list.add(prn);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        // Closes whatever rs_external holds, even when showCloud is false and the result came from
        // an earlier call.
        closeStatement(rs_external);
        return list;
    }

    /**
     * Same as getPrintOuts(int Rows, boolean getHistory, String sDec, String getMonth, String PrinterSearch),
     * except it doesnt search for any printer.
     *
     * @param Rows       number of rows to return
     * @param getHistory boolean, chooses the selection between history and current list.
     * @param sDec       String value defining the number of monetary represesentation after the comma.
     * @param getMonth   String value, indicating the month in which the search should base it on.
     * @return list of printouts_onhold objects relevant to their query.
     */
    public List getPrintOuts(int Rows, boolean getHistory,
                             String sDec, String getMonth) {
        // Passing an empty printer search makes the five-argument version search by the current
        // account.
        return getPrintOuts(Rows, getHistory, sDec, getMonth, "");
    }

    /**
     * Examples: " desc " gives "DESC"; "asc" gives "ASC"; "name" or null gives "". No other text
     * can reach the ORDER BY clause.
     */
    private static String sortDirection(String order) {
        if (order == null) {
            return "";
        }
        String direction = order.trim().toUpperCase(Locale.ROOT);
        if (direction.equals("ASC") || direction.equals("DESC")) {
            return direction;
        }
        return "";
    }

    /**
     * Used to return a list of current printouts, or of printouts released in a particular month.
     *
     * @param Rows         Number of rows the list is filled up to with blank entries.
     * @param getHistory   boolean variable to indicate if the history list is chosen.
     * @param sDec         number of decimals.
     * @param getMonth     Defines the month whose released printouts are returned in the history list.
     * @param PrinterSearch
     *                     String object containing a particular OID of a printer, on which searching
     *                     will be based. Empty to search on the account.
     * @return A linked list with type printouts_onhold. Each of these objects are wrapping basic
     * information about a printout in the system.
     */
    public List getPrintOuts(int Rows, boolean getHistory, String sDec, String getMonth, String PrinterSearch) {
        ResultSet rs_temp = null;
        String sSQL = "";
        List list01 = new ArrayList();
        List list02 = new ArrayList();
        // The device list is needed only to name the printers of current and cloud jobs. History
        // rows carry their own doc_dev_id.
        if (!getHistory) {
            //Load the printer oids and names, for looking up printer names below.
            sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", doc_dev_id from doc_devices";
            Run_Local_SQL(sSQL);
            try {
                //Create the lists from the result-set,
                //for simple back-log searching of doc-dev from the rs tables

                while (rs_local.next()) {
                    list01.add(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                    list02.add(rs_local.getString("doc_dev_id"));
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            closeStatement(rs_local);
        }
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        index++;
        params.put(index, sAccount);
        String searchType = "user_id= ? ";
        // Key 1 is overwritten, so the only placeholder receives the printer oid instead of the
        // account. The parse runs outside the try block, so a non-numeric search throws
        // NumberFormatException.
        if (!PrinterSearch.isEmpty()) {
            // The printer oid takes the place of the account parameter.
            params.put(index, Long.parseLong(PrinterSearch));
            searchType = "doc_dev_oid= ? ";
        }
        sSQL = "SELECT * FROM to_print WHERE " + searchType;
        sSQL = sSQL + " order by issuing_date DESC";
        // History reads the accounting table instead and adds the month start and end as
        // parameters 2 and 3, both taken from tool for getMonth.
        if (getHistory) {
            sSQL = "SELECT * FROM accounting WHERE " + searchType;
            sSQL = sSQL + " AND release_date >= ? AND release_date <= ? ";
            index++;
            params.put(index, tool.getStartMonth(getMonth));
            index++;
            params.put(index, tool.getEndMonth(getMonth));
            sSQL = sSQL + " order by release_date DESC";
        }
        List list = new LinkedList();
        printouts_onhold prn = null;
        try {
            // Both the current and the history queries run on the local connection.
            rs_temp = runPreparedSQL(sSQL, params, -1);
            //This bEven value is the boolean value to
            //force the even-rows to get a unique value,
            //so that a different row-color is applied in printouts_onhold
            //entry-table.
            boolean bEven = true;

            while (rs_temp != null && rs_temp.next()) {
                prn = new printouts_onhold();
                prn.setFullusername(tool.checkDataForNull(rs_temp.getString("fullusername"),
                        "", true));
                prn.setUserID(tool.checkDataForNull(rs_temp.getString("user_id"),
                        "", true));
                prn.setCharging_id(tool.checkDataForNull(rs_temp.getString("charging_id"),
                        "", true));
                prn.setDepartment_id(tool.checkDataForNull(rs_temp.getString("department_id"),
                        "", true));
                prn.setDocument_name(rs_temp.getString("doc_title"));
                prn.setDocument_suffix(fileType.getDocumentSuffix(rs_temp.getString("doc_title")));
                prn.setDocument_price(tool.checkPriceDec(rs_temp.getFloat("price"), sDec));
                // Unlike the other getPrintOuts, a null page count defaults to "0" here, so
                // Float.valueOf below does not fail on it.
                prn.setDocument_pages_bw(tool.checkDataForNull(rs_temp.getString("page_bw"), "0", true));
                prn.setDocument_pages_color(tool.checkDataForNull(rs_temp.getString("page_colour"), "0", true));

                float bw = Float.valueOf(prn.getDocument_pages_bw());
                float color = Float.valueOf(prn.getDocument_pages_color());
                float sum = bw + color;
                prn.setDocument_pages(Float.toString(sum));
                // Ink letters: M when both page kinds are present, B for black and white only, C
                // otherwise, including zero pages.
                if (bw > 0 && color > 0) {
                    prn.setDocument_ink("M");
                } else if (bw > 0) {
                    prn.setDocument_ink("B");
                } else {
                    prn.setDocument_ink("C");
                }
                prn.setDocument_duplex(rs_temp.getString("duplex"));
                prn.setDocument_format(rs_temp.getString("format"));
                Date issuedAt = rs_temp.getTimestamp("issuing_date");
                prn.setDocument_send_time(tool.doFormatDate(issuedAt, false));

                if (!getHistory) {
                    prn.setProtectedID("");
                    prn.setDocument_spoolfile(rs_temp.getString("spool_file"));
                    prn.setPrinter_oid(rs_temp.getString("doc_dev_oid"));
                    // There is no break, so if several device oids match, the last match names the
                    // printer.
                    for (int i = 0; i <= list01.size() - 1; i++) {
                        if (list01.get(i).toString().matches(prn.getPrinter_oid())) {
                            prn.setPrinter_name(list02.get(i).toString());
                        }
                    }
                    prn.setExternal_pay_state(rs_temp.getString("ext_pay_state"));
                    prn.setDocument_printing(rs_temp.getBoolean("printed"));
                    prn.setDocument_paid(rs_temp.getBoolean("paid"));
                    prn.setDocument_snmp(rs_temp.getBoolean("snmp_printing"));
                    prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOID_ToPrint()));

                } else {
                    // History rows take their release date, type, printer name, external debit and
                    // transaction reference from the accounting row, and their oid from the
                    // accounting oid column.
                    Date releasedAt = rs_temp.getTimestamp("release_date");
                    prn.setDocument_time(tool.doFormatDate(releasedAt, false));
                    prn.setDocument_type(rs_temp.getString("doc_type"));
                    prn.setPrinter_name(rs_temp.getString("doc_dev_id"));
                    prn.setDocument_external_debit(tool.checkPriceDec(rs_temp.getFloat("external_debit"), sDec));
                    prn.setDocument_transactionref(rs_temp.getString("transactionref"));
                    prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOIDAccounting()));
                }

                prn.setSending_station(rs_temp.getString("sending_station"));
                if (bEven) {
                    bEven = false;
                    prn.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    prn.setRow_class("oddrow_");
                }

                list.add(prn);
            }

            closeStatement(rs_temp);
            // The & evaluates both sides. Cloud jobs are only merged into the current list for the
            // account, never into the history or a printer search.
            if (!getHistory & PrinterSearch.isEmpty()) {
                //Cloud print jobs are only added to the current list of an account,
                //not to the history or to a printer search.
                sSQL = "SELECT " + DB.SQLDRIVER.getOID_Cloudprinting() + ", * from cloudprinting WHERE user_id='"
                        + String.valueOf(getSAccount()).replace("'", "''") + "'";
                sSQL = sSQL + " AND print_stage!=9 order by received_time DESC";
                Run_External_SQL(sSQL);
                rs_temp = rs_external;

                int list_init_size = list.size();
                if (rs_temp != null) {
                    //insert all jobs from the cloudservice db in to the list.

                    while (rs_temp.next()) {
                        prn = new printouts_onhold();
                        prn.setDocument_name(rs_temp.getString("doc_name"));
                        prn.setDocument_suffix(fileType.getDocumentSuffix(rs_temp.getString("doc_name")));
                        prn.setDocument_price(tool.checkPriceDec(rs_temp.getFloat("price"), sDec));
                        prn.setDocument_pages(rs_temp.getString("pages"));
                        prn.setDocument_send_time(rs_temp.getString("received_time"));
                        prn.setFullusername("");
                        prn.setCharging_id("");
                        prn.setDepartment_id("");
                        prn.setDocument_duplex(rs_temp.getString("duplex"));
                        prn.setDocument_format(rs_temp.getString("format"));
                        String ink = "B";
                        if (rs_temp.getBoolean("color")) {
                            ink = "C";
                        }
                        prn.setDocument_ink(ink);
                        prn.setProtectedID(Integer.toString(rs_temp.getInt("print_stage")));
                        prn.setDocument_spoolfile("");
                        prn.setPrinter_oid(rs_temp.getString("printer_doc_dev"));
                        for (int i = 0; i <= list01.size() - 1; i++) {
                            if (list01.get(i).toString().matches(prn.getPrinter_oid())) {
                                prn.setPrinter_name(list02.get(i).toString());
                            }
                        }
                        prn.setExternal_pay_state("");
                        prn.setDocument_printing(false);
                        prn.setDocument_paid(false);
                        prn.setDocument_snmp(false);
                        prn.setSending_station(rs_temp.getString("user_cloud"));
                        prn.setOid(rs_temp.getString(DB.SQLDRIVER.getOID_Cloudprinting()));
                        if (bEven) {
                            bEven = false;
                            prn.setRow_class("evenrow_");
                        } else {
                            bEven = true;
                            prn.setRow_class("oddrow_");
                        }
                        list.add(prn);
                    }
                }

                //When cloud jobs were added to local ones, sort the merged list
                //and redo the row classes so they still alternate.
                if ((list_init_size > 0) && (list.size() > list_init_size)) {
                    Collections.sort(list);
                    bEven = true;
                    for (int i = 0; i < list.size(); i++) {
                        printouts_onhold p = (printouts_onhold) list.get(i);
                        if (bEven) {
                            bEven = false;
                            p.setRow_class("evenrow_");
                        } else {
                            bEven = true;
                            p.setRow_class("oddrow_");
                        }
                    }
                }
            }
            // Padding rows always continue the even and odd alternation from the last real row.
            int extra_row = tool.getClacRemainingRows(Rows, list.size());
            if (list.isEmpty()) {
                extra_row = Rows;
            }
            //Add blank lines for rest of empty row-space to the class
            if (extra_row > 0) {
                for (int i = 1; i <= extra_row; i++) {
                    prn = new printouts_onhold();
                    prn.setFullusername("");
                    prn.setDocument_name("");
                    prn.setDocument_suffix("");
                    prn.setDocument_price("");
                    prn.setDocument_pages("");
                    prn.setCharging_id("");
                    prn.setDepartment_id("");
                    prn.setDocument_duplex("");
                    prn.setDocument_format("");
                    prn.setDocument_ink("");
                    prn.setDocument_spoolfile("");
                    prn.setPrinter_oid("");
                    prn.setPrinter_name("");
                    prn.setSending_station("");
                    prn.setOid("");
                    if (bEven) {
                        bEven = false;
                        prn.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        prn.setRow_class("oddrow_");
                    }
                    list.add(prn);
                }
            }
        } catch (Exception e) {
            // On any failure the entries built so far are returned without padding. The finally
            // block still closes rs_temp, which may be either the printout result or the cloud
            // result.
            e.printStackTrace(System.err);
            return list;
        } finally {
            closeStatement(rs_temp);
        }
        return list;
    }

    /**
     * The count runs on the local connection through runPreparedSQL, although the result is held
     * in rs_external. Any failure leaves the count at 0.
     */
    public int getMyDoc_UserTotalOfFiles() {
        int size = 0;
        String query = "SELECT count(" + DB.SQLDRIVER.getOID_UserDoc() + ") as total FROM user_doc WHERE user_id=?";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getSAccount());
        rs_external = runPreparedSQL(query, params, 1);
                
        try {
            rs_external.next();
            size = rs_external.getInt("total");
        } catch (Exception e) { }
        
        closeStatement(rs_external);
        
        return size;
    }

    /**
     * Lists the account's stored documents, newest first. Documents whose file is missing are left
     * out, and the list is padded when Rows is positive.
     */
    public List getMyDoc(int Rows) {
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE user_id=?";
        sSQL += " order by upload_time DESC";
        List list = new ArrayList();
        user_doc doc = null;
        
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getSAccount());
        rs_external = runPreparedSQL(sSQL, params, -1);
        
        boolean bEven = true;
        try {
            while (rs_external != null && rs_external.next()) {
                doc = new user_doc();
                doc.setDoc_name(rs_external.getString("doc_name"));
                doc.setDoc_location(rs_external.getString("doc_location"));

                // The "BAD_FILE" marker set here is what decides, further down, whether the
                // document is added to the list.
                if (!file.isFileExisting(doc.getDoc_location())) {
                    doc.setDoc_location("BAD_FILE");
                }
                doc.setDoc_uploadtime(tool.doFixDateFormat(rs_external.getString("upload_time"), false, false));
                doc.setOid(rs_external.getString(DB.SQLDRIVER.getOID_UserDoc()));
                doc.setFilename(rs_external.getString("filename"));
                doc.setImageSuffix(fileType.getDocumentSuffix(rs_external.getString("filename")));
                doc.setImageType(fileType.getMydocumentType("internal"));
                doc.setFreePrint(false);

                DocumentProperties docP = new DocumentProperties(false);
                docP.setFilePropertiesOnly(doc.getFilename());
                // freePrint is true when the extension text from DocumentProperties ends in pdf,
                // jpg or jpeg. The regex is case-sensitive, so "PDF" does not match.
                doc.setFreePrint(docP.getFileNameExt().matches("(.*)pdf|(.*)jpg|(.*)jpeg"));
                
                if (bEven) {
                    bEven = false;
                    doc.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    doc.setRow_class("oddrow_");
                }
                
                // Documents whose file is missing on disk are skipped; the row class still alternates.
                if (!"BAD_FILE".equals(doc.getDoc_location())) {
                    list.add(doc);
                }
                
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        
        if (Rows > 0) {
            // The last document and bEven are passed on so that the padding rows continue the
            // alternation.
            list = getExtraRowsDocs(list, Rows, doc, bEven);
        }
        closeStatement(rs_external);
        
        return list;
    }

    /**
     * Appends blank rows to the given list and returns that same list. The doc argument is only
     * reused as a variable, so its incoming value is ignored.
     */
    public List getExtraRowsDocs(List list, int Rows, user_doc doc, boolean bEven) {
        int extra_row = tool.getClacRemainingRows(Rows, list.size());
        
        if (list.isEmpty()) {
            extra_row = Rows;
        }
        
        if (extra_row > 0) {
            for (int i = 1; i <= extra_row; i++) {
                doc = new user_doc();
                doc.setDoc_name("");
                doc.setDoc_location("");
                doc.setDoc_uploadtime("");
                doc.setOid("");
                if (bEven) {
                    bEven = false;
                    doc.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    doc.setRow_class("oddrow_");
                }
                list.add(doc);
            }
        }
        return list;
    }

    /**
     * Returns the document only if it belongs to the current account. A missing row or a
     * non-numeric OID returns an empty user_doc whose fields are unset.
     */
    public user_doc getStoredDocument(String OID) {
        user_doc doc = new user_doc();
        
        String sSQL = "SELECT " + DB.SQLDRIVER.getOID_UserDoc() + ", * FROM user_doc WHERE " + DB.SQLDRIVER.getOID_UserDoc() + "= ? AND user_id=?";
        Map<Integer, Object> params = new LinkedHashMap<>();
        
        try {
            // The OID is parsed inside the try block, so a bad OID ends up in the empty catch
            // instead of reaching the caller.
            params.put(1, Long.parseLong(OID.trim()));
            params.put(2, getSAccount());
            rs_external = runPreparedSQL(sSQL, params, 1);
            rs_external.next();
            
            doc.setDoc_name(rs_external.getString("doc_name"));
            doc.setDoc_location(rs_external.getString("doc_location"));
            doc.setDoc_uploadtime(tool.doFixDateFormat(rs_external.getString("upload_time"), false, false));
            doc.setOid(rs_external.getString(DB.SQLDRIVER.getOID_UserDoc()));
            doc.setFilename(rs_external.getString("filename"));
        } catch (Exception e) {
            
        }
        closeStatement(rs_external);
        
        return doc;
    }

    /**
     * Clears card_id for the current account. runPreparedSQL runs it on the local connection and
     * closes the statement because it is not a SELECT.
     */
    public void deleteCardID() {
        String SQL = "update users set card_id='' where user_id = ? ";
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, getSAccount());
        runPreparedSQL(SQL, params, -1);
    }

    public boolean mydocument_send_to_printer(String OID, String PrinterName, String Format, String Ink, boolean dublex,
            String direction, String NumCopies, String mode, String serviceProvider
    ) {

        user_doc doc = new user_doc();
        // Only the part before the first colon is used as the OID. The second provider branch
        // rebuilds the location from the first two parts, so its OID must contain a colon.
        String[] sSplitt = OID.split("\\:");
        OID = sSplitt[0];
        
        doc.setServicePrivider(serviceProvider);
        if (serviceProvider.matches("internal")) {
            // For stored documents the row read from the database replaces the object that held
            // the provider. Provider values other than the two handled here leave the location and
            // name null.
            doc = getStoredDocument(OID);
        } else if (serviceProvider.matches("google_drive")) {
            doc.setDoc_name(serviceProvider);
            doc.setDoc_location(sSplitt[0] + ":" + sSplitt[1]);
        } else if (serviceProvider.matches("dropbox")) {

        }
        return mydocument_send_to_printer_start(doc.getDoc_location(), doc.getDoc_name(), PrinterName, Format, Ink, dublex, direction, NumCopies, mode, serviceProvider);
    }

    public boolean mydocument_send_to_printer_start(String FileName, String RealFileName, String PrinterName, String Format, String Ink,
            boolean duplex, String direction, String NumCopies, String mode, String serviceProvider
    ) {
        
        // getMachineOID returns "0" when no device has this name. The name itself is then used as
        // the oid, which works only if it is numeric, because Long.parseLong below throws
        // otherwise.
        String PrinterOID = getMachineOID(PrinterName);
        if (PrinterOID.matches("0") && !PrinterName.isEmpty()) {
            PrinterOID = PrinterName;
        }

        String sSQL = "INSERT INTO to_print (user_id,department_id,sending_station,issuing_date,format,ink,"
                    + "doc_dev_oid,doc_type,doc_title,spool_file,protected,manual_printing,popup_type, page_quantity,"
                    + "price,page_bw, page_colour, duplex,snmp_printing,ext_pay_state,external_debit,direction ) VALUES ";

        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        // The twelve parameters fill the twelve placeholders in order: user, department name,
        // format, ink, device oid, title, spool file, protected, manual_printing, duplex,
        // snmp_printing and direction. All other columns get fixed literals.
        params.put(++index, getSAccount());
        params.put(++index, getAccount_departmentName());
        params.put(++index, Format);
        params.put(++index, Ink);
        params.put(++index, Long.parseLong(PrinterOID));
        params.put(++index, RealFileName);
        params.put(++index, FileName);        
        params.put(++index, mode);
        params.put(++index, true);
        params.put(++index, duplex);
        params.put(++index, false);
        params.put(++index, direction);

        sSQL += "(?, ?,'gespage', CURRENT_TIMESTAMP, ?, ?, ?,'P', ?, ?, ?, ?,'private',0,0,0,0, ? , ? ,0,0, ?)";

        System.out.println("We will run query " + sSQL + " with parameters " + params);

        runPreparedSQL(sSQL, params, -1);

        // Returns true whether or not the insert succeeded, because runPreparedSQL only prints
        // failures.
        return true;
    }

    public boolean isPrintCodeOK(String print_code) {
        // TRIM is applied to the bound value on the server side, so surrounding blanks in
        // print_code do not prevent a match.
        String sSQL = "Select print_code from cloudprinting where print_code=TRIM(?)";
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, print_code);
        // Runs on the local connection through runPreparedSQL. rs_external only holds the result.
        rs_external = runPreparedSQL(sSQL, param, 1);
        boolean codeok = false;
        try {
            if (rs_external != null && rs_external.next()) {
                rs_external.getString("print_code");
                codeok = true;
            }
        } catch (Exception ee) {
            ee.printStackTrace(System.err);
        }
        closeStatement(rs_external);
        return codeok;
    }

    public boolean isNewAliasOK(String alias) {
        // The alias is compared with the user_id column, not with alias_login. It is accepted when
        // no row matches, and also when the query fails or returns no result set.
        String sSQL = "Select alias_login from users where user_id=TRIM(?) ";
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, alias);
        rs_local = runPreparedSQL(sSQL, param, 1);

        boolean bTrue = true;
        try {
            if (rs_local != null && rs_local.next()) {
                bTrue = false;
            }
        } catch (Exception ee) {
            bTrue = true;
        }
        closeStatement(rs_local);
        return bTrue;
    }

    public String getMachineOID(String MachineName) {
        String sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id=?";
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, MachineName);
        
        // Returns "0" when no device matches or the query fails, because next() returns false,
        // getString throws and the catch sets "0". mydocument_send_to_printer_start relies on that
        // value.
        rs_local = runPreparedSQL(sSQL, param, 1);
        String sMachine = "";

        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (Exception ee) {
            sMachine = "0";
        }
        closeStatement(rs_local);

        return sMachine;
    }

    public String getPrinterFullName(String printer_short_name) {
        String sSQL = "Select doc_dev_id from doc_devices where doc_dev_id ilike ?";
        Map<Integer, Object> param = new LinkedHashMap<>();
        // The Java text "%\\/" becomes %\/ in SQL, where the backslash escapes the slash. ILIKE
        // therefore matches any device id that ends in "/" plus the short name, ignoring case:
        // "prn01" matches "site/PRN01".
        param.put(1, "%\\/" + printer_short_name);
        rs_local = runPreparedSQL(sSQL, param, 1);

        String sMachine = "";

        try {
            rs_local.next();
            sMachine = rs_local.getString("doc_dev_id");
        } catch (Exception ee) {
            sMachine = "BAD_Printer";
        }
        closeStatement(rs_local);
        return sMachine;
    }

    public String getPrinterShortName(String OID) {
        String sSQL = "Select doc_dev_id from doc_devices where " + DB.SQLDRIVER.getOID_DocDevices() + " = ?";
        Map<Integer, Object> param = new LinkedHashMap<>();
        String sShortName = "";

        try {
            param.put(1, Long.parseLong(OID.trim()));
            rs_local = runPreparedSQL(sSQL, param, 1);
            rs_local.next();
            sShortName = rs_local.getString("doc_dev_id");
        } catch (Exception ee) {
            sShortName = "BAD_Printer";
        }
        closeStatement(rs_local);

        // keep the part after the first slash as the short name
        int idx = sShortName.indexOf("/");
        if (idx > 0) {
            if (sShortName.length() > idx + 1) {
                sShortName = sShortName.substring(idx + 1);
            }
        }
        return sShortName;
    }

    /**
     * Returns "" when the oid is not numeric or no device matches. It returns null when the column
     * is null.
     */
    public String getPrinterPriceListProfile(String OID) {
        String Profile = "";
        String sSQL = "Select price_profiles_oid from doc_devices where " + DB.SQLDRIVER.getOID_DocDevices() + " = ?";
        
        Map<Integer, Object> param = new LinkedHashMap<>();
                
        try {
            param.put(1, Long.parseLong(OID.trim()));
            rs_local = runPreparedSQL(sSQL, param, 1);
            rs_local.next();
            Profile = rs_local.getString("price_profiles_oid");
        } catch (Exception e) {}
        
        closeStatement(rs_local);
        
        return Profile;
    }

    public String getFirstEntryLogData() {
        String sFirst_Entry_Date = "";
        String query = "SELECT MIN(release_date) FROM accounting WHERE user_id=? ";
        Map<Integer,Object> params = new LinkedHashMap<>();
        params.put(1, sAccount);
        
        // Runs on the local connection, although the result is held in rs_accounting.
        rs_accounting = runPreparedSQL(query, params, 1);

        try {
            if (rs_accounting != null && rs_accounting.next()) {

                Date releasedAt = rs_accounting.getDate(1);
                // Only the first ten characters of the formatted date are kept. Any failure,
                // including a formatted text shorter than ten characters, gives "No data" instead.
                sFirst_Entry_Date = tool.doFormatDate(releasedAt, false).substring(0, 10);
                closeStatement(rs_accounting);
            }
        } catch (Exception ex) {
            sFirst_Entry_Date = "No data";
            closeStatement(rs_accounting);
        }
        return sFirst_Entry_Date;
    }

    public String getFirstEntryBalanceLogData() {
        String sFirst_Entry_Date = "";
        
        Map<Integer,Object> param = new LinkedHashMap<>();
        param.put(1, sAccount);
        // Same pattern as getFirstEntryLogData, but on credit_history.modif_date. A null result
        // set returns "" without reading.
        rs_users = runPreparedSQL("SELECT MIN(modif_date) FROM credit_history WHERE user_id=?", param, 1);

        if (rs_users == null) {
            return sFirst_Entry_Date;
        }
        try {
            rs_users.next();
            Date modifAt = rs_users.getDate(1);
            sFirst_Entry_Date = tool.doFormatDate(modifAt, false).substring(0, 10);
            closeStatement(rs_users);
        } catch (Exception ex) {
            sFirst_Entry_Date = "No data";
            closeStatement(rs_users);
        }
        return sFirst_Entry_Date;
    }

    public List getBalanceTransaction(int Rows, String sDec, String getMonth) {
        List list = new LinkedList();
        Map<Integer,Object> params = new LinkedHashMap();
        int index = 0;
        params.put(++index, sAccount);
        params.put(++index, tool.getStartMonth(getMonth));
        params.put(++index, tool.getEndMonth(getMonth));

        // The account is matched ignoring case, and only changes inside the month range from tool
        // are read, newest first.
        String sSQL = "SELECT * FROM credit_history WHERE LOWER(user_id)= LOWER(?)"
                + " AND modif_date >= ? AND modif_date <= ? ";

        sSQL += " order by modif_date DESC";
        
        rs_users = runPreparedSQL(sSQL, params, -1);

              
        try {
            transaction_history trHistory = null;

            boolean bEven = true;
            boolean isExternal = false;
            while (rs_users != null && rs_users.next()) {

                trHistory = new transaction_history();

                isExternal = false;
                try {
                    // credit_ext_type may be missing. Any exception counts as not external.
                    isExternal = StringUtils.isNotEmpty(rs_users.getString("credit_ext_type"));
                } catch (Exception e) {
                }

                trHistory.setDeposit("");
                trHistory.setWithdrawl("");
                String sAmount = "";

                // External entries take their amount and new balance from the external columns.
                // Their comment joins comment, source, op_type and credit_ext_type with commas.
                if (isExternal) {
                    sAmount = tool.checkPriceDec(rs_users.getFloat("external_delta"), sDec);
                    trHistory.setNew_credit(tool.checkPriceDec(rs_users.getFloat("external_final_credit"), sDec));
                    trHistory.setComment(rs_users.getString("comment") + "," + rs_users.getString("source") + ","
                            + rs_users.getString("op_type") + "," + rs_users.getString("credit_ext_type"));
                } else {
                    sAmount = tool.checkPriceDec(rs_users.getFloat("delta"), sDec);
                    trHistory.setNew_credit(tool.checkPriceDec(rs_users.getFloat("final_credit"), sDec));
                    trHistory.setComment(StringUtils.defaultString(rs_users.getString("comment")));
                }
                
                Date modifAt = rs_users.getTimestamp("modif_date");

                trHistory.setDate(tool.doFixDateFormat(tool.doFormatDate(modifAt, false), false, false));
                trHistory.setWeb_pay(rs_users.getString("webpay_transaction_id"));
                trHistory.setLimited(rs_users.getBoolean("limited"));

                // The type follows the formatted text: anything containing "-" is W; only the
                // exact text "0" gives L; any other text, such as "0.00", gives D with that text
                // as the deposit.
                if (sAmount.contains("-")) {
                    trHistory.setType("W");
                    trHistory.setWithdrawl(sAmount);
                } else {
                    if (sAmount.matches("0")) {
                        trHistory.setType("L");
                    } else {
                        trHistory.setType("D");
                        trHistory.setDeposit(sAmount);
                    }
                }

                // Webshop entries carry their order details in the comment, separated by '$'
                if (trHistory.getComment().indexOf("WS$") >= 0) {
                    trHistory.setType("DWS");
                    // A webshop comment has nine '$'-separated fields. For example,
                    // "WS$123$A1$10$10$card$1$2$0" gives order 123 and article A1. Index 0 is the
                    // text before the first '$'. Missing fields read as empty.
                    String[] sTempSplitt = (trHistory.getComment() + "$$$$$$$$").split("\\$", -1);
                    trHistory.setOrderid(sTempSplitt[1]);
                    trHistory.setArtid(sTempSplitt[2]);
                    trHistory.setCost(sTempSplitt[3]);
                    trHistory.setPaid(sTempSplitt[4]);
                    trHistory.setPay_type(sTempSplitt[5]);
                    trHistory.setIpp(sTempSplitt[6]);
                    trHistory.setTax(sTempSplitt[7]);
                    trHistory.setFee(sTempSplitt[8]);
                }

                if (bEven) {
                    bEven = false;
                    trHistory.setRow_class("evenrow_");
                } else {
                    bEven = true;
                    trHistory.setRow_class("oddrow_");
                }
                list.add(trHistory);
            }

            int extra_row = tool.getClacRemainingRows(Rows, list.size());
            
            if (list.isEmpty()) {
                extra_row = Rows;
            }
            if (extra_row > 0) {
                for (int i = 1; i <= extra_row; i++) {
                    trHistory = new transaction_history();
                    trHistory.setDeposit("");
                    trHistory.setWithdrawl("");
                    trHistory.setArtid("");
                    trHistory.setComment("");
                    trHistory.setCost("");
                    trHistory.setDate("");
                    trHistory.setDescription("");
                    trHistory.setFee("");
                    trHistory.setIpp("");
                    // Padding rows are marked as limited. Every text field is "" so the page shows
                    // an empty row.
                    trHistory.setLimited(true);
                    trHistory.setNew_credit("");
                    trHistory.setOrderid("");
                    trHistory.setPaid("");
                    trHistory.setPay_type("");
                    trHistory.setTax("");
                    trHistory.setType("");
                    trHistory.setWeb_pay("");

                    if (bEven) {
                        bEven = false;
                        trHistory.setRow_class("evenrow_");
                    } else {
                        bEven = true;
                        trHistory.setRow_class("oddrow_");
                    }
                    list.add(trHistory);
                }
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        
        closeStatement(rs_users);
        
        return list;
    }

    /**
     * A blank oid returns all rows ordered by dep_artnr. Otherwise it returns the one matching
     * row. The oid is parsed before the try block, so a non-numeric oid throws to the caller.
     */
    public List getShopData(String oid, boolean onlyActive) {
        List list = new ArrayList();

        StringBuilder query = new StringBuilder("SELECT * FROM shop_data WHERE ");
        query.append(DB.SQLDRIVER.getOID_ShopData());
        query.append(" IS NOT NULL ");
        
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        if (onlyActive) {
            params.put(++index, true);
            query.append(" AND active = ? ");
        }
        if (StringUtils.isNotBlank(oid)) {
            query.append(" AND ").append(DB.SQLDRIVER.getOID_ShopData()).append(" = ? ");
            params.put(++index, Long.parseLong(oid));
        } else {
            query.append(" ORDER BY dep_artnr ASC");
        }
        // Runs on the local connection through runPreparedSQL, although the rows are read from
        // rs_external.
        rs_external = runPreparedSQL(query.toString(), params, -1);

        ShoppingData shop = null;
        try {
            while (rs_external != null && rs_external.next()) {
                shop = new ShoppingData();
                shop.setActive(rs_external.getBoolean("active"));
                shop.setComment(rs_external.getString("comment"));
                shop.setDep_artnr(rs_external.getString("dep_artnr"));
                shop.setDep_calc_fee(rs_external.getString("dep_calc_fee"));
                shop.setDep_cost(rs_external.getString("dep_cost"));
                shop.setDep_cost_net(rs_external.getString("dep_cost_net"));
                shop.setDep_tax(rs_external.getString("dep_tax"));
                shop.setDep_use_fee(rs_external.getString("dep_use_fee"));
                shop.setDep_value(rs_external.getString("dep_value"));
                shop.setOid(rs_external.getString(DB.SQLDRIVER.getOID_ShopData()));
                list.add(shop);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        closeStatement(rs_external);
        return list;
    }

    /**
     * Each field is a separate external parameter lookup, and each lookup closes stm_external when
     * it finishes. Keys that contain the group marker follow the group path of
     * Get_GespageExternal_Par.
     */
    public InternalCommonParam getSafeShopData() {
        InternalCommonParam par = new InternalCommonParam();

        par.setCurrency_idnr(Get_GespageExternal_Par("currency_idnr", ""));
        par.setCurrency_value(Get_GespageExternal_Par("currency_value", ""));
        par.setDecimal(Get_GespageExternal_Par("decimal", ""));
        par.setExternal_account_ip(Get_GespageExternal_Par("external_account_ip", ""));
        par.setExternal_account_port(Get_GespageExternal_Par("external_account_port", ""));
        par.setK1_dibs(Get_GespageExternal_Par("k1_dibs", ""));
        par.setK2_dibs(Get_GespageExternal_Par("k2_dibs", ""));
        par.setKey_ogone(Get_GespageExternal_Par("key_ogone", ""));

        par.setKey_payex(Get_GespageExternal_Par("key_payex", "eputest"));
        par.setKey_paypal(Get_GespageExternal_Par("key_paypal", "eputest"));
        par.setK1_payu(Get_GespageExternal_Par("k1_payu", ""));
        par.setK2_payu(Get_GespageExternal_Par("k2_payu", ""));
        par.setMerchant_dibs(Get_GespageExternal_Par("merchant_dibs", ""));

        par.setMerchant_ogone(Get_GespageExternal_Par("merchant_ogone", ""));
        par.setMerchant_payex(Get_GespageExternal_Par("merchant_payex", ""));
        par.setMerchant_paypal(Get_GespageExternal_Par("merchant_paypal", ""));
        par.setMerchant_payu(Get_GespageExternal_Par("merchant_payu", ""));
        par.setMerchant_payu_auth_key(Get_GespageExternal_Par("merchant_payu_auth_key", ""));

        par.setShop_test_mode(Get_GespageExternal_Par("shop_test_mode", ""));
        par.setOgone_shopname(Get_GespageExternal_Par("ogone_shopname", ""));
        par.setUse_template(Get_GespageExternal_Par("use_payment_template", "no"));
        par.setMode_SHA_paypal(Get_GespageExternal_Par("sha_mode_paypal", "SHA-1"));
        par.setMode_SHA_ogone(Get_GespageExternal_Par("sha_mode_ogone", "SHA-1"));
        par.setMode_SHA_ogone_new(Get_GespageExternal_Par("sha_mode_ogone_new", ""));
        par.setWebshop_currency(Get_GespageExternal_Par("webshop_credit_currency", ""));

        return par;
    }

    public String getBillingID_from_OID(String Billing_oid) {
        String sProjectName = "";
        if (!tool.checkDataForNull(Billing_oid, "", true).isEmpty()) {
            // The oid is pasted as a quoted text literal. A missing row or a failed query leaves
            // the name as "".
            Run_Users_SQL("SELECT billing_id FROM billing_codes where " + DB.SQLDRIVER.getOID_BillingCodes() + "='" + Billing_oid + "'");
            try {
                rs_users.next();
                sProjectName = tool.checkDataForNull(rs_users.getString("billing_id"), "", true);
            } catch (Exception e) {
            }
        }
        return sProjectName;
    }

    public void deleteCloudPrinting(String oid) {
        //Get the MYDOCUMENT folder
        String mydocumentPath = null;
        try {
            // The MYDOCUMENT parameter falls back to the platform directory. If the platform
            // throws, the path stays null and no file is deleted, but the rows are still removed.
            mydocumentPath = file.testPath(Get_GespageExternal_Par("MYDOCUMENT", plat.getPlatform().getMyDocument_Directory()));
            if (mydocumentPath == null || mydocumentPath.trim().isEmpty()) {
                mydocumentPath = file.testPath(plat.getPlatform().getMyDocument_Directory());
            }
        } catch (PlatformException ex) {
            System.err.println("Cant fetch MYDOCUMENT FOLDER");
        }
        // Delete the job files that lie outside the MYDOCUMENT folder and collect the job oids
        String sSQL = CloudPrintJobs(oid);
        // CloudPrintJobs turns the colon-separated oids into an OR list for the WHERE clause.
        sSQL = "Select " + DB.SQLDRIVER.getOID_Cloudprinting() + ", filename from cloudprinting WHERE " + sSQL;
        Run_External_SQL(sSQL);
        String sFiles = "";
        try {
            while (rs_external.next()) {
                // Files whose path contains the MYDOCUMENT folder are kept on disk. Only other job
                // files are deleted.
                if (mydocumentPath != null && !rs_external.getString("filename").contains(mydocumentPath)) {
                    file.doDeleteFile(rs_external.getString("filename"));
                }
                // The oids found are collected as "12:15:" so that the DELETE below removes
                // exactly the rows that were read.
                sFiles += rs_external.getString(DB.SQLDRIVER.getOID_Cloudprinting()) + ":";
            }
        } catch (Exception e) {
        }
        // Then remove the collected jobs from the table
        if (!sFiles.isEmpty()) {
            sSQL = CloudPrintJobs(sFiles);
            if (!sSQL.isEmpty()) {
                sSQL = "DELETE from cloudprinting WHERE " + sSQL;
                Run_External_SQL(sSQL);
            }
        }
    }

    /**
     * Example: "12:15" gives "<oid column> = 12 OR <oid column> = 15", with each value trimmed and
     * placed without quotes. An empty input returns "".
     */
    private String CloudPrintJobs(String sJob) {
        String[] sPrintouts = sJob.split(":");
        String sSQL = "";
        if (sPrintouts.length >= 1) {
            for (int i = 0; sPrintouts.length - 1 >= i; i++) {
                if (!sPrintouts[i].isEmpty()) {
                    if (i == 0) {
                        sSQL = DB.SQLDRIVER.getOID_Cloudprinting() + " = " + sPrintouts[i].trim();
                    } else {
                        sSQL += " OR " + DB.SQLDRIVER.getOID_Cloudprinting() + " = " + sPrintouts[i].trim();
                    }
                }

            }
        }
        return sSQL;
    }

    public String Get_Cocad_Adv_Par(String param_id, String cocad_name, String sDefault) {
        // Looks up the product oid by name first. A product that is not found returns the default
        // without running the second query.
        String product_oid_value = Get_Cocad_Par(DB.SQLDRIVER.getOID_CocadProducts(), cocad_name, "");
        if (product_oid_value.isEmpty()) {
            return sDefault;
        }
        String param_value = DB.SQLDRIVER.getParamValue();
        // The product oid comes from the database and is pasted into the SQL. The parameter id is
        // bound.
        String sSQL = "select " + param_value + " from param_cocad where cocad_product_oid = " + product_oid_value + " and param_id = ?";
        String sLocation = sDefault;
        try {
            PreparedStatement pstmt = conn_local.prepareStatement(sSQL);
            setStm_local(pstmt);
            pstmt.setString(1, param_id);
            rs_local = pstmt.executeQuery();
            rs_local.next();
            if (!tool.checkDataForNull(rs_local.getString(param_value), "", true).isEmpty()) {
                sLocation = rs_local.getString(param_value);
            }
        } catch (Exception e) {
        } finally {
            // Closing the statement in finally also ends rs_local. A null value or a missing row
            // keeps the default, which is then trimmed.
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    public String Get_Cocad_Par(String param_id, String cocad_name, String sDefault) {
        // param_id is used as the column to select, not as a value, and the product name is bound.
        String sSQL = "select " + param_id + " from cocad_product where name=?";
        String sLocation = sDefault;
        try {
            PreparedStatement pstmt = conn_local.prepareStatement(sSQL);
            setStm_local(pstmt);
            pstmt.setString(1, cocad_name);
            rs_local = pstmt.executeQuery();
            rs_local.next();
            if (!tool.checkDataForNull(rs_local.getString(param_id), "", true).isEmpty()) {
                sLocation = rs_local.getString(param_id);
            }
        } catch (Exception e) {
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    /**
     * This method get info regarding Gespage Data Stored in Param_Gespage table
     *
     * @param sGespage_Data contains search string
     * @param sDefault contains the default value if empty
     * @return String of data found
     */
    public String Get_Gespage_Par(String sGespage_Data, String sDefault) {
        String sLocation = sDefault;
        try {
            // Replaces rs_local and closes stm_local, so any caller still reading rs_local loses
            // its rows when it calls this. A null connection or a missing row returns the trimmed
            // default.
            PreparedStatement pstmt = conn_local.prepareStatement("Select * from param_gespage where param_id=?");
            setStm_local(pstmt);
            pstmt.setString(1, sGespage_Data);
            rs_local = pstmt.executeQuery();
            rs_local.next();
            if (!tool.checkDataForNull(rs_local.getString(DB.SQLDRIVER.getParamValue()), "", true).isEmpty()) {
                sLocation = rs_local.getString(DB.SQLDRIVER.getParamValue());
            }
        } catch (Exception e) {
            //Catch any exception here
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    public String Get_GespageExternal_Par(String sGespage_Data, String sDefault) {
        String sLocation = sDefault;
        try {
            // A plain statement stored in stm_external serves the group queries. The finally block
            // closes it, and with it any result read from it.
            setStm_external(conn_external.createStatement());
            boolean is_ogone_group = false;
            List<String> list_group_user = new ArrayList<>();
            int number_ogone_group = 0;
            // Keys containing the group marker first look for a configuration tied to the user's
            // groups before falling back to common_parameter.
            if (sGespage_Data.contains("ogone")) {
                // Check if the user is in an ogone group
                // If no group, retrieve data from common parameter table
                // If group and only one group, retrieve data from gp_ogone table
                // If group and more than one group, keep the default value
                StringBuilder ANSI_SQL = new StringBuilder();
                // Collects the user's direct groups and the groups of the user's department. UNION
                // drops duplicates.
                ANSI_SQL.append("Select group_oid from rel_groups_users where user_oid= ? ");
                ANSI_SQL.append("UNION");
                ANSI_SQL.append(" SELECT r.group_oid FROM rel_groups_departments r INNER JOIN users u ON r.department_oid = u.department_oid WHERE u.user_oid = ?");

                PreparedStatement pstmt = getConn_external().prepareStatement(ANSI_SQL.toString());
                // account_oid must be numeric here. "BAD" or null throws, and the outer catch
                // returns the default.
                pstmt.setLong(1, Long.parseLong(account_oid));
                pstmt.setLong(2, Long.parseLong(account_oid));
                rs_external = pstmt.executeQuery();

                while (rs_external.next()) {
                    if (!rs_external.getString("group_oid").isEmpty()) {
                        list_group_user.add(rs_external.getString("group_oid"));
                    }
                }

                Integer number_group = null;

                // Counts the groups that have a configuration row. number_group keeps the index of
                // the last match, which is the one used when exactly one is found.
                for (int i = 0; i < list_group_user.size(); i++) {
                    rs_external = getStm_external().executeQuery("Select * from gp_ogone where user_group_oid='" + list_group_user.get(i) + "'");
                    if (rs_external.next()) {
                        number_ogone_group++;
                        number_group = i;
                    }
                }

                // A configuration is read only when exactly one group has it. With none, the
                // common table is read below; with two or more, the default stays.
                if (number_ogone_group == 1) {
                    String user_group_oid = list_group_user.get(number_group);
                    rs_external = getStm_external().executeQuery("Select * from gp_ogone where user_group_oid='" + user_group_oid + "'");
                    if (rs_external.next()) {
                        // Key and merchant keys read their columns, and the new sha mode reads its
                        // own column. The old sha mode and the shop name keep the default, and any
                        // other key becomes "".
                        switch (sGespage_Data) {
                            case "key_ogone":
                                sLocation = rs_external.getString("ogone_key");
                                break;
                            case "merchant_ogone":
                                sLocation = rs_external.getString("ogone_merchant");
                                break;
                            case "sha_mode_ogone":
                                sLocation = sDefault;
                                break;
                            case "sha_mode_ogone_new":
                                sLocation = rs_external.getString("ogone_sha_mode");
                                break;
                            case "ogone_shopname":
                                sLocation = sDefault;
                                break;
                            default:
                                sLocation = "";
                                break;
                        }
                        // Card keys end in a one-digit index into the ';'-separated card list. For
                        // example, a key ending in 2 with "A;B;C" gives "B". An index past the end
                        // gives "". An index of 0, or a key not ending in a digit, throws, and the
                        // outer catch returns the default.
                        if (sGespage_Data.contains("card")) {
                            sLocation = rs_external.getString("ogone_card");
                            List<String> list_card = Arrays.asList(sLocation.split(";"));
                            sLocation = "";
                            int card_number = Integer.valueOf(sGespage_Data.substring(sGespage_Data.length() - 1));
                            if (list_card.size() - card_number >= 0) {
                                sLocation = list_card.get(card_number - 1);
                            }
                        }
                        is_ogone_group = true;
                    }

                    // A second configuration row for the same group clears the group flag.
                    // number_ogone_group is still 1, so the common table is not read and the value
                    // set above is kept.
                    if (rs_external.next()) {
                        is_ogone_group = false;
                    }
                }
            }

            // The common table is read only when no group configuration was found. A null or empty
            // value keeps the default.
            if (!is_ogone_group && number_ogone_group == 0) {
                try (PreparedStatement paramStmt = conn_external.prepareStatement("Select * from common_parameter where param_id=?")) {
                    paramStmt.setString(1, sGespage_Data);
                    rs_external = paramStmt.executeQuery();
                    rs_external.next();
                    if (!tool.checkDataForNull(rs_external.getString("value"), "", true).isEmpty()) {
                        sLocation = rs_external.getString("value");
                    }
                } catch (Exception e) {
                    sLocation = sDefault;
                }
            }
        } catch (Exception e) {
            //Catch any exception here
            sLocation = sDefault;
        } finally {
            // The prepared statements opened above are not stored in stm_external, so this closes
            // only the plain statement from the start of the method.
            if (getStm_external() != null) {
                try {
                    getStm_external().close();
                } catch (Exception e) {
                }
            }
        }
        return sLocation.trim();
    }

    public int getCountedTerminal(String sTerminalType) {
        int iCount = 0;
        // The trimmed terminal type is pasted into the SQL as a quoted literal. Any failure gives
        // 0.
        String sSQL = "SELECT COUNT(java_applet) as dv FROM cartadis_devices WHERE java_applet = '" + sTerminalType.trim() + "'";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            iCount = rs_local.getInt("dv");
        } catch (Exception ex) {
            System.err.println("NO TERMINAL TO COUNT");
        }
        return iCount;
    }

    public boolean Run_Users_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        SQL_Command = SQL_Command.trim();
        try {
            // A new statement is created on each call and not stored in stm_users, so setStopUsers
            // does not close it. It lives until closeStatement(rs_users) or until the connection
            // closes.
            Statement stmt_users = conn_users.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_users = stmt_users.executeQuery(SQL_Command);
        } catch (Exception e) {
            // An exception whose message contains "No results were returned by the query." counts
            // as success, which lets updates run through this method. An exception with a null
            // message also counts as success.
            if (e.getMessage() != null && e.getMessage().indexOf("No results were returned by the query.") < 0) {
                bRun_OK = false;
                if (isDebugSQLERROR()) {
                    e.printStackTrace(System.err);
                }
            }
        }
        return bRun_OK;
    }

    /**
     * Runs the given SQL statement. If this statement is a SELECT-SQL
     * statement, the open ResultSet is returned.
     *
     * If the passed SQL statement is not a SELECT-SQL statement, the handle is
     * closed and null is returned.
     *
     * @param sqlCommand Parameterized SQL statement
     * @param params Map of query parameters (reference by the index in the SQL
     * statement and data as value Objects)
     * @param fetchSize For a SELECT-SQL statement, set as the query fetch size
     * when not negative
     * @return Null if NOT executed statement or open ResultSet if any data is
     * available
     */
    public ResultSet runPreparedSQL(@NotNull String sqlCommand, Map<Integer, Object> params, int fetchSize) {

        // The returned result set keeps its statement open. The caller has to pass it to
        // closeStatement when finished.
        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {

            // A scroll-insensitive result lets callers such as getPrinterSession move back with
            // first() after reading.
            stmt = conn_local.prepareStatement(sqlCommand, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            if (params != null) {
                // Map keys are the 1-based placeholder indexes, so the map order does not matter.
                // A null value is bound as a null of type OTHER.
                for (Map.Entry<Integer, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    try {
                        if (value != null) {
                            stmt.setObject(entry.getKey(), value);
                        } else {
                            stmt.setNull(entry.getKey(), java.sql.Types.OTHER);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            //fetch data if query
            if (StringUtils.startsWithIgnoreCase(sqlCommand, "SELECT")) {
                if (fetchSize >= 0) {
                    stmt.setFetchSize(fetchSize);
                }
                rs = stmt.executeQuery();
            } else {
                stmt.executeUpdate();
                //if NOT a query, close stmt
                stmt.close();
            }

        } catch (Exception e) {
            //Easy handling if broken connection
            e.printStackTrace(System.err);
            // Every failure has already been printed above. These checks only add a field-exists
            // line or, when debugSQLERROR is set, a second error line. The method then returns
            // null.
            if (e.getMessage() != null && e.getMessage().contains("An I/O error occured while sending to the backend")) {
            } else if (e.getMessage() != null && e.getMessage().contains("No results were returned by the query.")) {
                if (e.getMessage().indexOf("already exists") >= 0) {
                    System.err.println("### DB Field exist: " + e.getMessage());
                } else if (isDebugSQLERROR()) {
                    System.err.println(e);
                    System.err.println("### DB RUN_LOCAL Error " + e.getMessage());
                }
            } else if (e.getMessage() != null && e.getMessage().contains("No results were returned by the query.")) {
            }
        }
        stmt = null;
        return rs;
    }

    public void closeStatement(ResultSet rs) {

        // Closes the statement first and then the result, each in its own try block, so a failure
        // on one does not stop the other. A null result is ignored.
        if (rs == null) {
            return;
        }

        try {
            Statement stmt = rs.getStatement();
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException sqlex) {
            sqlex.printStackTrace(System.err);
        }
        //such a mess with DB exceptions
        try {
            rs.close();
        } catch (SQLException sqlex) {
            sqlex.printStackTrace(System.err);
        }
    }

    public boolean Run_Local_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        try {
            // Every statement goes through executeQuery, including updates. Whether the call
            // counts as success is decided by the exception message below.
            Statement stmt_local = conn_local.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_local = stmt_local.executeQuery(SQL_Command);
        } catch (Exception e) {
            // An I/O error gives false. A message containing "already exists" is printed and still
            // counts as success. A message containing "No results were returned by the query."
            // counts as success. Any other message, or a null message, gives false.
            if (e.getMessage() != null && e.getMessage().indexOf("An I/O error occured while sending to the backend") >= 0) {
                bRun_OK = false;
            } else if (e.getMessage() != null && !e.getMessage().contains("No results were returned by the query.")) {

                if (e.getMessage().contains("already exists")) {
                    System.err.println("### DB Field exist: " + e.getMessage());
                } else {
                    bRun_OK = false;
                    if (isDebugSQLERROR()) {
                        System.err.println(e);
                        System.err.println("### DB RUN_LOCAL Error " + e.getMessage());
                    }
                }

            } else if (e.getMessage() == null || e.getMessage().indexOf("No results were returned by the query.") < 0) {
                bRun_OK = false;
            }
        }
        return bRun_OK;
    }

    public String Run_Local_SQL_Custom_Error(String SQL_Command) {
        // Returns "" on success, otherwise the exception message, which may be null.
        String Error = "";
        try {
            Statement stmt_local = conn_local.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_local = stmt_local.executeQuery(SQL_Command);
        } catch (Exception e) {
            Error = e.getMessage();
        }
        return Error;
    }

    /**
     * Creates a new entry in the temporary transaction table for the device
     * and returns its id
     *
     * @param doc_dev
     * @return String of formatted tran id
     */
    public String setTmpTransaction(doc_device doc_dev) {
        String trnID = "";

        Long oid = null;
        // Earlier temporary rows for the terminal are removed first, so each terminal keeps at
        // most one row from this method.
        Run_Local_SQL("DELETE FROM geps_tmp_tran WHERE dev_oid=" + doc_dev.getTerminal_oid());

        // Advances the geps_tmp_tran sequence on the local connection and reads its current value.
        // oid stays null only if this block throws.
        try {
            //Advance the geps_tmp_tran sequence
            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids("geps_tmp_tran"));
            //Read the current oid of geps_tmp_tran
            oid = getCurrentOid("geps_tmp_tran");
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

        //Make Prepared insert
        if (oid != null) {
            // The terminal oid and the account oid are parsed as longs. A non-numeric value throws
            // to the caller.
            String insert = "INSERT INTO geps_tmp_tran (oid,dev_oid,user_oid) values(?,?,?)";
            Map<Integer, Object> params = new LinkedHashMap<>();
            params.put(1, oid);
            params.put(2, Long.parseLong(doc_dev.getTerminal_oid()));
            params.put(3, Long.parseLong(getAccount_oid()));
            runPreparedSQL(insert, params, -1);
            trnID = tool.checkDataForNull(Long.toString(oid), "", true);
        } else {
            System.out.println("ID is null can't create a new transaction");
        }

        //Hard wait
        try {
            // Every call waits a fixed second after the insert before returning the id.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
        }
        return trnID;
    }

    public void setSessionTransaction(String Session_Status, doc_device doc_dev, boolean Ass_Card, String sCardID, String AccessModule, boolean debug, String transacID, String userToken) {
        System.out.println("Module Accessing: " + AccessModule);// Get which module method is made in
        // These counters are set to -1 and written into the scan, copy, fax and printed columns of
        // every insert built below.
        ScanCounter = -1;
        CopyCounter = -1;
        FaxCounter = -1;
        PrintCounter = -1;
        int initial_value = 0;
        String sSQL, sSessionData = "";
        String sDebugData = "SET Scan counter: " + ScanCounter + "\n";
        sDebugData += "SET Copy counter: " + CopyCounter + "\n";
        sDebugData += "SET Fax counter: " + FaxCounter + "\n";
        sDebugData += "SET PRINT counter: " + PrintCounter + "\n";

        // Status 60 clears the terminal's transactions before a new session transaction is created
        if (Session_Status.matches("60")) {
            Run_Local_SQL("DELETE FROM transactions WHERE " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid());
        }

        // Only status 10 marks doc_type as PENDING. Every other status writes "".
        if (Session_Status.matches("10")) {
            sSessionData = "PENDING";
        }

        Map<Integer, Object> params = new LinkedHashMap<>();
        // This default insert has user_oid -1 and the account oid as extern_transac_ref, and binds
        // the user token. It runs when no branch below replaces it, including the branch for an
        // empty card.
        sSQL = "INSERT INTO transactions (%s transac_status, " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + ", user_oid, start_date, scan,copy,fax, printed, doc_type, initial_value, extern_transac_ref, user_token) "
                + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "','-1',CURRENT_TIMESTAMP," + ScanCounter + "," + CopyCounter + "," + FaxCounter + "," + PrintCounter + ",'" + sSessionData + "'," + initial_value + ",'" + getAccount_oid() + "',?)";
        params.put(1, String.valueOf(userToken));

        // Branches: a card association inserts a minimal row with the card as reference; a card id
        // containing nc_, key_ or oid_ inserts a full row with the card as session_data and
        // transacID as reference; any other non-empty card updates the status 50 rows; an empty
        // card deletes the status 50 and 51 rows.
        if (Ass_Card) {

            sDebugData += "### START SIGN CARD\n";
            sSQL = "INSERT INTO transactions (%s transac_status, " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + ", start_date, extern_transac_ref, initial_value) "
                    + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "',CURRENT_TIMESTAMP, ?," + initial_value + ")";
            params.clear();
            params.put(1, sCardID);

        } else if (sCardID.indexOf("nc_") >= 0 || sCardID.indexOf("key_") >= 0 || sCardID.indexOf("oid_") >= 0) {
            sSQL = "INSERT INTO transactions (%s transac_status, " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + ", user_oid, start_date, scan,copy,fax, printed, session_data, doc_type, initial_value, extern_transac_ref) "
                    + "values(%s '" + Session_Status + "','" + doc_dev.getTerminal_oid() + "','" + getAccount_oid() + "',CURRENT_TIMESTAMP," + ScanCounter + "," + CopyCounter + "," + FaxCounter + "," + PrintCounter + ",?,'" + sSessionData + "'," + initial_value + ",?)";
            params.clear();
            params.put(1, sCardID);
            params.put(2, String.valueOf(transacID));

        } else if (!sCardID.isEmpty()) {
            sDebugData += "### STEP TWO in CARD SIGN\n";
            sSQL = "update transactions set transac_status = '" + Session_Status + "', extern_transac_ref = ? "
                    + "where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= '" + doc_dev.getTerminal_oid() + "' AND transac_status = '50'";
            params.clear();
            params.put(1, sCardID);
        } else {
            sDebugData += "### NO CARD SIGN, REMOVE POTENTIAL CARD SIGN ENTRY\n";
            String sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '50'";
            Run_Local_SQL(sSQL_tmp);

            sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";
            Run_Local_SQL(sSQL_tmp);

        }
        if (debug) {
            System.out.println(sDebugData);
        }
        // Only inserts receive an oid. The sequence is advanced and read, and the two %s
        // placeholders receive the oid column and its value.
        if (sSQL.startsWith("INSERT INTO transactions")) {
            String id = "";
            try {
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Transactions()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_Transactions()));
            } catch (Exception e) {
            }

            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_Transactions() + ",", id + ",");
        }
        // Runs the insert or update that was chosen. After the deletes in the empty-card branch,
        // the default insert still runs here.
        runPreparedSQL(sSQL, params, -1);
    }

    public boolean getAlreadyInitTransaction(final doc_device doc_dev) {
        boolean bTrue = false;
        // Reads the newest transaction for the terminal. When there is none, the catch prints and
        // the method returns false.
        final String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + ", start_date from transactions where "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " ORDER BY start_date DESC";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            final Date startDate = rs_local.getTimestamp("start_date");
            final String time = tool.doFormatDate(startDate, false);
            System.out.println("TIME IN TRANSACTION: " + time);
            final long compared = tool.doCompareCurentTimeWith(time);
            System.out.println("TIME COMPARED: " + compared);
            // The row counts as freshly started when tool reports a difference of at most 3000
            // between now and its start date.
            if (compared <= 3000) {
                System.out.println("Transaction is allready init");
                bTrue = true;
            } else {
                System.err.println("TRANSACTION IS OLD: " + time);
            }
        } catch (final Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }
        return bTrue;
    }

    public void setTransactionCocadExternalRef(final String userToken, final String deviceSession) {
        // Single quotes in both values are doubled. A null argument appears as the text null in
        // the statement.
        String sSQL = "UPDATE transactions set extern_transac_ref='" + quoteLiteral(deviceSession) + "' WHERE user_token='"
                + quoteLiteral(userToken) + "'";
        Run_Local_SQL(sSQL);
    }

    public String getUserTokenFromCocadTransaction(final String oid) {
        String userToken = "";
        // Takes the first row for the device, with no ordering. A null token makes trim throw, and
        // the catch returns "".
        final String sSQL = "SELECT user_token from transactions WHERE dev_oid=" + oid;
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            userToken = rs_local.getString("user_token").trim();
        } catch (final Exception ex) {
            System.err.println("NO ACTIVE TOKEN FOUND FOR DEV: " + oid);
        }
        return userToken;
    }

    public String getDeviceSessionIDFromCocadTransaction(final doc_device doc_dev) {
        String sessionID = "";
        // Same lookup as getUserTokenFromCocadTransaction, reading extern_transac_ref for the
        // terminal of doc_dev.
        final String sSQL = "SELECT extern_transac_ref from transactions WHERE dev_oid="
                + doc_dev.getTerminal_oid();
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            sessionID = rs_local.getString("extern_transac_ref").trim();
        } catch (final Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }

        return sessionID;
    }

    public String getOIDFromCocadTransaction(final String terminalOID) {
        String sessionID = "";
        // Returns the transaction oid of the first row for the terminal, or "" when none exists.
        final String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + " from transactions WHERE dev_oid="
                + terminalOID;
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            sessionID = rs_local.getString(DB.SQLDRIVER.getOID_Transactions());
        } catch (final Exception ex) {
            System.err.println("NO TRANSACTION FOUND");
        }

        return sessionID;
    }

    public TransactionSessionData getTransactionSessionData(final doc_device doc_dev, final boolean getTransac_status) {
        final TransactionSessionData tData = new TransactionSessionData();
        String session_data = "BAD";
        String sOID = "";
        String sTransacStatus = "";
        // Only the newest transaction for the terminal is read.
        final String sSQL = "SELECT " + DB.SQLDRIVER.getOID_Transactions() + ", transac_status, session_data, start_date from transactions where "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid() + " order by start_date DESC";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            session_data = tool.checkDataForNull(rs_local.getString("session_data"), "", true);
            sOID = tool.checkDataForNull(rs_local.getString(DB.SQLDRIVER.getOID_Transactions()), "", true);

            sTransacStatus = tool.checkDataForNull(rs_local.getString("transac_status"), "BAD", true);

            // Status 20 moves all the terminal's transactions to 25 and PENDING. The returned
            // status is still the "20" read before that update.
            if (sTransacStatus.matches("20")) {
                final String sSQL_tmp = "update transactions set transac_status='25', doc_type='PENDING' where "
                        + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "='" + doc_dev.getTerminal_oid() + "'";
                Run_Local_SQL(sSQL_tmp);
            }

        } catch (final Exception e) {
        }

        tData.setTransactionOID(sOID);
        tData.setTransactionSessionData(session_data);
        tData.setTransactionStatus(sTransacStatus);
        return tData;
    }

    public String TestForSQLInjections(String wordToTest) {
        if (wordToTest == null) {
            return null;
        }
        // The checks use a lowercase copy, while the returned text keeps its case. Examples:
        // "O'Neil" gives "O''Neil"; "Deleted", "a<b" and "50%" all give "bad_input".
        final String returnString = wordToTest.toLowerCase();
        if (returnString.indexOf("'") >= 0) {
            wordToTest = wordToTest.replaceAll("'", "''");
        }
        if (returnString.indexOf("select ") >= 0 || returnString.indexOf("insert into") >= 0
                || returnString.indexOf("delete") >= 0) {
            wordToTest = "bad_input";
        }
        if (returnString.indexOf("<") >= 0 || returnString.indexOf(">") >= 0 || returnString.indexOf("%") >= 0
                || returnString.indexOf("&lt;") >= 0 || returnString.indexOf("&gt;") >= 0
                || returnString.indexOf("&quot;") >= 0 || returnString.indexOf("&apos;") >= 0
                || returnString.indexOf("&amp;") >= 0) {
            wordToTest = "bad_input";
        }
        return wordToTest;
    }

    public void add_cardnumber_to_user(final doc_device doc_dev, final String sTimeOUT) {
        // Selects the terminal's pending association row in status 51. isTransactionValid copies
        // its extern_transac_ref into CardID2, which the updates below store.
        String sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t FROM transactions WHERE "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + doc_dev.getTerminal_oid() + " AND transac_status = '51'";

        // Compare the time values
        if (isTransactionValid(sSQL, sTimeOUT)) {
            // A non-numeric parameter throws NumberFormatException to the caller, because only
            // SQLException is caught further down.
            final int param = Integer.parseInt(Get_Gespage_Par("card.force_id_at_association", "0"));
            switch (param) {
                case 1:
                    // always store the card in card_id
                    sSQL = "UPDATE users set card_id = ? WHERE user_id = ?";
                    runUsersSQL(sSQL, getCardID2(), getSAccount());
                    break;
                case 2:
                    // always store the card in card_id_2
                    sSQL = "UPDATE users set card_id_2 = ? WHERE user_id = ?";
                    runUsersSQL(sSQL, getCardID2(), getSAccount());
                    break;
                default:
                    // store the card in card_id, or in an empty card_id_2 when card_id is taken
                    // and two cards per user are allowed
                    try {
                        // Each select replaces rs_users, so card_id is copied out before card_id_2
                        // is read. Get_Gespage_Par uses the local connection and does not touch
                        // rs_users.
                        sSQL = "Select card_id from users where user_id=?";
                        runUsersSQL(sSQL, getSAccount());
                        rs_users.next();
                        final String cardId = rs_users.getString("card_id");

                        sSQL = "Select card_id_2 from users where user_id=?";
                        runUsersSQL(sSQL, getSAccount());
                        rs_users.next();
                        final String cardId2 = rs_users.getString("card_id_2");

                        if (cardId != null && !cardId.isEmpty()) {
                            // The second slot is used only when two cards are allowed and
                            // card_id_2 is empty. Otherwise the existing card_id is overwritten.
                            final int nbUserCardsAllowed = Integer.parseInt(Get_Gespage_Par("user_max_card", "1"));
                            if (nbUserCardsAllowed == 2 && (cardId2 == null || cardId2.isEmpty())) {
                                sSQL = "UPDATE users set card_id_2 = ? WHERE user_id = ?";
                            } else {
                                sSQL = "UPDATE users set card_id = ? WHERE user_id = ?";

                            }
                        } else {
                            sSQL = "UPDATE users set card_id = ? WHERE user_id = ?";

                        }

                        runUsersSQL(sSQL, getCardID2(), getSAccount());
                    } catch (final SQLException ex) {
                    }
                    break;
            }
        } else {
            // An expired, missing or disabled ("0") association removes the terminal's status 50
            // and 51 rows.
            System.out.println("##TIME OUT FOR SELFSIGNING OF CARD, CLEAN TRANSACTION");
            String sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                    + doc_dev.getTerminal_oid() + " AND transac_status = '50'";
            Run_Local_SQL(sSQL_tmp);

            sSQL_tmp = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                    + doc_dev.getTerminal_oid() + " AND transac_status = '51'";
            Run_Local_SQL(sSQL_tmp);
        }
    }

    public String Close_SessionPrinter(final String Printername, final int ModuleAccess, final String sTimeOUT) {
        // Uses the legacy card association mode, which keeps user_oid 0 rows while the transaction
        // is still within the timeout.
        return Close_SessionPrinter(Printername, ModuleAccess, sTimeOUT, true);
    }

    /**
     * Always returns "OK". If the printer is not found, Terminal_OID stays empty and the
     * statements below fail without a report.
     */
    public String Close_SessionPrinter(final String Printername, final int ModuleAccess, final String sTimeOUT,
                                       final boolean legasyCardAss) {
        System.out.println("Module Access: " + ModuleAccess);
        final String sReturnCode = "OK";
        String Terminal_OID = "";

        // look up the terminal oid by printer name
        String sSQL = "SELECT cartadis_oid FROM doc_devices WHERE doc_dev_id='" + quoteLiteral(Printername.trim()) + "'";
        // Finds the terminal oid by the printer's device id. The name is trimmed and its quotes
        // are doubled.
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            Terminal_OID = rs_local.getString("cartadis_oid");
        } catch (final Exception ex) {
            System.err.println(ex);
        }

        // Module 2006 only removes pending card association rows. Every other module closes the
        // session in the steps below.
        if (ModuleAccess != 2006) {
            // Sets the terminal's rows to status 20, except those in 50, 51 or 25, then deletes
            // rows with user_oid 0 outside 50 and 51.
            sSQL = "update transactions set transac_status = '20' where "
                    + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = '" + Terminal_OID + "' AND NOT transac_status='50' "
                    + "AND NOT transac_status='51' AND NOT transac_status='25'";
            Run_Local_SQL(sSQL);
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID
                    + " AND user_oid=0 AND NOT transac_status='50' AND NOT transac_status='51'";
            Run_Local_SQL(sSQL);

            // Module 2005 also removes the pending association rows.
            if (ModuleAccess == 2005) {
                // remove pending card association transactions of this terminal
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID
                        + " AND (transac_status='50' OR transac_status='51')";
                Run_Local_SQL(sSQL);
            }

            sSQL = "SELECT extern_transac_ref, start_date, CURRENT_TIMESTAMP as t  FROM transactions WHERE "
                    + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = " + Terminal_OID;
            // Compare the time values

            if (!isTransactionValid(sSQL, sTimeOUT) || !legasyCardAss) {
                // Remaining user_oid 0 rows are deleted when the transaction has expired or when
                // legacy association is off.
                sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= "
                        + Terminal_OID + " AND user_oid=0";
                Run_Local_SQL(sSQL);
            }
        } else {
            // remove pending card association transactions of this terminal
            sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + " = "
                    + Terminal_OID + " AND (transac_status='50' OR transac_status='51')";
            Run_Local_SQL(sSQL);
        }

        return sReturnCode;
    }

    public boolean isTransactionValid(final String sSQL, final String sTimeOUT) {
        boolean bTrue = false;
        // A timeout of "0" always gives false without querying.
        if (!sTimeOUT.equals("0")) {
            Run_Local_SQL(sSQL);
            try {
                // Only the first row is checked. The database clock supplies "now", so the
                // comparison does not depend on the server's JVM clock.
                rs_local.next();
                final String CardID = tool.checkDataForNull(rs_local.getString("extern_transac_ref"), "0", true);
                final String sDateNow = tool.doFormatDate(rs_local.getTimestamp("t"), false);
                final String sDateStart = tool.doFormatDate(rs_local.getTimestamp("start_date"), false);

                final long time = tool.doCompareTime(sDateStart, sDateNow);
                // The timeout is given in seconds: "30" gives 30000, and the row is valid when
                // tool's difference is at most that. Any negative value, such as "-1", is always
                // valid. A non-numeric value throws into the catch and gives false.
                final long timeout = (Long.parseLong(sTimeOUT) * 1000);
                if (time <= timeout || timeout <= -1L) {
                    bTrue = true;
                    // A null reference becomes "0" through checkDataForNull, and the value
                    // replaces CardID2 unless it is empty.
                    if (!CardID.isEmpty()) {
                        setCardID2(CardID);
                    }
                }
            } catch (final Exception e) {
                System.err.println("Error detecting vaild transaction: " + e);
            }
        }
        return bTrue;
    }

    public String Delete_SessionPrinter(final String Printername) {

        final String sReturnCode = "OK";
        String Terminal_OID = "";

        // The printer may be given either by device id or by IP.
        String sSQL = "SELECT cartadis_oid FROM doc_devices WHERE doc_dev_id='" + quoteLiteral(Printername.trim())
                + "' or doc_dev_ip='" + quoteLiteral(Printername.trim()) + "'";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            Terminal_OID = rs_local.getString("cartadis_oid");
        } catch (final Exception ex) {
            System.err.println(ex);
        }

        // First removes every row for the terminal except those in status 20, then removes the
        // user_oid 0 rows, including status 20 ones.
        sSQL = "DELETE FROM transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID
                + " and not transac_status='20'";
        Run_Local_SQL(sSQL);

        sSQL = "delete from transactions where " + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + Terminal_OID
                + " AND user_oid=0";
        Run_Local_SQL(sSQL);
        return sReturnCode;
    }

    public void getUserAccountFromTransaction(final doc_device doc_dev) {
        // Follows the newest transaction's user_oid to user_id and loads that account with
        // Get_User_Balance mode 0, the default lookup. Any missing step is only printed.
        final String sSQL = "Select user_oid, start_date from transactions where "
                + DB.SQLDRIVER.getSelectOID_Transaction_DocDev() + "= " + doc_dev.getTerminal_oid()
                + " order by start_date DESC";
        String UserOID = "";
        Run_Local_SQL(sSQL);
        try {
            rs_local.next();
            UserOID = rs_local.getString("user_oid");

            Run_Users_SQL("Select user_id from users where " + DB.SQLDRIVER.getOID_Users() + "='" + UserOID + "'");
            rs_users.next();
            UserOID = rs_users.getString("user_id");
            Get_User_Balance(UserOID);
        } catch (final Exception ex) {
            System.out.println("THERE IS NO TRANSACTION REGISTRATED");
        }
    }

    public String getUser_And_Machine_OID(final String sUser, String sMachine) {
        // "BAD" stays in account_oid when no user row matches.
        setAccount_oid("BAD");
        final String userLiteral = quoteLiteral(sUser);
        Run_Users_SQL("Select " + DB.SQLDRIVER.getOID_Users()
                + ",user_id,card_id,email,shown_name,"
                + " department_oid, alias_login from users where user_id='"
                + userLiteral + "' or card_id='"
                + userLiteral + "' or email='"
                + userLiteral + "' or alias_login='"
                + userLiteral + "'");
        // The value may match user_id, card_id, email or alias_login, and the first row wins.
        try {
            rs_users.next();
            setAccount_oid(rs_users.getString(DB.SQLDRIVER.getOID_Users()));
            setSAccount(rs_users.getString("user_id"));
            setSCard_ID(rs_users.getString("card_id"));
            setAlias_login(rs_users.getString("alias_login"));
            setAccount_department_oid(rs_users.getString("department_oid"));
            setAccount_email(rs_users.getString("email"));
            setSFullName(rs_users.getString("shown_name"));
        } catch (final Exception e) {
        }

        // The device oid is looked up by device id. A missing device gives "BAD".
        Run_Local_SQL("Select " + DB.SQLDRIVER.getOID_DocDevices() + " from doc_devices where doc_dev_id='"
                + quoteLiteral(sMachine) + "'");
        try {
            rs_local.next();
            sMachine = rs_local.getString(DB.SQLDRIVER.getOID_DocDevices());
        } catch (final Exception ee) {
            sMachine = "BAD";
        }

        // A device that was found gets its permission flags loaded and then the RBAC strings. If
        // loading fails, the device is reported as "BAD".
        if (!sMachine.matches("BAD")) {
            if (initAccessSettings(sMachine)) {
                generateRBAC();
            } else {
                sMachine = "BAD";
            }
        }
        return sMachine;
    }

    public boolean initAccessSettings(final String doc_dev_oid) {
        String sSQL = "";
        int index = 0;
        final Map<Integer, Object> params = new LinkedHashMap<>();

        // Reads every permission row for the device that applies to the current user, joined to
        // the group, user and department links.
        sSQL = "select dclist.doc_dev_oid,dclist.usr_grp_oid, dclist.copy_bw, dclist.copy_colour,dclist.print_bw,";
        sSQL = sSQL + "dclist.print_colour,dclist.admin,dclist.scan_tofile,dclist.scan_tomail,dclist.scan_toefile,dclist.fax,";
        sSQL = sSQL + "dclist.ifax,dclist.dont_charge,usr_groups.title,usr_groups.everybody, rel_groups_users.user_oid, ";
        sSQL = sSQL + "rel_groups_departments.group_oid from dclist ";
        sSQL = sSQL + "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
        sSQL = sSQL + "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
        sSQL = sSQL + "left JOIN usr_groups ON dclist.usr_grp_oid=usr_groups.oid ";

        // Rows apply when they belong to group -1, to one of the user's groups, or to a group
        // flagged as everybody. The department rule is added only when the department oid is
        // numeric, so "BAD" or null skips it.
        sSQL = sSQL + "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid=" + account_oid + " OR usr_groups.everybody=?";
        params.put(++index, true);
        if (account_department_oid != null && account_department_oid.trim().matches("^\\-?\\d+$")) {
            sSQL = sSQL + " OR rel_groups_departments.department_oid=?";
            params.put(++index, Long.parseLong(account_department_oid));
        }
        // Rows are ordered by group title, which decides which row wins in setUserAccessRight.
        sSQL = sSQL + ") AND dclist.doc_dev_oid=" + doc_dev_oid + " ORDER BY usr_groups.title ASC";

        if (setUserAccessRight(sSQL, params)) {
            return true;
        }

        return false;
    }

    /**
     * Doubles single quotes for a literal between quotes: "O'Neil" gives "O''Neil". Null stays
     * null.
     */
    private static String quoteLiteral(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    private void generateRBAC() {
        // CopyPrint
        if (isUser_MachineAdmin()) {
            setRBAC_CopyPrint("admin");
        } else if (isUser_CopyBW() && isUser_PrintBW()) {
            setRBAC_CopyPrint("copyprint");
        } else if (isUser_CopyBW()) {
            setRBAC_CopyPrint("copy");
        } else if (isUser_PrintBW()) {
            setRBAC_CopyPrint("print");
        } else {
            setRBAC_CopyPrint("no");
        }

        // Scan
        if (isUser_Scan_toFile() && isUser_Scan_toeFile() & isUser_Scan_toMail()) {
            setRBAC_Scan("filesave_eFiling_emailsend");
        } else if (isUser_Scan_toFile() && isUser_Scan_toeFile()) {
            setRBAC_Scan("filesave_eFiling");
        } else if (isUser_Scan_toFile() && isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend_filesave");
        } else if (isUser_Scan_toeFile() && isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend_eFiling");
        } else if (isUser_Scan_toeFile()) {
            setRBAC_Scan("eFiling");
        } else if (isUser_Scan_toFile()) {
            setRBAC_Scan("filesave");
        } else if (isUser_Scan_toMail()) {
            setRBAC_Scan("emailsend");
        } else {
            setRBAC_Scan("no");
        }

        // Fax
        if (isUser_Fax() && isUser_iFax()) {
            setRBAC_Fax("faxsend_ifaxsend");
        } else if (isUser_Fax()) {
            setRBAC_Fax("faxsend");
        } else if (isUser_iFax()) {
            setRBAC_Fax("ifaxsend");
        } else {
            setRBAC_Fax("no");
        }

        // Color
        boolean bColor = false;
        if (isUser_CopyColor() || isUser_PrintColor()) {
            bColor = true;
        }
        // Combines the fax rights with colour, where colour means colour copy or colour print. For
        // example, fax, iFax and colour give "ifaxsend_faxsend_color".
        if (isUser_Fax() && isUser_iFax() && bColor) {
            setRBAC_Color("ifaxsend_faxsend_color");
        } else if (isUser_Fax() && isUser_iFax()) {
            setRBAC_Color("faxsend_ifaxsend");
        } else if (isUser_Fax() && bColor) {
            setRBAC_Color("faxsend_color");
        } else if (isUser_iFax() && bColor) {
            setRBAC_Color("ifaxsend_color");
        } else if (bColor) {
            setRBAC_Color("color");
        } else if (isUser_Fax()) {
            setRBAC_Color("faxsend");
        } else if (isUser_iFax()) {
            setRBAC_Color("ifaxsend");
        } else {
            setRBAC_Color("no");
        }
    }
    /**
     * Clears every flag before reading, so a user without matching rows ends with no rights.
     */
    private boolean setUserAccessRight(String sSQL,Map<Integer,Object> params)
    {
        boolean bTrue = false;
        setUser_CopyBW(false);
        setUser_CopyColor(false);
        setUser_PrintBW(false);
        setUser_PrintColor(false);
        setUser_MachineAdmin(false);
        setUser_Scan_toFile(false);
        setUser_Scan_toMail(false);
        setUser_Scan_toeFile(false);
        setUser_Fax(false);
        setUser_iFax(false);
        setUser_dontCharge(false);
        // ProfileToTest is the row's user_oid, which is empty for rows reached only through a
        // group or department link.
        rs_local=runPreparedSQL(sSQL, params, -1);
        String LastAccesProfile="";
        String ProfileToTest="";
        boolean stop=false;
        try {
            // Each row overwrites the flags until the stored profile equals the account oid, or
            // equals the department oid while the current row has no user. After that, stop stays
            // set. Example for account 42: rows with user "", "" and "42" are all applied, and a
            // fourth row is skipped.
            while(rs_local!=null && rs_local.next())
            {
                ProfileToTest=tool.checkDataForNull(rs_local.getString("user_oid"), "", true);

                if(LastAccesProfile.equals(getAccount_oid()))
                {
                    stop=true;
                }
                else if(LastAccesProfile.equals(getAccount_department_oid())&& ProfileToTest.isEmpty())
                {
                    stop=true;
                }
                else
                {
                    LastAccesProfile=ProfileToTest;
                }


                if(!stop)
                {
                    setUser_CopyBW(rs_local.getBoolean("copy_bw"));
                    setUser_CopyColor(rs_local.getBoolean("copy_colour"));
                    setUser_PrintBW(rs_local.getBoolean("print_bw"));
                    setUser_PrintColor(rs_local.getBoolean("print_colour"));
                    setUser_MachineAdmin(rs_local.getBoolean("admin"));
                    setUser_Scan_toFile(rs_local.getBoolean("scan_tofile"));



                    setUser_Scan_toMail(rs_local.getBoolean("scan_tomail"));


                    setUser_Scan_toeFile(rs_local.getBoolean("scan_toefile"));
                    setUser_Fax(rs_local.getBoolean("fax"));
                    setUser_iFax(rs_local.getBoolean("ifax"));
                    setUser_dontCharge(rs_local.getBoolean("dont_charge"));
                }
            else
                {
                    System.out.println("DO NOT SET ACCESS");
                }

            }

            // Returns true even when the result set is null or empty. Only an exception while
            // reading gives false.
            bTrue = true;
            // Test what access right that is stored in the adbase
            if(LastAccesProfile.equalsIgnoreCase("W")||LastAccesProfile.isEmpty()){
                System.out.println("Access right WORLD!");
            }
            else if(LastAccesProfile.equalsIgnoreCase("D")||LastAccesProfile.equals(getAccount_department_oid())){
                System.out.println("Access right DEPARTMENT!");
            }else if(LastAccesProfile.equalsIgnoreCase("U")||LastAccesProfile.equals(getAccount_oid())){
                System.out.println("Access right USER!");
            }
            else
            {
                System.out.println("Access right UNKNOW: "+LastAccesProfile);
            }
            }
        catch(Exception ee) {
            ee.printStackTrace(System.err);
        }
        closeStatement(rs_local);
        return bTrue;
    }




    public String getDepartmentOID(String department)
    {
        String oid="-1";
        // The department name is compared in lowercase. "-1" means not found.
        String sSQL="Select "+DB.SQLDRIVER.getOID_Departments()+" from departments where lower(department_id)='"+department.toLowerCase().replace("'", "''")+"'";
        Run_Users_SQL(sSQL);
        try
        {
            rs_users.next();
            oid=rs_users.getString(DB.SQLDRIVER.getOID_Departments());
        } catch (Exception e) {
            System.err.println("Depratment not found: "+department);
        }
        return oid;
    }
    public String setDepartment(String department,String comment)
    {

        String oid = getDepartmentOID(department);
        // A missing department is created with a new oid from the sequence, and its name is stored
        // in lowercase. The sequence runs on the local connection, while the lookup above used the
        // users connection.
        if(oid.equals("-1"))
        {
            try {
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Departments()));
                long noid=getCurrentOid(DB.SQLDRIVER.getTable_Departments());
                oid=Long.toString(noid);
                String sSQL="insert into departments ("+DB.SQLDRIVER.getOID_Departments()+", department_id,comments) Values (?, ? ,?)";
                Map<Integer,Object> params=new LinkedHashMap<>();
                params.put(1,noid);
                params.put(2,department.toLowerCase());
                params.put(3,comment);
                runPreparedSQL(sSQL, params,-1);
            } catch (Exception e) {
                System.err.println("Could not create department: "+department+"\n"+e);
            }
        }
        return oid;
    }

    private boolean Get_User_Balance(String sCard) {
        // Mode 0 has no case of its own, so it takes the default lookup.
        return Get_User_Balance(sCard,0);
    }


    private boolean Get_User_Balance(String sCard,int authMode)
    {
        // The text fields and flags are reset before the lookup. Credit, account_oid and the other
        // fields keep their earlier values until the row is read.
        setSAccount("BAD");
        setSFullName("BAD");
        setSCard_ID("BAD");
        setSComment("BAD");
        setAccount_email("BAD");
        setAccount_locale_password("BAD");
        setAccount_departmentName("BAD");
        setCard_backup(0.00f);
        boolean bTrue = false;
        setLimited(true);
        setLdapUser(false);
        setExternal_balance(false);
        setUserOK(false);
        String sFullNameTemp = "";
        sCard=tool.checkDataForNull(sCard, "", true);
        // Quotes are doubled before the value goes into the literals below, and the change is
        // reversed afterwards so that the "BAD USER" line shows the original text.
        sCard=sCard.replace("'", "''");
        String sSQL ="";

        switch(authMode)
        {

            // Mode 3 matches only alias_login.
            case 3:
                sSQL = "Select " + DB.SQLDRIVER.getOID_Users() + ", * from " + DB.SQLDRIVER.getTable_Users() + " where alias_login='" + sCard + "'";
                break;

            default:
            {
                sSQL = "Select " + DB.SQLDRIVER.getOID_Users() + ", * from " + DB.SQLDRIVER.getTable_Users() + " where";
                String pincode = "";
                // The pin column is also matched in the default mode.
                pincode = " or pin='" + sCard + "'";
                // This parameter is read before the query, on the local connection. A non-numeric
                // value throws NumberFormatException out of Get_User.
                int nbUserCardsAllowed = Integer.parseInt(Get_Gespage_Par("user_max_card", "1"));
                // Example: "oid_17" selects oid 17. "xoid_17" yields "d_17", which is not all
                // digits and becomes -1.
                if (sCard.indexOf("oid_") >= 0) {
                    String OID = sCard.substring(4, sCard.length());
                    // the oid is placed unquoted in the query, so only digits are accepted
                    if (!OID.matches("\\d+")) {
                        OID = "-1";
                    }
                    sSQL = sSQL + " " + DB.SQLDRIVER.getOID_Users() + "=" + OID;
                } else {
                    // card_id_2 is searched only when two cards per user are allowed.
                    if (nbUserCardsAllowed == 2) {
                        sSQL = sSQL + " lower(user_id)='" + sCard.toLowerCase() + "' or card_id='" + sCard + "' or card_id_2='" + sCard + "' or alias_login='" + sCard + "' or lower(email)='" + sCard.toLowerCase() + "'" + pincode;
                    } else {
                        sSQL = sSQL + " lower(user_id)='" + sCard.toLowerCase() + "' or card_id='" + sCard + "' or alias_login='" + sCard + "' or lower(email)='" + sCard.toLowerCase() + "'" + pincode;
                    }
                }
            }
        }
        sCard=sCard.replace("''", "'");
        try
        {
            // The statement is stored in stm_users so that the finally block can close it.
            setStm_users(conn_users.createStatement());
            rs_users = getStm_users().executeQuery(sSQL);
            // With no matching row, next() returns false and the first getter throws, so userOK
            // stays false and false is returned.
            rs_users.next();
            setAccount_Credit(rs_users.getFloat("credit"));
            setsAccount_Credit_color(rs_users.getFloat("credit_color"));
            setSAccount(rs_users.getString("user_id"));
            setLDAP_Server(rs_users.getString("ldapserver"));
            setLimited(rs_users.getBoolean("limited"));
            setAccount_oid(rs_users.getString(DB.SQLDRIVER.getOID_Users()));
            setRelease_mode(rs_users.getString("release_mode"));
            // Written directly to the field, so a null column keeps "BAD" instead of the "0" that
            // the setter would store.
            account_department_oid=tool.checkDataForNull(rs_users.getString("department_oid"), "BAD", true);
            setAccount_Project_Handling(rs_users.getInt("create_billing"));
            setShow_Name(tool.checkDataForNull(rs_users.getString("shown_name"), "BAD", true));
            setSap_login(tool.checkDataForNull(rs_users.getString("sap_login"), "BAD", true));
            setAlias_login(tool.checkDataForNull(rs_users.getString("alias_login"), "BAD", true));
            setLang_id(tool.checkDataForNull(rs_users.getString("lang_id"), "", true));
            setLocked(rs_users.getBoolean("locked"));
            setMax_transaction_value(rs_users.getFloat("max_transac"));
            setCard_backup(rs_users.getFloat("card_backup"));


            // Display name: shown_name, else fullusername, else user_id. For example, an empty
            // shown_name with fullusername "Ann Lee" gives "Ann Lee".
            sFullNameTemp = rs_users.getString("user_id");
            if (rs_users.getString("shown_name") == null || rs_users.getString("shown_name").isEmpty())
            {
                if (rs_users.getString("fullusername") != null)
                {
                    sFullNameTemp = rs_users.getString("fullusername");
                }
            }
            else
            {
                sFullNameTemp = rs_users.getString("shown_name");
            }
            this.CardID2 = rs_users.getString("card_id_2");
            this.cardPinCode=rs_users.getString("pin");
            this.userHomeDirectory=rs_users.getString("home_directory");
            setSFullName(sFullNameTemp);
            setSComment(rs_users.getString("comments"));
            setSCard_ID(rs_users.getString("card_id"));
            if (rs_users.getString("email") != null) {
                setAccount_email(rs_users.getString("email"));
            }
            if (rs_users.getString("passwd") != null)
            {
                setAccount_locale_password(rs_users.getString("passwd"));
            }
            bTrue = true;
            setLdapUser(rs_users.getBoolean("fromldap"));
            // Users not flagged as coming from LDAP always have LDAP_Server "0".
            if (!isLdapUser()) {
                setLDAP_Server("0");
            }
            // These columns may be missing, so each read has its own catch block and a missing
            // column does not fail the lookup.
            try
            {
                setAccount_ldapdn(tool.checkDataForNull(rs_users.getString("ldapdn"), "", true));
            }catch(Exception ee){}
            try
            {
                setAccount_defaultPrinter(tool.checkDataForNull(rs_users.getString("standard_printer"), "", true));
            }catch(Exception ee){}
            try
            {
                setExternal_balance(rs_users.getBoolean("external_balance_db"));
            }catch(Exception ee){}
            try
            {
                mainUI=tool.checkDataForNull(rs_users.getString("main_ui"), "", true);
            }
            catch(Exception ee)
            {
                mainUI = "";
            }
            try
            {
                setWebpayTransactionID(tool.checkDataForNull(rs_users.getString("webpay_transaction_id"), "", true));
            }catch(Exception ee){setWebpayTransactionID("");}
            setAccount_departmentName("");

            // The department row is read through Run_Users_SQL, which replaces rs_users. Its
            // limited flag and credits replace the user's only when the department itself is
            // limited.
            if (!getAccount_department_oid ().matches("BAD"))
            {
                try
                {
                    if (Run_Users_SQL("Select department_id, limited, credit, credit_color from departments where " + DB.SQLDRIVER.getOID_Departments() + "=" + getAccount_department_oid()))
                    {
                        rs_users.next();
                        if (rs_users.getString("department_id") != null)
                        {
                            setAccount_departmentName(rs_users.getString("department_id"));

                            if(rs_users.getBoolean("limited"))
                            {
                                setLimited(rs_users.getBoolean("limited"));
                                setAccount_Credit(rs_users.getFloat("credit"));
                                setsAccount_Credit_color(rs_users.getFloat("credit_color"));

                            }
                        }
                    }
                }
                catch(Exception ee){System.err.println(getSAccount()+" USER HAVE NO DEPARTMENT");}
            }
            setUserOK(true);
        }
        catch(Exception ee)
        {
            setUserOK(false);
            System.err.println("BAD USER: "+sCard);
        }
        finally
        {
            if (getStm_users() != null)
            {
                try
                {
                    getStm_users().close();
                } catch (Exception sqle) {}
            }
        }

        return bTrue;
    }




    public external_account getExternalAccount(String serviceName)
    {
        // Finds the account's row for one service. Quotes in both values are doubled.
        String sSQL = "Select * from " + DB.SQLDRIVER.getTable_ExUsers() + " where user_id='" + String.valueOf(getSAccount()).replace("'", "''") + "' and servicename='" + String.valueOf(serviceName).replace("'", "''") + "'";
        return fetchExternalAccount(sSQL);
    }
    public external_account getExternalAccount(String serviceName,String externalID)
    {
        // Finds a row by external id and service, whatever account it belongs to.
        String sSQL = "Select * from " + DB.SQLDRIVER.getTable_ExUsers() + " where external_id='" + String.valueOf(externalID).replace("'", "''") + "' and servicename='" + String.valueOf(serviceName).replace("'", "''") + "'";
        return fetchExternalAccount(sSQL);
    }

    private external_account fetchExternalAccount(String sSQL)
    {
        external_account ex = null;
        // The key is a hash of the current account name combined with the two stored key
        // parameters. A row found by external id is therefore decrypted with the current account's
        // key.
        String Key1 = Get_GespageExternal_Par("Sek_Key01", "");
        String Key2 = Get_GespageExternal_Par("Sek_Key02", "");
        String sSessionKey;
        Run_External_SQL(sSQL);
        sSessionKey = enc.doCreateStringEncryptionHash(getSAccount(), (Key1 + Key2));
        GepsEncryptDecrypt en = new GepsEncryptDecrypt(sSessionKey);
        try
        {
            // No row means next() is false and the first getter throws, so null is returned.
            rs_external.next();
            ex = new external_account();
            ex.setAccountID(tool.checkDataForNull(rs_external.getString("user_id"), "", true));
            ex.setExternal_reserved_balance(rs_external.getFloat("reserved_balance"));
            ex.setExternal_max_credit(rs_external.getFloat("max_credit"));
            ex.setExternal_balance(rs_external.getFloat("balance"));
            ex.setExternal_Password(en.decryptString(tool.checkDataForNull(rs_external.getString("external_password"), "", true)));
            ex.setExternal_UserName(tool.checkDataForNull(rs_external.getString("external_id"), "", true));
            ex.setExternal_SingeSignOn(rs_external.getBoolean("singelsignon"));
            ex.setExternal_servicename(tool.checkDataForNull(rs_external.getString("servicename"), "", true));
            ex.setExternal_services_to_handle(rs_external.getInt("services_to_handle"));
        }
        catch (Exception e)
        {
            ex = null;
        }
        return ex;
    }

    public boolean setAddEditExternalAccount(String external_id, String external_password,String servicename)
    {
        // Looks the account up by the current account and the service.
        return setAddEditExternalAccount(false, external_id, external_password, servicename);
    }

    public boolean setAddEditExternalAccount(boolean select_service_from_external_id, String external_id, String external_password,String servicename)
    {
        boolean bTrue = false;
        // This first lookup is replaced below in both branches.
        external_account ex = getExternalAccount(servicename);
        if(select_service_from_external_id)
        {
            ex = getExternalAccount(servicename,external_id);
        }
        else
        {
            ex = getExternalAccount(servicename);
        }
        // stored encrypted with the per-user key that fetchExternalAccount decrypts with
        GepsEncryptDecrypt en = new GepsEncryptDecrypt(enc.doCreateStringEncryptionHash(getSAccount(),
                Get_GespageExternal_Par("Sek_Key01", "") + Get_GespageExternal_Par("Sek_Key02", "")));
        // No existing row leads to an insert with a new oid from the sequence on the local
        // connection. The insert runs on the external connection, and true is returned whatever it
        // does.
        if (ex == null)
        {
            // the two %s placeholders receive the oid column and its value
            String sSQL = "Insert into " + DB.SQLDRIVER.getTable_ExUsers() + " ( %s user_id,external_id, external_password,servicename) values( %s '" + String.valueOf(getSAccount()).replace("'", "''") + "','" + String.valueOf(external_id).replace("'", "''") + "','" + en.encryptString(String.valueOf(external_password)).replace("'", "''") + "','" + String.valueOf(servicename).replace("'", "''") + "')";
            String id = "";
            try
            {
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_ExUsers()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_ExUsers()));
            }
            catch (Exception e)
            {
            }
            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_ExUsers() + ",", id + ",");
            Run_External_SQL(sSQL);
            bTrue = true;
        }
        else
        {

            try
            {
                // An empty password keeps the stored one, decrypted above and encrypted again
                // below.
                if(external_password.isEmpty())
                {
                    external_password=ex.getExternal_Password();
                }
                // Autocommit is switched off for the single update and restored after the commit,
                // or after the rollback when it fails. The row is matched by the current account
                // and service, even when ex was found by external id.
                conn_external.setAutoCommit(false);
                PreparedStatement update_account_to = conn_external.prepareStatement("update " + DB.SQLDRIVER.getTable_ExUsers() + " set external_id = ?,external_password = ? where user_id= ? and servicename = ?");
                update_account_to.setString(1, external_id);
                update_account_to.setString(2, en.encryptString(external_password));
                update_account_to.setString(3, getSAccount());
                update_account_to.setString(4, servicename);
                update_account_to.executeUpdate();
                conn_external.commit();
                conn_external.setAutoCommit(true);

                bTrue = true;
            }
            catch (Exception e)
            {
                try
                {
                    conn_external.rollback();
                    conn_external.setAutoCommit(true);
                }
                catch (Exception e1){}
            }
        }
        return bTrue;
    }

    public void setDelete_ExternalService(String service)
    {
        // Deletes the current account's row for the service. Quotes in the values are doubled.
        String sSQL = "DELETE FROM " + DB.SQLDRIVER.getTable_ExUsers() + " WHERE servicename='" + String.valueOf(service).replace("'", "''") + "' AND user_id='" + String.valueOf(getSAccount()).replace("'", "''") + "'";
        Run_External_SQL(sSQL);
    }

    public void setDelete_ExternalService(String service,String externalID)
    {
        // Deletes the row for the service and external id, whatever account it belongs to.
        String sSQL = "DELETE FROM " + DB.SQLDRIVER.getTable_ExUsers() + " WHERE servicename='" + String.valueOf(service).replace("'", "''") + "' AND external_id='" + String.valueOf(externalID).replace("'", "''") + "'";
        Run_External_SQL(sSQL);
    }

    public String setUserEdit(String sAccount,String fullname,String passwd,String email,String card_id,String lang,String alias,String showName,String sap,String comment,String department,boolean encryptCard)
    {
        // Any of these three fields may come back as "bad_input", and that text is then stored.
        fullname = TestForSQLInjections(fullname);
        email = TestForSQLInjections(email);
        card_id = TestForSQLInjections(card_id);
        String sData="BAD_DATA";
        CryptSHA1 cry=new CryptSHA1();
        String crypt_passwd=cry.getSHA1(passwd);

        // An empty password keeps the value loaded by the last Get_User, so the stored hash does
        // not change.
        if (passwd.isEmpty()) {
            crypt_passwd = getAccount_locale_password();
        }
        // A null or empty department becomes 0. A non-numeric department throws inside the try
        // block, which rolls back and returns "BAD_DATA".
        department = tool.checkDataForNull(department, "0", true);
        if (department.isEmpty())
        {
            department = "0";
        }
        PreparedStatement update_account_to;
        try
        {
            conn_users.setAutoCommit(false);
            update_account_to = conn_users.prepareStatement("update users set passwd = ?,fullusername = ?, card_id = ?,email = ?,lang_id = ?, alias_login=?,shown_name=?, sap_login=?, comments=?, department_oid=?  where user_id= ?");
            update_account_to.setString(1, crypt_passwd);
            update_account_to.setString(2, fullname);
            update_account_to.setString(3, card_id);
            update_account_to.setString(4, email);
            update_account_to.setString(5, lang);
            update_account_to.setString(6, alias);
            update_account_to.setString(7, showName);
            update_account_to.setString(8, sap);
            update_account_to.setString(9, comment);
            update_account_to.setInt(10,Integer.valueOf(department));
            update_account_to.setString(11, sAccount);
            update_account_to.executeUpdate();
            conn_users.commit();
            conn_users.setAutoCommit(true);
            // Reloads the account fields from the updated row.
            Get_User(sAccount);
            sData="Transfer ok";
            update_account_to.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                conn_users.rollback();
                conn_users.setAutoCommit(true);
            }catch(Exception ee){}
        }
        return sData;
    }

    /**
     * Turns null into "" so that runPreparedSQL binds a text value instead of a typed null.
     */
    public static String setNullToEmpty(String x)
    {
        if(x == null)x = "";
        return x;
    }

    /**
     * Synchronized so that two calls on this instance do not interleave between advancing the
     * sequence and reading the oid.
     */
    public synchronized boolean setUserADD(String sAccount,String fullname,String passwd,String email,String card_id,String lang,String alias,String showName,String sap,String comment,String department,boolean encryptCard,boolean limited)
    {
        boolean bTrue = false;
        CryptSHA1 cryptSHA=new CryptSHA1();
        String crypt_passwd="";

        // An empty password is stored as "".
        if (!passwd.isEmpty()) {
            crypt_passwd = cryptSHA.getSHA1(passwd);
        }
        department = tool.checkDataForNull(department, "", true);
        int department_oid=-1;
        // An empty department is stored as -1. A non-numeric one throws before the try block.
        if (department.isEmpty())
        {
            department = null;
        }else
        {
            department_oid=Integer.parseInt(department);
        }
        try
        {
            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_Users()));
            long num=getCurrentOid(DB.SQLDRIVER.getTable_Users());
            // Thirteen bound values, with credit and ldapserver set to 0 as literals.
            String sSQL="Insert into users ("+DB.SQLDRIVER.getOID_Users()+",passwd,fullusername, card_id,email,lang_id, alias_login,shown_name, sap_login, comments, department_oid, user_id, limited, credit,ldapserver) values ";
            sSQL=sSQL+"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0,0)";
            Map<Integer,Object> params=new LinkedHashMap<>();
            int i=0;
            params.put(++i,num);
            params.put(++i,setNullToEmpty(crypt_passwd));
            params.put(++i,setNullToEmpty(fullname));
            params.put(++i,setNullToEmpty(card_id));
            params.put(++i,setNullToEmpty(email));
            params.put(++i,setNullToEmpty(lang));
            params.put(++i,setNullToEmpty(alias));
            params.put(++i,setNullToEmpty(showName));
            params.put(++i,setNullToEmpty(sap));
            params.put(++i,setNullToEmpty(comment));
            params.put(++i,department_oid);
            params.put(++i,setNullToEmpty(sAccount));
            params.put(++i,limited);
            runPreparedSQL(sSQL, params,-1);
            // True once the insert has been handed to runPreparedSQL, which reports failures only
            // by printing.
            bTrue=true;
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }
        return bTrue;
    }

    public boolean setUserDelete (String sAccount)
    {
        boolean bTrue=false;
        String sSQL="";

        sSQL="DELETE FROM users WHERE user_id  =  ?";
        // The try-with-resources block closes the statement. True means the delete ran, even if no
        // row matched.
        try (PreparedStatement delete_user = conn_users.prepareStatement(sSQL))
            {
                delete_user.setString(1, sAccount);
                delete_user.executeUpdate();
                bTrue=true;
            }
        catch (Exception e)
            {
                System.err.println(e);
            }

        return bTrue;
    }

    /**
     * This method do the transaction at the account based on the parameters received
     *
     * @param iAmount transaction amount
     * @param sUsername username
     * @param sTransact_id transaction identifier
     * @param BalanceAction action of balance modification
     * @param log_tran true if log the transaction is needed.
     * @param sComment transaction comment.
     * @param testOnly testing purpose
     * @return the transaction result
     */
    public String Do_Transfer (float iAmount, String sUsername, String sTransact_id,
                               int BalanceAction, boolean log_tran, String sComment,
                               boolean testOnly, Double moneyAmount)
    {
        String sSQL="";
        String sData="No data";

        System.err.println("Do_Transer: testOnly = "+testOnly+" , iAmount = "+iAmount+" , BalanceAction = "+BalanceAction+", sComment = "+sComment+" , sUsername = "+sUsername+", sTransact_id = "+sTransact_id);

        // we don't want to do the transaction if the amount is 0, unless we are setting the credit.
        if(!testOnly && (iAmount != 0 || BalanceAction == 2)) {

            // Action 1 adds, action 2 sets, and any other action subtracts. The same amount
            // applies to credit and credit_color. For example, action 0 with 5 lowers both by 5.
            sSQL = "update users set credit = credit - ?, credit_color = credit_color - ? where lower(user_id)= ?";

            try
                {
                    conn_users.setAutoCommit(false);

                    //Balance action is ADD
                    if (BalanceAction == 1)
                        {
                            sSQL = "update users set credit = credit + ?, credit_color = credit_color + ? where lower(user_id)= ?";
                        }
                    //Balance action is UPDATE
                    else if (BalanceAction == 2)
                        {
                            sSQL = "update users set credit = ?, credit_color = ? where lower(user_id)= ?";
                        }

                    PreparedStatement update_account = conn_users.prepareStatement(sSQL);
                    update_account.setFloat(1, iAmount);
                    update_account.setFloat(2, iAmount);
                    // The name is lowercased to match lower(user_id).
                    update_account.setString(3, sUsername.toLowerCase());
                    update_account.executeUpdate();
                    conn_users.commit();
                    conn_users.setAutoCommit(true);
                    sData = "Transfer ok";
                }
            catch (Exception e)
                {
                    System.err.println(e);
                    sData = e.toString() + "\n";
                    try
                        {
                            conn_users.rollback();
                            conn_users.setAutoCommit(true);
                        }
                    catch (Exception ee)
                        {
                            sData = sData + ee.toString();
                        }
                }

            // A successful change is logged only when log_tran is set. Get_User reloads the
            // account first, so Log_Data records the new balance.
            if (sData.matches("Transfer ok"))
                {

                    if (log_tran)
                        {
                            Get_User(sUsername);
                            Log_Data(iAmount, sUsername, sTransact_id, BalanceAction, "INTERNAL ACCOUNT: " + sComment, false, null, moneyAmount);
                        }
                }
        }

        System.err.println("[payment troubleshooting] "+sData +" query "+sSQL+" user "+sUsername+" credit amount "+iAmount);
        return sData;
    }

    public boolean doReservExternal (float iAmount, external_account ex)
    {
        boolean isOK = false;
        String sSQL="";

        // Sets reserved_balance to the amount rather than adding it.
        sSQL="update "+DB.SQLDRIVER.getTable_ExUsers()+" set reserved_balance = ? where user_id= ? and servicename=?";

        try
            {

                // A closed connection is only printed, and the calls that follow then fail into
                // the catch block.
                if (conn_external.isClosed())
                    {
                        System.out.println("doReservExternal: DB CONNECTION CLOSED");
                    }

                conn_external.setAutoCommit(false);

                PreparedStatement update_account = conn_external.prepareStatement(sSQL);
                update_account.setFloat(1, iAmount);
                update_account.setString(2, ex.getAccountID());
                update_account.setString(3, ex.getExternal_servicename());
                update_account.executeUpdate();
                conn_external.commit();
                conn_external.setAutoCommit(true);
                isOK = true;
            }
        catch (Exception e)
            {
                System.err.println(e);
                try
                    {
                        conn_external.rollback();
                        conn_external.setAutoCommit(true);
                    }
                catch (Exception ee)
                    {
                        System.err.println(ee);
                    }
            }

        return isOK;
    }

    public void LogToAccounting( float pagesBW, float PagesColor, float price, boolean duplex, String docType, String format,
            String comments, String sUserName, String sDepartment, String sProjectName, String sPrinterName, String doc_name)
    {
        String id = "";
        try
            {
                // The accounting sequence is advanced and read. If that throws, id stays "" and
                // Long.parseLong below throws to the caller.
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTableAccounting()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTableAccounting()));
            }
        catch (Exception e)
            {
            }

        int index = 0;
        Map<Integer, Object> params = new LinkedHashMap<>();

        // Column names and placeholders are built in step, with optional columns skipped when null
        // or zero. Example with only user and printer: "(oid, user_id, sending_station,
        // fullusername, price, doc_dev_id, doc_title, duplex, release_date, issuing_date)" with
        // ten placeholders.
        StringBuilder query = new StringBuilder("INSERT INTO accounting(");
        StringBuilder values = new StringBuilder("VALUES(");

        query.append(DB.SQLDRIVER.getOIDAccounting());
        query.append(", ");
        index++;
        params.put(index, Long.parseLong(id));
        values.append("?,");

        if (sUserName != null)
            {
                query.append("user_id, ");
                index++;
                params.put(index, sUserName);
                values.append("?,");
            }
        if (sDepartment != null)
            {
                query.append("department_id, ");
                index++;
                params.put(index, sDepartment);
                values.append("?,");
            }
        if (sProjectName != null)
            {
                query.append("charging_id, ");
                index++;
                params.put(index, sProjectName);
                values.append("?,");
            }
        if (sPrinterName != null)
            {
                query.append("sending_station, ");
                index++;
                params.put(index, sPrinterName);
                values.append("?,");
            }
        // Uses the loaded account's display name field, not a parameter.
        if (sFullName != null)
            {
                query.append("fullusername, ");
                index++;
                params.put(index, sFullName);
                values.append("?,");
            }
        if (pagesBW > 0)
            {
                query.append("page_bw, ");
                index++;
                // Page counts are truncated to int, so 2.9 is stored as 2.
                params.put(index, (int) pagesBW);
                values.append("?,");
            }
        if (PagesColor > 0)
            {
                query.append("page_colour, ");
                index++;
                params.put(index, (int) PagesColor);
                values.append("?,");
            }
        if (format != null)
            {
                query.append("format, ");
                index++;
                params.put(index, format);
                values.append("?,");
            }
        query.append("price, ");
        index++;
        params.put(index, price);
        values.append("?,");

        if (sPrinterName != null)
            {
                query.append("doc_dev_id, ");
                index++;
                params.put(index, sPrinterName);
                values.append("?,");
            }
        if (docType != null)
            {
                query.append("doc_type, ");
                index++;
                params.put(index, docType);
                values.append("?,");
            }
        query.append("doc_title, ");
        index++;
        // The title is stored as comments, ":" and the document name.
        params.put(index, comments + ":" + doc_name);
        values.append("?,");
        query.append("duplex, ");
        index++;
        params.put(index, duplex);
        values.append("?,");

        query.append("release_date, issuing_date)");
        // The release date and the issuing date get the same timestamp.
        Date now = new Timestamp(System.currentTimeMillis());
        index++;
        params.put(index, now);
        index++;
        params.put(index, now);
        values.append("?,?)");
        query.append(values);
        runPreparedSQL(query.toString(), params, -1);
    }

    public long getCurrentOid(String tableName)
    {
        long currentOid = Long.MIN_VALUE;

        // Callers advance the sequence first and then call this. An unknown name still yields one
        // row with NULL, which getLong reads as 0. Long.MIN_VALUE comes back only when the query
        // fails.
        String query = "SELECT MAX(next_id) FROM sequence_ids WHERE seq_name = ?";

        ResultSet rs = null;

        Map<Integer, Object> param = new HashMap<>();
        param.put(1, tableName);

        try
            {
                rs = runPreparedSQL(query, param, 1);

                if ((rs != null) && (rs.next()))
                    {
                        currentOid = rs.getLong(1);
                        closeStatement(rs);
                    }
            }
        catch (Exception ex)
            {
                ex.printStackTrace(System.err);
            }

        return currentOid;
    }

    public void Log_Data(float iAmount, String sUsername, String sTransact_id,
                         int BalanceAction, String sComment, boolean external_account, se.zalrodex.legacy.memory.sql.external_account ex, Double moneyAmount)
    {

        // a subtraction is logged as a negative delta
        if (BalanceAction == 0 && !tool.isNumberNagative(iAmount) )
            {
                String sTemp = Float.toString(iAmount);
                sTemp = "-" + sTemp;
                iAmount = Float.parseFloat(sTemp);
            }

        String sNewCredit = "0";
        String sNewCreditColor = "0";

        // External changes record the external balance and leave the colour balance as "0".
        if (external_account)
            {
                sNewCredit = Float.toString(ex.getExternal_balance());

            }
        else
            {
                sNewCredit = Float.toString(getAccount_Credit());

                sNewCreditColor = Float.toString(getsAccount_Credit_color());
            }

        int index = 0;
        Map<Integer, Object> params = new LinkedHashMap<>();

        String sSQL = "Insert into credit_history (";

        try
            {

                // The credit_history sequence is advanced through runPreparedSQL with no
                // parameters.
                runPreparedSQL(DB.SQLDRIVER.getNextSequence_ids("credit_history"), null, -1);
                long num = getCurrentOid("credit_history");

                String operator = "SUBSTRACT";

                if (BalanceAction == 1)
                    {
                        operator = "ADD";
                    }
                else if (BalanceAction == 2)
                    {
                        operator = "SET";
                    }

                String op_type = "Undefined";
                if (providerId != null)
                    {
                        op_type = "Web_cb";
                    }

                String source = "";
                if (providerId != null)
                    {
                        source = providerId;
                    }

                // Thirteen bound values, in the order of the columns in the statement built below.
                // modif_date is set by the database.
                index = index + 1;
                params.put(index, num);
                index = index + 1;
                params.put(index, sUsername);
                index = index + 1;
                params.put(index, iAmount);
                index = index + 1;
                params.put(index, iAmount);
                index = index + 1;
                params.put(index, Double.parseDouble(sNewCredit));
                index = index + 1;
                params.put(index, Double.parseDouble(sNewCreditColor));
                index = index + 1;
                params.put(index, true);
                index = index + 1;
                params.put(index, sTransact_id);
                index = index + 1;
                params.put(index, sComment);
                index = index + 1;
                params.put(index, source);
                index = index + 1;
                params.put(index, op_type);
                index = index + 1;
                params.put(index, operator);
                index = index + 1;
                params.put(index, moneyAmount);

                sSQL = sSQL + DB.SQLDRIVER.getOID_CreditHistory() + ",user_id, delta, delta_color, final_credit, final_credit_color, limited, webpay_transaction_id, comment, modif_date, source, op_type, operator, actual_amount_inserted) values(?, ?, ?, ?, ?, ?,  ?, ?, ?, CURRENT_TIMESTAMP,  ?, ?, ?, ? )";

            }
        catch (Exception e)
            {
                e.printStackTrace(System.err);
            }
        runPreparedSQL(sSQL, params, -1);
    }

    public List getDoc_dev_devices(int Rows, boolean onlyVisible, boolean onlyCloudPrinter, String onlyFormServer, String guestGroup, boolean onlyLocalPrinters)
    {
        String sAccess = "";

        String sSQL = "";

        onlyVisible = false;

        Map<Integer, Object> params = new LinkedHashMap<>();

        int paramIndex = 0;

        // Without a guest group the user's own rules apply. With one, only group -1 applies, plus
        // the department equal to a numeric guest value.
        if ((guestGroup == null || guestGroup.trim().isEmpty()))
            {
                sSQL = "select dclist.doc_dev_oid, dclist.usr_grp_oid from dclist ";
                sSQL = sSQL + "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
                sSQL = sSQL + "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
                sSQL = sSQL + "WHERE (dclist.usr_grp_oid=-1 OR rel_groups_users.user_oid= " + account_oid;
                if (account_department_oid != null && account_department_oid.trim().matches("^\\-?\\d+$"))
                    {
                        sSQL = sSQL + " OR  rel_groups_departments.department_oid=?";
                        paramIndex++;
                        params.put(paramIndex, Long.parseLong(account_department_oid.trim()));
                    }
                sSQL = sSQL + ") ";

            }
        else
            {
                sSQL = "select dclist.doc_dev_oid, dclist.usr_grp_oid from dclist ";
                sSQL = sSQL + "left JOIN rel_groups_departments ON  dclist.usr_grp_oid=rel_groups_departments.group_oid ";
                sSQL = sSQL + "left JOIN rel_groups_users ON dclist.usr_grp_oid=rel_groups_users.group_oid ";
                sSQL = sSQL + "WHERE (dclist.usr_grp_oid=-1 ";
                if (guestGroup.trim().matches("^\\-?\\d+$"))
                    {
                        sSQL = sSQL + "OR rel_groups_departments.department_oid=?";
                        paramIndex++;
                        params.put(paramIndex, Long.parseLong(guestGroup.trim()));
                    }
                sSQL = sSQL + ") ";
            }

        // A permission row counts when it grants at least one of the four print or copy rights.
        sSQL = sSQL + " AND (print_bw=? OR print_colour=? OR copy_bw=? OR copy_colour=?)";

        paramIndex++;
        params.put(paramIndex, true);
        paramIndex++;
        params.put(paramIndex, true);
        paramIndex++;
        params.put(paramIndex, true);
        paramIndex++;
        params.put(paramIndex, true);

        rs_local = runPreparedSQL(sSQL, params, -1);
        params.clear();
        paramIndex = 0;

        try
            {
                // Example: permitted oids 4 and 6 give "<oid column>=4 or model_oid=4 or <oid
                // column>=6 or model_oid=6". A device therefore also matches through its model.
                while ((rs_local != null) && (rs_local.next()))
                    {
                        String oid = tool.checkDataForNull(rs_local.getString("doc_dev_oid"), "", true);
                        if (oid.isEmpty() == false)
                            {

                                if (sAccess.isEmpty())
                                    {
                                        sAccess = " " + DB.SQLDRIVER.getOID_DocDevices() + "=" + rs_local.getString("doc_dev_oid");
                                        sAccess = sAccess + " or model_oid=" + rs_local.getString("doc_dev_oid");
                                    }
                                else
                                    {

                                        sAccess = sAccess + " or " + DB.SQLDRIVER.getOID_DocDevices() + "=" + rs_local.getString("doc_dev_oid");
                                        sAccess = sAccess + " or model_oid=" + rs_local.getString("doc_dev_oid");
                                    }
                            }
                    }
            }
        catch (Exception ex)
            {
                System.err.println(ex);
            }

        // With no permitted oid, no device matches.
        if (! sAccess.isEmpty())
            {
                sAccess = " WHERE (" + sAccess + ") AND";
            }
        else
            {
                sAccess = sAccess + " WHERE FALSE AND";
            }

        // Only devices that are not models, are controlled, and can print are listed.
        sAccess = sAccess + " is_model=? AND control=? AND (device_cap='P' or device_cap='CP') ";

        paramIndex++;
        params.put(paramIndex, false);
        paramIndex++;
        params.put(paramIndex, true);

        if (onlyCloudPrinter)
            {
                sAccess = sAccess + " AND cp_printer=?";
                paramIndex++;
                params.put(paramIndex, true);
            }

        // A prefix match on the device id, ignoring case: "srv" matches "SRV/prn01".
        if (StringUtils.isNotEmpty(onlyFormServer))
                {
                    sAccess += " AND LOWER(doc_dev_id) LIKE LOWER(?) ";
                    paramIndex++;
                    params.put(paramIndex, onlyFormServer + "%");
                }
        
        if(onlyLocalPrinters){
            sAccess = sAccess + " AND spool_type = 0";
        }

        sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ", * from doc_devices" + sAccess;

        sSQL = sSQL + " order by doc_dev_id ASC";
        doc_device doc_dev = null;
        List list = new ArrayList<>();
        rs_local = runPreparedSQL(sSQL, params, -1);

        try
            {
                doc_dev = null;
                boolean bEven = true;

                while ((rs_local != null) && (rs_local.next()))
                    {
                        doc_dev = new doc_device();
                        doc_dev.setPrinter_oid(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                        doc_dev.setPrinter_functions(rs_local.getString("device_cap"));
                        doc_dev.setPrinter_ink(rs_local.getString("doc_dev_ink"));
                        doc_dev.setPrinter_available(rs_local.getBoolean("available"));
                        doc_dev.setPrinter_name(rs_local.getString("doc_dev_id"));
                        doc_dev.setFullPrinterName(rs_local.getString("doc_dev_id"));
                        doc_dev.setPrinter_ip(rs_local.getString("doc_dev_ip"));
                        doc_dev.setTerminal_oid(rs_local.getString("cartadis_oid"));
                        doc_dev.setPrinter_print_banner(rs_local.getBoolean("print_banner"));
                        doc_dev.setPrinter_duplex(rs_local.getBoolean("duplex_unit"));
                        doc_dev.setPrinter_category(rs_local.getString("category"));
                        doc_dev.setPrinter_comments(tool.checkDataForNull(rs_local.getString("comments"), "", true));
                        doc_dev.setPrinter_location(tool.checkDataForNull(rs_local.getString("location"), "", true));
                        doc_dev.setPrinter_cloudPrinter(rs_local.getBoolean("cp_printer"));
                        //Strip prefix
                        if (doc_dev.getPrinter_name() != null && doc_dev.getPrinter_name().contains("/"))
                            {
                                // Keeps only the second segment: "site/prn01" gives "prn01", and
                                // "a/b/c" gives "b".
                                String sp[] = doc_dev.getPrinter_name().split("\\/");
                                doc_dev.setPrinter_name(sp[1]);
                            }
                        doc_dev.setPrinter_control(rs_local.getBoolean("control"));
                        doc_dev.setPrinter_snmp_printing(rs_local.getBoolean("snmp_printing"));
                        doc_dev.setPrinter_snmp_status(rs_local.getString("snmp_status"));
                        doc_dev.setPrinter_price_profiles_oid(rs_local.getString("price_profiles_oid"));
                        doc_dev.setPrinter_agent_fk(rs_local.getInt("agent_fk"));
                        doc_dev.setPrinter_printer_infos(rs_local.getString("printer_infos"));

                        doc_dev.setPrinter_model_oid(rs_local.getString("model_oid"));
                        doc_dev.setPrinter_is_model(rs_local.getBoolean("is_model"));
                        doc_dev.setPrinter_spool_type(rs_local.getInt("spool_type"));

                        if (bEven == true)
                            {
                                bEven = false;
                                doc_dev.setRow_class("evenrow_");
                            }
                        else
                            {
                                bEven = true;
                                doc_dev.setRow_class("oddrow_");
                            }

                        list.add(doc_dev);
                    }
                // Padding rows are blank devices that continue the alternation.
                int extra_row = tool.getClacRemainingRows(Rows, list.size());

                if (list.isEmpty()) extra_row = Rows;

                if (extra_row > 0)
                    {
                        for (int i = 1; i <= extra_row; i++)
                            {
                                doc_dev = new doc_device();

                                doc_dev.setPrinter_oid("");
                                doc_dev.setPrinter_functions("");
                                doc_dev.setPrinter_ink("");
                                doc_dev.setPrinter_available(false);
                                doc_dev.setPrinter_management_protocol("");
                                doc_dev.setPrinter_ip("");
                                doc_dev.setTerminal_oid("");
                                doc_dev.setPrinter_ping(false);
                                doc_dev.setPrinter_print_banner(false);
                                doc_dev.setPrinter_name("");
                                doc_dev.setFullPrinterName("");
                                doc_dev.setPrinter_rp("");
                                doc_dev.setPrinter_protocol("");
                                doc_dev.setPrinter_category("");
                                doc_dev.setPrinter_comments("");
                                doc_dev.setPrinter_compatibility_type("");
                                doc_dev.setPrint_driver(false);
                                doc_dev.setPrinter_location("");
                                doc_dev.setPrinter_clientname("");
                                doc_dev.setPrinter_mobilename("");
                                doc_dev.setPrinter_fastprint(false);

                                if (bEven == true)
                                    {
                                        bEven = false;
                                        doc_dev.setRow_class("evenrow_");
                                    }
                                else
                                    {
                                        bEven = true;
                                        doc_dev.setRow_class("oddrow_");
                                    }

                                list.add(doc_dev);
                            }
                    }
            }
        catch (Exception ex)
            {
                System.err.println(ex);
            }
        return list;
    }

    public String getPrinterSession(String sPrinterName, doc_device doc_dev) {
        String sPrinterSession = "NO_Printer";
        // The expiration parameter is copied onto doc_dev before the printer is read.
        doc_dev.setDocument_ttl(Get_Gespage_Par("expiration", "-1"));
        // Read the printer data
        String sSQL = "Select " + DB.SQLDRIVER.getOID_DocDevices() + ",*  from doc_devices where (doc_dev_id='"
                + sqlText(sPrinterName) + "' or lower(doc_dev_ip) = '" + sqlText(sPrinterName.toLowerCase()) + "')";
        Run_Local_SQL(sSQL);

        try {
            // The kiosk name skips reading devices and goes straight to NO_Terminal.
            if (!sPrinterName.equals("kiosk")) {
                // Each matching row overwrites doc_dev. The loop stops at the first row that has a
                // terminal, so the last row read is the one kept.
                while (rs_local.next()) {
                    doc_dev.setFullPrinterName(tool.checkDataForNull(rs_local.getString("doc_dev_id"), "", true));
                    doc_dev.setPrinter_oid(rs_local.getString(DB.SQLDRIVER.getOID_DocDevices()));
                    doc_dev.setPrinter_functions(rs_local.getString("device_cap"));
                    doc_dev.setPrinter_ink(rs_local.getString("doc_dev_ink"));
                    doc_dev.setPrinter_available(rs_local.getBoolean("control"));
                    doc_dev.setPrinter_ip(rs_local.getString("doc_dev_ip"));
                    doc_dev.setTerminal_oid(rs_local.getString("cartadis_oid"));
                    doc_dev.setPrinter_clientname(tool.checkDataForNull(rs_local.getString("doc_dev_ip"), "", true));
                    doc_dev.setPrinter_mobilename(tool.checkDataForNull(rs_local.getString("cartadis_oid"), "", true));
                    doc_dev.setPrinter_name(tool.checkDataForNull(rs_local.getString("doc_dev_id"), "", true));
                    doc_dev.setPrinter_cloudPrinter(rs_local.getBoolean("cp_printer"));
                    doc_dev.setPrinter_price_profiles_oid(rs_local.getString("price_profiles_oid"));
                    doc_dev.setPrinter_is_model(rs_local.getBoolean("is_model"));
                    doc_dev.setPrinter_model_oid(rs_local.getString("model_oid"));
                    doc_dev.setPrinter_spool_type(rs_local.getInt("spool_type"));
                    // Stop at the first matching printer that has a terminal
                    if (doc_dev.getTerminal_oid() == null || doc_dev.getTerminal_oid().isEmpty() || doc_dev.getTerminal_oid().equals("0")) {
                        System.err.println("PRINTER: " + doc_dev.getFullPrinterName() + " HAVE NO TERMINAL");
                        System.err.println("TERMINAL OID: " + doc_dev.getTerminal_oid());
                        System.err.println("PRINTER IP/DNSNAME: " + doc_dev.getPrinter_ip());
                    } else
                        break;
                }
            }

            // An unknown printer stays NO_Printer
            if (rs_local.first() || sPrinterName.equals("kiosk")) sPrinterSession = "NO_Terminal";
        
            // A terminal oid of "0" still passes this check. When its lookup finds no row, next()
            // is false, the first getter throws, and the result stays NO_Terminal.
            if (doc_dev.getTerminal_oid() != null && !doc_dev.getTerminal_oid().isEmpty()) {
                // Get the terminal configuration
                sSQL = "SELECT *,cartadis_devices." + DB.SQLDRIVER.getOID_CartadisDevices() + ", cocad_product.name FROM cartadis_devices" + " INNER JOIN cocad_product ON cartadis_devices.prod_id=cocad_product.cocad_product_oid "
                        + " where cartadis_devices." + DB.SQLDRIVER.getOID_CartadisDevices() + "=" + doc_dev.getTerminal_oid() + "";
                Run_Local_SQL(sSQL);
    
                rs_local.next();
                doc_dev.setTerminal_autooff(tool.checkDataForNull(rs_local.getString("auto_off"), "", true));
                doc_dev.setTerminal_printall(rs_local.getBoolean("print_all"));
                doc_dev.setTerminal_manual(rs_local.getBoolean("manual_printing"));
                doc_dev.setTerminal_type(rs_local.getString("java_applet"));
                doc_dev.setTerminal_ip(rs_local.getString("dev"));
                doc_dev.setTerminalCartadisIP(rs_local.getString("cartadis_ip"));
                doc_dev.setTerminal_cardReader(tool.checkDataForNull(rs_local.getString("card_reader"), "", true));
                // These columns may be missing, so reading them has its own catch block.
                try {
                    doc_dev.setLdapCardField(tool.checkDataForNull(rs_local.getString("ldap_card_field"), "", true));
                    doc_dev.setLdap_SearchUser(tool.checkDataForNull(rs_local.getString("ldap_search_user"), "", true));
                    doc_dev.setUser_attribut(tool.checkDataForNull(rs_local.getString("user_attribut"), "", true));
                } catch (Exception e) {
                }
                doc_dev.setTerminal_tandem_doc_oid(tool.checkDataForNull(rs_local.getString("tandem_doc_oid"), "", true));
                doc_dev.setTerminal_card_profile(tool.checkDataForNull(rs_local.getString("profile"), "", true));
    
                doc_dev.setTerminal_copier_if(tool.checkDataForNull(rs_local.getString("copier_if"), "", true));
                doc_dev.setTerminal_dhcp(rs_local.getBoolean("dhcp"));
                doc_dev.setTerminal_gateway(tool.checkDataForNull(rs_local.getString("gateway"), "", true));
                doc_dev.setTerminal_netmask(tool.checkDataForNull(rs_local.getString("netmask"), "", true));
                doc_dev.setTerminal_online_mode(rs_local.getBoolean("online_mode"));
                doc_dev.setTerminal_print_asc(rs_local.getBoolean("print_asc"));
                doc_dev.setTerminal_printserver(tool.checkDataForNull(rs_local.getString("printserver"), "", true));
                doc_dev.setTerminal_use_ssl(rs_local.getBoolean("use_ssl"));
                doc_dev.setTerminal_devID(tool.checkDataForNull(rs_local.getString("dev"), "", true));
                doc_dev.setTerminal_prodID(rs_local.getInt("prod_id"));
                doc_dev.setTerminal_CocadName(tool.checkDataForNull(rs_local.getString("name"), "", true));
    
                try {
                    doc_dev.setTerminal_srn(rs_local.getInt("srn"));
                    doc_dev.setTerminal_number_to_printer(rs_local.getInt("number_to_print"));
                } catch (Exception e) {
                }
    
                // Monitored device features
                doc_dev.setMonitorFax(rs_local.getBoolean("fax"));
                doc_dev.setMonitorScan(rs_local.getBoolean("scan"));
                doc_dev.setMonitorPrint(rs_local.getBoolean("manage_print"));
                doc_dev.setMonitorCopy(rs_local.getBoolean("copy"));
    
                // Availability was taken from the control column. Only an available printer gets
                // its compatible printer list.
                if (doc_dev.isPrinter_available()) {
                    sPrinterSession = "OK_Printer";
                    // Check for compatible printer device list
                    getCompatiblePrinters(doc_dev);
                } else
                    sPrinterSession = "Off_Printer";
            }
        } catch (Exception e) {
            System.err.println(e + "\nCould not get printer session for printer: " + sPrinterName);
        }
        return sPrinterSession;
    }

    private void getCompatiblePrinters(doc_device doc_dev) {
        // Example for printer 3: rows 7 and 9 give "7:9"; a row for 3 itself switches to
        // "ALL_Compatible", and later rows are then ignored; no rows keep "NO_Compatible".
        String sPrinter_OID = "NO_Compatible";
        doc_dev.setSCompatiblePrinters(sPrinter_OID);
        try {
            String sSQL = "Select dest_printer_oid from compatible_printers where" + " src_printer_oid=" + doc_dev.getPrinter_oid();
            Run_Local_SQL(sSQL);

            // Build a ':' separated list of compatible printer ids
            while (rs_local.next()) {
                if (!sPrinter_OID.matches("ALL_Compatible")) {
                    if (rs_local.getString("dest_printer_oid").trim().matches(doc_dev.getPrinter_oid()))
                        sPrinter_OID = "ALL_Compatible";
                    else if (sPrinter_OID.matches("NO_Compatible"))
                        sPrinter_OID = rs_local.getString("dest_printer_oid").trim();
                    else
                        sPrinter_OID = sPrinter_OID + ":" + rs_local.getString("dest_printer_oid").trim();
                }
            }
        } catch (Exception e) {
        }
        doc_dev.setSCompatiblePrinters(sPrinter_OID);
    }

    public String getActivitySum(String Type, String sDec) {
        // "ALL" sums every document type. The result is pages, "&" and price.
        String sSQL = "Select SUM(page_bw+page_colour) as page_quantity, SUM(price) as price from accounting" + " where user_id='" + sqlText(getSAccount()) + "'";
        if (!Type.matches("ALL"))
            sSQL = sSQL + " AND doc_type='" + sqlText(Type) + "'";

        String sData = calculate_sum(sSQL, sDec);
        return sData.trim();
    }

    public String getFirstLogEntry() {
        String sDate = "";
        String sSQL;
        Map<Integer, Object> param = new LinkedHashMap<>();
        param.put(1, sAccount);
        // Reads the earliest issuing date of the account from the local connection and returns it
        // formatted. Returns "" when there is no result.
        sSQL = "select MIN(issuing_date) as issuing_date from accounting where user_id=? ";
        rs_accounting = runPreparedSQL(sSQL, param, 1);

        try {
            if (rs_accounting != null && rs_accounting.next()) {
                sDate = tool.doFormatDate(rs_accounting.getTimestamp("issuing_date"), false);
                closeStatement(rs_accounting);
            }
        } catch (Exception e) {
            closeStatement(rs_accounting);
        }
        return sDate;
    }

    private String calculate_sum(String sSQL, String sDec) {
        String sPages = "0";
        String sPrice = "0";
        // Runs on the accounting connection. If reading fails, pages and price stay "0".
        Run_Accounting_SQL(sSQL);
        try {
            rs_accounting.next();
            sPages = rs_accounting.getArray(1).toString().trim();
            sPrice = rs_accounting.getArray(2).toString().trim();
        } catch (Exception e) {
        }
        // The price is formatted with sDec, so an empty result gives "0&" followed by the
        // formatted zero.
        sPrice = tool.checkPriceDec(Float.parseFloat(sPrice), sDec);
        return sPages + "&" + sPrice;
    }

    public boolean setOperatorBalance(String Operator, String sAmount, int func, int command, String sSearchObject, String sLimit, String sSQL_Group_Management, String CardID) {
        boolean bTrue = true;
        int iAction = 0;
        String sCommentOP = "";
        String sSQL = "";
        ResultSet rs_operator = null;

        // Nothing runs while the database is not marked OK, and true is returned.
        if (isGespage_Database_OK) {
            if (!sAmount.isEmpty()) {
                // "1,50" becomes "1.50" and "-5" becomes "5". The sign is dropped because command
                // alone decides the direction.
                sAmount = sAmount.replaceAll(",", ".");
                sAmount = sAmount.replaceAll("\\-", "");
                sAmount = sAmount.replaceAll("\\+", "");
            }

            // without a limit the column keeps its value: '' is no boolean
            String sLimitSQL = sLimit.isEmpty() ? "limited" : "'" + sqlText(sLimit) + "'";
            // Command 2 sets, 3 adds and 4 withdraws. Any other command leaves sSQL empty and
            // iAction 0.
            switch (command) {
            case 2:
                iAction = 2;
                sCommentOP = "New balance set by operator " + Operator;
                sSQL = "set credit = CAST(? AS real) ,limited = " + sLimitSQL + " where ";
                break;
            case 3:
                iAction = 1;
                sCommentOP = "Balance added by operator " + Operator;
                sSQL = "set credit = credit + CAST(? AS real) ,limited = " + sLimitSQL + " where ";
                break;
            case 4:
                iAction = 0;
                sCommentOP = "Balance withdrawal by operator " + Operator;
                sSQL = "set credit = credit - CAST(? AS real) ,limited = " + sLimitSQL + " where ";
                break;
            }
            try {
                // func chooses the target: 1 user, 2 department members, 3 group, 4 department
                // credit, 5 billing code, 6 card.
                switch (func) {
                case 1:// user
                    // A transfer runs only when there is an amount and the limit is "t" or empty.
                    // A limit of "f" logs a zero add marking the account as unlimited.
                    if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                        Do_Transfer(Float.parseFloat(sAmount), sSearchObject, "-", iAction, true, sCommentOP, false, null);
                    else if (sLimit.matches("f"))
                        Do_Transfer(0, sSearchObject, "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                    if (!sLimit.isEmpty())
                        Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "' where user_id='" + sqlText(sSearchObject) + "'");
                    break;
                case 2:// department
                    Run_Users_SQL("Select " + DB.SQLDRIVER.getOID_Departments() + " from departments where department_id='" + sqlText(sSearchObject) + "'");
                    // rs_operator keeps the member list while Do_Transfer and the updates below
                    // replace rs_users. A 100 ms pause follows each member.
                    rs_users.next();
                    String sOID = rs_users.getString(DB.SQLDRIVER.getOID_Departments());
                    Run_Users_SQL("Select * from users Where department_oid=" + sOID);
                    rs_operator = rs_users;
                    while (rs_operator.next()) {
                        if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                            Do_Transfer(Float.parseFloat(sAmount), rs_operator.getString("user_id").trim(), "-", iAction, true, sCommentOP, false, null);
                        else if (sLimit.matches("f"))
                            Do_Transfer(0, rs_operator.getString("user_id").trim(), "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                        if (sLimit.matches("t") || sLimit.matches("f")) {
                            Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "' where user_id='" + sqlText(rs_operator.getString("user_id").trim()) + "'");
                        }
                        Thread.sleep(100);
                    }
                    break;
                case 3://group
                    // The group filter is used as raw SQL text supplied by the caller.
                    if (sSQL_Group_Management != null  && !sSQL_Group_Management.isEmpty()) 
                        Run_Users_SQL("Select user_id from users where " + sSQL_Group_Management);
                    else
                        Run_Users_SQL("Select user_id from users");
                 // end if sSQL_Group_Management
                    rs_operator = rs_users;
                    while (rs_operator.next()) {
                        if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                            Do_Transfer(Float.parseFloat(sAmount), rs_operator.getString("user_id").trim(), "-", iAction, true, sCommentOP, false, null);
                        else if (sLimit.matches("f"))
                            Do_Transfer(0, rs_operator.getString("user_id").trim(), "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                        if (sLimit.matches("t") || sLimit.matches("f")) {
                            Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "' where user_id='" + sqlText(rs_operator.getString("user_id").trim()) + "'");
                        }
                        Thread.sleep(100);
                    }
                    break;
                // end case 3
                case 4://department
                    // The amount is bound as text and cast to real by the SQL. With an unknown
                    // command sSQL is empty and the statement fails quietly.
                    runUsersSQL("update departments " + sSQL + " department_id=?", sAmount, sSearchObject);
                    break;
                case 5://billing
                    runUsersSQL("update billing_codes " + sSQL + " billing_id =?", sAmount, sSearchObject);
                    break;
                case 6://card
                    if (!sAmount.isEmpty() && (sLimit.matches("t") || sLimit.isEmpty()))
                        Do_Transfer(Float.parseFloat(sAmount), sSearchObject, "-", iAction, true, sCommentOP, false, null);
                    else if (sLimit.matches("f"))
                        Do_Transfer(0, sSearchObject, "-", 1, true, "Account set to unlimited by operator " + Operator, false, null);
                    if (sLimit.matches("t") || sLimit.matches("f"))
                        Run_Users_SQL("update users set limited='" + sqlText(sLimit) + "', card_id='" + sqlText(CardID) + "' where user_id='" + sqlText(sSearchObject) + "'");
                    else if (sLimit.isEmpty())
                        Run_Users_SQL("update users set card_id='" + sqlText(CardID) + "' where user_id='" + sqlText(sSearchObject) + "'");
                    break;
                } // end switch - set balance for function
            } catch (Exception ex) {
                ex.printStackTrace(System.err);
                bTrue = false;
            }
        }
        return bTrue;
    }

	public String setCreatePrintDriver(String Modell, String Manufacture, String Type, boolean internal, String file_name, String comments, String op, String arch, boolean quite_mode) {
		 String returnInfo = "BAD";
		String id = "";
		// Get manufacturer id
		Manufacture = Manufacture.replaceAll("\\'", "");
		// Quotes are removed from the manufacturer name. After a successful lookup, Manufacture
		// holds the manufacturer's oid instead of its name.
		String sSQL = "SELECT " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", location_driver from doc_devices_manufacture WHERE LOWER(manufacture_id)='"
				+ Manufacture.toLowerCase() + "'";
		String sLocation = "";
		Run_Local_SQL(sSQL);
		try{
        		rs_local.next();
        		Manufacture = rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture());
        		sLocation = rs_local.getString("location_driver").trim();
		} catch (Exception ex){
		    // Fall back to the 'unknown' manufacturer
		    try{
		        // An unknown manufacturer falls back to the row named 'unknown'.
		        sSQL = "SELECT " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", location_driver from doc_devices_manufacture WHERE LOWER(manufacture_id)='unknown'";
		        Run_Local_SQL(sSQL);
		        rs_local.next();
                Manufacture = rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture());
                sLocation = rs_local.getString("location_driver").trim();
		    } catch (Exception e) {
		        
		    }
		}

		// No type given: guess it from the model name
		if (Type.isEmpty())
		{
		// Order matters because "xps" contains "ps". Example: "Generic XPS" gives XPS, and "Epson
		// PCL" gives PS because "epson" contains "ps".
		if (Modell.toLowerCase().indexOf("xps") >= 0)
		{
		Type = "XPS";
		}
		else if (Modell.toLowerCase().indexOf("ps") >= 0)
		{
		Type = "PS";
		}
		else if (Modell.toLowerCase().indexOf("pcl") >= 0)
		{
		Type = "PCL";
		}
		else if (Modell.toLowerCase().indexOf("hpgl") >= 0)
		{
		Type = "HPGL";
		}
		else if (Modell.toLowerCase().indexOf("text") >= 0)
		{
		Type = "RAW";
		}
        else if (Modell.toLowerCase().indexOf("gdi") >= 0)
        {
        Type = "GDI";
        }
        else if (Modell.toLowerCase().indexOf("ppd") >= 0)
        {
        Type = "PPD";
        }
		}

		sSQL = "INSERT INTO print_driver_package ( %s package_id,manufacture_oid,type,internal,file_name,location,comments,operating_system,arch_system, quite_mode )";
		sSQL = sSQL + " VALUES ( %s '";
		// Booleans go in as the text 'true' or 'false'. The other values have their quotes
		// doubled.
		sSQL = sSQL + sqlText(Modell) + "','" + sqlText(Manufacture) + "','" + sqlText(Type) + "','" + internal + "','" + sqlText(file_name) + "','" + sqlText(sLocation) + "','" + sqlText(comments)+ "','" + sqlText(op)+ "','" + sqlText(arch)+ "','" + quite_mode + "')";
		try {
    		// Advance the sequence and read the new id
    		Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_PrintDriverPackage()));
    		id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_PrintDriverPackage()));
		} catch (Exception e) {
		    
		}
		sSQL = tool.formatString(sSQL,DB.SQLDRIVER.getOID_PrintDriverPackage() + ",",id + ",");

		// The new row is read back by its id. Its oid is returned, or "BAD" if the insert or the
		// read fails.
		if (Run_Local_SQL(sSQL))
		{
			runLocalQuery("SELECT " + DB.SQLDRIVER.getOID_PrintDriverPackage() + " from print_driver_package WHERE " + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=?", id);
			try
			{
				rs_local.next();
				returnInfo = rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverPackage());
			}
			catch (Exception ex)
			{
			    ex.printStackTrace(System.err);
			}
		}
		return returnInfo;
	}

    /**
     * Doubles single quotes and keeps null as null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public String setCreatePrintDriverConfig(String version, String comments, String printer_model, String setupfile, String printer_port, String port_type, String config_file, String location, boolean remove_installed, boolean remove_installed_web, boolean default_printer, String server_ip, boolean install_popup, String status, String print_driver_package_oid) {
        String returnInfo = "BAD";
        // When the package's manufacturer has a config location, it replaces the location
        // argument.
        String sSQL = "select doc_devices_manufacture.location_cfg from doc_devices_manufacture INNER JOIN print_driver_package on manufacture_oid=doc_devices_manufacture." + DB.SQLDRIVER.getOID_DocDevicesManufacture() + " WHERE print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=?";
        runLocalQuery(sSQL, print_driver_package_oid);
        try {
            rs_local.next();
            location = rs_local.getString("location_cfg").trim();
        } catch (Exception ignored) {
        }

        // The two %s markers are filled below with the OID column name and the new id, each
        // followed by a comma. For example, id 42 makes the values list start "( 42, ?,". The
        // fifteen ? markers must stay in the same order as the arguments passed to runLocalUpdate.
        sSQL = "INSERT INTO print_driver_config ( %s version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, remove_installed, remove_installed_web, default_printer, server_ip, install_popup, status, print_driver_package_oid)";
        sSQL += " VALUES ( %s ";
        sSQL += "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";
        sSQL += ")";
        String id = "";
        try {
            Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_PrintDriverConfig()));
            id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_PrintDriverConfig()));
        } catch (Exception ignored) {
        }
        sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_PrintDriverConfig() + ",", id + ",");
        if (runLocalUpdate(sSQL, version, comments, printer_model, setupfile, printer_port, port_type, config_file, location, remove_installed, remove_installed_web, default_printer, server_ip, install_popup, status, print_driver_package_oid)) {
            // The row is read back by its new oid.
            runLocalQuery("SELECT " + DB.SQLDRIVER.getOID_PrintDriverConfig() + " from print_driver_config WHERE " + DB.SQLDRIVER.getOID_PrintDriverConfig() + "=?", id);
            try {
                rs_local.next();
                returnInfo = rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverConfig());
            } catch (Exception ignored) {
            }
        }
        return returnInfo;
    }

    public void setDeleteAllProfiles(String[] prfOID, String doc_dev_oid) {
        String AndNot = " ";
        // The & evaluates both sides. Example keeping profiles 3 and 5: "doc_dev_oid=? AND NOT
        // (<oid>=?) AND NOT (<oid>=?)" with the values dev, 3, 5. An empty array deletes every
        // profile of the device.
        if (prfOID != null & !doc_dev_oid.isEmpty()) {
            List<Object> values = new ArrayList<>();
            values.add(doc_dev_oid);
            for (int i = 0; i <= prfOID.length - 1; i++) {
                AndNot = AndNot + " AND NOT (" + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?)";
                values.add(prfOID[i]);
            }

            String sSQL = "Delete from doc_devices_profiles where doc_dev_oid=?" + AndNot;
            runLocalUpdate(sSQL, values.toArray());
        }
    }

    public void setCreatePrinterProfile(String doc_dev_oid, String prn_drv_cfg_oid, String doc_dev_id, String type, String comment, String install_value, boolean active, String oid, boolean default_printer) {
        comment = tool.checkDataForNull(comment, "", true);
        doc_dev_id = tool.checkDataForNull(doc_dev_id, "", true);
        // Spaces in the profile name become underscores.
        doc_dev_id = doc_dev_id.replaceAll("\\ ", "_");
        String sSQL = "";
        Object[] values;
        // An empty oid inserts a new profile. MASTER updates leave doc_dev_id unchanged, while
        // other updates set it too.
        if (tool.checkDataForNull(oid, "", true).isEmpty()) {
            sSQL = "INSERT INTO doc_devices_profiles ( %s doc_dev_oid,";
            sSQL += "prn_drv_cfg, doc_dev_id,type,comments,installation_value,active) VALUES ( %s ";
            sSQL += " ?,?,?,?,?,?,?)";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, doc_dev_id, type, comment, install_value, active};
            String id = "";
            try {
                Run_Local_SQL(DB.SQLDRIVER.getNextSequence_ids(DB.SQLDRIVER.getTable_DocDevicesProfiles()));
                id = Long.toString(getCurrentOid(DB.SQLDRIVER.getTable_DocDevicesProfiles()));
            } catch (Exception ignored) {
            }
            sSQL = tool.formatString(sSQL, DB.SQLDRIVER.getOID_DocDevicesProfiles() + ",", id + ",");
        } else if (type.matches("MASTER")) {
            sSQL = "UPDATE doc_devices_profiles set doc_dev_oid=?, prn_drv_cfg=?, comments=?, type=?,installation_value=?, active=?, default_printer=? WHERE " + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, comment, type, install_value, active, default_printer, oid};
        } else {
            sSQL = "UPDATE doc_devices_profiles set doc_dev_oid=?, prn_drv_cfg=?, doc_dev_id=?, comments=?, installation_value=?, type=?, active=?, default_printer=? WHERE " + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
            values = new Object[]{doc_dev_oid, prn_drv_cfg_oid, doc_dev_id, comment, install_value, type, active, default_printer, oid};

        }
        runLocalUpdate(sSQL, values);
    }

    public String getUpdatePrinterDriver(String profile_oid, String real_printerName, String Clientname, String installedVersion) {
        String sSQL = "select doc_devices_profiles.active, print_driver_config.version from doc_devices_profiles INNER JOIN print_driver_config ON print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + "=doc_devices_profiles.prn_drv_cfg WHERE doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + "=?";
        String sVersion = "";
        boolean bActive = false;
        String returnValue = "";
        try {
            // The oid is bound as text and converted by the server.
            PreparedStatement ps = prepareLocal(sSQL, profile_oid);
            setStm_local(ps);
            rs_local = ps.executeQuery();

            rs_local.next();
            sVersion = tool.checkDataForNull(rs_local.getString("version"), "", true);
            bActive = rs_local.getBoolean("active");
        } catch (Exception e) {
            System.err.println("IPDM Error cant find printer: " + real_printerName);
        } finally {
            if (getStm_local() != null) {
                try {
                    getStm_local().close();
                } catch (Exception ignored) {
                }
            }
        }

        // Missing or inactive gives "delete"; an empty version gives ""; otherwise the stored
        // version is tested against the installed one as a pattern: "1.2" against "1.2" gives
        // "ok", and "1.3" gives "update".
        if (bActive) {
            if (sVersion.isEmpty()) {
                returnValue = "";
            } else if (sVersion.matches(installedVersion.trim())) {
                returnValue = "ok";
            } else {
                returnValue = "update";
            }
        } else {
            returnValue = "delete";
        }
        return returnValue;
    }

    public List getPrinterManufactures() {
        List manufactures = new ArrayList();
        manufactureList mfl = null;
        // Lists all manufacturers ordered by name. The result is not closed here.
        String sSQL = "select " + DB.SQLDRIVER.getOID_DocDevicesManufacture() + ", * from doc_devices_manufacture order by manufacture_id ASC";
        Run_Local_SQL(sSQL);
        try {
            while (rs_local.next()) {
                mfl = new manufactureList();
                mfl.setManufactureOID(rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesManufacture()));
                mfl.setManufactureName(rs_local.getString("manufacture_id"));
                mfl.setManufactureDriverLocation(rs_local.getString("location_driver"));
                mfl.setManufactureConfigLocation(rs_local.getString("location_cfg"));
                mfl.setManufactureComments(rs_local.getString("comments"));
                manufactures.add(mfl);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        return manufactures;
    }

    //Get AutoInstall Printers
    @SuppressWarnings("unchecked")
    public List getAutoInstallPrinter(String OP, String Arch) {
        List profiles = new ArrayList();
        Map<Integer, Object> params = new LinkedHashMap<>();
        int index = 0;
        try {
            String sSQL = "select doc_devices_profiles." + DB.SQLDRIVER.getOID_DocDevicesProfiles() + " ";
            sSQL += "from doc_devices_profiles, print_driver_package,print_driver_config where doc_devices_profiles.prn_drv_cfg=print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " and print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + "=print_driver_config.print_driver_package_oid ";
            // Only active profiles whose installation value contains "all", ignoring case, for the
            // given system and architecture are returned.
            sSQL += "and print_driver_package.arch_system=? and print_driver_package.operating_system=? and doc_devices_profiles.active=? and LOWER(doc_devices_profiles.installation_value) LIKE '%all%'";
            index++;
            params.put(index, Arch);
            index++;
            params.put(index, OP);
            index++;
            params.put(index, true);
            rs_local = runPreparedSQL(sSQL, params, -1);
            String OID = "";

            while (rs_local != null && rs_local.next()) {
                OID = "";
                OID = rs_local.getString(DB.SQLDRIVER.getOID_DocDevicesProfiles()).trim();
                profiles.add(OID);
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
        closeStatement(rs_local);
        return profiles;
    }

    public List getPrintDriverPackages(String ManufactureOID, String OP, String Arch) {
        List prnDrvPackage = new ArrayList();
        manufactureDrvPackageList mfdp = null;
        // One entry for each package and config pair. DISTINCT applies to the whole row.
        String sSQL = "Select DISTINCT print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + ", print_driver_package.*,  print_driver_config.setupfile, print_driver_config." + DB.SQLDRIVER.getOID_PrintDriverConfig() + " as cfg_oid from print_driver_package";
        sSQL += " JOIN print_driver_config on print_driver_config.print_driver_package_oid=print_driver_package." + DB.SQLDRIVER.getOID_PrintDriverPackage() + " where print_driver_package.manufacture_oid=? and print_driver_package.operating_system=? and print_driver_package.arch_system=? order by package_id ASC";

        runLocalQuery(sSQL, ManufactureOID, OP, Arch);
        String LastIDPointer = "";
        try {
            while (rs_local.next()) {
                LastIDPointer = rs_local.getString("package_id").trim();
                mfdp = new manufactureDrvPackageList();
                mfdp.setDrvPackageArch(rs_local.getString("arch_system"));
                mfdp.setDrvPackageComments(rs_local.getString("comments"));
                mfdp.setDrvPackageFileName(rs_local.getString("file_name"));
                mfdp.setDrvPackageInternalDriver(rs_local.getBoolean("internal"));
                mfdp.setDrvPackageName(LastIDPointer);
                mfdp.setDrvPackageOID(rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverPackage()));
                mfdp.setDrvPackageOperatingSystem(rs_local.getString("operating_system"));
                mfdp.setDrvPackageQuiteMode(rs_local.getBoolean("quite_mode"));
                mfdp.setDrvPackageType(rs_local.getString("type"));
                mfdp.setDrvPackageManufactureOID(rs_local.getString("manufacture_oid"));
                mfdp.setDrvPackageLocation(rs_local.getString("location"));
                mfdp.setSetupFile(rs_local.getString("setupfile"));
                mfdp.setConfigOID(rs_local.getString("cfg_oid"));
                prnDrvPackage.add(mfdp);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        closeStatement(rs_local);
        return prnDrvPackage;
    }

    public List getPrinterDriverConfig(String drvPackageOID) {
        List prnDrvConfig = new ArrayList();
        manufactureDrvConfigList mfdc = null;
        // Lists the configs of one package ordered by comment, with the oid bound as text.
        String sSQL = "select " + DB.SQLDRIVER.getOID_PrintDriverConfig() + ", * from print_driver_config Where print_driver_package_oid=? order by comments ASC";
        runLocalQuery(sSQL, drvPackageOID);
        try {
            while (rs_local.next()) {
                mfdc = new manufactureDrvConfigList();
                mfdc.setDrvConfigOID(rs_local.getString(DB.SQLDRIVER.getOID_PrintDriverConfig()));
                mfdc.setDrvConfigComments(rs_local.getString("comments"));
                mfdc.setDrvConfigModel(rs_local.getString("printer_model"));
                mfdc.setDrvConfigPrnOID(rs_local.getString("print_driver_package_oid"));
                mfdc.setDrvConfigVersion(rs_local.getString("version"));
                prnDrvConfig.add(mfdc);
            }

        } catch (Exception ex) {
            System.err.println(ex);
        }
        return prnDrvConfig;
    }

    /**
     * Each value is turned into text and bound as OTHER, so the server converts it: true becomes
     * "true", and null becomes "null".
     */
    private PreparedStatement prepareLocal(String sql, Object... values) throws SQLException {
        PreparedStatement ps = conn_local.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, String.valueOf(values[i]), Types.OTHER);
        }
        return ps;
    }

    /**
     * The statement is stored in stm_local and the result is left in rs_local for the caller to
     * read.
     */
    private boolean runLocalQuery(String sql, Object... values) {
        try {
            PreparedStatement ps = prepareLocal(sql, values);
            setStm_local(ps);
            rs_local = ps.executeQuery();
            return true;
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            return false;
        }
    }

    private boolean runLocalUpdate(String sql, Object... values) {
        // The try-with-resources block closes the statement, so no result is kept.
        try (PreparedStatement ps = prepareLocal(sql, values)) {
            ps.execute();
            return true;
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            return false;
        }
    }

    /**
     * As Run_Users_SQL, with the values bound in order: a query leaves its result in rs_users, and
     * an update closes its statement.
     */
    private boolean runUsersSQL(String sql, String... values) {
        try {
            PreparedStatement ps = conn_users.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                ps.setString(i + 1, values[i]);
            }
            if (ps.execute()) {
                rs_users = ps.getResultSet();
            } else {
                ps.close();
            }
            return true;
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            return false;
        }
    }

    /**
     * On failure rs_accounting keeps its earlier value, and that value is returned.
     */
    public ResultSet Run_Accounting_SQL(String SQL_Command) {
        try {
            Statement stmt_accounting = conn_accounting.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_accounting = stmt_accounting.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
        }
        return getRs_accounting();
    }

    /**
     * Unlike Run_Local_SQL, any exception gives false, whatever its message.
     */
    public boolean Run_External_SQL(String SQL_Command) {
        boolean bRun_OK = true;
        try {
            Statement stmt_external = conn_external.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs_external = stmt_external.executeQuery(SQL_Command);
        } catch (Exception e) {
            if (isDebugSQLERROR()) {
                e.printStackTrace(System.err);
            }
            bRun_OK = false;
        }
        return bRun_OK;
    }

    public float getAccount_Credit() {
        return sAccount_Credit;
    }

    public void setAccount_Credit(float aSAccount_Credit) {
        sAccount_Credit = aSAccount_Credit;
    }

    public float getsAccount_Credit_color() {
        return sAccount_Credit_color;
    }

    public void setsAccount_Credit_color(float sAccount_Credit_color) {
        this.sAccount_Credit_color = sAccount_Credit_color;
    }

    public String getSAccount() {
        return sAccount;
    }

    /**
     * A null argument keeps the previous account, so "BAD" stays until a real value arrives.
     */
    public void setSAccount(String aSAccount) {
        try {
            sAccount = aSAccount.trim();
        } catch (NullPointerException ignored) {
        }
    }

    public String getSFullName() {
        return sFullName;
    }

    /**
     * Null becomes "".
     */
    public void setSFullName(String aSFullName) {
        try {
            sFullName = aSFullName.trim();
        } catch (NullPointerException e) {
            sFullName = "";
        }
    }

    public String getSCard_ID() {
        return sCard_ID;
    }

    public void setSCard_ID(String aSCard_ID) {
        // Goes through checkDataForNull with "" as the fallback.
        sCard_ID = tool.checkDataForNull(aSCard_ID, "", true);
    }

    public void setSCard_ID2(String aSCard_ID2) {
        CardID2 = tool.checkDataForNull(aSCard_ID2, "", true);
    }

    public String getSComment() {
        return sComment;
    }

    public void setSComment(String aSComment) {
        // A null argument keeps the previous comment.
        try {
            sComment = aSComment.trim();
        } catch (NullPointerException ignored) {
        }
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public String getLDAP_Server() {
        return LDAP_Server;
    }

    public void setLDAP_Server(String LDAP_Server) {
        // Null or blank becomes "0", the marker for no LDAP server.
        if (LDAP_Server == null) {
            LDAP_Server = "0";
        } else if (LDAP_Server.trim().isEmpty()) {
            LDAP_Server = "0";
        }
        this.LDAP_Server = LDAP_Server;
    }

    public String getRelease_mode() {
        return release_mode;
    }

    public void setRelease_mode(String release_mod) {
        release_mode = release_mod;
    }

    public String getAccount_oid() {
        return account_oid;
    }

    public void setAccount_oid(String account_oid) {
        this.account_oid = account_oid;
    }

    public boolean isPrintOutCostOK() {
        return printOutCostOK;
    }

    public void setPrintOutCostOK(boolean printOutCostOK) {
        this.printOutCostOK = printOutCostOK;
    }

    public ResultSet getRs_users() {
        return rs_users;
    }

    public ResultSet getRs_accounting() {
        return rs_accounting;
    }

    public ResultSet getRs_external() {
        return rs_external;
    }

    public ResultSet getRs_local() {
        return rs_local;
    }

    public ResultSet getRs_extra() {
        return rs_extra;
    }

    public void setRs_extra(ResultSet extra) {
        this.rs_extra = extra;
    }

    /**
     * usingJDBC is cleared first, so later getStart_* calls check the real connection state. The
     * connections close in the order external, users, accounting, local.
     */
    public void close_db(String SessionName) {
        setUsingJDBC(false);
        setStopExternal(SessionName);
        setStopUsers(SessionName);
        setStopAccounting(SessionName);
        setStopLocal(SessionName);
    }

    public boolean isUser_CopyBW() {
        return user_CopyBW;
    }

    public void setUser_CopyBW(boolean user_CopyBW) {
        this.user_CopyBW = user_CopyBW;
    }

    public boolean isUser_PrintBW() {
        return user_PrintBW;
    }

    public void setUser_PrintBW(boolean user_PrintBW) {
        this.user_PrintBW = user_PrintBW;
    }

    public boolean isUser_CopyColor() {
        return user_CopyColor;
    }

    public void setUser_CopyColor(boolean user_CopyColor) {
        this.user_CopyColor = user_CopyColor;
    }

    public boolean isUser_PrintColor() {
        return user_PrintColor;
    }

    public void setUser_PrintColor(boolean user_PrintColor) {
        this.user_PrintColor = user_PrintColor;
    }

    public boolean isUser_Scan_toFile() {
        return user_Scan_toFile;
    }

    public void setUser_Scan_toFile(boolean user_Scan_toFile) {
        this.user_Scan_toFile = user_Scan_toFile;
    }

    public boolean isUser_Scan_toeFile() {
        return user_Scan_toeFile;
    }

    public void setUser_Scan_toeFile(boolean user_Scan_toeFile) {
        this.user_Scan_toeFile = user_Scan_toeFile;
    }

    public boolean isUser_Scan_toMail() {
        return user_Scan_toMail;
    }

    public void setUser_Scan_toMail(boolean user_Scan_toMail) {
        this.user_Scan_toMail = user_Scan_toMail;
    }

    public boolean isUser_iFax() {
        return user_iFax;
    }

    public void setUser_iFax(boolean user_iFax) {
        this.user_iFax = user_iFax;
    }

    public boolean isUser_Fax() {
        return user_Fax;
    }

    public void setUser_Fax(boolean user_Fax) {
        this.user_Fax = user_Fax;
    }

    public String getRBAC_CopyPrint() {
        return RBAC_CopyPrint;
    }

    public void setRBAC_CopyPrint(String RBAC_CopyPrint) {
        this.RBAC_CopyPrint = RBAC_CopyPrint;
    }

    public String getRBAC_Scan() {
        return RBAC_Scan;
    }

    public void setRBAC_Scan(String RBAC_Scan) {
        this.RBAC_Scan = RBAC_Scan;
    }

    public String getRBAC_Fax() {
        return RBAC_Fax;
    }

    public void setRBAC_Fax(String RBAC_Fax) {
        this.RBAC_Fax = RBAC_Fax;
    }

    public String getRBAC_Color() {
        return RBAC_Color;
    }

    public void setRBAC_Color(String RBAC_Color) {
        this.RBAC_Color = RBAC_Color;
    }
	public float getFCount_Printouts() {
		return fCount_Printouts;
	}

	// Adds the given count to the running total.
	public void setFCount_Printouts(float fCount_Printouts) {
		this.fCount_Printouts = fCount_Printouts+this.fCount_Printouts;
	}
	public boolean isUser_MachineAdmin() {
		return user_MachineAdmin;
	}

	public void setUser_MachineAdmin(boolean user_MachineAdmin) {
		this.user_MachineAdmin = user_MachineAdmin;
	}

	public String getAccount_email() {
		// A null email reads through checkDataForNull with "" as the fallback.
		return tool.checkDataForNull(account_email, "", true);
	}

	public void setAccount_email(String account_email) {
		// Null becomes "".
		try {
			this.account_email = account_email.trim();
		} catch (NullPointerException ex) {
			this.account_email = "";
		}
	}

	public String getAccount_locale_password() {
		return account_locale_password;
	}

	public void setAccount_locale_password(String account_locale_password) {
		this.account_locale_password = account_locale_password;
	}

	public boolean isLdapUser() {
		return ldapUser;
	}

	public void setLdapUser(boolean ldapUser) {
		this.ldapUser = ldapUser;
	}

	public String getSUser_Database_Location() {
		return sUser_Database_Location;
	}

	public void setSUser_Database_Location(String sUser_Database_Location) {
		this.sUser_Database_Location = sUser_Database_Location;
	}

	public String getSAccounting_Database_Location() {
		return sAccounting_Database_Location;
	}

	public void setSAccounting_Database_Location(
			String sAccounting_Database_Location) {
		this.sAccounting_Database_Location = sAccounting_Database_Location;
	}

	public String getSExternal_Database_Location() {
		return sExternal_Database_Location;
	}

	public void setSExternal_Database_Location(String sExternal_Database_Location) {
		this.sExternal_Database_Location = sExternal_Database_Location;
	}

	public String getAccount_department_oid() {
		return account_department_oid;
	}

	public void setAccount_department_oid(String account_department_oid) {

		// Null or empty becomes "0".
		if (account_department_oid == null) {
			account_department_oid = "0";
		} else if (account_department_oid.isEmpty()) {
			account_department_oid = "0";
		}

		this.account_department_oid = account_department_oid;
	}

	public int getAccount_Project_Handling() {
		return account_Project_Handling;
	}

	public void setAccount_Project_Handling(int account_Project_Handling) {
		this.account_Project_Handling = account_Project_Handling;
	}

	public String getAlias_login() {
		return alias_login;
	}

	public void setAlias_login(String alias_login) {
		this.alias_login = alias_login;
	}

	public String getSap_login() {
		return sap_login;
	}

	public void setSap_login(String sap_login) {
		this.sap_login = sap_login;
	}

	public String getLang_id() {
		return lang_id;
	}

	public void setLang_id(String lang_id) {
		this.lang_id = lang_id;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isExternal_balance() {
		return external_balance;
	}

	public void setExternal_balance(boolean external_balance) {
		this.external_balance = external_balance;
	}

	public float getMax_transaction_value() {
		return max_transaction_value;
	}

	public void setMax_transaction_value(float max_transaction_value) {
		this.max_transaction_value = max_transaction_value;
	}

	public String getShow_Name() {
		return Show_Name;
	}

	public void setShow_Name(String Show_Name) {
		this.Show_Name = Show_Name;
	}

	public float getCard_backup() {
		return card_backup;
	}

	public void setCard_backup(float card_backup) {
		this.card_backup = card_backup;
	}

	public String getAccount_departmentName() {
		// "BAD" reads as "", so a user without a department shows no name.
		account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
		if (account_departmentName.matches("BAD")) {
			return "";
		}
		return account_departmentName;
	}

	public void setAccount_departmentName(String account_departmentName) {
		this.account_departmentName = tool.checkDataForNull(account_departmentName, "", true);
	}

	// ------------------------------------------
	// For operator login
	// ------------------------------------------
	public String getSOperator_oid() {
		return sOperator_oid;
	}

	public void setSOperator_oid(String sOperator_oid) {
		this.sOperator_oid = sOperator_oid;
	}

	public int getIOperator_Access() {
		return iOperator_Access;
	}

	public void setIOperator_Access(int iOperator_Access) {
		this.iOperator_Access = iOperator_Access;
	}

	public boolean isBCan_Manage() {
		return bCan_Manage;
	}

	public void setBCan_Manage(boolean bCan_Manage) {
		this.bCan_Manage = bCan_Manage;
	}

	public boolean isDebugSQLERROR() {
		return debugSQLERROR;
	}

	public void setDebugSQLERROR(boolean debugSQLERROR) {
		this.debugSQLERROR = debugSQLERROR;
	}

	public String getAccount_ldapdn() {
		return account_ldapdn;
	}

	public void setAccount_ldapdn(String account_ldapdn) {
		this.account_ldapdn = account_ldapdn;
	}

	public String getAccount_defaultPrinter() {
		return account_defaultPrinter;
	}

	public void setAccount_defaultPrinter(String account_defaultPrinter) {
		this.account_defaultPrinter = account_defaultPrinter;
	}

	public String getUserHomeDirectory() {
		return userHomeDirectory;
	}

	public void setUserHomeDirectory(String userHomeDirectory) {
		this.userHomeDirectory = userHomeDirectory;
	}

	public boolean isUserOK() {
		return userOK;
	}

	public void setUserOK(boolean userOK) {
		this.userOK = userOK;
	}

	public boolean isUsingJDBC() {
		return usingJDBC;
	}

	public void setUsingJDBC(boolean usingJDBC) {
		this.usingJDBC = usingJDBC;
	}

	public boolean isDebugConnections() {
		return debugConnections;
	}

	public void setDebugConnections(boolean debugConnections) {
		this.debugConnections = debugConnections;
	}

	public List getPriceListForPrinter(String sPrinterOID, String priceProfile) {
		// A price profile, when given, replaces the printer oid as the key.
		String oidColumn = "doc_dev_oid";
		String oidValue = sPrinterOID;
		PrintoutPriceList price;
		List list = new ArrayList();
		price = null;
		if(priceProfile != null && !priceProfile.isEmpty()) {
			oidColumn = "price_profiles_oid";
			oidValue = priceProfile;
		}
		// Only rows with document type P or CP are read, in oid order.
		String sSQL = "SELECT format,ink, price_per_page, duplex_discount FROM prices WHERE " + oidColumn + " =? AND (doc_type='" + "P" + "' or doc_type='" + "CP" + "') ORDER BY " + DB.SQLDRIVER.getOID_Prices();
		int iCount = 0;
		try {
			// Reopens the local connection if it is closed.
			if (!this.isDBConnectionOPEN(conn_local)) {
				Get_SQL_Data(true, false, false, false);
			}
			PreparedStatement priceQuery = conn_local.prepareStatement(sSQL);
			setStm_local(priceQuery);
			// The key is bound as BIGINT. A non-numeric key ends in the catch block with an empty
			// list.
			priceQuery.setObject(1, oidValue, Types.BIGINT);
			rs_local = priceQuery.executeQuery();
			while (rs_local.next()) {
				price = new PrintoutPriceList();
				price.setFormat(rs_local.getString("format"));
				price.setPrice(rs_local.getString("price_per_page"));
				price.setInk(rs_local.getString("ink"));
				price.setDuplex_disc(rs_local.getString("duplex_discount"));
				// The default price always comes first in the list
				if (price.getFormat().equalsIgnoreCase("Default")) {
					list.add(0, price);
				} else {
					list.add(price);
				}
				iCount++;
			}
		} catch (Exception e) {
		}
		return list;
	}

	public TerminalPriceList getPriceListMFP(String sPrinterOID, String priceProfile) {
		// Fills one price object for copy, print, scan and fax from the printer's rows, or from
		// its profile's rows.
		TerminalPriceList plist = new TerminalPriceList();
		try {
			String oidColumn = "doc_dev_oid";
			String oidValue = sPrinterOID;
			if(priceProfile != null && !priceProfile.isEmpty()) {
				oidColumn = "price_profiles_oid";
				oidValue = priceProfile;
			}
			String sSQL = "SELECT * FROM prices WHERE " + oidColumn + "=? ORDER BY " + DB.SQLDRIVER.getOID_Prices();

			if (!this.isDBConnectionOPEN(conn_local)) {
				Get_SQL_Data(true, false, false, false);
			}
			PreparedStatement priceQuery = conn_local.prepareStatement(sSQL);
			setStm_local(priceQuery);
			priceQuery.setObject(1, oidValue, Types.BIGINT);
			rs_local = priceQuery.executeQuery();

			while (getRs_local().next()) {
				// Null columns become Default format, combined ink and function CP.
				String sFormat = tool.checkDataForNull(getRs_local().getString("format"), "Default", true);
				String sInk = tool.checkDataForNull(getRs_local().getString("ink"), DB.SQLDRIVER.getDocDeviceInk_ColorAndBW(), true);
				String sFunction = tool.checkDataForNull(getRs_local().getString("doc_type"), "CP", true);
				float price = getRs_local().getFloat("price_per_page");

				// A default row fills every price that is still unset
				if (sFormat.equalsIgnoreCase("Default")) {
					// A price counts as unset while it is below zero. A Default row fills only
					// unset prices. Example: Default 0.10 followed by an A4 black-and-white row at
					// 0.05 gives 0.05 for A4 black-and-white and 0.10 everywhere else; the reverse
					// order keeps 0.05.
					if (plist.getCopyBWPriceA3()<0) {
						plist.setCopyBWPriceA3(price);
					}
					if (plist.getPrintBWPriceA3()<0) {
						plist.setPrintBWPriceA3(price);
					}
					if (plist.getCopyBWPriceA4()<0) {
						plist.setCopyBWPriceA4(price);
					}
					if (plist.getPrintBWPriceA4()<0) {
						plist.setPrintBWPriceA4(price);
					}
					if (plist.getCopyColorPriceA3()<0) {
						plist.setCopyColorPriceA3(price);
					}
					if (plist.getPrintColorPriceA3()<0) {
						plist.setPrintColorPriceA3(price);
					}					
					if (plist.getCopyColorPriceA4()<0) {
						plist.setCopyColorPriceA4(price);
					}
					if (plist.getPrintColorPriceA4()<0) {
						plist.setPrintColorPriceA4(price);
					}
					if (plist.getFaxColorPrice()<0) {
						plist.setFaxColorPrice(price);
					}
					if (plist.getPaxBWPrice()<0) {
						plist.setPaxBWPrice(price);
					}
					if (plist.getScanBWPrice()<0) {
						plist.setScanBWPrice(price);
					}
					if (plist.getScanColorPrice()<0) {
						plist.setScanColorPrice(price);
					}
				}
				// Only copy or CP rows set specific prices. A4 sets copy and print prices, while
				// A3 sets only copy prices.
				if (sFunction.equalsIgnoreCase("C") || sFunction.equalsIgnoreCase("CP")) {
					if (sFormat.equalsIgnoreCase("A4")) {
						if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setCopyBWPriceA4(price);
							plist.setPrintBWPriceA4(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setCopyColorPriceA4(price);
							plist.setPrintColorPriceA4(price);
						} else {
							plist.setCopyBWPriceA4(price);
							plist.setCopyColorPriceA4(price);
							plist.setPrintBWPriceA4(price);
							plist.setPrintColorPriceA4(price);
						}
					} else if (sFormat.equalsIgnoreCase("A3")) {
						if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setCopyBWPriceA3(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setCopyColorPriceA3(price);
						} else {
							plist.setCopyBWPriceA3(price);
							plist.setCopyColorPriceA3(price);
						}
					} else if (sFormat.equalsIgnoreCase("SCAN")) {
						if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setScanBWPrice(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setScanColorPrice(price);
						} else {
							plist.setScanBWPrice(price);
							plist.setScanColorPrice(price);
						}
					} else if (sFormat.equalsIgnoreCase("F")) {
						if (sInk.matches(DB.SQLDRIVER.getDocDeviceInk_BW())) {
							plist.setPaxBWPrice(price);
						} else if (sInk.equalsIgnoreCase(DB.SQLDRIVER.getDocDeviceInk_Color())) {
							plist.setFaxColorPrice(price);
						} else {
							plist.setPaxBWPrice(price);
							plist.setFaxColorPrice(price);
						}
					}
				}
			}
		} catch (SQLException ex) {
			// Only SQLException gives null. Other exceptions reach the caller.
			plist = null;
		}
		return plist;
	}

	public boolean isUser_dontCharge() {
		return user_dontCharge;
	}

	public void setUser_dontCharge(boolean user_dontCharge) {
		this.user_dontCharge = user_dontCharge;
	}

	public boolean isGlobalQueue() {
		return globalQueue;
	}

	public void setGlobalQueue(boolean globalQueue) {
		this.globalQueue = globalQueue;
	}

	public String getMyIP() {
		return myIP;
	}

	public void setMyIP(String myIP) {
		this.myIP = myIP;
	}

	// ------------------------------------------
	// CardID2
	// ------------------------------------------
	public String getCardID2() {
		return CardID2;
	}

	public void setCardID2(String CardID2) {
		this.CardID2 = CardID2;
	}

	public Statement getStm_local() {
		return stm_local;
	}

	public void setStm_local(Statement stm_local) {
		this.stm_local = stm_local;
	}

	public Statement getStm_users() {
		return stm_users;
	}

	public void setStm_users(Statement stm_users) {
		this.stm_users = stm_users;
	}

	public Statement getStm_accounting() {
		return stm_accounting;
	}

	public void setStm_accounting(Statement stm_accounting) {
		this.stm_accounting = stm_accounting;
	}

	public Statement getStm_external() {
		return stm_external;
	}

	public void setStm_external(Statement stm_external) {
		this.stm_external = stm_external;
	}

	public Connection getConn_local() {
		return conn_local;
	}

	public void setConn_local(Connection conn_local) {
		this.conn_local = conn_local;
	}

	public Connection getConn_users() {
		return conn_users;
	}

	public void setConn_users(Connection conn_users) {
		this.conn_users = conn_users;
	}

	public Connection getConn_accounting() {
		return conn_accounting;
	}

	public void setConn_accounting(Connection conn_accounting) {
		this.conn_accounting = conn_accounting;
	}

	public Connection getConn_external() {
		return conn_external;
	}

	public void setConn_external(Connection conn_external) {
		this.conn_external = conn_external;
	}

	public void setRs_local(ResultSet rs_local) {
		this.rs_local = rs_local;
	}

	public void setRs_users(ResultSet rs_users) {
		this.rs_users = rs_users;
	}

	public void setRs_accounting(ResultSet rs_accounting) {
		this.rs_accounting = rs_accounting;
	}

	public void setRs_external(ResultSet rs_external) {
		this.rs_external = rs_external;
	}

	public String getMainUI() {
		return mainUI;
	}

	public void setMainUI(String mainUI) {
		this.mainUI = mainUI;
	}

	public String getLocalGespageIP() {
		return Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalIP(), "127.0.0.1");
	}

	public String getLocalGespagePort() {
		// Defaults to 7180 when the parameter is missing.
		return Get_Gespage_Par(DB.SQLDRIVER.getParamGespageLocalPort(), "7180");
	}

	public String Get_Gespage_Par_Google_Authon(String sGespage_Data, String sDefault) {
		String sLocation = "";
		// Reads common_parameter through the local connection. A missing row keeps the default.
		if (!this.isDBConnectionOPEN(conn_local)) {
			Get_SQL_Data(true, false, false, false);
		}
		sLocation = sDefault;
		try {
			PreparedStatement paramQuery = conn_local.prepareStatement(
					"Select * from common_parameter where param_id=?");
			setStm_local(paramQuery);
			paramQuery.setString(1, sGespage_Data);
			rs_local = paramQuery.executeQuery();
			rs_local.next();
			sLocation = rs_local.getString("value");
		} catch (Exception e) { } finally {
			if (getStm_local() != null) {
				try {
					getStm_local().close();
				} catch (Exception e) {
				}
			}
		}
		return (sLocation.trim());
	}

	public String getGespageDbLocation() {
		return gespageDbLocation;
	}

	public String getCardPinCode() {
		return cardPinCode;
	}

	public void setCardPinCode(String cardPinCode) {
		this.cardPinCode = cardPinCode;
	}

	public boolean showLogoutButton(boolean ignoreSSO) {
		// The button shows when single sign-on is ignored or inactive. Otherwise it shows only
		// when enabled for single sign-on.
		if (ignoreSSO) {
			return true;
		}

		if ("no".equalsIgnoreCase(Get_GespageExternal_Par("singelsignon_active", "no"))) {
			return true;
		}
		return "yes".equalsIgnoreCase(Get_GespageExternal_Par("show_logout_in_sso", "no"));
	}


	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	// Recharging is allowed when at most one of the user's groups has an Ogone configuration
	public boolean OgoneCanRechargeCompte() throws SQLException {

		// Only direct group memberships are counted, without department groups. SQL errors reach
		// the caller.
		PreparedStatement groupQuery = conn_external.prepareStatement("Select group_oid from rel_groups_users where user_oid=?");
		setStm_external(groupQuery);
		groupQuery.setObject(1, this.account_oid, Types.BIGINT);
		List<String> list_group_user = new ArrayList<>();
		this.rs_external = groupQuery.executeQuery();
		int number_ogone_group = 0;
		while(rs_external.next()){
			
			if(!rs_external.getString("group_oid").isEmpty())
				list_group_user.add(rs_external.getString("group_oid"));
			
		}
		groupQuery.close();
		PreparedStatement ogoneQuery = conn_external.prepareStatement("Select * from gp_ogone where user_group_oid=?");
		setStm_external(ogoneQuery);
		// One prepared query is reused for each group, and each group with a configuration row
		// adds one.
		for(int i=0;i<list_group_user.size();i++){
			ogoneQuery.setString(1, list_group_user.get(i));
			this.rs_external = ogoneQuery.executeQuery();
			if(rs_external.next())
				number_ogone_group++;
		}
		if(number_ogone_group<=1)
			return true;
		
		
		return false;
	}
	
	public String getWebpayTransactionID() {
		return webpayTransactionID;
	}

	public void setWebpayTransactionID(String webpayTransactionID) {
		this.webpayTransactionID = webpayTransactionID;
	}

}

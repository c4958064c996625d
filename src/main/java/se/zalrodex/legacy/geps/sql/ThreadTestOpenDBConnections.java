/*
 * Closes a database connection after a delay on its own thread: the first pass only sleeps, the
 * second closes the connection if it is still open, and then the loop sleeps once more and ends.
 * With a timeout of 5000 ms, the close happens after about 5000 ms and the thread finishes after
 * about 10000 ms. A failed close is retried on later passes unless the session ID is 0, up to a
 * cap of ten passes.
 */
package se.zalrodex.legacy.geps.sql;

import java.sql.Connection;

import se.zalrodex.helper.logger.Log;

class ThreadTestOpenDBConnections extends Thread {

    private Connection conn_monitor;
    private long lMiliseconds_TimeOut = 0;
    private long iThreadSessionID = 0;
    private String DBName = "";
    private final Log log = new Log(this.getClass().getName());

    /**
     * The thread is named with the decimal text of the ID, so an ID of 42 gives the name "42"; a
     * null lThreadID throws when it is unboxed.
     */
    ThreadTestOpenDBConnections(Connection conn_monitor_Data, long miliseconds, boolean DEBUG, Long lThreadID, String DBName) {
        super(Long.toString(lThreadID));
        this.conn_monitor = conn_monitor_Data;
        this.lMiliseconds_TimeOut = miliseconds;
        this.iThreadSessionID = lThreadID;
        log.setLogToConcole(DEBUG);
        this.DBName = DBName;

    }

    public void run() {

        boolean bTrue = true;
        int i = 0;

        int iCounter = 0;

        log.setLogDebugData("Starting DB Monitoring Thread " + iThreadSessionID + " (" + DBName + ")");

        while (bTrue) {
            // When closing keeps throwing, passes 0 to 9 run and the check on the tenth pass stops
            // the thread.
            if (iCounter>=10) {
                log.setLogStandardErrorData("MORE THAN 10 TRIES TO CLOSE MONITORING THREAD, WE CLOSE IT" + iThreadSessionID + " (" + DBName + ")");
                bTrue = false;
                break;
            }
            try {
                // Skipping pass 0 is what delays the close by one full timeout.
                if (i >= 1) {

                    if (conn_monitor != null && !conn_monitor.isClosed()) {
                        log.setLogDebugData("CLOSING open DB ID " + iThreadSessionID + " (" + DBName + ")");

                        conn_monitor.close();

                    } else if (conn_monitor == null) {
                        log.setLogStandardErrorData("conn_monitor IS NULL, CLOSE THREAD " + iThreadSessionID + " (" + DBName + ")");
                    }

                    // The loop ends whether the connection was closed, was already closed or was
                    // null, but the sleep below still runs once more.
                    bTrue = false;

                }
            } catch (Exception e) {
                log.setLogData("Error in monitoring " + iThreadSessionID + " (" + DBName + ")", e);

                // With session ID 0, a failed close is not retried and the loop ends after this
                // pass.
                if (iThreadSessionID == 0) {
                    bTrue = false;
                }
            }

            // An interrupt only cuts this wait short and is logged, and the loop carries on.
            try {
                Thread.sleep(lMiliseconds_TimeOut);
            } catch (InterruptedException ex) {
                log.setLogData("Error in Thread " + iThreadSessionID + "\n" + ex + "\n (" + DBName + ")", ex);
            }

            i++;
            iCounter++;
        }
        log.setLogDebugData("CLOSING Thread " + iThreadSessionID + " (" + DBName + ")");
    }

}

/*
 * Downloads a Xerox JBA accounting log over HTTP or HTTPS, or reads a saved copy from a file, and
 * turns it into JbaJob records sorted by id with the highest first. A fetch opens the connection
 * and stores the reader in the br field; the parsing overload then reads from that field, so the
 * connection step must come first. Because br and conn are instance fields, a second fetch on the
 * same instance overwrites them. A retrying overload downloads again until a given job id appears,
 * and doPurgeAccount asks the device to clear its log through the same connection helper.
 */
package se.zalrodex.helper.eterminal.jba;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Comparator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import se.zalrodex.helper.error.JbaConnectionException;
import se.zalrodex.helper.error.JbaNoRecordsException;
import se.zalrodex.helper.logger.Log;

/**
 * processes jba logs and fetch jba records
 */

public class ProcessJBA
{

    private final Log log = new Log(getClass().getName());

    private String jbaData = "";

    /**
     * Shared by the fetch, parse and close methods. Each fetch overwrites these fields, and
     * closeDataConnections closes them without clearing them.
     */
    BufferedReader br = null;
    HttpURLConnection conn = null;
    /**
     * Set by doEnableFakeTrustManager and used for later HTTPS connections; stays null until that
     * call succeeds.
     */
    SSLSocketFactory sslFactory = null;
    boolean debug = false;

    public ProcessJBA(boolean debug) {

        this.debug = debug;
        // Here the debug flag only switches the log's console output.
        log.setLogToConcole(debug);
    }

    private ArrayList doFetchAccountingDataFromDevice(String deviceIP, String webProtocol) throws JbaNoRecordsException, JbaConnectionException
    {
        try {
            conn = getUrlConnection(deviceIP, webProtocol + "://%s/acct/get_acct");

            // getResponseCode sends the request, so a redirect reply still left after the limit in
            // getUrlConnection also lands here.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();

                throw new JbaConnectionException("Connection error to device: " + deviceIP + "\nMaybe JBA is not activated\n" + conn.getResponseMessage() + "(" + conn.getResponseCode() + ")");
            }

            // The reader goes into br, which the parsing overload reads from; it must be set
            // before that call.
            br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
        } catch (java.io.IOException e) {
            closeDataConnections();
            // Any IO failure before parsing is reported as a connection error, not as a missing
            // record.
            throw new JbaConnectionException("Cant connect to device and fetch JBA: " + deviceIP);
        }

        // fetch and parse JBA data from device
        ArrayList<JbaJob> jobs = doFetchAccountData(deviceIP, false);

        closeDataConnections();
        log.setLogDebugData("doFetchAccountingDataFromDevice: Job fetched, number of jobs fetched " + jobs.size());
        return jobs;
    }

    /**
     * Fetch accounting data and make sure a job was done, to be used when using
     * JBA for job validation and account charge
     *
     * @param deviceIP
     * @param webProtocol
     * @param jobIdToFetch
     * @return
     * @throws JbaNoRecordsException
     * @throws JbaConnectionException
     */
    public ArrayList doFetchAccountData(String deviceIP, String webProtocol, int jobIdToFetch) throws JbaNoRecordsException, JbaConnectionException
    {
        boolean foundJobId = false;
        int numOfAttempt = 0;
        ArrayList<JbaJob> jobs = new ArrayList<>();
        String debugData = "";
        // Ids are positive only when a search is wanted, since records without an id hold 0; a
        // value of 0 or less takes the single fetch below.
        if (jobIdToFetch > 0) {
            // Runs attempts 0 through 20, so up to 21 full downloads. Each miss sleeps 500 ms,
            // including the last one, which adds up to about 10.5 s of waiting. An exception from
            // a fetch ends the loop at once.
            for (numOfAttempt = 0; numOfAttempt <= 20; numOfAttempt++) {
                debugData = "\nfetch log file attempt " + numOfAttempt;
                jobs = doFetchAccountingDataFromDevice(deviceIP, webProtocol);
                debugData += "\ndoFetchAccountData: test to make sure jobId = " + jobIdToFetch + " is in log file";
                for (JbaJob job : jobs) {

                    debugData += "\ntest jobId=" + job.getId() + " and system id " + job.getSystemJobId();
                    // the requested id may show up either as job id or as system job id
                    if (job.getId() == jobIdToFetch || job.getSystemJobId() == jobIdToFetch) {

                        debugData += "\nfound match";
                        foundJobId = true;
                        break;
                    }
                }
                if (foundJobId == false) {
                    debugData += "\nNo match found for job id " + jobIdToFetch;
                    try {
                        // wait before the next attempt
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {

                    }
                }
                log.setLogDebugData(debugData);

                // When the id never appears, the jobs from the final attempt are returned without
                // an error, so callers must check the list themselves.
                if (foundJobId == true || numOfAttempt >= 20) {
                    //break loop job found or max tries with fetching file
                    break;
                } else {
                    // Closes this attempt's reader and connection before the next fetch replaces
                    // them.
                    closeDataConnections();
                }
            }
        } else {
            jobs = doFetchAccountingDataFromDevice(deviceIP, webProtocol);
            log.setLogDebugData("doFetchAccountData: No need to check for jobid in log file");
        }
        closeDataConnections();

        log.setLogDebugData("doFetchAccountData: Job fetched, number of jobs fetched " + jobs.size());

        return jobs;
    }

    public ArrayList doFetchAccountData(String dev, boolean testFileOnly) throws JbaNoRecordsException, JbaConnectionException
    {
        ArrayList<JbaJob> jobs = new ArrayList<>();

        log.setLogDebugData("doFetchAccountData: fetch from " + dev + ", testFile=" + testFileOnly);

        if (testFileOnly) {
            // used for test to run from files saved as examples
            try {
                // In test mode dev is a file path. The reader is put into br, and this method is
                // called again with false to parse it.
                br = new BufferedReader(new FileReader(dev));

                jobs = doFetchAccountData(dev, false);
            } catch (java.io.IOException e) {

                closeDataConnections();
                // Only a failure to open the file reaches this catch; IO errors during parsing are
                // turned into JbaConnectionException by the nested call.
                throw new JbaNoRecordsException("There is no record found on device: " + dev);
            }
        } else {
            // used when fetchning JBA from device
            try {
                String line;
                JbaJob job = new JbaJob();
                String debugData = "";

                // This read consumes and discards the first line, so the loop starts at the
                // second; an empty source means there are no records.
                if (br.readLine() != null) {
                    log.setLogDebugData("Start parsing Xerox log file");
                    while ((line = br.readLine()) != null) {

                        debugData += line;

                        // Only the text between the first and second '=' becomes data, so a value
                        // containing '=' is cut there; quotes are then removed. Example:
                        // 'job-owner = "user1"' gives command job-owner and data user1.
                        String[] splitt = line.split("\\=");

                        String command = splitt[0].trim();

                        String data = "";

                        if (splitt.length > 1) {
                            data = splitt[1].trim().replaceAll("\\\"", "");
                        }

                        // Each accounting-information line starts a new record. The previous
                        // record is kept only if a jba-completed-reasons line set its reason, so
                        // the empty job created before the first marker is dropped.
                        if (command.equalsIgnoreCase("accounting-information")) {

                            if (!job.getCompleted_reason().isEmpty()) {
                                jobs.add(job);
                            }

                            job = new JbaJob();
                        } else if (command.equalsIgnoreCase("job-owner")) {

                            job.setOwner(data);
                        } else if (command.equalsIgnoreCase("completion-time")) {

                            job.setTime(data);
                        } else if (command.equalsIgnoreCase("job-name")) {

                            job.setName(data);
                        } else if (command.equalsIgnoreCase("job-type")) {

                            job.setType(data);
                        } else if (command.equalsIgnoreCase("job-copies-completed")) {

                            job.setNumberOfCopies(data);
                        } else if (command.equalsIgnoreCase("media-sheets-completed")) {

                            job.setTotalPages(data);
                        } else if (command.matches("jba-media-block-(.*)")) {

                            // Any key that starts with the block prefix adds one document, so
                            // numbered blocks of the same kind collect in file order.
                            job.setDocuments(data);
                        } else if (command.matches("jba-image-block-(.*)")) {

                            job.setScannedDocuments(data);
                        } else if (command.matches("jba-net-dest-(.*)")) {

                            if (!data.contains(",")) {
                                // no comma in the value, pass the whole line
                                job.setNetScanDocuments(line);
                            } else {
                                job.setNetScanDocuments(data);
                            }

                        } else if (command.equalsIgnoreCase("jba-media-other-pages")) {

                            job.setOtherPages(data);
                        } else if (command.equalsIgnoreCase("jba-image-other-size")) {

                            job.setImageOtherPages(data);
                        } else if (command.equalsIgnoreCase("jba-total-simplex-sheets")) {

                            job.setSimplexPages(data);
                        } else if (command.equalsIgnoreCase("jba-total-duplex-sheets")) {

                            job.setDuplexPages(data);
                        } else if (command.equalsIgnoreCase("jba-completed-reasons")) {

                            job.setCompleted(data);
                        } else if (command.equalsIgnoreCase("accounting-information-avp") && data.contains("XRX_ACCTID")) {

                            // Only an attribute line carrying XRX_ACCTID sets the account; other
                            // attribute lines are ignored.
                            job.setAccount(data);
                        } else if (command.equalsIgnoreCase("job-identifier")) {

                            job.setId(data);
                        } else if (command.equalsIgnoreCase("system-job-identifier")) {

                            // for some reason system job ID is not the same as the sequense number
                            // then need to parse both to be able to make a search in xrx log
                            job.setSystemJobId(data);
                        } else if (command.equalsIgnoreCase("system-job-type")) {

                            job.setSystemJobType(data);
                        } else if (command.equalsIgnoreCase("job-origin")) {
                            job.setJobOrigin(data);
                        } else if (command.equalsIgnoreCase("jobtype-detail")) {
                            job.setJobTypeDetail(data);
                        } else if (command.equalsIgnoreCase("sender-hostname")) {
                            job.setJobSenderHostname(data);
                        }
                    }

                    // The last record has no marker after it, so it is checked here and added
                    // under the same rule.
                    if (!job.getCompleted_reason().isEmpty()) {

                        jobs.add(job);
                    }

                    log.setLogDebugData("Parsing done, number of entrys is " + jobs.size());
                    // debugData joins all lines with no separator, so this single log entry holds
                    // the whole log.
                    log.setLogDebugData(debugData);

                } else {
                    log.setLogDebugData("There is no Xerox log file to parse");
                    closeDataConnections();
                    throw new JbaNoRecordsException("There is no record found on device: " + dev);
                }
            } catch (java.io.IOException e) {
                log.setLogDebugData("Cant connect to printer: " + dev);
                closeDataConnections();

                // The jobs built so far are discarded, so a read failure partway through the log
                // returns no partial list.
                throw new JbaConnectionException("Cant connect to device and fetch JBA: " + dev);
            }
        }

        // List.sort is stable, so records with equal ids keep their file order; ids 5, 12 and 7
        // come back as 12, 7, 5.
        closeDataConnections();
        // sort jobs by id, descending
        jobs.sort(Comparator.comparing(JbaJob::getId).reversed());
        return jobs;
    }

    private void closeDataConnections()
    {

        // Runs on every exit path and often twice for one fetch. The fields are not cleared, so
        // later calls act on the same objects again. Close failures are ignored.
        if (conn != null) {
            conn.disconnect();
        }

        if (br != null) {
            try {
                br.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * purges the Xerox JBA log file
     *
     * @param deviceIP device IP address
     * @param webProtocol used web protocol and port for JBA logs to fetch
     * @throws JbaConnectionException
     */
    public void doPurgeAccount(String deviceIP, String webProtocol) throws JbaConnectionException
    {
        log.setLogDebugData("Purge logfile on Xerox device " + deviceIP + ", with protocol " + webProtocol);
        try {
            // Uses the same URL building and redirect handling as the fetch. The purge is sent as
            // a GET, and getResponseCode performs it.
            conn = getUrlConnection(deviceIP, webProtocol + "://%s/acct/purge");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                log.setLogDebugData("Error purging log file on device " + deviceIP + ", with protocol " + webProtocol + ", error code " + conn.getResponseCode() + ", message=" + conn.getResponseMessage());
                closeDataConnections();

                throw new JbaConnectionException("Cant purge device: " + deviceIP + "\n" + conn.getResponseMessage());
            } else {
                log.setLogStandardData("Purging log file was sucessfull on device " + deviceIP);
            }

        } catch (IOException ex) {
            log.setLogDebugData("Unable to purge logfile on devive " + deviceIP + ", error " + ex.getMessage());
            closeDataConnections();
            throw new JbaConnectionException("Cant connect to device and fetch JBA: " + deviceIP);
        }

        closeDataConnections();
    }

    private HttpURLConnection getUrlConnection(String deviceIP, String baseUrl) throws IOException
    {

        HttpURLConnection conn = null;
        String url = String.format(baseUrl, deviceIP);
        // follow at most a few redirects manually
        for (int i = 0; i <= 2; i++) {
            // Makes up to three requests. A 301 or 302 reply replaces url with the Location header
            // and the request is tried again. After a third such reply, the disconnected redirect
            // connection is returned and the caller's HTTP_OK check fails.
            conn = getUrlConnection(url);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                url = conn.getHeaderField("Location");
                log.setLogStandardErrorData("\n{XEROX JBA-1.2} URL IS MOVED TO: " + url + " [ITS STRONGLY RECOMMENDED TO DISABLE FORCE HTTP TO HTTPS ON DEVICE OR THAT YOU ENABLE webprotocol_jba=https]");
                conn.disconnect();
            } else {
                break;
            }
        }

        return conn;
    }

    private HttpURLConnection getUrlConnection(String webUrl) throws IOException
    {

        HostnameVerifier hv = null;
        // Only URLs starting with https, in any letter case, get a verifier. That also limits the
        // HttpsURLConnection casts below to HTTPS connections.
        if (webUrl.toLowerCase().startsWith("https")) {

            // accept any certificate and host name from the device
            doEnableFakeTrustManager();

            // Create all-trusting host name verifier
            hv = new HostnameVerifier() {
                @Override
                public boolean verify(String urlHostName, SSLSession session)
                {

                    return true;
                }
            };
        }

        URL url = new URL(webUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (hv != null) {
            // Install the all-trusting host verifier and trust manager on the device's connection alone
            ((HttpsURLConnection) conn).setHostnameVerifier(hv);
            if (sslFactory != null) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslFactory);
            }
        }
        // Automatic redirects are turned off so that the two-argument getUrlConnection sees each
        // 301 or 302 and handles it itself. No request is sent until the caller asks for the
        // response.
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Content-Type", "application/xrx-acct-data");
        conn.setRequestProperty("Request-encoding", "chunked");
        conn.setInstanceFollowRedirects(false);
        conn.setDoInput(true);
        conn.setDoOutput(false);

        return conn;
    }

    public void doEnableFakeTrustManager()
    {

        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager()
        {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType)
                {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType)
                {
                }
            }};
            // Keep the all-trusting trust manager for this instance's device connections
            try {
            // This runs again for every HTTPS connection. A failure is only logged; sslFactory
            // then keeps its previous value, which is null on first use, and the connection uses
            // its default factory.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            sslFactory = sc.getSocketFactory();

        } catch (Exception e) {
            log.setLogData("\n{XEROX JBA-1.2} CANT ENABLE TRUST MANAGER FOR HTTPS ", e);
        }
    }

    public String getJbaData()
    {
        return jbaData;
    }

    public void setJbaData(String jbaData)
    {
        this.jbaData = jbaData;
    }

}

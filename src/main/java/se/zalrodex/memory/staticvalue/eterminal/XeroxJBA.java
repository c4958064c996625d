package se.zalrodex.memory.staticvalue.eterminal;

public class XeroxJBA {

    /**
     * Used by terminal to inform Xerox protocol version. This is static and not
     * connected to any building property.
     */
    public static final String GEPS_JBA_VERSION
            = "\n{XEROX JBA-1.2} ";

    /**
     * Content type application/xrx-acct-data.
     */
    public static final String XeroxJBAContent
            = "application/xrx-acct-data";

    /**
     * Accounting stick URL.
     */
    public static final String URL_GET_ACCOUNT
            = "://%s/acct/get_acct";

    /**
     * Purge accounting records on printer.
     */
    public static final String URL_PURGE_ACCOUNT
            = "://%s/acct/purge";

    /**
     * System user, used by Xerox print jobs.
     */
    public static final String XEROX_SYSTEM_USER
            = "System User";

    /**
     * Printed report from eTerminal (printer config page).
     */
    public static final String XEROX_PRINTED_REPORT
            = "Report";

    /**
     * A3 size in JBA.
     */
    public static final String PAPER_A3_NORMAL
            = "297 X 420";

    /**
     * A3 size in JBA.
     */
    public static final String PAPER_A3
            = "420 X 297";

    /**
     * A4 size in JBA.
     */
    public static final String PAPER_A4_NORMAL
            = "210 X 297";

    /**
     * A4 size in JBA.
     */
    public static final String PAPER_A4
            = "297 X 210";

    /**
     * A5 size in JBA.
     */
    public static final String PAPER_A5_NORMAL
            = "148 x 210";

    /**
     * A5 size in JBA.
     */
    public static final String PAPER_A5
            = "210 x 148";

    /**
     * Other paper size.
     */
    public static final String PAPER_AX_OTHER
            = "";

    /**
     * Print job.
     */
    public static final String JOB_TYPE_PRINT
            = "(.*)print(.*)";

    /**
     * USB print job.
     */
    public static final String JOB_TYPE_PRINT_USB
            = "print-files";

    /**
     * Copy job.
     */
    public static final String JOB_TYPE_COPY
            = "copy";

    /**
     * Scan to print job.
     */
    public static final String JOB_TYPE_SCAN_AND_COPY
            = "scan-to-print";

    /**
     * Scan job.
     */
    public static final String JOB_TYPE_SCAN
            = "scan(.*)";

    /**
     * Scan to stored files job.
     */
    public static final String JOB_TYPE_SCAN_TO_SUB
            = "store-files";

    /**
     * Fax job.
     */
    public static final String JOB_TYPE_FAX
            = "(.*)fax(.*)";

    /**
     * Internet fax, return fax on JBA.
     */
    public static final String JOB_TYPE_iFAX
            = "internet-receive";

    /**
     * Other type of document, other.
     */
    public static final String JOB_TYPE_OTHER
            = "other";

    /**
     * All documents is printed, without any error.
     */
    public static final String JOB_COMPLETED_NORMAL
            = "completed-normal";

    /**
     * All documents is printed, but with One or more errors occur during
     * printing.
     */
    public static final String JOB_COMPLETED_ERROR
            = "completed-errors";

    /**
     * Job was terminated.
     */
    public static final String JOB_COMPLETED_TERMINATED
            = "terminated";

    /**
     * Job was deleted (purged).
     */
    public static final String JOB_COMPLETED_DELETED
            = "deleted";

    /**
     * Job was not completed.
     */
    public static final String JOB_COMPLETED_NOT
            = "not-completed";

    /**
     * Attribute names are compared as exact text, in hyphenated lower case, unlike the two XRX_
     * keys below.
     */
    public static final String JOB_ACCOUNTING_INFORMATION
            = "accounting-information";

    public static final String JOB_ACCOUNTING_INFORMATION_AVP
            = "accounting-information-avp";

    /**
     * Upper case with underscores; keep the case exactly.
     */
    public static final String JOB_ACCOUNTING_USER_ID
            = "XRX_USERID";

    public static final String JOB_ACCOUNTING_ACC_ID
            = "XRX_ACCTID";

    public static final String JOB_OWNER
            = "job-owner";

    public static final String JOB_COMPLETION_TIME
            = "completion-time";

    public static final String JOB_NAME
            = "job-name";

    public static final String JOB_TYPE
            = "job-type";

    public static final String JOB_COPIES_COMPLETED
            = "job-copies-completed";

    public static final String JOB_MEDIA_SHEETS_COMPLETED
            = "media-sheets-completed";

    /**
     * This and the next two names are regular expressions; jba-media-block-(.*) matches
     * jba-media-block-1 as a whole name.
     */
    public static final String JOB_MEDIA_BLOCK
            = "jba-media-block-(.*)";

    public static final String JOB_IMAGE_BLOCK
            = "jba-image-block-(.*)";

    public static final String JOB_NET_DEST
            = "jba-net-dest-(.*)";

    public static final String JOB_MEDIA_OTHER_PAGES
            = "jba-media-other-pages";

    /**
     * The value ends in -size, while JOB_MEDIA_OTHER_PAGES ends in -pages; match on the value, not
     * the constant's name.
     */
    public static final String JOB_IMAGE_OTHER_PAGES
            = "jba-image-other-size";

    public static final String JOB_TOTAL_SIMPLEX_SHEETS
            = "jba-total-simplex-sheets";

    public static final String JOB_TOTAL_DUPLEX_SHEETS
            = "jba-total-duplex-sheets";

    public static final String JOB_COMPLETED_REASONS
            = "jba-completed-reasons";

    public static final String JOB_IDENTIFIER
            = "job-identifier";

    public static final String JOB_SYSTEM_JOB_TYPE
            = "system-job-type";

    public static final String JOB_JOB_ORIGIN
            = "job-origin";

    public static final String JOB_JOBTYPE_DETAIL
            = "jobtype-detail";

    public static final String JOB_SENDER_HOSTNAME
            = "sender-hostname";

    public static final String JOB_SYSTEM_JOB_IDENTIFIER
            = "system-job-identifier";

    /**
     * Value of internal attribute, only used interaly, associate with exception
     * cause.
     */
    public static final String JOB_CANT_PARSE
            = "job-cant-parse-jba";

    /**
     * Exception error message.
     */
    public static final String ERROR_CANT_CONNECT
            = "Cant connect to device and fetch JBA: ";

    /**
     * Exception error message.
     */
    public static final String ERROR_BAD_CONNECTION
            = "Connection error to device: ";

    /**
     * Exception error message.
     */
    public static final String ERROR_NO_RECORDS
            = "There is no record found on device: ";

    /**
     * Exception error message.
     */
    public static final String ERROR_BAD_CONFIGURATION
            = "\nMaybe JBA is not activated\n";

    /**
     * Exception error message.
     */
    public static final String ERROR_CANT_PURGE_JOB
            = "Cant purge device: ";

    /**
     * Unwanted users.
     */
    public static final String BAD_USERS
            = "[rR]emote [uU]ser|[lL]ocal [uU]ser|[sS]ystem [uU]ser";

}

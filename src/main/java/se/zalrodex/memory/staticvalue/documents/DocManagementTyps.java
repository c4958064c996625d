/*
 * Gathers constants for document management. These are int codes for document inputs, processing
 * steps and outputs; dotted string keys for their settings; string values those settings take; OCR
 * engine and output codes; percent-delimited placeholders; a file name regular expression; and
 * directory-watch start-up modes. Every member is static final, and nothing is computed.
 */
package se.zalrodex.memory.staticvalue.documents;

public class DocManagementTyps {

    /**
     * The codes fall in bands that do not overlap: inputs 1 to 3, processing 200 to 202, and
     * outputs 400 to 401. A code's stage therefore follows from its range.
     */
    public static final int DOCUMENT_IN_MAIL_SMTP = 1;
    public static final int DOCUMENT_IN_MAIL_EXTERNAL = 2;
    public static final int DOCUMENT_IN_WATCH_DIRECTORY = 3;

    public static final int DOCUMENT_PROCESS_OCR = 200;
    public static final int DOCUMENT_PROCESS_WATERMARK = 201;
    public static final int DOCUMENT_PROCESS_WHITEPAGE = 202;


    public static final int DOCUMENT_OUT_FORWARD_MAIL = 400;
    public static final int DOCUMENT_OUT_STORE_TO_DRIVE = 401;


    /**
     * Setting keys are dotted strings prefixed docin., docproc. or docout. by stage. The literal
     * text, including spellings such as inkomming, ignor_fileext and treshold, is the key itself,
     * so editing it addresses a different setting.
     */
    public static final String DOC_IN_MAIL_CHECK_ALL_MAIL = "docin.mail.check_all_inkomming";
    public static final String DOC_IN_MAIL_CHECK_ALL_EXCEPTION = "docin.mail.check_all_exception";
    public static final String DOC_IN_MAIL_CHECK_ONLY_ADDRESS = "docin.mail.check_only_address";
    public static final String DOC_IN_MAIL_GET_USER_FROM = "docin.mail.get_user_from";

    public static final String DOC_IN_WATCH_DIRECTORY_PATH = "docin.watchdir.path";
    public static final String DOC_IN_WATCH_DIRECTORY_FOLDER_ONLY = "docin.watchdir.watch_folder_only";
    public static final String DOC_IN_WATCH_DIRECTORY_ON_SERVER = "docin.watchdir.on_server";
    public static final String DOC_IN_WATCH_DIRECTORY_PRINT_SERVER_NAME = "docin.watchdir.print_servername";
    public static final String DOC_IN_WATCH_DIRECTORY_GET_USER_FROM = "docin.watchdir.get_user_from";
    public static final String DOC_IN_WATCH_DIRECTORY_USERNAME_PATTERN = "docin.watchdir.username_pattern";
    public static final String DOC_IN_WATCH_DIRECTORY_INIT_SETUP = "docin.watchdir.init_setup";
    public static final String DOC_IN_WATCH_DIRECTORY_TIMEOUT = "docin.watchdir.time_out";
    public static final String DOC_IN_WATCH_DIRECTORY_IGNOR_FILE_EXT = "docin.watchdir.ignor_fileext";


    /**
     * These are the processing keys for OCR and white-page handling; the white-page threshold has
     * its own key.
     */
    public static final String DOC_PROCESS_OCR = "docproc.process_ocr";
    public static final String DOC_PROCESS_OCR_TYPE = "docproc.process_ocr_type";
    public static final String DOC_PROCESS_OCR_LOCATION = "docproc.process_ocr_location";
    public static final String DOC_PROCESS_OCR_LANG = "docproc.process_ocr_lang";
    public static final String DOC_PROCESS_OCR_OUTPUT = "docproc.process_ocr_output";

    public static final String DOC_PROCESS_WHITEPAGE = "docproc.process_whitepage";
    public static final String DOC_PROCESS_TRESHOLD_WHITEPAGE = "docproc.process_whitepage_treshold";

    /**
     * These are the output keys for forwarding as mail: the sender, restriction settings and
     * message type.
     */
    public static final String DOC_OUT_FORWARD_AS_MAIL = "docout.forward_as_mail";
    public static final String DOC_OUT_FORWARD_MAIL_SENDER = "docout.forward_mail_sender";
    public static final String DOC_OUT_FORWARD_RESTRICTION = "docout.forward_restriction";
    public static final String DOC_OUT_FORWARD_RESTRICTION_EXCEPTION = "docout.forward_restriction_exception";
    public static final String DOC_OUT_FORWARD_RESTRICTION_TO = "docout.forward_restriction_to";
    public static final String DOC_OUT_FORWARD_MESSAGE_TYPE = "docout.forward_message_type";

    public static final String DOC_OUT_DRIVE = "docout.drive";
    /**
     * Its key text is docout.drive_id, which does not follow the constant name.
     */
    public static final String DOC_OUT_DRIVE_TO_SERVICE = "docout.drive_id";
    public static final String DOC_OUT_DRIVE_STORE_TO = "docout.drive_store_to";
    public static final String DOC_OUT_DRIVE_STORE_TO_CUSTOM = "docout.drive_store_to_custom";

    /**
     * These are the output keys for an SMB folder target, including credentials, DFS use and a
     * subfolder.
     */
    public static final String DOC_OUT_SMBFOLDER = "docout.smb_folder";
    public static final String DOC_OUT_SMBUSER = "docout.smb_user";
    public static final String DOC_OUT_SMBPWD = "docout.smb_pwd";
    public static final String DOC_OUT_USE_DFS = "docout.smb.usedfs";
    public static final String DOC_OUT_SMBSUBFOLDER = "docout.smb_subfolder";


    /**
     * From here on, the strings are values stored under the keys above, not keys themselves.
     */
    public static final String NONE = "none";
    public static final String MACHINE_SESSION = "transaction";

    public static final String EMAIL_FROM_ADDRESS = "fromaddress";
    public static final String EMAIL_SENDER = "sender";
    public static final String EMAIL_TO_ADDRESS = "toaddress";
    /**
     * EMAIL_SEND_TO_USER and EMAIL_SENDER_ADDRESS_USER are both "user", so equals cannot tell the
     * two apart.
     */
    public static final String EMAIL_SEND_TO_USER = "user";
    public static final String EMAIL_FORWARD_TO = "forwardto";

    public static final String EMAIL_SENDER_ADDRESS_GESPAGE = "gespage";
    public static final String EMAIL_SENDER_ADDRESS_USER= "user";
    public static final String EMAIL_SENDER_ADDRESS_MACHINE= "machine";
    public static final String DIRECTORY_WATCH_FROM_FILE = "fromfile";

    /**
     * These are message type values for forwarded mail; the two template ones begin with g.
     */
    public static final String EMAIL_MESSAGE_TYPE_INFORM = "inform";
    public static final String EMAIL_MESSAGE_TYPE_TEMPLATE = "gtemplate";
    public static final String EMAIL_MESSAGE_TYPE_ORG = "orgmessage";
    public static final String EMAIL_MESSAGE_TYPE_TEMPANDORG = "gtempandorg";

    /**
     * These are OCR engine codes, where 0 stands for none.
     */
    public static final int OCRENGINE_NONE = 0;
    public static final int OCRENGINE_TESSERAC = 1;

    /**
     * The OCR output types are numbered 0 to 3 in the order listed.
     */
    public static final int OCR_OUTPUT_TYPE_SEARCHABLE_PDF = 0;
    public static final int OCR_OUTPUT_TYPE_SEARCHABLE_PDFA = 1;
    public static final int OCR_OUTPUT_TYPE_RAW_TEXT = 2;
    public static final int OCR_OUTPUT_TYPE_HOCR = 3;

    /**
     * These are placeholder tokens written between percent signs, e.g. %username% and
     * %machinename%.
     */
    public static final String USERNAME_PATTERN = "%username%";
    public static final String MACHINENAME_PATTERN = "%machinename%";
    /**
     * Matched against a whole name, this regex takes leading digits, an underscore, more digits,
     * then the rest. "12_34abc.pdf" gives groups "12", "34" and "abc.pdf". Both digit runs may be
     * empty, so "_x" still matches with two empty groups, while "abc" fails.
     */
    public static final String ADVSCAN_PATTERN = "([0-9]*)_([0-9]*)(.*)";

    /**
     * These are the initial-setup modes for a watched directory, 0 to 2: none, process and clean.
     */
    public static final int DIRECTORY_WATCH_INIT_NONE = 0;
    public static final int DIRECTORY_WATCH_INIT_PROCESS= 1;
    public static final int DIRECTORY_WATCH_INIT_CLEAN= 2;

    public static final int ADVSCAN_OID = -1;

}

package se.zalrodex.memory.staticvalue.eterminal;

/**
 * Constants for the Xerox EIP flow. The int groups reuse values: MODE_NOT_SET, INPUT_NOT_SET and
 * BUTTON_NOT_SET are all 0. INPUT_USERNAME equals MODE_CLOSE_SESSION at 4, and
 * INPUT_USERNAME_TO_CARD equals MODE_BAD_BALANCE_SESSION at 5. An int is therefore only meaningful
 * within its group, and in every group 0 means not set. The session prefixes each end in an
 * underscore, and none is the start of another, so a startsWith test matches at most one of them.
 * URL_CALLBACK takes three %s in order: port, client, card. URL_DEVICE_CALL and URL_JOB_LIMIT_CALL
 * use https, while the registration URLs use http.
 */
public class XeroxEIP {

    /**
     * Private constructor: the class only holds constants and cannot be instantiated from outside.
     */
    private XeroxEIP() {

    }

    /**
     * URL getting replace with the EIP setup page in the printer.
     */
    public static final String URL_CALLBACK
            = "http://localhost:%s/geps_advanceweb/XeroxAsyncServlet?client=%s&card=%s";

    /**
     * URL reaching out navigation to the EIP control.
     */
    public static final String URL_DEVICE_CALL
            = "https://%s/webservices/office/smart_auth/1";

    /**
     * Reach out Xerox limit service to notify confirmation information.
     */
    public static final String URL_JOB_LIMIT_CALL
            = "https://%s/gespage/JobLimitsDeviceService";

    /**
     * Allocated session to xerox, response time.
     */
    public static final String SESSION_NEW_CARD
            = "nc_";

    /**
     * Key board user login, response time.
     */
    public static final String SESSION_KEYBOARD_LOGIN
            = "key_";

    /**
     * Known user, response time.
     */
    public static final String SESSION_KNOW_USER
            = "oid_";

    /**
     * Bad user balance.
     */
    public static final String SESSION_BAD_USER_BALANCE
            = "badb_";

    /**
     * Allocated session to xerox, with a valid user id.
     */
    public static final String SESSION_USERID_LOGIN
            = "usr_";

    /**
     * Allocated session to xerox, process not allowed.
     */
    public static final String SESSION_NOT_ALLOWED
            = "not_";

    /**
     * Used on dialog for button yes or no, for username, user allow to change
     * card.
     */
    public static final String DIALOG_INPUT_USERNAME_TO_CARD
            = "newcard";

    /**
     * Used on dialog for button yes or no, for username, user allow to change
     * user account.
     */
    public static final String DIALOG_INPUT_USERNAME
            = "username";

    /**
     * Yes button from Xerox dialogs.
     */
    public static final String DIALOG_BUTTON_YES
            = "yes";

    /**
     * No button from Xerox dialogs.
     */
    public static final String DIALOG_BUTTON_NO
            = "no";

    /**
     * Exit button from Xerox dialogs.
     */
    public static final String DIALOG_BUTTON_EXIT
            = "exit";

    /**
     * Used on dialog for button yes or no, for username, user enters pin code
     * on keyboard.
     */
    public static final String DIALOG_INPUT_PINCODE
            = "pincode";

    /**
     * Internal mode not setup.
     */
    public static final int MODE_NOT_SET
            = 0;

    /**
     * Internal input not setup.
     */
    public static final int INPUT_NOT_SET
            = 0;

    /**
     * Internal button not setup.
     */
    public static final int BUTTON_NOT_SET
            = 0;

    /**
     * Used on callback from Device new card found, unknown to the management.
     */
    public static final int MODE_NEW_CARD
            = 1;

    /**
     * Used on callback from Device with accounting ID, the Xerox keyboard login
     * user.
     */
    public static final int MODE_KEYBOARD_LOGIN
            = 2;

    /**
     * Used on callback from Device with GesPage own ID.
     */
    public static final int MODE_KNOW_USER
            = 3;

    /**
     * The user has do LogOut and closed session job on initialization.
     */
    public static final int MODE_CLOSE_SESSION
            = 4;

    /**
     * Xerox Job accounting don't allow this user to use this printer due to
     * bad balance.
     */
    public static final int MODE_BAD_BALANCE_SESSION
            = 5;

    /**
     * Xerox Job accounting don't allow this user to use this printer due to
     * limitations.
     * <pre>
     * - User limitation.
     * - LDAP does not allow user to exist.
     * </pre>
     */
    public static final int MODE_NOT_ALLOWED_SESSION
            = 6;

    /**
     * Use to refer to keyboard input.
     */
    public static final int INPUT_USERNAME
            = 4;

    /**
     * Use to refer to keyboard input.
     */
    public static final int INPUT_USERNAME_TO_CARD
            = 5;

    /**
     * Used to notify session management that yes button is pressed on device.
     */
    public static final int BUTTON_YES
            = 1;

    /**
     * Used to notify session management that no button is pressed on device.
     */
    public static final int BUTTON_NO
            = 2;

    /**
     * registration text as document
     */
    public static final String DEVICE_REG_DESCRIPTION_URL
            = "http://%s/gespage/XeroxDispTextXML";

    /**
     * Registration image.
     */
    public static final String DEVICE_REG_IMAGE_URL
            = "http://%s/gespage/image/terminal/printer_sec.png";

    /**
     * Registration image, V2.
     */
    public static final String DEVICE_REG_IMAGE_URL_V2
            = "http://%s/gespage/image/terminal/printer_secv2_64.png";

    /**
     * The registration text.
     */
    public static final String DEVICE_REG_VENDOR
            = "Sample Print Systems Ltd";

    /**
     * The registration browser ID, built for First generation.
     */
    public static final String DEVICE_REG_FIRST_GEN_BROWSER
            = "firstGenEIPBrowser";

    /**
     * The registration browser ID, built for Second generation.
     */
    public static final String DEVICE_REG_SECOND_GEN_BROWSER
            = "secondGenEIPBrowser";

    /**
     * The mobile registration text as document.
     */
    public static final String DEVICE_MOBILE_REG_DESCRIPTION_URL
            = "http://%s/gespage/XeroxDispTextXML?mobile=yes";

    /**
     * Mobile registration image.
     */
    public static final String DEVICE_MOBILE_REG_IMAGE_URL
            = "http://%s/gespage/image/mobiprint_small.png";

    /**
     * Button used for V1 registration. Original looking.
     */
    public static final int REGISTRATION_UI_BUTTON_V1
            = 0;

    /**
     * Button used for V2 registration. Modern looking.
     */
    public static final int REGISTRATION_UI_BUTTON_V2
            = 1;

    /**
     * Button used for mobile registration.
     */
    public static final int REGISTRATION_UI_BUTTON_MOBILE
            = 2;

}

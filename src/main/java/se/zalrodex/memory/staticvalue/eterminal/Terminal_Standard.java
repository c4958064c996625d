package se.zalrodex.memory.staticvalue.eterminal;

public class Terminal_Standard {

    /**
     * New user and new card
     */
    public static final int CONFIRM_TYPE_NEW_CARD       = 0;
    /**
     * Previous user and different card use
     */
    public static final int CONFIRM_TYPE_BAD_USER       = 1;
    /**
     * Previous user and other card that was not registered before
     */
    public static final int CONFIRM_TYPE_BAD_PRINTER    = 2;
    /**
     * Bad license on the USER
     */
    public static final int CONFIRM_TYPE_BAD_LIC        = 3;

    /**
     * Login modes reuse 0 and 1, the same values as the confirm types above, so read them only
     * against a login-mode setting.
     */
    public static final int LOGIN_MODE_CARD_ONLY          = 0;
    public static final int LOGIN_MODE_CARD_AND_KEYBOARD  = 1;

    /**
     * Keyboard logins take 1 to 3 and card logins take 5 to 7. No login constant takes 4, so every
     * keyboard value sits below 4 and every card value above it.
     */
    public static final int LOGIN_KEYBOARD_ACCOUNT            = 1;
    public static final int LOGIN_KEYBOARD_ACCOUNT_PASSWORD   = 2;
    public static final int LOGIN_KEYBOARD_ALIAS              = 3;
    public static final int LOGIN_CARD_NO_PIN                 = 5;
    public static final int LOGIN_CARD_PIN                    = 6;
    public static final int LOGIN_CARD_PASSWORD_PIN           = 7;

    /**
     * Swipe management uses 0 to 3, and 0 forbids it. These values overlap the login and confirm
     * values, so store and read them under their own key.
     */
    public static final int CARD_SWIPE_MANAGEMENT_NOT_ALLOWED         = 0;
    public static final int CARD_SWIPE_MANAGEMENT_LOGIN_LOGOUT        = 1;
    public static final int CARD_SWIPE_MANAGEMENT_AUTO_CHANGE_USER    = 2;
    public static final int CARD_SWIPE_MANAGEMENT_LOGIN_ONLY          = 3;

    /**
     * Xerox auth protocol v2, from eTerminal Object.
     */
    public static final String XEROX_AUTH
            = "srv.cpad.auth";

    /**
     * CCIP auth protocol, from eTerminal Object.
     */
    public static final String CCIP_AUTH
            = "copicode_auth";

    /**
     * CCIP auth account only.
     */
    public static final String CCIP_AUTH_ACCOUNT
            = "account-only";

    /**
     * CCIP auth alias with echo on.
     */
    public static final String CCIP_AUTH_ALIAS_ECHO
            = "alias-wecho";

    /**
     * CCIP auth alias without echo on.
     */
    public static final String CCIP_AUTH_ALIAS_NOECHO
            = "alias-noecho";

    /**
     * CoCard auth protocol, from eTerminal Object.
     */
    public static final String COCAD_AUTH
            = "keypad_up";

    /**
     * CoCard auth account only.
     */
    public static final String COCAD_AUTH_ACCOUNT
            = "keypad_u";

    /**
     * CoCard auth pin code.
     */
    public static final String COCAD_AUTH_PRINTCODE
            = "keypad_p";

    /**
     * CoCard card auth.
     */
    public static final String COCAD_CARD
            = "card";

    /**
     * CoCard card and pin code auth.
     */
    public static final String COCAD_CARD_PINCODE
            = "card_n";

    /**
     * CoCard card and password auth.
     */
    public static final String COCAD_CARD_PASSWORD
            = "card_p";

    /**
     * CCIP auth alternative show print settings.
     */
    public static final String COCAD_SHOW_PRINT_SETTINGS
            = "conf_show_print_settings";

    /**
     * CCIP auth alternative show copy setting option (select single sided /
     * double sided).
     */
    public static final String COCAD_SHOW_COPY_SETTING_OPTION
            = "conf_show_copy_setting_option";

    /**
     * CCIP auth alternative show duplex setting option.
     */
    public static final String COCAD_SHOW_DUPLEX_SETTING_OPTION
            = "conf_show_duplex_setting_option";

    /**
     * CCIP auth alternative show color setting option (select B&W / color).
     */
    public static final String COCAD_SHOW_COLOR_SETTING_OPTION
            = "conf_show_color_setting_option";
    /**
     * CCIP device screen size.
     */
    public static final String COCAD_DEVICE_SCREEN_SIZE
            = "device_screen_size";

    /**
     * Accounting type on eTerminal (used for look and feel accounting type),
     * none/JBA/JBALimit.
     */
    public static final String COCAD_DEVICE_ACCOUNTING_TYPE
            = "device_accounting_type";

    /**
     * Screen timeout set by eTerminal, time in seconds.
     */
    public static final String COCAD_DEVICE_SCREEN_TIMEOUT
            = "screen_timeout";

    /**
     * Log on with JBA accounting, check JBA records on polling time intervals,
     * time in seconds.
     */
    public static final String COCAD_DEVICE_SESSION_POLL_TIME
            = "session_poll_time";

    /**
     * Language set on terminal. Required to se correct GUI to end users.
     */
    public static final String COCAD_DEVICE_LANGUAGE
            = "srv.eterminal.locale";

    /**
     * Xerox JBA protocol spec to be used with Copicode.
     */
    public static final String COCAD_DEVICE_XEROX_JBA_PROTOCOL
            = "jba_protocol";

    /**
     * When user is loggged on and there are pending jobs on sub print queue,
     * these jobs are selected automatically.
     */
    public static final String COCAD_DEVICE_SELECT_ALL_PENDING_JOBS
            = "conf_job_auto_selection";

    /**
     * Allows use of card management from device when user is logged on.
     */
    public static final String COCAD_DEVICE_CARD_SWIPE_MANAGEMENT
            = "card_swipe_management";

    /**
     * Get app installed jobs from xml output management structure on Xerox USB
     * printing.
     */
    public static final String COCAD_DEVICE_XEROX_JBA_APP_USB_PRINT
            = "jba_app_usb_print";

    /**
     * Sizes are width x height with a lower-case x and no spaces, e.g. 800x480. String.equals is
     * case-sensitive, so "800X480" would not match.
     */
    public static final String DEVICE_SCREEN_SIZE_800X450 = "800x450";
    public static final String DEVICE_SCREEN_SIZE_800X480 = "800x480";
    public static final String DEVICE_SCREEN_SIZE_800X540 = "800x540";
    public static final String DEVICE_SCREEN_SIZE_800X600 = "800x600";
    public static final String DEVICE_SCREEN_SIZE_1024X600 = "1024x600";

    /**
     * Is this device setup to use "Global queue" flow.
     */
    public static final String GLOBAL_QUEUE = "global_queue";

    /**
     * Is this device setup to use "myip" - which is a standard from Oki -
     * registration without desciption xml.
     */
    public static final String MYIP = "myip";

    /**
     * Transaction comments saved in account table on photocopy job.
     */
    public static final String COMMENTS_COPY
            = "Photocopy transaction";

    /**
     * Transaction comments saved in account table on scan job.
     */
    public static final String COMMENTS_SCAN
            = "Scan transaction";

    /**
     * Transaction comments saved in account table on fax job.
     */
    public static final String COMMENTS_FAX
            = "Fax transaction";

    /**
     * Transaction comments saved in account table on print job.
     */
    public static final String COMMENTS_PRINT
            = "Print transaction";

    /**
     * Document type for copy.
     */
    public static final String DOC_TYPE_COPY
            = "C";

    /**
     * Document type for scan.
     */
    public static final String DOC_TYPE_SCAN
            = "S";

    /**
     * Document type for Fax.
     */
    public static final String DOC_TYPE_FAX
            = "F";

    /**
     * Document type for Print.
     */
    public static final String DOC_TYPE_PRINT
            = "P";

    /**
     * Document format A4.
     */
    public static final String DOC_FORMAT_A4
            = "A4";

    /**
     * Document format A3.
     */
    public static final String DOC_FORMAT_A3
            = "A3";

    /**
     * Document format SCAN.
     */
    public static final String DOC_FORMAT_SCAN
            = "SCAN";

    /**
     * Document format FAX.
     */
    public static final String DOC_FORMAT_FAX
            = "FAX";

    /**
     * Document format DEFAULT.
     */
    public static final String DOC_FORMAT_DEFAULT
            = "Default";

    /**
     * Transaction category for copy and print.
     */
    public static final String PRICE_COPY_PRINT
            = "CP";

    /**
     * Transaction category for copy.
     */
    public static final String PRICE_COPY
            = "C";

    /**
     * Transaction category for print.
     */
    public static final String PRICE_PRINT
            = "P";

    /**
     * Transaction price type for black and white.
     */
    public static final String PRICE_TYPE_BW
            = "BW";

    /**
     * Transaction price type for color.
     */
    public static final String PRICE_TYPE_COLOR
            = "CO";

    /**
     * Transaction price type for color and black and white.
     */
    public static final String PRICE_TYPE_COLOR_AND_BW
            = "BC";

    /**
     * What was displaying status, START.
     */
    public static final String SHOW_START
            = "start";

    /**
     * What was displaying status, LOGIN.
     */
    public static final String SHOW_LOGIN
            = "login";

    /**
     * What was displaying status, SIGN CARD.
     */
    public static final String SHOW_SIGN_CARD
            = "card";

    /**
     * What was displaying status, SIGN CARD, need more info from LDAP server.
     */
    public static final String SHOW_SIGN_CARD_LDAP
            = "cardldap";

    /**
     * What was displaying status, BAD_BALANCE.
     */
    public static final String SHOW_BAD_BALANCE
            = "badbalance";

    /**
     * What was displaying status, PRINTOUTS.
     */
    public static final String SHOW_PRINTOUTS
            = "printouts";

    /**
     * What was displaying status, BAD_LIC.
     */
    public static final String SHOW_BAD_LIC
            = "bad_lic";

    /**
     * Error message to user and to admin, GESPAGE IS REPLACED!.
     */
    public static final String ERROR_BAD_GESPAGE
            = "bad_gespage";

    /**
     * The printer is turned off.
     */
    public static final String ERROR_PRINTER_OFF
            = "Off_Printer";

    /**
     * The Printer have not yet been created, nor synchronized.
     */
    public static final String ERROR_NO_PRINTER
            = "NO_Printer";

    /**
     * The terminal does not yet exist on server.
     */
    public static final String ERROR_NO_TERMINAL
            = "NO_Terminal";

    /**
     * The Terminal is badly setup, terminal is not linked to any printer.
     */
    public static final String ERROR_BAD_TERMINAL_SETUP
            = "BAD_terminal_setup";

    /**
     * Info message to user that printer is OK.
     */
    public static final String INFO_PRINTER_OK
            = "OK_Printer";

    /**
     * Error message that accounting is not set up.
     */
    public static final String ERROR_ACCOUNTING_NOT_SETUP
            = "NO_ACC_SETUP";

    /**
     * What was displaying status, billingcode.
     */
    public static final String SHOW_BILLING_CODE
            = "billingcode";

    /**
     * What was displaying status, mobiprint login.
     */
    public static final String SHOW_MOBIPRINT
            = "mobiprint";

    /**
     * No connected terminal. Used to setup the user interface, added in all
     * gui.
     */
    public static final int TERMINAL_TYPE_GENERIC
            = 0;

    /**
     * Toshiba Terminal.
     */
    public static final int TERMINAL_TYPE_TOSHIBA
            = 1;

    /**
     * Xerox Terminal.
     */
    public static final int TERMINAL_TYPE_XEROX
            = 2;

    /**
     * OKI Terminal.
     */
    public static final int TERMINAL_TYPE_OKI
            = 3;

    /**
     * GespagePassageMobile solution.
     */
    public static final int TERMINAL_TYPE_FOLLOWPRINT
            = 4;

    /**
     * OKI EIP generation V2.
     */
    public static final int TERMINAL_TYPE_OKIV2
            = 5;

    /**
     * Xerox Terminal, limited for enterprise use.
     */
    public static final int TERMINAL_TYPE_XEROX_2
            = 6;

    /**
     * What terminal product to use, used to internal modules to know how to
     * translate from user interface.
     */
    public static final String PRODUCT_UI
            = "ui";

    /**
     * What terminal product to use, Toshiba.
     */
    public static final String PRODUCT_TOSHIBA
            = "tosh";

    /**
     * What terminal product to use, OKI.
     */
    public static final String PRODUCT_OKI
            = "oki";

    /**
     * What terminal product to use, Xerox.
     */
    public static final String PRODUCT_XEROX
            = "xerox";

    /**
     * What terminal product to use, GespageMobile.
     */
    public static final String PRODUCT_FOLLOWPRINT
            = "followprint";

    /**
     * What terminal product to use, No USER INTERFACE.
     */
    public static final String PRODUCT_UI_ID
            = "userinterface";

    /**
     * What terminal product to use, Toshiba.
     */
    public static final String PRODUCT_TOSHIBA_ID
            = "toshiba";

    /**
     * What terminal product to use, OKI.
     */
    public static final String PRODUCT_OKI_ID
            = "oki";

    /**
     * What terminal product to use, Xerox.
     */
    public static final String PRODUCT_XEROX_ID
            = "xerox";

    /**
     * What terminal product to use, GespageMobile.
     */
    public static final String PRODUCT_FOLLOWPRINT_ID
            = "followprint";

    /**
     * OKI XP2 generation.
     */
    public static final String PRODUCT_OKIV2
            = "okiv2";

    /**
     * Licence usage to persist the use of eTerminal.
     */
    public static final int[] TERMINAL_LICENCE
            = {1, 3, 2, 4, 2};

    /**
     * What terminal will be used by connected printer, this must match the
     * following PRODUCT definitions.
     */
    public static final String[] TERMINAL_LICENCE_USED
            = {"toshiba", "oki", "xerox_eip", "follow_print", "xerox"};

    /**
     * What terminal will be used by connected printer.
     */
    public static final String[] TERMINAL_LICENCE_NAME
            = {"Toshiba", "OKI", "Xerox", "Follow Print", "Xerox"};

    /**
     * Toshiba user card association mode.
     */
    public static final String TERMINAL_USER_CARD_ASSOCIATION
            = "user-assoc";

    /**
     * No terminal, not connected to any terminal.
     */
    public static final String TERMINAL_NONE
            = "none";

    /**
     * Used by the terminal to setup the beeping sound, this is used to force
     * create terminal beep. This value could never be default value.
     */
    public static final int TERMINAL_BEEP_AUTO_CREATE
            = -1;

    /**
     * Used by the terminal to setup the beeping sound, login and logout was
     * successfully done.
     */
    public static final int TERMINAL_BEEP_OK
            = 0;

    /**
     * Used by the terminal to setup the alert sound, use to set bad sound on
     * user (bad credentials, bad PIN, bad balance).
     */
    public static final int TERMINAL_BEEP_BAD_USER
            = 1;

    /**
     * Used by the terminal to setup the beeping sound, printer is not ready or
     * registered to GesPage.
     */
    public static final int TERMINAL_BEEP_BAD_PRINTER
            = 2;

    /**
     * Used by the terminal to setup the beeping sound, bad system message.
     */
    public static final int TERMINAL_BEEP_OTHER
            = 3;

    /**
     * Used by the terminal to setup the beeping sound, bad system with compact
     * error message.
     */
    public static final int TERMINAL_BEEP_INIT_EIP_BAD
            = 4;

    /**
     * Used by the terminal to setup the beeping sound, bad system with longer
     * error message.
     */
    public static final int TERMINAL_BEEP_BAD_EIP
            = 5;

    /**
     * Used by the terminal to setup the beeping sound, logout done after job
     * printed from the terminal.
     */
    public static final int TERMINAL_BEEP_LOGOUT_OK
            = 6;

    /**
     * Used by the terminal to setup the beeping sound, do init boot sound.
     */
    public static final int TERMINAL_BEEP_INIT_STARTUP
            = 7;

    /**
     * Used by the terminal to setup the beeping sound, no printouts available.
     */
    public static final int TERMINAL_BEEP_NO_PRINTOUTS
            = 8;

    /**
     * Default name for documents.
     */
    public static final String NO_DOC_TITLE
            = "NO DOCUMENT TITLE";

    /**
     * Association to customer ID and Card.
     */
    public static final String USER_CARD_ASS_FINAL
            = "51";

    /**
     * The device registration name, used in registration page context to search
     * calls from Gespage.
     */
    public static final String DEVICE_REG_NAME
            = "Gespage";

    /**
     * The device V2 registration name, used in registration page context to
     * search calls from Gespage.
     */
    public static final String DEVICE_REG_NAME_V2
            = "GespageV2";

    /**
     * The device mobile registration name, used in registration page context
     * to search calls from Gespage.
     */
    public static final String DEVICE_MOBILE_REG_NAME
            = "Gespage Mobile";

    /**
     * The terminal url to send to printers during registration.
     */
    public static final String DEVICE_MOBILE_REG_URL
            = "http://%s/gespage/webapp/mobiprint/eterm_mobiprint_login.xhtml";

    /**
     * The terminal url to send to printers during registration.
     */
    public static final String DEVICE_MOBILE_REG_URLV2
            = "http://%s/gespage/webapp/emobile/eterm_mobile.xhtml";

    /**
     * The GesView/EmbeddedPro version 1 terminal interacting page.
     */
    public static final String DEVICE_REG_URL
            = "http://%s/gespage/eterminal2/main";

    /**
     * The terminal url to send to printers during registration.
     */
    public static final String DEVICE_REG_URLV2
            = "http://%s/gespage/eterminal2/start";

    /**
     * The terminal url to send to printers during registration.
     */
    public static final String DEVICE_REG_URL_XEROX_UI_V2
            = "http://%s/gespage/webapp/eterminal/xerox/login.xhtml";

    /**
     * Parameter in the conf_parameter table. To inform user about card image.
     * If any.
     */
    public static final String PARAM_CONF_CARD_IMAGE
            = "conf_card_image_gui";

    /**
     * Parameter in the conf_parameter table. To inform user about gespage
     * mobile.
     */
    public static final String PARAM_CONF_GESPAGE_MOBILE
            = "conf_gespage_mobile";

    /**
     * Parameter in the conf_parameter table. Image for machine QR code.
     */
    public static final String PARAM_CONF_MACHINE_QR
            = "conf_machine_qr";

    /**
     * Parameter in the conf_parameter table. Oki v2 flow.
     */
    public static final String PARAM_CONF_OKIV2
            = "conf_oki_v2";

    /**
     * Parameter in the conf_parameter table. Oki device admin username.
     */
    public static final String PARAM_DEVICE_ADMIN_USERNAME
            = "mfp_admin_username";

    /**
     * Parameter in the conf_parameter table. Oki device admin password.
     */
    public static final String PARAM_DEVICE_ADMIN_PASSWORD
            = "mfp_admin_password";

    /**
     * Parameter in the conf_parameter table. Default auto release active.
     */
    public static final String DEVICE_AUTO_RELEASE_TRUE = "1";

    /**
     * Parameter in the conf_parameter table. Default auto release not active.
     */
    public static final String DEVICE_AUTO_RELEASE_FALSE = "0";

}

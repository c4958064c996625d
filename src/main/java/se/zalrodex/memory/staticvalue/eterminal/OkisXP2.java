package se.zalrodex.memory.staticvalue.eterminal;

public class OkisXP2 {

    /**
     * URL getting replace with the EIP setup page in the printer.
     */
    public static final String URL_CALLBACK
            = "http://%s/gespage/OutputManagement";

    /**
     * URL reaching out navigation to the EIP control.
     */
    public static final String URL_DEVICE_CALL
            = "http://%s/sXP2/OutputManagement";

    /**
     * The default username oki login, admin press admin button on login screen.
     */
    public static final String DEFAULT_USERNAME
            = "admin";

    /**
     * Default password on oki printer.
     */
    public static final String DEFAULT_PASSWORD
            = "aaaaaa";
}

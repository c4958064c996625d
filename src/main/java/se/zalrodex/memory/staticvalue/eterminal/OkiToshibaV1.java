package se.zalrodex.memory.staticvalue.eterminal;

/**
 * Only the host fills %s; port 49629 is fixed in the template.
 */
public class OkiToshibaV1 {

    /**
     * URL getting replace with the EIP setup page in the printer.
     */
    public static final String DEVICE_OUTPUTMANAGER_URL
            = "http://%s:49629/OutputManagementService/l";

}

/*
 * Holds the int codes that connectors return for service type, licence mode, user setup type and
 * download type.
 */
package se.zalrodex.connector;

/**
 * Constants for connector service types, license modes, user setup types and
 * download types.
 *
 */
public class ConnectorMemory
{
    /**
     * Each group restarts at 0, so a code means something only alongside the getter it came from,
     * such as getServiceType or getUserSetupType.
     */
    public static final int PAYMENT_SERVICE = 0;
    public static final int STORAGE_SERVICE = 1;
    public static final int CONTACT_SERVICE = 2;
    public static final int MOBILE_SERVICE = 3;
    
    public static final int LICENSE_MODE_FREE = 0;
    public static final int LICENSE_MODE_MOBILE = 1;
    public static final int LICENSE_MODE_PAYMENT = 2;

    public static final int WEB_LINK_SETUP = 0;
    public static final int EXTERNAL_SETUP = 1;
    public static final int NO_SETUP = 2;
    
    public static final int NO_DOWNLOAD = 0;
    public static final int DRIVE_DOWNLOAD = 1;
    public static final int WEB_PAGE_DOWNLOAD = 2;
    
}

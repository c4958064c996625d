package se.zalrodex.connector;

import java.io.IOException;
import java.net.URL;

import se.zalrodex.helper.error.GespageMobileConnectorException;

/**
 * General Interface for Connector Service, to make if possible to connect to
 * new external services without changing any code
 *
 */
public interface ConnectorInterface
{
    /**
     * init all the Files and all necessary settings
     * 
     * @param DEBUG
     * @param vars var length input arguments
     */
    public void init(boolean DEBUG, Object... vars);

    /**
     * get the name of the jar file
     * 
     * @return
     */
    public String getJarName();

    /**
     * This is the short name. getServiceFullName gives the longer form, as the two fields in
     * UserConnectedService do.
     */
    public String getServiceName();

    public String getServiceFullName();

    /**
     * The service type constants are PAYMENT_SERVICE to MOBILE_SERVICE in ConnectorMemory,
     * numbered 0 to 3.
     */
    public int getServiceType();

    public String getDescription();

    public String getVersion();

    public String getCopyright();

    /**
     * The license mode constants are LICENSE_MODE_FREE to LICENSE_MODE_PAYMENT in ConnectorMemory,
     * numbered 0 to 2.
     */
    public int getLicenseMode();

    /**
     * Declared to throw IOException, so callers must handle a failure to produce the icon URL for
     * the given size.
     */
    public URL getIconeImage(int size) throws IOException;

    /**
     * do authorizing to service, type for is used to known which kind of service
     * that is requested from user. For example if there is more than one service
     * of the same kind, a user may authenticate itself multiple times.
     * 
     * @param typeFor
     * @return the uri to the source, to be used for login
     */
    public String doAuthorizationToService(String typeFor);

    /**
     * get token response from service
     * 
     * @param code
     * @param state
     * @return
     * @throws GespageMobileConnectorException
     */
    public String[] getTokenResponseFromService(String code, String state) throws GespageMobileConnectorException;

    /**
     * The name of the parameter that is delivered from the server and should be
     * interpreted by this service.
     * 
     * @return
     */
    public String getRequestParamNameForAppCode();

    /**
     * the type of user setup to be done for this connected service, one of the
     * setup constants in ConnectorMemory
     * 
     * @return
     */
    public int getUserSetupType();

    /**
     * the license type required by this service
     * 
     * @return
     */
    public String licenseTypeRequired();
    
    
    /**
     * Tells whether the user's connection to this plugin may be removed. UserConnectedService
     * carries a matching deletable flag.
     */
    public boolean pluginConnectionCanBeDeleted();
    
    /**
     *  set a node name end then a custom string from user
     * @param customIdName
     */
    public void setCustomIdName(String customIdName);
    
    /**
     * set the users user Idn
     * @param id
     */
    public void setId(Long id);
    
    /**
     *  get the node name end then a custom string from user
     * @return
     */
    public String getCustomIdName();
    
    /**
     * get the users user Idn
     * @return
     */
    public Long getId();
    
    /**
     * is this plugin active 
     * @return
     */
    public boolean isPluginActive();
    
    /**
     * if app plugin support oauth
     * @return
     */
    public boolean isOAuth2Service();
}

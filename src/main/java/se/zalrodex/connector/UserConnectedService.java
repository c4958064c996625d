/*
 * Plain mutable holder for one service a user has connected, filled through its setters and read
 * back through its getters with no checks, copies or defaults beyond Java's own.
 */
package se.zalrodex.connector;

import java.net.URL;

/**
 * Connected service by user
 *
 */
public class UserConnectedService
{
    /**
     * Boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long exUsersOid;
    private String userId;
    private String externalId;
    /**
     * Stored and returned exactly as set; nothing here encodes or clears it.
     */
    private String externalPassword;
    private String servicename;
    private String serviceFullName;
    private String serviceDescription;
    /**
     * Kept apart from servicename and serviceFullName, which hold the service's own names.
     */
    private String customName;
    /**
     * Defaults to 0, which equals ConnectorMemory.PAYMENT_SERVICE, so an object whose type was
     * never set reads as a payment service.
     */
    private int serviceType;
    /**
     * Holds a URL as given, for example one from ConnectorInterface.getIconeImage; nothing here
     * loads the image itself.
     */
    private URL iconeImage;
    /**
     * Defaults to false, so a connection counts as not deletable until setDeletable(true) is
     * called.
     */
    private boolean deletable;

    public UserConnectedService()
    {
    }

    public Long getExUsersOid()
    {
        return exUsersOid;
    }

    public void setExUsersOid(Long exUsersOid)
    {
        this.exUsersOid = exUsersOid;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getExternalId()
    {
        return externalId;
    }

    public void setExternalId(String externalId)
    {
        this.externalId = externalId;
    }

    public String getExternalPassword()
    {
        return externalPassword;
    }

    public void setExternalPassword(String externalPassword)
    {
        this.externalPassword = externalPassword;
    }

    public String getServicename()
    {
        return servicename;
    }

    public void setServicename(String servicename)
    {
        this.servicename = servicename;
    }

    public String getServiceFullName()
    {
        return serviceFullName;
    }

    public void setServiceFullName(String serviceFullName)
    {
        this.serviceFullName = serviceFullName;
    }

    public String getServiceDescription()
    {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription)
    {
        this.serviceDescription = serviceDescription;
    }

    public int getServiceType()
    {
        return serviceType;
    }

    public void setServiceType(int serviceType)
    {
        this.serviceType = serviceType;
    }

    public URL getIconeImage()
    {
        return iconeImage;
    }

    public void setIconeImage(URL iconeImage)
    {
        this.iconeImage = iconeImage;
    }

    public boolean isDeletable()
    {
        return deletable;
    }

    public void setDeletable(boolean deletable)
    {
        this.deletable = deletable;
    }

    /**
     * @return the customName
     */
    public String getCustomName()
    {
        return customName;
    }

    /**
     * @param customName the customName to set
     */
    public void setCustomName(String customName)
    {
        this.customName = customName;
    }
}

/*
 * Classifies a User-Agent string into a browser label, an OS label with its platform, a 32 or
 * 64-bit architecture, and a mobile device type. The constructor lowercases the agent once and
 * then runs detectBrowser, detectOP and detectMobileDevice in that order, so later steps overwrite
 * fields that earlier ones set. The remaining fields (locale, secure login, client IP, remote
 * user) are plain holders that the caller fills. A null agent yields fixed placeholder values, and
 * any exception thrown during detection is swallowed.
 */
package se.zalrodex.helper.web;

import java.util.Locale;

public class ClientDetection {
    private String clientBrowser;
    private String clientOP;
    private String clientArch;
    private String mobileDeviceType;
    private boolean clientArch64 = false;
    /**
     * Starts true; only the last branch of detectMobileDevice clears it, so a null agent leaves it
     * true.
     */
    private boolean mobileDevice = true;    
    private Locale clientBrowserLanguage;
    private boolean secureLogin;
    private String clientIP;
    private String remoteUserName;
    private String clientPlattform;
    
    
    public ClientDetection(String broswerAgent){        
        String browserData = "";
        try {
            if (broswerAgent != null) {
                browserData = broswerAgent.toLowerCase();
                // Any of these tokens counts as 64-bit; otherwise "32" is stored and clientArch64
                // stays false.
                if (browserData.contains("wow64") || browserData.contains("x64") || browserData.contains("win64")) {
                    this.clientArch64 = true;
                    this.clientArch = "64";
                } else {
                    this.clientArch = "32";
                }
                detectBrowser(browserData);
                // Runs after detectBrowser, so the "xp" that the msie 6 branch sets is replaced by
                // whatever detectOP finds.
                detectOP(browserData);
                detectMobileDevice(browserData);
            } else {
                this.clientBrowser = "unknow browser";
                // In the null case the platform and mobile type stay null.
                this.clientOP = ("BAD");
                this.clientArch = "?";
            }
        } catch (Exception e) {

        }
    }
    
    
    /**
     * The first matching token wins; the Windows NT versions are tested before "linux" and "mac",
     * so the order decides which label an agent naming several tokens gets.
     */
    public void detectOP(String browserData) {
        if (browserData.contains("nt 5.1") || browserData.contains("nt 5.2")) {
            this.clientOP = "xp";
            this.clientPlattform="windows";
        } else if (browserData.contains("nt 6.0")) {
            this.clientOP = ("vista");
            this.clientPlattform="windows";
        } else if (browserData.contains("nt 6.1")) {
            this.clientOP = "win7";
            this.clientPlattform="windows";
        } else if (browserData.contains("nt 6.2") || browserData.contains("nt 6.3")) {
            this.clientOP = "win8";
            this.clientPlattform="windows";
        } else if (browserData.contains("nt 10")) {
            this.clientOP = "win10";
            this.clientPlattform="windows";
        }else if(browserData.contains("linux")){
            this.clientOP = "linux";
            this.clientPlattform="linux";
        }else if(browserData.contains("mac")){
            this.clientOP = "mac";
            this.clientPlattform="mac";
        }else if(browserData.contains("solaris")){
            // Solaris and the final fallback set no platform, so clientPlattform stays null unless
            // it was set earlier.
            this.clientOP = "solaris";
        }else {
            this.clientOP = "BAD";
        }
    }
        
    /**
     * The order matters because Chrome agents also contain "safari" and Edge agents also contain
     * "chrome"; the more specific tokens are tested first.
     */
    public void detectBrowser(String browserData) {
        if (browserData.contains("opera")) {
            this.clientBrowser = "opera";   
        }else if(browserData.contains("edge")){
            this.clientBrowser = "edge";
        } else if (browserData.contains("chrome")) {
            this.clientBrowser = "chrome";
        } else if (browserData.contains("safari")) {
            this.clientBrowser = "safari";
        } else if (browserData.contains("firefox")) {
            this.clientBrowser = "firefox";
        } else if (browserData.contains("msie")) {
            String version = "";
            if (browserData.contains("msie 6")) {
                version = " 6";
                // Forces "32" even when a 64-bit token was seen; clientArch64 is left unchanged.
                this.clientArch = "32";
                this.clientOP = "xp";
                
            } else if (browserData.contains("msie 7")) {
                version = " 7";
            } else if (browserData.contains("msie 8")) {
                version = " 8";
            } else if (browserData.contains("msie 9")) {
                version = " 9";
            } else if (browserData.contains("msie 10")) {
                version = " 10";
            } else if(browserData.contains("msie 11")) {
                version = " 11";
            }else{
             // Any other msie token lands here.
             version = " >11";
            }
            this.clientBrowser = "msie" + version;
        } else  if(browserData.contains("konqueror")) {
            this.clientBrowser = "konqueror";
            
        }else if(browserData.contains("mozilla")){
               this.clientBrowser = "mozilla";
        } else {
            System.err.println("UNKNOW BROWSER: "+browserData);
            this.clientBrowser = "unknow browser";
        }
    }
    
    /**
     * matches() requires a whole-string match, hence the (.*) wrappers. Only the final branch
     * clears mobileDevice. For the iPod/iPhone/iPad branch the stored type is the device found.
     */
    public void detectMobileDevice(String browserData){
        // The Android check comes first, so an agent that also matches later patterns is stored as
        // "android".
        if(browserData.contains("android")){ 
            mobileDeviceType = "android";
        }else if(browserData.matches("(.*)ipod(.*)|(.*)iphone(.*)|(.*)ipad(.*)")){
            // An agent that names both ipad and iphone is stored as "ipad"; iphone takes
            // precedence over ipod.
            mobileDeviceType = browserData.contains("ipad") ? "ipad" : browserData.contains("iphone") ? "iphone" : "ipod";
        }else if(browserData.contains("windows phone")){
            mobileDeviceType = "windows phone";
        }else if(browserData.matches("(.*)symbos(.*)|(.*)opera mobi(.*)|(.*)opera mini(.*)|(.*)blackberry(.*)|(.*)bolt(.*)|(.*)symbian(.*)|(.*)windows ce(.*)|(.*)tizen(.*)|(.*)mobile(.*)|(.*)ubuntu; mobile(.*)|(.*)ubuntu; tablet(.*)")){
             // Stores the same type as the fallback below but keeps mobileDevice true.
             mobileDeviceType= "unknow mobile";    
        }else{
            mobileDeviceType ="unknow mobile";
            mobileDevice =false;
        }
    }

    public String getClientBrowser() {
        return clientBrowser;
    }

    public void setClientBrowser(String clientBrowser) {
        this.clientBrowser = clientBrowser;
    }

    public String getClientOP() {
        return clientOP;
    }

    public void setClientOP(String clientOP) {
        this.clientOP = clientOP;
    }

    public String getClientArch() {
        return clientArch;
    }

    public void setClientArch(String clientArch) {
        this.clientArch = clientArch;
    }

    public boolean isClientArch64() {
        return clientArch64;
    }

    public void setClientArch64(boolean clientArch64) {
        this.clientArch64 = clientArch64;
    }

    public boolean isMobileDevice() {
        return mobileDevice;
    }

    public void setMobileDevice(boolean mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    public String getMobileDeviceType() {
        return mobileDeviceType;
    }

    public void setMobileDeviceType(String mobileDeviceType) {
        this.mobileDeviceType = mobileDeviceType;
    }

    public Locale getClientBrowserLanguage() {
        return clientBrowserLanguage;
    }

    public void setClientBrowserLanguage(Locale clientBrowserLanguage) {
        this.clientBrowserLanguage = clientBrowserLanguage;
    }

    public boolean isSecureLogin() {
        return secureLogin;
    }

    public void setSecureLogin(boolean secureLogin) {
        this.secureLogin = secureLogin;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getRemoteUserName() {
        return remoteUserName;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

    /**
     * Null when detectOP ended in the Solaris or unknown branch, or when the agent was null.
     */
    public String getClientPlattform() {
        return clientPlattform;
    }

    public void setClientPlattform(String clientPlattform) {
        this.clientPlattform = clientPlattform;
    }
   
}

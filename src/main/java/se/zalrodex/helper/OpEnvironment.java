/*
 * Reads operating system, architecture, user, path and heap details from JVM system properties and
 * the Runtime, and maps the OS name onto two short labels: a client OS family and a platform. The
 * constructor with true reads os.name, os.version and os.arch once, lowercased, into fields and
 * then runs the mapping, which fills systemClientOS and platform. Getters for those stored fields
 * return what was kept there, so setters can replace it, while the other getters read their
 * property or Runtime value afresh at each call.
 */
package se.zalrodex.helper;

public final class OpEnvironment {

    private final Tools tool = new Tools();
    /**
     * Client OS family label set by getSystemClientOS: "xp", "win7", "win10", "linux", "mac",
     * "solaris" or "BAD".
     */
    private String systemClientOS;
    private String systemArch;
    private String fullOperatingSystemName;
    private String fullOperatingSystemVersion;
    /**
     * Platform label set alongside systemClientOS: "windows", "linux", "mac" or "BAD"; Solaris
     * maps to "BAD" here.
     */
    private String platform;
    /**
     * The three heap fields only cache the value last returned by their getter; nothing else in
     * the class reads them.
     */
    private long heapSize;
    private long heapMaxSize;
    private long heapFreeSize;

    /**
     * With false nothing is read, so fullOperatingSystemName, systemArch and platform stay null
     * until their setters supply values.
     */
    public OpEnvironment(boolean readClientOP) {
        if (readClientOP) {
            fullOperatingSystemName = tool.checkDataForNull(System.getProperty("os.name"), "", true).toLowerCase();
            fullOperatingSystemVersion = tool.checkDataForNull(System.getProperty("os.version"), "", true).toLowerCase();
            systemArch = tool.checkDataForNull(System.getProperty("os.arch"), "", true).toLowerCase();
            // Called for its side effect of filling systemClientOS and platform from the name just
            // read; the returned label is discarded here.
            getSystemClientOS();
        }
    }

    /**
     * Needs fullOperatingSystemName set first. Exact names are tested before the broader contains
     * tests, so the order of branches matters: "windows 7" stops at its own branch, while an
     * unlisted name such as "windows 11" falls through to the generic "windows" branch and becomes
     * "win10". Vista through 10 all map to "win7", XP and Server 2003 to "xp".
     */
    public String getSystemClientOS() {
        if (fullOperatingSystemName.equalsIgnoreCase("windows xp")) {
            systemClientOS = "xp";
            platform = "windows";
        }
        else if (fullOperatingSystemName.equalsIgnoreCase("windows vista")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.equalsIgnoreCase("windows 7")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.equalsIgnoreCase("windows 8")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.equalsIgnoreCase("windows 8.1")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.equalsIgnoreCase("windows 10")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.equalsIgnoreCase("windows server 2003") || fullOperatingSystemName.equalsIgnoreCase("windows 2003")) {
            systemClientOS = "xp";
            platform = "windows";
        }
        else if (fullOperatingSystemName.contains("windows server 2008")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.contains("windows server 2012")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        else if (fullOperatingSystemName.contains("windows server 2016")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        /**
         * Check for os.name = Windows NT(unknown) and os.version = 10.0
         * We must check for other windows version for only windows 10
         */
        else if (fullOperatingSystemName.contains("windows nt (unknown)") && fullOperatingSystemVersion.startsWith("10.0")) {
            systemClientOS = "win7";
            platform = "windows";
        }
        /**
         * Else just fallback to the last known version of Windows 
         * and hope the best..
         */
        else if (fullOperatingSystemName.contains("windows server")) {
            System.err.println("UNKNOW WINDOWS SERVER '"+fullOperatingSystemName+"':  USING LATEST KNOWN");
            systemClientOS = "win10";
            platform = "windows";
        }
        else if (fullOperatingSystemName.contains("windows")) {
            System.err.println("UNKNOW WINDOWS CLIENT '"+fullOperatingSystemName+"': USING LATEST KNOWN");
            systemClientOS = "win10";
            platform = "windows";
        }
        else if (fullOperatingSystemName.contains("linux")) {
            systemClientOS = "linux";
            platform = "linux";
        }
        else if (fullOperatingSystemName.contains("mac")) {
            systemClientOS = "mac";
            platform = "mac";
        }
        else if (fullOperatingSystemName.contains("solaris")) {
            systemClientOS = "solaris";
            platform = "BAD";
        }
        else {
            System.out.println("NOT SUPPORTED PLATFORM: " + fullOperatingSystemName);
            systemClientOS = "BAD";
            platform = "BAD";
        }

        return systemClientOS;
    }

    public String getFullOperatingSystemName() {
        return this.fullOperatingSystemName;
    }

    public void setFullOperatingSystemName(String fullOperatingSystemName) {
        this.fullOperatingSystemName = fullOperatingSystemName;
    }

    /**
     * Returns "" when the architecture contains neither digit pair, e.g. "arm"; "amd64" and
     * "aarch64" give "64", "x86" and "i386" give "32".
     */
    public String getSystemArch() {
        String ret = "";

        // "64" is checked first so that names like x86_64 count as 64 bit
        if (systemArch.contains("64")) {
            ret = "64";
        }
        else if (systemArch.contains("86")) {
            ret = "32";
        }

        return ret;
    }

    public void setSystemArch(String systemArch) {
        this.systemArch = systemArch;
    }

    /**
     * Current working directory (user.dir)
     *
     * @return workingDir
     */
    public String getWorkingDir() {
        return tool.checkDataForNull(System.getProperty("user.dir"), "", true);
    }

    /**
     * Operating system version (os.version)
     *
     * @return String
     */
    public String getSystemOSVersion() {
        return tool.checkDataForNull(System.getProperty("os.version"), "", true);
    }

    /**
     * Java class path (java.class.path)
     *
     * @return String
     */
    public String getJavaClasspath() {
        return tool.checkDataForNull(System.getProperty("java.class.path"), "", true);
    }

    /**
     * Java JRE Home
     *
     * @return String
     */
    public String getJavaHome() {
        return tool.checkDataForNull(System.getProperty("java.home"), "", true);
    }

    /**
     * The user name
     *
     * @return String
     */
    public String getUserName() {
        // Lowercased, unlike the other property getters, which return the value as read.
        return tool.checkDataForNull(System.getProperty("user.name"), "", true).toLowerCase();
    }

    /**
     * The OS Platform
     *
     * @return String
     */
    public String getPlatform() {
        return this.platform;
    }

    /**
     * The OS Platform
     *
     * @param platform
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Java Heap total memory using
     *
     * @return long
     */
    public long getHeapSize() {
        // totalMemory is the heap the JVM currently has reserved, not the amount in use; used
        // memory is this minus getHeapFreeSize.
        heapSize = Runtime.getRuntime().totalMemory();
        return heapSize;
    }

    /**
     * Java Heap maximum size
     *
     * @return
     */
    public long getHeapMaxSize() {
        // maxMemory is the limit the heap may grow to, or Long.MAX_VALUE when the JVM sets no
        // limit.
        heapMaxSize = Runtime.getRuntime().maxMemory();
        return heapMaxSize;
    }

    /**
     * Java Heap ammount of free memory
     *
     * @return
     */
    public long getHeapFreeSize() {
        heapFreeSize = Runtime.getRuntime().freeMemory();
        return heapFreeSize;
    }

    /**
     * Read JVM arguments
     *
     * @param arg
     * @param defaultValue
     * @return
     */
    public String getJvmArgument(String arg, String defaultValue) {
        // Reads a system property such as a -D option; the raw value is printed before the default
        // is applied, so "null" is printed when the property is absent.
        String value = System.getProperty(arg);
        System.out.println("arg " + arg + " = " + value);

        if (value == null) {
            value = defaultValue;
        }

        // Trimmed after defaulting, so the default value is trimmed as well.
        return value.trim();
    }

    /**
     * Read JVM arguments
     *
     * @param arg
     * @param defaultValue
     * @return
     */
    public boolean getJvmArgument(String arg, boolean defaultValue) {
        boolean ret = defaultValue;
        String value = System.getProperty(arg);

        // parseBoolean yields true only for "true" in any letter case, so "yes" or "1" gives false
        // rather than the default; the default survives only when the property is missing, where
        // trim throws and the catch keeps it.
        try {
            ret = Boolean.parseBoolean(value.trim());
        }
        catch (Throwable e) {
        }

        return ret;
    }

}

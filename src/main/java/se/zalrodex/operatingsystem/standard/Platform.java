package se.zalrodex.operatingsystem.standard;

import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.error.PlatformException;

/**
 * Picks the platform interface for the operating system that OpEnvironment reports.
 */
public class Platform {

    /**
     * WindowsInterface is the only implementation; its code is plain Java, so it serves every
     * platform that OpEnvironment names.
     *
     * @return the platform interface
     * @throws PlatformException if OpEnvironment cannot name the operating system
     */
    public PlatformInterface getPlatform() throws PlatformException {
        // A new OpEnvironment is built on every call, so nothing is cached between calls.
        OpEnvironment env = new OpEnvironment(true);
        // getPlatform() must not return null here, or equals throws NullPointerException before
        // the check is made.
        if (env.getPlatform().equals("BAD")) {
            throw new PlatformException("Not supported platform: " + env.getFullOperatingSystemName());
        }
        return new WindowsInterface();
    }
}

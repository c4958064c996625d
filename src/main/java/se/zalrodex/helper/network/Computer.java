/*
 * Looks up the local machine's name and addresses through java.net, and checks dotted-quad address
 * text. getHostnameAndIP scans the network interfaces for the one whose name the caller gives and
 * builds "canonicalName/address". getLocalHostName walks a chain of fallbacks: reverse lookup
 * through getHostNameFromIP, then an environment variable, then the canonical name, and finally
 * the literal "localhost". getLocalServerName cuts that result to its first label, caps its length
 * and upper-cases it. The only shared state is localHostName, which each getLocalHostName call
 * overwrites.
 */
package se.zalrodex.helper.network;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class Computer {

    /**
     * Holds the name from the most recent getLocalHostName call; nothing else reads it.
     */
    private String localHostName;
    
    /**
     * Returns "" when no non-loopback address of an interface named exactly sNetwork (for example
     * "eth0") is reached, "no network" on a loopback hit or enumeration failure.
     */
    public String getHostnameAndIP(String sNetwork) {    
        String sPCName_IP = "";
        NetworkInterface ni = null;
        try {
            Enumeration e = NetworkInterface.getNetworkInterfaces();
            while (e.hasMoreElements()) {
                ni = (NetworkInterface) e.nextElement();
                Enumeration addr = ni.getInetAddresses();
                while (addr.hasMoreElements()) {
                    InetAddress i = (InetAddress) addr.nextElement();
                    if (!i.isLoopbackAddress()) {
                        if (ni.getName().equals(sNetwork)) {
                            try {                           
                                // Any failure of the local host lookup is swallowed, so the result
                                // keeps its previous value and scanning goes on.
                                sPCName_IP = InetAddress.getLocalHost().getCanonicalHostName()+"/"+i.getHostAddress();
                                // This break ends only the scan of this interface's addresses; the
                                // outer loop still visits the remaining interfaces.
                                break;
                            } catch (Exception ex) {
                            }
                        }
                    } else if (ni.getName().equals(sNetwork)) {
                        // A loopback address on the named interface marks the result as "no
                        // network".
                        sPCName_IP = "no network";
                        break;
                    }
                }
            }      
        } catch (SocketException se) {
            System.err.println(se);
            sPCName_IP = "no network";
            
        }
        return sPCName_IP;
    }
    
    /**
     * getHostName gives back the address text itself when no name is found, so equality with
     * getHostAddress is the signal to try the next fallback.
     */
    public String getLocalHostName() {
        try {
            localHostName = java.net.InetAddress.getLocalHost().getHostName();
            if(InetAddress.getLocalHost().getHostAddress().equals(localHostName)){
                System.err.println("CANT GET HOSTNAME");
                // Reverse lookup of the address text; if it still yields the address, the
                // environment is consulted next.
                localHostName = getHostNameFromIP(localHostName);
                if(InetAddress.getLocalHost().getHostAddress().equals(localHostName)){
                    System.err.println("Still cant resolv host/computer name, try enviorment settings");
                    // getenv returns null when the variable is unset, which triggers the
                    // canonical-name fallback below.
                    localHostName = System.getenv("computername");
                    System.out.println("COMPUTER HOSTNAME FROM ENV: "+localHostName);
                    if(localHostName == null){
                        System.err.println("to bad cant resolv host/computer name, fall back to ip");
                        localHostName = InetAddress.getLocalHost().getCanonicalHostName();
                    }
                }
            }
        } catch (java.net.UnknownHostException ex) {
            ex.printStackTrace(System.err);
            System.out.println("CONT FIND HOSTNAME USE LOCALHOST");
            // Used when the local host cannot be resolved at all.
            localHostName = "localhost"; 
        }
        return localHostName;
    }
    
    public String getLocalHostIP() {
        // Returned unchanged if getLocalHost throws.
        String hostname = "no_hostname_found";  
        try {
            InetAddress addr = InetAddress.getLocalHost();           
            hostname = addr.getHostAddress();          
        } catch (UnknownHostException ex) {           
        }
        return hostname;
    }
    
    /**
     * Example: "build-host.lan" with maxChareInName 6 keeps "build-host", is cut to "build-" and
     * returns "BUILD-".
     */
    public String getLocalServerName(int maxChareInName) {
        String HostName = getLocalHostName();
        if (HostName.contains(".")) {
            String[] sp = HostName.split("\\.");
            HostName = sp[0];
        }
        if (HostName.length() > maxChareInName) {
            HostName = HostName.substring(0, maxChareInName);
        }
        return HostName.toUpperCase();
    }
    
    public boolean testForIP(String data) {
        try {
            // split drops trailing empty strings, so "1.2.3.4." would give four parts; the
            // endsWith check rejects it first.
            if (data == null || data.isEmpty() || data.endsWith(".")) {
                return false;
            }
            String[] parts = data.split("\\.");
            if (parts.length != 4) {
                return false;
            }
            for (String s : parts) {
                // parseInt throws on an empty part such as in "1..2.3", caught below as false;
                // "-1" parses but fails the range check.
                int i = Integer.parseInt(s);
                if ((i < 0) || (i > 255)) {
                    return false;
                }
            }

            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public String getHostNameFromIP(String IP) throws UnknownHostException {

        // Reverse lookup: getHostName returns the address text again when no name is registered.
        InetAddress addr = InetAddress.getByName(IP);
        String HostName = addr.getHostName();
        return HostName;
    }

    public String getIPFromHostName(String hostname) throws UnknownHostException {
        // Forward lookup; throws UnknownHostException when the name does not resolve.
        InetAddress address = InetAddress.getByName(hostname);
        String ip = address.getHostAddress();
        return ip;
    }
}

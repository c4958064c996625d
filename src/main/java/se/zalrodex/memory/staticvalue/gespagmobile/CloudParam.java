/*
 * Collects fixed names and codes for cloud mail printing. These are user kinds, working modes,
 * mail protocol identifiers with display labels, authentication kinds, Office 365 scopes and
 * endpoint, function modes and send-mail sources. The identifier constants and the _LABEL
 * constants differ: IMAP_PULL is "IMAP_PULL" but its label is "IMAP".
 */
package se.zalrodex.memory.staticvalue.gespagmobile;

public class CloudParam {
	
	public final static String SEPARATOR  =  "_IP_";
	final public static String KNOW_USER  = "Gespage_Cloud";
	final public static String GUEST_USER = "Guest_Cloud";
	final public static String ANONYMOUS_USER = "Anonymous_Cloud";
	final public static String	 GUEST_GESPAGE_USER_ID = "Mobiprint_guest";
	final public static String	 ANONYMOUS_GESPAGE_USER_ID = "Mobiprint_anonymous";
	/**
	 * The IPv4 loopback address, naming the local machine as the sending station.
	 */
	final public static String   SENDING_STATION_IP        ="127.0.0.1";
	final public static String   SEPARATOR2 ="GM-";
	
	//working mode 
	
public final static int WORK_MODE_PRINT_FETCHMAIL_SMTP=0;
/**
 * The working modes 0 to 2 select mail fetching with SMTP, printing only, or SMTP with free PDF
 * printing.
 */
public final static int WORK_MODE_PRINT_ONLY          =1;
public final static int WORK_MODE_SMTP_FREE_PDFPRINT  =2;
	
public final static String POP3          ="POP3";
public final static String IMAP_PUSH     ="IMAP_PUCH";
public final static String IMAP_PULL     ="IMAP_PULL";
public final static String SMTP          ="SMTP";
public final static String EWS365_PULL   ="EWS365_PULL";
public final static String EWS_PULL      ="EWS_PULL";
	
public final static String POP3_LABEL        ="POP3";
public final static String IMAP_PUSH_LABEL   ="IMAP PUSH";
public final static String IMAP_PULL_LABEL   ="IMAP";
public final static String SMTP_LABEL        ="SMTP";
public final static String EWS365_PULL_LABEL ="EWS 365 PULL";
public final static String EWS_PULL_LABEL    ="EWS PULL";

/**
 * The basic choice is stored as "NONE", so checks must compare against this constant rather than
 * the word basic.
 */
public final static String AUTHENT_BASIC        ="NONE";
public final static String AUTHENT_OAUTH        ="OAUTH";

/**
 * OAuth permission scope strings for SMTP sending and IMAP access on Office 365.
 */
public final static String    SMTP_Send ="https://outlook.office365.com/SMTP.Send";
public final static String    IMAP_Access ="https://outlook.office365.com/IMAP.AccessAsUser.All";
////////////Functions values
 final public static int FUNCTION_DISABLED=0;
 /**
  * Function values run from 0 to 2: off, taken from settings, or taken from a template.
  */
 final public static int FUNCTION_VIA_SETTINGS=1;
 final public static int FUNCTION_VIA_TEMPLATE=2;


 public final static String EWS_OUTLOOK_365_URL ="https://outlook.office365.com/ews/exchange.asmx";

	/**
	 * Chooses whether outgoing mail uses the system settings or the current mail profile.
	 */
	final public static int SEND_MAIL_TYPE_SYSTEM_SETTINGS      =0;
	final public static int SEND_MAIL_TYPE_THIS_MAIL_PROFILE    =1;

	
}

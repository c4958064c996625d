/*
 * Wraps an SMB client that works on files in one remote folder. init parses a path of the form
 * \\server\share\subpath, turns the login into user and domain, decodes the stored password, then
 * opens client, connection, session and disk share in that order; every other operation needs init
 * to have succeeded first. File operations all build their remote name by prefixing m_sPath, and
 * most catch their errors, log them and return a flag, null or nothing. One download file at a
 * time is held in smbFileDownload, and close releases the whole client.
 */
package se.zalrodex.helper;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskEntry;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;
import com.hierynomus.smbj.utils.SmbFiles;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.LinkedList;

import se.zalrodex.helper.crypt.Base64Coder;
import se.zalrodex.helper.crypt.RC4;
import se.zalrodex.helper.error.MobiPrintBadDocumentException;
import se.zalrodex.helper.logger.Log;

public class Smbj implements AutoCloseable { 
	private final Log log = new Log(getClass().getName());
    /**
     * Login, domain, server, share and subpath are filled by init from its arguments and stay
     * empty strings until then.
     */
    String m_sLogin = "";
    String m_sPwd = "";
    String m_sDomain = "";
    String m_sServer = "";
    String m_sShare = "";
    /**
     * Subpath inside the share that the file operations put in front of each file name; empty
     * means the share root.
     */
    String m_sPath = "";
    
    
    
       
    /**
     * Opened by init in the order client, connection, session, share; only close() releases them,
     * through the client.
     */
    SMBClient client = null;
    Connection connection = null;    
    AuthenticationContext ac = null;
    Session session = null;
    DiskShare share = null;
    
    /**
     * The remote file behind the stream last returned by getStream, kept so that it can be closed
     * later.
     */
    File smbFileDownload = null;

    public Smbj() {
        log.setLogToConcole(false);
    }

    /**
     * The path is parsed before anything is opened, so a malformed path throws before any
     * connection exists. Only useDFS equal to "1" picks the config with multi-protocol
     * negotiation, required signing and DFS; any other value, null or empty uses the client
     * defaults.
     */
    public void init(String sLogin, String sPwd, String sPath, String useDFS)  throws MobiPrintBadDocumentException, IOException {
        getURL(sPath);
        getCredentials(sLogin, sPwd);
        
        if(useDFS != null && !useDFS.isEmpty() && useDFS.equalsIgnoreCase("1")) {
            SmbConfig config = SmbConfig.builder().withMultiProtocolNegotiate(true).withSigningRequired(true).withDfsEnabled(true).build();
        	client = new SMBClient(config);
        	log.setLogDebugData("enabledDFS is true");
        } else {
        	client = new SMBClient();
        	log.setLogDebugData("enabledDFS is false");
        }
    	
    	connection = client.connect(m_sServer);
    	ac = new AuthenticationContext(m_sLogin, m_sPwd.toCharArray(), m_sDomain);
        session = connection.authenticate(ac);   
        // The cast throws ClassCastException if the named share is not a disk share.
        share = (DiskShare)session.connectShare(m_sShare);  
    }    
    
    
    private void getURL(String smbURL) throws MobiPrintBadDocumentException {
        // Forward slashes are normalised first, so //srv/print/in and \\srv\print\in parse alike.
        smbURL = smbURL.replace('/', '\\');
        // Limit 5 keeps everything after the share as one element: \\srv\print\in\a splits into
        // "", "", "srv", "print", "in\a". Server and share alone give four elements and leave
        // m_sPath empty; a trailing backslash gives an empty fifth element, which is ignored.
        String[] splitURL = smbURL.split("\\\\", 5);

        // Fewer than four parts, e.g. \\srv, or a path without the leading double backslash
        // throws.
        if (splitURL.length == 4 || splitURL.length == 5) {
            if (splitURL[0].isEmpty() && splitURL[1].isEmpty()) {
                m_sServer = splitURL[2];
                m_sShare = splitURL[3];

                if (splitURL.length == 5) {
                    if (splitURL[4] != null && !splitURL[4].isEmpty()) {
                        m_sPath = splitURL[4];
                    }
                }
            }
            else {
                throw new MobiPrintBadDocumentException("Invalid SMB Url:" + smbURL);
            }
        }
        else {
            throw new MobiPrintBadDocumentException("Invalid SMB Url:" + smbURL);
        }
    }

    private void getCredentials(String sambaLogin, String sambaPwd) {
        RC4 rc4;
        sambaLogin = sambaLogin.replace('/', '\\');
        String[] splitLogin = sambaLogin.split("\\\\");

        if (splitLogin.length == 2) {
            m_sLogin = splitLogin[1];
            m_sDomain = splitLogin[0];
        }
        else if (splitLogin.length == 1) {
            m_sLogin = splitLogin[0];
        }

        // The stored password is Base64 text that is decoded and then run through RC4 to get the
        // plain password, turned into a String with the platform default charset; null or empty
        // leaves m_sPwd empty.
        if (sambaPwd != null && !sambaPwd.isEmpty()) {
            rc4 = new RC4(RC4.getKey());
            
            byte[] b64_array = Base64Coder.decode(sambaPwd);
            byte[] rc4_array = rc4.rc4(b64_array);

            m_sPwd = new String(rc4_array);
        }
    }

    /**
     * Overwrites any remote file of the same name, in the share root or under m_sPath.
     */
    public synchronized void copyToDir(java.io.File fileToCopy) throws IOException, MobiPrintBadDocumentException {
        if (m_sPath.isEmpty()) {
        	SmbFiles.copy(fileToCopy, share, fileToCopy.getName(), true);
        }
        else {
        	SmbFiles.copy(fileToCopy, share, m_sPath 
                    + java.io.File.separator + fileToCopy.getName(), true);
        }
    }
    
    public LinkedList<String> getList() throws Exception {
    	LinkedList<String> fList = new LinkedList<String>();
    	
        // Lists only m_sPath itself and returns bare file names, without the path.
        for (FileIdBothDirectoryInformation f : share.list(m_sPath)) {
        	// Masking keeps only the directory bit, so subdirectories are skipped and only files
        	// are returned.
        	long isDirectory = f.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue();
          
        	if( isDirectory != FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue() ) {
        		fList.add(f.getFileName());        		
        	}
        }
        
        return fList;
    }
    
    /**
     * Probes by opening the file for delete and write access while allowing all sharing, then
     * closes the handle at once. Any exception, whatever its cause, is logged and reported as
     * true.
     */
    public boolean isFileInUse(String sFileName) {
		try {
			if (!m_sPath.isEmpty()) {
				sFileName = m_sPath + java.io.File.separator + sFileName;
         	}
			DiskEntry diskEntry = share.open(sFileName,
					EnumSet.of(AccessMask.DELETE, AccessMask.GENERIC_WRITE),
					EnumSet.of(FileAttributes.FILE_ATTRIBUTE_NORMAL), SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN,
					null);
			diskEntry.close();
			return false;
		} catch (Exception e) {			 
			log.setLogStandardErrorData("Smbj.isFileInuse:" + e.toString());			
			return true;
		}
    }
    
    /**
     * Failures are only logged; the caller gets no signal whether the file was removed.
     */
    public void doDeleteFile(String sFileName) {
    	try {
    		 if (!m_sPath.isEmpty()) {
    			 sFileName = m_sPath + java.io.File.separator + sFileName;
                 }
    		 share.rm(sFileName);
    	} catch (Exception ex) {
    		log.setLogStandardErrorData("Smbj.doDeleteFile:" + ex.toString());
    	}
    }
    
    /**
     * Both names are taken relative to m_sPath. The file is opened with delete and write access
     * before the rename, and any failure is logged and returned as false.
     */
    public boolean renameTo(String sFileName1, String sFileName2) {
		try {
			if (!m_sPath.isEmpty()) {
				sFileName1 = m_sPath + java.io.File.separator + sFileName1;
				sFileName2 = m_sPath + java.io.File.separator + sFileName2;
			}
			DiskEntry diskEntry = share.open(sFileName1,
					EnumSet.of(AccessMask.DELETE, AccessMask.GENERIC_WRITE),
					EnumSet.of(FileAttributes.FILE_ATTRIBUTE_NORMAL), SMB2ShareAccess.ALL,
					SMB2CreateDisposition.FILE_OPEN, null);
				diskEntry.rename(sFileName2);
			diskEntry.close();
			return true;
		} catch (Exception ex) {
			 log.setLogStandardErrorData("Smbj.renameTo:" + ex.toString());
			return false;
		}
    }
    
    /**
     * Releases the remote file behind the last getStream result; clearing the field makes repeated
     * calls do nothing.
     */
    public void closeStream() {
		try {
			if (smbFileDownload != null) {
				smbFileDownload.close();
				smbFileDownload = null;
			}
		} catch (Exception ex) {
			log.setLogStandardErrorData("Smbj.closeTream:" + ex.toString());
		}
	}

	// Closing the client closes its connection with the session and share on it, also after a failed init.
	public void close() {
		if (client != null) {
			client.close();
		}
	}

   /**
    * At most one download stays open: a previous one is closed first, which also ends any stream
    * still held from it, so callers should finish reading and then call closeStream. Any failure
    * is logged and gives null.
    */
   public InputStream getStream(String sFileName) {
		try {
			if (!m_sPath.isEmpty()) {
				sFileName = m_sPath + java.io.File.separator + sFileName;
			}
			if(smbFileDownload != null) {
				smbFileDownload.close();
				smbFileDownload = null;
			}
			
			// FILE_OPEN fails instead of creating the file when it does not exist.
			smbFileDownload = share.openFile(sFileName,
			EnumSet.of(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
			InputStream is = smbFileDownload.getInputStream();
			return is;
		   
		} catch (Exception ex) {
			log.setLogStandardErrorData("Smbj.getStream" + ex.toString());
			return null;
		}
   }
}

package se.zalrodex.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.universalchardet.UniversalDetector;

import se.zalrodex.helper.error.FileEncodingException;
import se.zalrodex.helper.logger.Log;

/**
 * Class for all files
 *
 */
public class FilesHelper {
	
	/**
	 * Logger
	 */
	private final Log log = new Log(this.getClass().getName());

	/**
	 * Delete a file
	 * @param sFile - Input file to delete
	 * @return true if the file was deleted or is not a file
	 */
	public boolean doDeleteFile(String sFile) {
		
		// Returns false only when a file exists and deleting it fails, or on an exception. A
		// missing path or a folder counts as success.
		boolean bTrue = false;
		
			try {

				//Create new file object
				File file = new File(sFile.trim());
				
				//If file is a file
				if (file.isFile()) {
				
					// Delete it
					if (file.delete()) { bTrue = true; }
					
				} else { bTrue = true; }

			} catch (Exception e) {
				
				log.setLogStandardErrorData("Cant delete file: " + sFile + ", error " + e.getMessage());
				
		}
		return bTrue;
	}
	
	/**
	 * Deletes all files directly under the folder, then the folder itself.
	 * Failures are logged and the remaining deletions are still attempted.
	 * 
	 * @param directoryName - Folder to delete
	 */
	public void doDeleteFolder(String directoryName) {

		try {
			
			log.setLogStandardData("Delete folder: " + directoryName);
			
			// Creating File object
			File directory = new File(directoryName);

			// Get all files in directory
			File[] files = directory.listFiles();
			// listFiles returns null when the path is not a readable directory. Only the folder
			// delete is then tried.
			if (files != null) {
				
				// Only direct children are deleted. A subfolder with content fails and is logged,
				// and the folder delete then fails too.
				for (File file : files) {
					// Delete each file
					if (!file.delete()) {
						
						// Failed to delete file
						log.setLogStandardErrorData("Failed to delete " + file);
					}
				}
			}
			// Delete directory
			if (!directory.delete()) { log.setLogStandardErrorData("Failed to delete folder" + directoryName); }
			
		} catch (Exception e) {
			
			log.setLogData(" FAILD DELETE: " + directoryName, e);
		}
	}	
	
	/**
	 * This do Copy Files between folders
	 * @param FileIn - File to Copy from
	 * @param FileOut - File to Copy to

	 * @param DEBUG - Sets logging
	 */
	public boolean doCopyFile(String FileIn, String FileOut, boolean DEBUG) {
		
		//Debug mode
		log.setLogToConcole(DEBUG);

		// Debug info
		log.setLogDebugData ("Copy - File IN: " + FileIn + ", File OUT: " + FileOut);

		// Declare that it's OK
		boolean bTrue = true;

		// Set a true variable
		File in = new File (FileIn);

		// If it's a File
		if (in.isFile()) {


			// Set out
			File out = new File ( FileOut);

			// File Size
			log.setLogDebugData ("FILE SIZE: " + in.length());


			// Declared outside the try so both channels can be closed after success and after
			// failure.
			FileChannel inChannel = null;
			FileChannel outChannel = null;
			try {

				inChannel = new FileInputStream(in).getChannel();
				// FileOutputStream creates the target or truncates an existing one.
				outChannel = new FileOutputStream(out).getChannel();

				// Copy in chunks of at most this many bytes
				int maxCount = (64 * 1024 * 1024) - (32 * 1024);
				long size = inChannel.size();
				long position = 0;

				log.setLogDebugData ("SIZE CHANEL: " + size);

				// transferTo can move fewer bytes than asked, so the loop runs until position
				// reaches the size read at the start.
				while (position < size) {
					
					log.setLogDebugData ("POSSITION: " + position);
					// Each call asks for at most 67,076,096 bytes, which is 64 MiB minus 32 KiB.
					position += inChannel.transferTo(position, maxCount, outChannel);
				}




			}catch (IOException e) {

				// Can't copy
				log.setLogData("Copy file " + FileIn + " to " + FileOut + " faild", e);

				bTrue = false;
			}

			// Close errors are ignored. The input channel is still closed when the output failed
			// to open.
			if (inChannel != null) { try {inChannel.close();} catch (IOException e) {}}
			if (outChannel != null) { try {outChannel.close();} catch (IOException e) {}}


		} else { bTrue = false; log.setLogDebugData ("Copy - File IN: " + FileIn + ", Faild no file found");  }

		// return status
		return bTrue;

	} //End copy file

	
	/**
	 * Move File from in folder to out folder
	 * @param FileIn - File to copy from
	 * @param FileOut - File to copy to
	 * 
	 * @return (true: Success, false: failure)
	 */
	public boolean doMoveFile(String FileIn, String FileOut) {
		try {
			
			Path in = Paths.get(FileIn);
			Path out = Paths.get(FileOut);
			// REPLACE_EXISTING overwrites the target. Without it, an existing target makes the
			// move throw.
			Files.move(in, out, StandardCopyOption.REPLACE_EXISTING);
			
	        return true;
		}
		catch (IOException ex) {
			log.setLogData("Unable to move file " + FileIn + " to " + FileOut, ex);
			return false;
		}
	}
	
	
	
	/**
	 * Is a file in use, or does exists
	 * @param fileIn - Fullpath to file
	 * @return true if in use, false if not
	 */
	public boolean isFileInUse(String fileIn) {
		
    	// Renaming a file onto itself fails while another process holds it. A missing path also
    	// fails the rename, so it counts as in use.
    	File file = new File(fileIn);
       
        //Try to rename it to itself
        //Return True if file is in use, false if not 
        return !file.renameTo(file);      
    }
	
	
	/**
	 * Rename File OR Directory
	 * @param ObjectName - Containing the current name
	 * @param NewObjectName - Containing the new name
	 */
	public boolean renameFileOrDirectory (String ObjectName, String NewObjectName) {
		
		// Set false
		boolean bTrue = false;
		
		try {
			
			// Open the File
			File f = new File(ObjectName);
			
			// Rename the folder
			if (f.renameTo(new File (NewObjectName))) { bTrue = true; }
			
			// if Faild change the name
			else { log.setLogStandardErrorData("Could not rename: " + ObjectName + " to " + NewObjectName); }
			
			
			
		} catch (Exception e) {
			
			// Add error
			log.setLogData("Could not rename: " + ObjectName + " to " + NewObjectName, e);
			
		}
		return bTrue;
	}
	
	
	/**
	 * Testing if a catalog path is OK
	 * @param sLocation - Path to test
	 */
	public String testPath (String sLocation) {

		if (sLocation != null && !sLocation.trim().isEmpty()) {

			// Adds "/" unless the path already ends with one, so "abc" becomes "abc/". A backslash
			// is not treated as a separator.
			if (!sLocation.substring(sLocation.length()-1, sLocation.length()).matches("/")) {
				sLocation = sLocation + "/";
			}
		} else { sLocation = ""; }
		return sLocation;
	}

	
	/**
	 * Return char EncodingFromInputStream
	 * @param fis - InputStream to detact encoding OR already aopened inputstream
	 * 
	 * @return String values for encoding
	 * @throws FileEncodingException 
	 */
	public String getCharsetEncoding (InputStream fis, boolean useSystemDefault) throws FileEncodingException
	{
		

		String errorCode = "";
		String encoding = "";
		
		byte[] buf = new byte[4096];
		UniversalDetector detector = new UniversalDetector(null);
		
		try {

			// Set file reader
			int nread;

			// Stops at end of stream, or as soon as the detector has decided.
			while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
				detector.handleData(buf, 0, nread);
			}
			detector.dataEnd();

			encoding = detector.getDetectedCharset();
			// With no result, the system charset is used when allowed. Otherwise an exception is
			// thrown after cleanup.
			if (encoding == null && useSystemDefault) { encoding = Charset.defaultCharset().name(); }
			else if (encoding == null) { errorCode = "Cant read file encoding"; }

		} catch (IOException ex) {
			
			log.setLogData("Error reading file to detact char encoding", ex); 

			errorCode = "Error reading file to detact char encoding"; 
		}
		
		if (detector != null) { detector.reset(); }
		// The stream passed in is always closed here, so callers cannot read from it afterwards.
		if (fis != null) { try { fis.close(); } catch (IOException e) {} }
		if (!errorCode.isEmpty()) { throw new FileEncodingException (errorCode); } 
		
		 return testCharEncoding(encoding);
	}
	
	
	public String testCharEncoding (String encoding) {
		
		// Null, empty and "us-ascii" become "UTF-8", and "windows-1251" becomes "windows-1252".
		// Any other name passes through unchanged.
		if (encoding == null || encoding.isEmpty() || encoding.equalsIgnoreCase("us-ascii")) {
			encoding = "UTF-8";
		} else if (encoding.equalsIgnoreCase("windows-1251")) {
			encoding = "windows-1252";
		}
		
		return encoding;
	}
	
	/**
	 * Return char EncodingFromFile
	 * @param fileName - File in to detact encoding
	 * 
	 * @return String values for encoding
	 */
	public String getCharsetEncodingFromFile (String fileName, boolean useSystemDefault) {
		
		// If the file is missing or detection fails, this stays "" and the method returns "UTF-8".
		String encoding = "";
		
		InputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			encoding = getCharsetEncoding (fis, useSystemDefault);
			
		} catch (FileNotFoundException ex) {
			log.setLogData("File not found: " + fileName, ex);
		} catch (FileEncodingException ex) { 
			
			log.setLogStandardErrorData("Unable to detect file encoding for file: " + fileName + ", using default");
		}

		// On success the stream was already closed inside getCharsetEncoding. Closing it again has
		// no effect.
		if (fis != null) { try { fis.close(); } catch (IOException e) {} }
		
		return testCharEncoding(encoding);
	}
	
	/**
	 * Return char EncodingFromURL
	 * @param httpAddress - URL to get encoding
	 * 
	 * @return String values for encoding
	 */
	public String getCharsetEncodingFromURL (String httpAddress) {
		
		URL Url;
	    URLConnection uCon = null;
	    String encoding = "";
	    try {
			Url = new URL (httpAddress);
		    uCon = Url.openConnection();
		    encoding = getCharsetEncoding (uCon.getInputStream(), false);
			
			
	    } catch (MalformedURLException ex) { log.setLogData ("Cant read url for encoding: " + httpAddress, ex);
	    } catch (IOException ex) { log.setLogData ("Cant open url for encoding: " + httpAddress, ex); }
	    catch (FileEncodingException ex) { log.setLogData ("URL Encoding issue: " + httpAddress, ex); }
	    
	    // Any failure leaves encoding as "", so the result is "UTF-8".
	    return testCharEncoding(encoding);
	}
	
	
	public void doCreateFolderIfNotExist (String sFolder) {
		
		// A regular file at this path also fails isFolder, and doCreateFolders then leaves it
		// untouched.
		if (!isFolder(sFolder)) { doCreateFolders(sFolder); }
		
	}
	

	/**
	 * TestFolder exists
	 */
	 public boolean isFolder(String directoryName){
	   	
	  	//Set value
	  	boolean bTrue = false;
	  	
	  	try {
	  	
		  	//Open directory
		  	File directory = new File(directoryName);
	
		  	//If no a directory
		  	bTrue = directory.isDirectory();
	    	
	    } catch (Exception e) {} //No io, quiet test
	  	
	  	//Return value
	  	return bTrue;
	    	
	  }
	 
		/**
		 * Test file if a file or does exists
		 * @param sFile - Fullpath to file
		 * @return true if file exists
		 */
		public boolean isFile(String sFile) {

			//Set value
			boolean bTrue = false;

			try {

				//Create new file object
				File file = new File(sFile.trim());

				//If file is a file
				bTrue = file.isFile();


			} catch (Exception e) {} //No io, quiet test

			//Return file status
			return bTrue;
		}
		
		
	 /**
	  * Test if a file exists, optionally as a driver archive
	  * @param sFile - File to test, global location
	  * @param TestDriver - If driver testing is needed or not
	  * @param sOS - Operating system
	  * @param sArch - Operating system architecture
	  */
	 public boolean isFileExisting(String sFile, boolean TestDriver, String sOS, String sArch) {
			
	 	//Set value
	 	boolean bTrue = false;
	 	
	 	//Define string
	 	String sDriverLocation="";
	 	
	 	//If driver test is needed
	 	if (TestDriver) { 
	 		
		 	//Test driver
		 	bTrue = isFile(sDriverLocation + sFile.toLowerCase() + "_" + sArch + "_" + sOS + ".zip"); 
		 	
	 	//Else normal testing
	 	} else {
	 		
	 		//Test
	 		bTrue = isFile(sFile); 
	 		
	 	}
	 	return bTrue;
	 	
	 }
	 
	 /**
	  * Test file if a file or does exists
	  * @param sFile - Fullpath to file
	  * @return true if file exists
	  */
	 public boolean isFileExisting(String sFile) {

	 	//Test
	 	return isFile(sFile); 


	 }
	 
	 /**
	   * Attempts to create the directory named by the given directory path, including any necessary but nonexistent parent directories.
	   * 
	   * @param directoryName to be created
	   * @return a <code>boolean</code> indicating whether the directory could be created
	   */
	 public boolean doCreateFolders(String directoryName){
	   	
		  //Set value
		  boolean createdDir = false;
		  
		  try {

			  File directory = new File(directoryName);

			  // if the directory does not exist, create it
			  if (!directory.exists() && !directory.isFile()) {

					log.setLogStandardData("Creating folder: " + directoryName);

			      //If failt
			      boolean result = directory.mkdirs();            
			      // The result is false both when mkdirs fails and when the path already exists.
			      if(!result) {                
			    	  log.setLogStandardErrorData("Cant create new folder: " + directoryName);
			      } else {
			        createdDir = true;
			      }  
			  }
		     
		  } catch (Exception e) {
		  
			  log.setLogData("Cant create new folder: " + directoryName, e);
			  
		}

		return createdDir;

	  }

	public List<String> getDirectoryList (String fname) {
		
		List files = new ArrayList ();
		File dir = new File(fname);
		// list returns null for a missing path or a non-directory. An empty list is then returned.
		String[] chld = dir.list();
		
		if (chld == null) { log.setLogStandardErrorData("Specified directory does not exist or is not a directory: " + fname);} 
		else {
			
		    for (int i=0; i < chld.length; i++) {
		        String filename = chld[i];
		        files.add(filename);
		    }
		    
		}
		return files;
		
	}
	
	public List<String> getDirectoryList (String fname, boolean foldersOnly) {
		
		List files = new ArrayList ();
		File dir = new File(fname);
		// foldersOnly keeps only subdirectories, otherwise only regular files. Names are returned
		// without their path, in the order the platform gives.
		String[] chld = dir.list(new FilenameFilter() {
		    @Override
		    public boolean accept(File current, String name) {
		        if (foldersOnly) {
		            return new File(current, name).isDirectory();
		        } else {
		            return new File(current, name).isFile();
		        }
		    }
		});
		
		if (chld == null) { log.setLogStandardErrorData("Specified directory does not exist or is not a directory: " + fname);} 
		else {
			
		    for (int i=0; i < chld.length; i++) {
		        String filename = chld[i];
		        files.add(filename);
		    }
		    
		}
		return files;
		
	}
	
	
	
	public long getSizeOfFile (String FileName) {
		
		File in = new File (FileName);
		// File.length returns 0 for a missing file.
		return in.length();
	}
	
	
	
	
	
}

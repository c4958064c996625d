package se.zalrodex.documents.text;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import se.zalrodex.helper.FilesHelper;

public class ReadTextFile {
	
	private FilesHelper file =  new FilesHelper();
	
	/**
        Opens the file to be indexed and determines the char encoding of the file
        This class will try to find the correct char encoding on the file
        On charset error java system default encoding will be used
        
        @param fileName the file to read

        @return the open file
    */
    public BufferedReader doOpenTextFileAutoEncoding(String fileName) throws FileNotFoundException{
        // If the detected name is not a supported Java charset, the file is reopened with the
        // platform default encoding.
        String fileEncoding = file.getCharsetEncodingFromFile(fileName, true);
        
        BufferedReader br = null;
        try {
            // A missing file throws FileNotFoundException to the caller. Only encoding errors are
            // handled here.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), fileEncoding));
        } catch (UnsupportedEncodingException ex) {
            System.err.println("Could not open file " + fileName + " with encoding: " + fileEncoding + "\n" + ex);
            System.out.println("Open file " + fileName + " with standard operating system encoding");
            br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
        }
        return br;
    }
    /**
        Opens the file to be indexed with the given char encoding
        
        @param fileName the file to read
        @param fileEncoding the Java encoding name to use

        @return the open file
    */
    public BufferedReader doOpenTextFile(String fileName, String fileEncoding) throws UnsupportedEncodingException, FileNotFoundException{
        // An unknown encoding name throws instead of falling back to the default.
        return new BufferedReader(new InputStreamReader(new FileInputStream(fileName), fileEncoding));
    }
    /**
        Opens the file to be indexed with the java system default encoding

        @param fileName the file to read

        @return the open file
    */
    public BufferedReader doOpenTextFile(String fileName) throws FileNotFoundException{
        return new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
    }
	/****
		Read open text file and return content
	*/
	public String getReadFile(BufferedReader br){
		// Every line, including the last, ends with "\n", so "\r\n" endings are normalized. An
		// empty file gives "". The reader is closed on success. On a read error, the text read so
		// far is returned.
		StringBuilder buf = new StringBuilder();
		try {
			String line;
			while((line = br.readLine()) != null) buf.append(line + "\n");
			br.close();
		} catch (IOException ex) {
			System.err.println("Error reading data from file: " + ex);
		}
		return buf.toString();
	}
}

package se.zalrodex.documents.pdf;

import com.aspose.pdf.Document;
import com.aspose.pdf.License;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.Resolution;
import com.aspose.pdf.devices.TiffDevice;
import com.aspose.pdf.devices.TiffSettings;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import se.zalrodex.documents.convert.PdfViewerManager;
import se.zalrodex.helper.logger.Log;

/**
 * PdfToImage class is to transform a pdf document into a image
 * 
 * 
 *
 */
public class PdfToImage {
	
	private InputStream inputStream;
	private License license;
	private Document pdfDocument;
	
	private final PdfViewerManager pw = new PdfViewerManager(true);
	private final Log log = new Log(this.getClass().getName());
	
	/**
	 * Any failure while loading the license is ignored without logging.
	 */
	public PdfToImage(){
		license = new License();
		try {
			inputStream = pw.getStream();
			license.setLicense(inputStream);
		} catch (Exception e) {}
	}
	/**
	 * Each release step has its own try, so one failure, or no document yet, does not skip the
	 * remaining steps.
	 */
	public void close(){
		try {
			pdfDocument.freeMemory();
		} catch (Exception e) {}
		try {
			pdfDocument.dispose();
		} catch (Exception e) {}
		try {
			pdfDocument.close();
		} catch (Exception e) {}
		if(inputStream != null){
			try {
				inputStream.close();
			} catch (IOException e) {}
		}
		if(pw.getStream() != null){
			try {
				pw.getStream().close();
			} catch (IOException e) {}
		}
	}	

	/***
	 * Convert pdf document to jpeg images and return the number of pages in the document.
	 * 
	 * 
	 * @param pdfFile
	 * @param saveFolder
	 * @param resolution
	 * @param quality
	 * @return
	 */
	public int doConvertPdfToJpeg(String pdfFile, String saveFolder, int resolution, int quality){
		// This is outside the try, so an unreadable PDF throws out of the method. Each call
		// replaces pdfDocument, and close releases only the last one.
		pdfDocument = new Document(pdfFile);

		//Produces jpg images from pdf pages
		int pageNumbers =  pdfDocument.getPages().size();
		// Pages are numbered from 1. saveFolder is concatenated as given, so it needs a trailing
		// separator; "out/" gives "out/conv_img1.jpg". Existing files are overwritten.
		for (int pageCount = 1; pageCount <= pdfDocument.getPages().size(); pageCount++)
		{
			OutputStream imageStream = null;
			try 
			{
				imageStream = new FileOutputStream(saveFolder + "conv_img" + pageCount + ".jpg");
				//create Resolution object
				Resolution res = new Resolution(resolution);
				JpegDevice jpegDevice = new JpegDevice(res, quality);
				//convert a particular page and save the image to stream
				jpegDevice.process(pdfDocument.getPages().get_Item(pageCount), imageStream);
				//Close stream
				imageStream.close();
			} catch (FileNotFoundException ex) {
				log.setLogStandardErrorData("Unable to find file for conversion: " + pdfFile);
			} catch (IOException ex) {
				// A failed page is logged and the loop moves on to the next page.
				log.setLogStandardErrorData("Error getting jpeg file from\npdf: " + pdfFile + "\npage: " + " " + pageCount + "\noutput: " + saveFolder + "conv_img" + pageCount + ".jpg");
			}
			// This closes the stream when processing threw before the close inside the try.
			if(imageStream != null){
		    	try {
		    		imageStream.close();
				} catch (IOException e) {}
		    }
		}  
		// The full page count is returned even if some pages failed to convert.
		return pageNumbers;
	}
	
	/**
	 * Convert pdf pages to multi page tiff file
	 * 
	 * @param pdfFile The file to convert
	 * @param removeBlankPages remove all empty pages (Blank page (no text, no images))
	 */
	public void doConvertPdfToMultiTiffImage(String pdfFile, boolean removeBlankPages){
		OutputStream imageStream = null;
		try 
		{
			pdfDocument = new Document(pdfFile);
			// The output is written next to the input, e.g. "a.pdf" becomes "a.pdf.tiff".
			imageStream = new FileOutputStream(pdfFile + ".tiff");
			//create Resolution object
			Resolution resolution = new Resolution(300);
			//Create TiffSettings object to specify tiff output compression type
			TiffSettings tiffSettings = new TiffSettings();
			tiffSettings.setCompression(4);
			tiffSettings.setDepth(0);
			tiffSettings.setSkipBlankPages(removeBlankPages);
			//create Tiff device with specified attributes
			TiffDevice tiffDevice = new TiffDevice(resolution, tiffSettings);
			//convert all pages and save the image to stream
			tiffDevice.process(pdfDocument, imageStream);
			//Close stream
			imageStream.close();
		}		 
		catch (FileNotFoundException ex) {
			log.setLogStandardErrorData("Unable to find file for conversion: " + pdfFile);
		} catch (IOException ex) {
			log.setLogStandardErrorData("Error getting jpeg file from\npdf: " + pdfFile + "\noutput: " + pdfFile + ".tiff");
		}
		if(imageStream != null){
	    	try {
	    		imageStream.close();
			} catch (IOException e) {}
	    }
	}

}

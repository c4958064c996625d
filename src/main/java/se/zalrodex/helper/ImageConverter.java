package se.zalrodex.helper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 *	Image convert  System class
 */
public class ImageConverter {
	
	private FilesHelper file = new FilesHelper();
  
	
	/**
	 * Convert image RGB color to BLACK and white
	 * @param inputFile - Path to image file
	 * @param outputFile - Path to Image that will be saved
	 * @param imageType - Image extension ENUM: GIF, PNG, JPEG
	 * @param deleteOrgFile - Delete the original imageFile
	 * @return true if the image was converted, false if not
	 */
	public boolean isConvertImageToBW (String inputFile, String outputFile, String imageType, boolean deleteOrgFile) {
		
		// Any exception gives false. This includes unreadable input, since ImageIO.read returns
		// null when no reader fits.
		try {
	        // open image
	       BufferedImage image = ImageIO.read(new File (inputFile)); 
	  
	       double image_width = image.getWidth();
	       double image_height = image.getHeight();
	       
	        // create a grayscale image with the same width and height and draw the original into it
	        // Drawing into a TYPE_BYTE_GRAY image turns each pixel into one gray level.
	        BufferedImage bimg = new BufferedImage((int)image_width, (int)image_height, BufferedImage.TYPE_BYTE_GRAY);
	        Graphics2D gg = bimg.createGraphics();
	        gg.drawImage(image, 0, 0, image.getWidth(null), image.getHeight(null), null);
	        
	       // Save as new image
	       File fi = new File(outputFile);
	       if (!ImageIO.write(bimg, imageType, fi)) { return false; }
	       
	       // The original is deleted only after the image was written.
	       if (deleteOrgFile) { this.file.doDeleteFile(inputFile); }
	      
	      return true;
		
	    } catch (Exception e) { return false; }
	}
	

	
	
	
}

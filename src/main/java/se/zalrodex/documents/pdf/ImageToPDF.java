package se.zalrodex.documents.pdf;

import com.aspose.words.ConvertUtil;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.ImageSize;
import com.aspose.words.License;
import com.aspose.words.PageSetup;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.Shape;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import se.zalrodex.documents.convert.Word;
import se.zalrodex.helper.logger.Log;

/**
 * ImageToPDF class is an class to handle image transformation to PDF
 * 
 * 
 *
 */
public class ImageToPDF {
	
	/**
	 * One instance builds a single document; each added image goes onto the page the builder is
	 * currently on.
	 */
	private InputStream inputStream;
	private License license;
	private Document doc = null;
	private DocumentBuilder builder = null;
	private boolean DEBUG = false;
	
	private final Log log = new Log(this.getClass().getName());
	/**
	 * Constructor for debug
	 * 
	 * @param DEBUG
	 */
	public ImageToPDF(boolean DEBUG){
		this.DEBUG = DEBUG;
		log.setLogToConcole(DEBUG);
		log.setLogDebugData("[ImageToPDF] intit class");
		
		// A license that cannot be read is only logged, so construction still succeeds.
		inputStream = Word.class.getResourceAsStream("Aspose.Total.Java.lic");
        license = new License();
        try {
			license.setLicense(inputStream);
		} catch (Exception ex) {
			log.setLogData("init: error reading license", ex);
		}
        
        // If this fails, doc and builder stay null and every later method that uses them throws.
        try {
            doc = new Document();           
            builder = new DocumentBuilder(doc);
        } catch(Exception ex){
        	log.setLogData("init: error creating builder instance", ex);
        }
	}
	/**
	 * The builder is dropped here, so the instance cannot add or save pages after close.
	 */
	public void close(){
		doc = null;
		builder = null;
		license = null;
		if(inputStream != null){
			try {
				inputStream.close();
			} catch (IOException e) {}
		}
	}	
	/**
	 * Add the first image of the file to the existing document.
	 * @param inputFileName
	 * @param fittToPage
	 * @throws Exception
	 */
    public void AddImageToPdf(String inputFileName, boolean fittToPage) throws Exception {
    	log.setLogDebugData("[AddImageToPdf] Start convert from image :" + inputFileName);
    	final ImageInputStream img = ImageIO.createImageInputStream(new File(inputFileName));
    	AddImageToPdf(img, fittToPage);
    }
    /**
     * Reads only the first frame. Errors, including no reader for the format, are logged, not
     * thrown. The stream is closed afterwards, so the caller cannot reuse it.
     */
    public void AddImageToPdf(ImageInputStream img, boolean fittToPage) throws Exception {
    	log.setLogDebugData("[AddImageToPdf] Start convert from image");
    	ImageReader reader = null;
   
        try {
        	img.reset();
        	//get reader 
			reader = ImageIO.getImageReaders(img).next();
	        reader.setInput(img, false);
	        //Read one (first page)
	        BufferedImage image = reader.read(0);
	        imageHandling(image, fittToPage);
	        
		} catch (Exception e) {
			log.setLogData("[AddImageToPdf] Error adding ", e);
		}
        if(img != null){
        	try {
				img.close();
			} catch (IOException e) {}
    	}
        if(reader != null){
        	reader.dispose();
		}
    }
    
    public void addNewPage(){
        log.setLogDebugData("[addNewPage] Add a new page");
        try{
        	// Call this between two AddImageToPdf calls so that each image gets its own page.
        	builder.insertBreak(5);
        } catch (Exception ex){
        	log.setLogStandardErrorData("unable to add new page");
        }
    }
    public void saveDoc(String outputFileName) throws Exception {
        log.setLogDebugData("[saveDoc] Save to file: " + outputFileName);
        PdfSaveOptions pdfOptions = new PdfSaveOptions();
        // Low JPEG quality keeps the PDF small at the cost of image detail. Only saveDoc uses
        // these options.
        pdfOptions.setJpegQuality(30);
        pdfOptions.setImageCompression(1);
        doc.save(outputFileName, pdfOptions);
    }
    
    /**
     * Convert image to PDF file. Convert multi page images to one pdf using the doc builder of this instance
     * 
     * @param inputFileName
     * @param outputFileName
     * @param fittToPage defines if image should be resized to fit the pdf page
     * @throws Exception
     */
    public void convertImageToPdf(String inputFileName, String outputFileName, boolean fittToPage) throws Exception {
    	final ImageInputStream img = ImageIO.createImageInputStream(new File(inputFileName));
    	img.reset();
    	
    	//get reader 
		final ImageReader reader = ImageIO.getImageReaders(img).next();
        // Seeking back must stay allowed, because counting the frames reads through the stream
        // before frame 0 is read.
        reader.setInput(img, false);
         
        try {
        	//Count number of pages
			final int framesCount = reader.getNumImages(true);
	        for(int frameIdx=0; frameIdx<framesCount; frameIdx++)
	        {
	            // The break goes before every frame except the first, so no blank page is added at
	            // the start or end.
	            if (frameIdx != 0){
	                log.setLogDebugData("[convertImageToPdf] Insert new page: " + frameIdx + "\nImage: " + inputFileName + "\nNew file: " + outputFileName);
	                builder.insertBreak(5);
	            }
	            log.setLogDebugData("[convertImageToPdf] Add image to pdf: " + frameIdx + "\nImage: " + inputFileName + "\nNew file: " + outputFileName);
	            final BufferedImage image = reader.read(frameIdx);
	            imageHandling(image, fittToPage);
	        }
	         
		} catch (Exception e) {
			log.setLogData("[convertImageToPdf] Error converting image", e);
		}
        log.setLogDebugData("[convertImageToPdf] Close image calld to close\nPdf: " + inputFileName + "\nNew file: " + outputFileName);
        if(img != null){
        	try {
				img.close();
			} catch (IOException e) {}
    	}
        if(reader != null){
        	reader.dispose();
		}
        log.setLogDebugData("[convertImageToPdf] Save to file\nImage: " + inputFileName + "\nNew file: " + outputFileName);
        // Unlike saveDoc, no PdfSaveOptions are passed here.
        doc.save(outputFileName);
    }
    
    private void imageHandling(BufferedImage image, boolean fittToPage) throws Exception {
    	// The limits are in points, the same unit as the converted image sizes below.
    	final double maxPageHeight = 1584.0;
        final double maxPageWidth = 1584.0;
    	
    	double currentImageHeight = ConvertUtil.pixelToPoint(image.getHeight());
        double currentImageWidth = ConvertUtil.pixelToPoint(image.getWidth());
        

        log.setLogDebugData("[convertImageToPdf] \nImage height: " + image.getHeight() + "(" + currentImageHeight + ")\n"+ "Image width: " + image.getWidth() + "(" + currentImageWidth + ")");
        
        // An image exactly at the limit is also scaled. The result keeps the aspect ratio and caps
        // both sides at 1584.
        if (currentImageWidth >= maxPageWidth || currentImageHeight >= maxPageHeight) {
        	double[] size = doCalculateImageSize(image, maxPageHeight, maxPageWidth, currentImageHeight, currentImageWidth);
        	currentImageWidth = size[0];
        	currentImageHeight = size[1];
        }
        final PageSetup ps = builder.getPageSetup();
        log.setLogDebugData("[convertImageToPdf] new page\nImage height: " + image.getHeight() + "(" + currentImageHeight + ")\n"+ "Image width: " + image.getWidth() + "(" + currentImageWidth + ")");
        
        // The page is sized to the image before the insert, so page and image have the same
        // dimensions.
        ps.setPageWidth(currentImageWidth);
        ps.setPageHeight(currentImageHeight);
        //Insert image. If image and page size is the same, then image will fill out the page if executung fit to page
        final Shape shape = builder.insertImage(image, 1, 0.0, 1, 0.0, ps.getPageWidth(), ps.getPageHeight(), 3);
        // Inline images are measured against the area inside the margins, so with margins they are
        // shrunk below the page size.
        if (fittToPage) {
        	log.setLogDebugData("[imageHandling] Format and fitt image");
        	resizeLargeImage(shape);
        }
    }
    /**
     * Calculate the image to not exiese page container width and height
     * 
     * @param img
     * @param containerHeight
     * @param containerWidth
     * @param targetHeight
     * @param targetWidth
     * @return
     * @throws Exception
     */
    public static double[] doCalculateImageSize(BufferedImage img, double containerHeight, double containerWidth, double targetHeight, double targetWidth) throws Exception{
    	
    	// The target sizes start at the container size. Result is {width, height}, both in points.
    	targetHeight = containerHeight;
        targetWidth = containerWidth;
    	
    	double imgHeight = ConvertUtil.pixelToPoint(img.getHeight());
        double imgWidth = ConvertUtil.pixelToPoint(img.getWidth());
        //Move real image size to best fit
        if ((imgHeight < targetHeight) && (imgWidth < targetWidth)) {
            targetHeight = imgHeight;
            targetWidth = imgWidth;
        } else {
        	///Image is large and most be scaled down lowest value in percent set as main ratio
            double ratioWidth = imgWidth / targetWidth;
            double ratioHeight = imgHeight / targetHeight;
            //Calculate the imgage size to fit on page
            if (ratioWidth > ratioHeight) {
                // Example: container 1584x1584, image 3168x1584. The ratios are 2 and 1, so height
                // becomes 1584*0.5=792 and the result is {1584, 792}.
                targetHeight *= ratioHeight / ratioWidth;
            } else {
                targetWidth *= ratioWidth / ratioHeight;
            }
        }
        double[] size = new double[2];
        size[0] = targetWidth;
        size[1] = targetHeight;
        return size;
    }
    /**
     * This code resizes images that are larger than the current page size.
     * 
     * @param image
     * @throws Exception
     */
    public static void resizeLargeImage(Shape image) throws Exception {
        // Shapes without image data are left unchanged.
        if (image.hasImage() == false)
            return;

        PageSetup ps = image.getParentParagraph().getParentSection().getPageSetup();

        // Inline shapes must fit inside the margins. Floating shapes may use the whole page.
        double freePageWidth = image.isInline()
                ? ps.getPageWidth() - ps.getLeftMargin() - ps.getRightMargin()
                : ps.getPageWidth();
        double freePageHeight = image.isInline()
                ? ps.getPageHeight() - ps.getTopMargin() - ps.getBottomMargin()
                : ps.getPageHeight();

        ImageSize size = image.getImageData().getImageSize();

        boolean exceedsMaxPageSize = size.getWidthPoints() > freePageWidth || size.getHeightPoints() > freePageHeight;
        if (exceedsMaxPageSize) {
            // Both sides are scaled by the ratio of the side that overflows most, so the aspect
            // ratio is kept and both fit. Example: 2000x1000 in a free 1400x1400 gives ratio 0.7
            // and a size of 1400x700.
            boolean widthLimits = size.getWidthPoints() / freePageWidth > size.getHeightPoints() / freePageHeight;
            double ratio = widthLimits
                    ? freePageWidth / size.getWidthPoints()
                    : freePageHeight / size.getHeightPoints();

            image.setWidth(size.getWidthPoints() * ratio);
            image.setHeight(size.getHeightPoints() * ratio);
        }
    }
}

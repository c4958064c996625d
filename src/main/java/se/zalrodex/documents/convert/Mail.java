/*
 * Holds an Aspose Email licence for mail conversion: init loads it from the classpath resource
 * beside this class, while every other method, close included, throws
 * UnsupportedOperationException.
 */
package se.zalrodex.documents.convert;

import com.aspose.email.License;

import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * Class for converting mail documents Into other formats
 *
 */
public class Mail implements ConvertInterface
{
    private InputStream inputStream;
    private License license;
    private boolean DEBUG = false;
    private final Log log = new Log(this.getClass().getName());
    
    
    /**
     * A caller that closes every converter after use gets UnsupportedOperationException here, so
     * only init can be called without an exception.
     */
    @Override
    public void close()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int orientation, int paper_size, int doc_type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
     @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean saveAsXPS(String fileToConvert, String fileNameToSave)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type, int resolution, int jpegQuality, boolean fittToPage, boolean bColor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The PDF and XPS entry points throw like the save overloads, so no conversion path exists in
     * this class.
     */
    @Override
    public boolean saveAsPDF(String fileName, String outFileName, int otientation, int size)
    {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public boolean saveAsPDF(String path, String outFileLocation, int pdfType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void init(boolean DEBUG) {
       // DEBUG only switches console logging; a missing or unreadable licence is logged, not
       // thrown, so init returns normally.
       this.DEBUG = DEBUG;
        log.setLogToConcole(DEBUG);
        inputStream = se.zalrodex.documents.convert.Mail.class.
                getResourceAsStream("Aspose.Total.Java.lic");
        // The licence object is created before the try, so only loading it is guarded.
        license = new License();
        try
        {
            license.setLicense(inputStream);
        } catch (Exception ex)
        {
            log.setLogData("init: error reading license", ex);
        }
    }
}

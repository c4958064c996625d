/*
 * Converts word-processing and text files with Aspose.Words: the file is loaded into a Document
 * and saved again under the format code given, optionally after every section gets a new
 * orientation and paper size. init applies the licence from the resource next to the class and
 * should run before any save; close drops the document and closes that stream. Failures come back
 * as false and are logged, except for the two unsupported overloads, which throw.
 */
package se.zalrodex.documents.convert;

import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.Section;

import java.io.IOException;
import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * Class for converting word and text documents Into other formats
 *
 */
public class Word implements ConvertInterface
{
    private InputStream inputStream;
    private License license;
    private Document doc;
    private boolean DEBUG = false;
    private final Log log = new Log(this.getClass().getName());

    @Override
    public void init(boolean DEBUG)
    {
        this.DEBUG = DEBUG;
        log.setLogToConcole(DEBUG);
        // A licence that cannot be applied is only logged, so init itself never fails.
        inputStream = se.zalrodex.documents.convert.Word.class.
                getResourceAsStream("Aspose.Total.Java.lic");
        license = new License();
        try
        {
            license.setLicense(inputStream);
        } catch (Exception ex)
        {
            log.setLogData("init: error reading license", ex);
        }
    }

    @Override
    public void close()
    {
        doc = null;
        license = null;
        // Guards against close being called without init, or after the licence resource was not
        // found.
        if (inputStream != null)
        {
            try
            {
                inputStream.close();
            } catch (IOException ex)
            {
                log.setLogData("close: error closing", ex);
            }
        }
        inputStream = null;
    }

    /**
     * Delegates with format code 40 (PDF).
     */
    @Override
    public boolean saveAsPDF(String fileName, String outFileName, int otientation, int size)
    {
        return this.save(fileName, outFileName, otientation, size, 40);
    }

    /**
     * Uses the fixed values orientation 0, paper size 9 and format code 41 (XPS).
     */
    @Override
    public boolean saveAsXPS(String fileToConvert, String fileNameToSave) {
        return this.save(fileToConvert, fileNameToSave, 0, 9, 41);
    }

    /**
     * Every section gets the orientation and paper size before the document is saved.
     */
    @Override
    public boolean save(String fileName, String outFileName, int otientation, int paper_size, int doc_type)
    {
        boolean converted = true;
        try
        {
            // The loaded document stays in the field until the next save or until close clears it.
            doc = new Document(fileName);
            for (Section section : doc.getSections())
            {
                // Set per section because a document can hold sections with different page setups;
                // each section receives the same orientation and paper size codes, passed straight
                // to Aspose.Words.
                section.getPageSetup().setOrientation(otientation);
                section.getPageSetup().setPaperSize(paper_size);
            }
            doc.save(outFileName, doc_type);
        } catch (Exception ex)
        {
            // Any exception from loading, setting up or saving is logged here and turned into
            // false.
            converted = false;
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    /**
     * Keeps the document's own page setup.
     */
    @Override
    public boolean save(String fileName, String outFileName, int doc_type)
    {
        boolean converted = true;
        try
        {
            // Same load and save as the overload above, without the page setup loop.
            doc = new Document(fileName);
            doc.save(outFileName, doc_type);
        } catch (Exception ex)
        {
            converted = false;
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    /**
     * This and the overload below throw UnsupportedOperationException.
     */
    @Override
    public boolean saveAsPDF(String path, String outFileLocation, int pdfType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type, int resolution, int jpegQuality, boolean fittToPage, boolean bColor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

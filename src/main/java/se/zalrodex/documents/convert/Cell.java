/*
 * Converts spreadsheet files with Aspose Cells: init loads the licence, a save call loads the
 * workbook into a field, sets the paper size on every worksheet and writes it out in the given
 * format, and close disposes that workbook and closes the licence stream. Only the
 * orientation-taking saveAsPDF, the five-argument save and saveAsXPS do work; the other overloads
 * throw UnsupportedOperationException.
 */
package se.zalrodex.documents.convert;

import com.aspose.cells.License;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * Class for converting spreadsheet documents Into other formats
 *
 */
public class Cell implements ConvertInterface
{
    /**
     * Set by each save and kept after it returns, so close can dispose it.
     */
    private Workbook workbook;
    private InputStream inputStream;
    private License license;
    private boolean DEBUG = false;
    private final Log log = new Log(this.getClass().getName());

    @Override
    public void init(boolean DEBUG)
    {
        // DEBUG only switches console logging; a licence that cannot be read is logged, not
        // thrown.
        this.DEBUG = DEBUG;
        log.setLogToConcole(DEBUG);
        inputStream = se.zalrodex.documents.convert.Cell.class.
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

    /**
     * The workbook is disposed only when a save loaded one.
     */
    @Override
    public void close()
    {
        if (workbook != null)
        {
            workbook.dispose();
        }
        workbook = null;
        license = null;
        try
        {
            inputStream.close();
        } catch (Exception ex)
        {
            log.setLogData("close: error closing", ex);
        }
        inputStream = null;
    }

    @Override
    public boolean saveAsPDF(String fileName, String outFileName, int otientation, int size)
    {
        // Orientation is passed on but save ignores it; the paper size and the format code 13
        // decide the output.
        return this.save(fileName, outFileName, otientation, size, 13);
    }
    
    @Override
    public boolean save(String fileName, String outFileName, int otientation, int paper_size, int doc_type)
    {
        boolean converted = true;
        try
        {
            workbook = new Workbook(fileName);
            // getWorksheets is iterated as plain Objects, hence the cast; every sheet gets the
            // same paper size.
            for (Object sheet : workbook.getWorksheets())
            {
                Worksheet sh = (Worksheet) sheet;
                sh.getPageSetup().setPaperSize(paper_size);
            } 
            workbook.save(outFileName, doc_type);
        } catch (Exception ex)
        {
             // Any failure in loading, page setup or writing is logged and reported as false
             // instead of thrown.
             converted = false;
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }
    
    @Override
    public boolean saveAsXPS(String fileToConvert, String fileNameToSave) {
        // Uses fixed paper size 9 and format code 20, with orientation 0, which save ignores.
        return this.save(fileToConvert, fileNameToSave, 0, 9, 20);
    }


    @Override
    public boolean saveAsPDF(String path, String outFileLocation, int pdfType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type, int resolution, int jpegQuality, boolean fittToPage, boolean bColor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}

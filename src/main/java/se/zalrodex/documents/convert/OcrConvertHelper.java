/*
 * Turns a PDF into a TIFF image file with Aspose PDF so it can be passed to OCR. The constructor
 * loads the licence from a stream given by PdfViewerManager, and convertFileToTiff converts only
 * PDF input and then calls close, which disposes the loaded document and closes the licence
 * stream. isConvertedFilePDF then tells the caller whether the returned path is a new TIFF or the
 * original file.
 */
package se.zalrodex.documents.convert;

import com.aspose.pdf.Document;
import com.aspose.pdf.License;
import com.aspose.pdf.devices.Resolution;
import com.aspose.pdf.devices.TiffDevice;
import com.aspose.pdf.devices.TiffSettings;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import se.zalrodex.helper.error.GespageMobileFileException;
import se.zalrodex.helper.error.GespageMobileServiceException;
import se.zalrodex.helper.logger.Log;

/**
 * Class for converting PDF documents to tiff images before OCR
 *
 */
public class OcrConvertHelper {

    private InputStream inputStream;
    private License license;
    private Document pdfDocument;

    private final Log log = new Log(this.getClass().getName());
    boolean debug = false;
    /**
     * Set only on the PDF path and never reset, so once a PDF is converted it stays true for later
     * calls on the same helper.
     */
    boolean convertedFilePDF = false;

    /**
     * Licence failures are printed to standard error rather than logged or thrown, so construction
     * still completes.
     */
    public OcrConvertHelper(boolean debug) {
        this.debug = debug;
        PdfViewerManager pw = new PdfViewerManager(true);
        license = new License();
        try {
            inputStream = pw.getStream();
            license.setLicense(inputStream);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
    }

    /**
     * convert local input file to a tiff document
     *
     * @param path
     * @param outFileLocation
     * @param mimiType
     * @return new filename in tiff format, or the input path if it is not a pdf
     * @throws GespageMobileServiceException
     * @throws GespageMobileFileException
     */
    public String convertFileToTiff(String path, String outFileLocation, String mimiType) throws GespageMobileServiceException, GespageMobileFileException{
        // Switching on a null MIME type throws NullPointerException. Any type other than
        // application/pdf returns path itself, so image/png input comes back unchanged.
        switch (mimiType) {
            case "application/pdf":
                ConvertPdfToTiff(path, outFileLocation);
                convertedFilePDF = true;
                break;
            default:
                outFileLocation = path;
                break;
        }
        // Runs on both branches, releasing the document and the licence stream before the path is
        // returned.
        close();
        return outFileLocation;
    }

    public void ConvertPdfToTiff(String pdf, String newTifFile) throws GespageMobileFileException {
        // Created outside the try, so a failure to open the PDF propagates as Aspose's own
        // exception rather than GespageMobileFileException.
        pdfDocument = new Document(pdf);
        try {
            OutputStream imageStream = new FileOutputStream(newTifFile);
            // Pages are rendered at 300 DPI.
            Resolution resolution = new Resolution(300);
            TiffSettings tiffSettings = new TiffSettings();
            tiffSettings.setCompression(0);
            tiffSettings.setDepth(0);
            TiffDevice tiffDevice = new TiffDevice(resolution, tiffSettings);
            tiffDevice.process(pdfDocument, imageStream);
            imageStream.close();
        } catch (FileNotFoundException ex) {
            log.setLogStandardErrorData("ERROR in OCR, cant find file: " + pdf + ", to be converted to " + newTifFile);
            throw new GespageMobileFileException("Error converting PDF to Tiff, cant find " + pdf + " or " + newTifFile);
        } catch (IOException ex) {
            log.setLogData("ERROR in OCR", ex);
            throw new GespageMobileFileException("Error converting PDF to Tiff " + pdf + " or " + newTifFile);
        }
        pdfDocument.close();
    }

    /**
     * was the given input PDF file converted to a tiff file
     *
     * @return true if was covnerted else false
     */
    public boolean isConvertedFilePDF() {
        return convertedFilePDF;
    }

    public void close() {

        // pdfDocument is only set by ConvertPdfToTiff, so for non-PDF input this block is skipped.
        if (pdfDocument != null) {
            pdfDocument.dispose();
            pdfDocument.close();
        }
        pdfDocument = null;
        license = null;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ex) {
                log.setLogData("close: error closing", ex);
            }
        }
        inputStream = null;
    }
}

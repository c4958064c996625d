/*
 * Common contract for document converters: init is called first with the debug flag, then one of
 * the save methods, then close. Implementations here throw UnsupportedOperationException for
 * overloads they do not support and report a failed conversion as false.
 */
package se.zalrodex.documents.convert;

/**
 * Interface for converting documents to different formats
 *
 */
public interface ConvertInterface
{
    public void close();

    public boolean saveAsPDF(String path, String outFileLocation, int orientation, int paperSize);
    
    public boolean saveAsPDF(String path, String outFileLocation, int pdfType);

    public boolean saveAsXPS(String fileToConvert, String fileNameToSave);

    public boolean save(String fileToConvert, String fileNameToSave, int orientation, int paper_size, int doc_type);
    
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type);

    public boolean save(String fileToConvert, String fileNameToSave, int doc_type, int resolution, int jpegQuality, boolean fittToPage, boolean bColor);

    public void init(boolean DEBUG);

}

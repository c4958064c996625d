package se.zalrodex.documents.convert;

/**
 * Interface for classes handling Ocr Conversions
 *
 */
public interface OcrInterface
{
    /**
     * init the ocr engine
     *
     * @param DEBUG
     * @param vars
     * @return
     */
    public boolean init(boolean DEBUG, Object... vars);

    /**
     * close the ocr engine and release resources
     */
    public void close();

    /**
     * can the ocr engine make a pdf file with embedded text on the image
     *
     * @return
     */
    public boolean isMakePdfSearchable();

    /**
     * find text inside image and return a string appended of it
     *
     * @return
     */
    public String doExtractTextFromImage(String imagePath);

    /**
     * find text inside image and return it in a preferd format style, pdf with
     * embeded readable text or a text file
     * 
     * @return 
     */
    public boolean doOcrAndProduceOutPutFile(String path, String outFilePath, boolean savePdf);

    /*
    * Get the output file that was generated
    * above.
     */
    public String getSavedOcrFileName();
    
    
}

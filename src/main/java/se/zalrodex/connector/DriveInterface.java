package se.zalrodex.connector;

import java.util.List;

import se.zalrodex.helper.error.GespageMobileConnectorException;
import se.zalrodex.helper.error.MobiPrintBadDocumentException;

/**
 * General Interface for Connecto, to make if possible to connect to new
 * external services without changing any code
 *
 */
public interface DriveInterface extends ConnectorInterface
{

    /**
     * Lists the documents in the given cloud. The upload docs treat an empty or null cloud string
     * as global storage.
     */
    public List<StorageDocument> getDocuments(String cloud);

    /**
     * do upload document from path and filename local to disk
     *
     * @param path, in the form of test/test2/ or test2/
     * @param fileName
     * @param cloudString, empty or null if global storage is used
     * @param overwrite
     * @return
     * @throws MobiPrintBadDocumentException
     * @throws GespageMobileConnectorException
     */
    public String doUploadDocument(String path, String fileName, String cloudString, boolean overwrite) throws MobiPrintBadDocumentException, GespageMobileConnectorException;

    /**
     * Builds a file name for an upload. The flag chooses the compatible storage naming.
     */
    public String doGenerateRandomFileNameForUpload(String filePath, boolean useCompatibleStorage);

    /**
     * do download a document to local disk
     *
     * @param docs
     * @return
     */
    public String doDownloadDocument(StorageDocument docs);

    /**
     * do update document content
     *
     * @return
     */
    public boolean doUpdateDocument(StorageDocument docs);

    /**
     * do delete a document from the users storage space
     *
     * @param doc
     * @return
     */
    public boolean doDeleteDocument(StorageDocument doc);

    /**
     * do delete list of documents
     *
     * @param docs
     * @return
     */
    public boolean doDeleteDocuments(List<StorageDocument> docs);

    /**
     * Searches by owner, unlike findDocument, which searches by file name. The two names differ
     * only by the plural.
     */
    public List<StorageDocument> findDocuments(String owner);

    /**
     * find documents by file name
     *
     * @param fileName
     * @return
     */
    public List<StorageDocument> findDocument(String fileName);

    public String doCreateFolder(String newName)throws MobiPrintBadDocumentException;

    /**
     * Return true if upload of documents is allowed.
     *
     * @return
     */
    public boolean allowUploadOfDocument();

    /**
     * Return true if the upload document option should be shown.
     *
     * @return
     */
    public boolean showUploadDocument();

    public boolean showDeleteDocument();

    public int maxUploadFileSize();

    /**
     * Returns false when the document could not be created in the given folder and cloud.
     */
    public boolean createNewDocument(String folder, String fileName, String cloud);

    public boolean showDateCol();

    public String doGeneratePrintDocName(String name);

    public String doGenerateUserCloud();

    /**
     * The default does nothing, so implementations without print settings need not override it.
     */
    public default void doAddPrintSettings(String path)throws MobiPrintBadDocumentException
    {
    }
    
    /**
     * When true, the local copy from doDownloadDocument is removed once it has been converted.
     */
    public boolean isDeleteDownloadedFileAfterConvert();
    
    /**
     * Checks a local path before it is passed to doUploadDocument.
     */
    public boolean isDocumentVailidForUpload(String filePath);
    
    public String getSupportedDocumentFormat();
}

/*
 * Opens a PDF with Aspose, either from a file path or from a stream, and copies its title, author
 * and page count into fields that the getters return. Both public load methods open the document
 * and then hand off to a shared private routine, which decrypts the document if needed, reads the
 * metadata and marks the document usable only if it finishes. Any load failure closes the document
 * and logs the error instead of throwing. After a successful load the document stays open until
 * closeDocument is called. Colour and black-and-white page counts are stored only through their
 * setters.
 */
package se.zalrodex.documents.pdf;

import com.aspose.pdf.Document;
import com.aspose.pdf.DocumentInfo;

import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

public class DocInformation {
    private final Log log = new Log(getClass().getName());
    /**
     * Becomes true only when the private doLoadFile reaches its end, and stays false after any
     * load failure unless a caller uses the setter.
     */
    private boolean documentGoodToHandle = false;
    private Document doc;
    private String fileName = "";
    private String realFileName = "";
    private int numberOfPages = 0;
    private String documentTitle;
    private String author;
    private int colorPages = 0;
    private int bwPages = 0;
    private boolean color = false;

    /**
     * Both names are stored before the document is opened, so the error log and the title fallback
     * can use them even when opening fails.
     */
    public void doLoadFile(String fileName, String realFileName) {
        this.fileName = fileName;
        this.realFileName = realFileName;
        try {
            doc = new Document(fileName);
            this.realFileName = realFileName;
            doLoadFile();
        } catch (Exception ex) {
            closeDocument();
            log.setLogData("ERROR Open PDF: " + fileName, ex);
        }
    }

    /**
     * This overload leaves fileName and realFileName with their earlier values, which are empty on
     * a new instance, so the title fallback and the log messages use those values.
     */
    public void doLoadFile(InputStream is) {
        try {
            doc = new Document(is);
            doLoadFile();
        } catch (Exception e) {
            closeDocument();
            log.setLogData("ERROR Open PDF: " + fileName, e);
        }
    }

    /**
     * Shared second step of both load methods, and it requires doc to already hold an opened
     * document.
     */
    private void doLoadFile() {
        try {
            if (doc.isEncrypted())
                doc.decrypt();
            DocumentInfo docInfo = doc.getInfo();
            // The title defaults to the real file name and is replaced only by a non-null,
            // non-empty metadata title. If reading the title fails, the failure is logged and
            // loading continues.
            documentTitle = realFileName;
            try {
                if (docInfo.getTitle() != null && !docInfo.getTitle().isEmpty())
                    documentTitle = docInfo.getTitle();
            } catch (Exception ex) {
                log.setLogData("THERE IS NO TITLE IN PDF: "
                        + fileName + "\n" + "USING real file name: " + realFileName, ex);
            }
            author = docInfo.getAuthor();
            // A value of -1 means the page count could not be found, and the load still counts as
            // good.
            int iPages = -1;
            try {
                iPages = doc.getPages().size();
            } catch (Exception ex) {
                log.setLogData("CANT CALC NUMBER OF PAGES IN PDF: " + fileName, ex);
            }
            numberOfPages = iPages;
            documentGoodToHandle = true;
        } catch (Exception ex) {
            closeDocument();
            log.setLogData("ERROR Open PDF: " + fileName, ex);
        }
    }

    public boolean isColor() {
        return color;
    }

    /**
     * If doc was never assigned, the resulting exception is caught and logged like any other close
     * failure.
     */
    public void closeDocument() {
        try {
            doc.close();
        } catch (Exception ex) {
            log.setLogData("CLOSING FILE FAILD: " + fileName, ex);
        }
    }

    public String getAuthor() {
        return author;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public boolean isDocumentGoodToHandle() {
        return documentGoodToHandle;
    }

    public void setDocumentGoodToHandle(boolean documentGoodToHandle) {
        this.documentGoodToHandle = documentGoodToHandle;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public int getColorPages() {
        return colorPages;
    }

    public void setColorPages(int colorPages) {
        this.colorPages = colorPages;
    }

    public int getBwPages() {
        return bwPages;
    }

    public void setBwPages(int bwPages) {
        this.bwPages = bwPages;
    }

}

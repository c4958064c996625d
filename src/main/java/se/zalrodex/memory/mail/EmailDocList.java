/*
 * Holds one document entry for mail handling: a document name, a file name, a charset, a content
 * ID, and a flag marking the entry as the email body.
 */
package se.zalrodex.memory.mail;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect
public class EmailDocList {
    private String documentName;
    private String fileName;
    private boolean emailBody;
    private String Charset;
    private String ContentID;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isEmailBody() {
        return emailBody;
    }

    public void setEmailBody(boolean emailBody) {
        this.emailBody = emailBody;
    }

    public String getCharset() {
        return Charset;
    }

    public void setCharset(String charset) {
        Charset = charset;
    }

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }
}

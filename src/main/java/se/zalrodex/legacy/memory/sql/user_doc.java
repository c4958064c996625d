/*
 * Holds the descriptive fields of one stored document as a serializable bean: its name, location,
 * upload time, oid, file name, type, download and image details, parent folder, and two flags.
 * Identity rests on oid alone, because equals and hashCode both look only at that field. Several
 * setters trim their input. setFixDateAndTime reformats a timestamp string and then stores it
 * through setDoc_uploadtime.
 */
package se.zalrodex.legacy.memory.sql;

import java.io.Serializable;

public class user_doc implements Serializable {
    /**
     * doc_name, doc_uploadtime, oid, row_class and filename start as null, while every other
     * String field starts empty. Getters can therefore return null for these five until they are
     * set.
     */
    private String doc_name;
    private String doc_location = "";
    private String doc_uploadtime;
    private String oid;
    private String row_class;
    private String filename;
    private String doc_type = "";
    private String HTTP_URL = "";
    private String DownloadID = "";
    private String imageSuffix = "";
    private String imageType = "";
    private String parentFolder = "";
    private String servicePrivider = "";
    /**
     * freePrint starts false and supportedDoc starts true until their setters change them.
     */
    private boolean freePrint = false;
    private boolean supportedDoc = true;

    public user_doc() {

    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof user_doc) {
                // The result is true only when both oids are non-null and equal. If this.oid is
                // "a" and the other oid is null, the first check gives "a".equals(null), which is
                // false, and the second check is skipped.
                boolean equals = false;

                if (this.oid != null) {
                    equals = this.oid.equals(((user_doc) o).oid);
                }

                // When both oids are set, this recomputes the same answer as the check above. When
                // only this.oid is null, it yields other.oid.equals(null), which is false, so two
                // oid-less documents never compare equal.
                if (((user_doc) o).oid != null) {
                    equals = ((user_doc) o).oid.equals(this.oid);
                }

                return (equals);

            }
        }
        return false;
    }

    /**
     * The hash code of oid, as equality depends on oid alone; 0 when oid is null.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (this.oid != null) {
            hash += this.oid.hashCode();
        }
        return hash;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        // trim() throws NullPointerException for a null argument, and setDoc_location and
        // setFilename behave the same way.
        this.doc_name = doc_name.trim();
    }

    public String getDoc_location() {
        return doc_location;
    }

    public void setDoc_location(String doc_location) {
        this.doc_location = doc_location.trim();
    }

    public String getDoc_uploadtime() {
        return doc_uploadtime;
    }

    public void setDoc_uploadtime(String doc_uploadtime) {
        // Unlike the other trimming setters, a null argument is ignored and the previous value is
        // kept instead of throwing.
        if (doc_uploadtime != null)
        this.doc_uploadtime = doc_uploadtime.trim();
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getRow_class() {
        return row_class;
    }

    public void setRow_class(String row_class) {
        this.row_class = row_class;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename.trim();
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public String getHTTP_URL() {
        return HTTP_URL;
    }

    public void setHTTP_URL(String HTTP_URL) {
        this.HTTP_URL = HTTP_URL;
    }

    public String getDownloadID() {
        return DownloadID;
    }

    public void setDownloadID(String DownloadID) {
        this.DownloadID = DownloadID;
    }

    /**
     * Converts a timestamp of the form yyyy-MM-ddTHH:mm:ss.SSS into "yyyy-MM-dd HH:mm:ss".
     * Splitting on T separates the date from "HH:mm:ss.SSS", and splitting that on the dot keeps
     * "HH:mm:ss". The two parts are then joined with a space.
     */
    public void setFixDateAndTime(String DateToFix) {
        String[] Data = DateToFix.split("T");
        String sDate = Data[0];
        // The dot is escaped because split takes a regular expression. Input without a T, or with
        // nothing after it, makes Data[1] throw ArrayIndexOutOfBoundsException. Input without a
        // dot keeps everything after the T, including any zone suffix.
        String[] Data2 = Data[1].split("\\.");
        String sTime = Data2[0];
        setDoc_uploadtime(sDate + " " + sTime);
    }

    /**
     * @return the imageSuffix
     */
    public String getImageSuffix() {
        return imageSuffix;
    }

    /**
     * @param imageSuffix the imageSuffix to set
     */
    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    /**
     * @return the imageType
     */
    public String getImageType() {
        return imageType;
    }

    /**
     * @param imageType the imageType to set
     */
    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * @return the parentFolder
     */
    public String getParentFolder() {
        return parentFolder;
    }

    /**
     * @param parentFolder the parentFolder to set
     */
    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    /**
     * @return the servicePrivider
     */
    public String getServicePrivider() {
        return servicePrivider;
    }

    /**
     * @param servicePrivider the servicePrivider to set
     */
    public void setServicePrivider(String servicePrivider) {
        this.servicePrivider = servicePrivider;
    }

    /**
     * @return the freePrint
     */
    public boolean isFreePrint() {
        return freePrint;
    }

    /**
     * @param freePrint the freePrint to set
     */
    public void setFreePrint(boolean freePrint) {
        this.freePrint = freePrint;
    }

    /**
     * @return the supportedDoc
     */
    public boolean isSupportedDoc() {
        return supportedDoc;
    }

    /**
     * @param supportedDoc the supportedDoc to set
     */
    public void setSupportedDoc(boolean supportedDoc) {
        this.supportedDoc = supportedDoc;
    }
}

/*
 * Mutable holder for one print job, with no behaviour beyond storing values. It covers identifiers
 * and owner, document names and receive time, and print settings such as pages, colour, duplex,
 * orientation, copies and n-up. It also holds conversion options like zoom, page fitting,
 * mirroring and reverse order, plus a price and a spooler engine number. Most string setters pass
 * their input through the instance's Tools helper with "" and true, but Duplex, pageSet and
 * department are stored exactly as given.
 */
package se.zalrodex.helper.gespagemobile;

import se.zalrodex.helper.Tools;

public class JobTable {
    /**
     * A Tools instance is created per JobTable, so every job object builds its own helper when
     * constructed.
     */
    private Tools tool = new Tools(); 
    private String job_id ="";
    private String user_id ="";
    private String department= "";
    private String print_code ="";
    private String cloud_type = "";
    private String doc_name = "";
    private String filename= "";
    private String received_time = "";

    /**
     * Pages, copies, nUp and print_stage start at -1. Their setters accept any int without range
     * checks, so readers see -1 until a value is assigned.
     */
    private int Pages = -1;
    /**
     * Color and printSorted default to true, while the other boolean options start false.
     */
    private boolean Color = true;
    private String Duplex = "";
    private boolean Portrait = false;//LandScape ifall false
    private String format= "";
    private int copies = -1;
    private String print_pages= "";//All PageOdd PageEven 
    private int nUp= -1;
    private int print_stage= -1;
    private String printer_doc_dev = "";
    
    private boolean deleteFileAfterConvert = false;
    /**
     * Zoom starts at 100, and setZoom enforces no bounds.
     */
    private int zoom = 100;
    private boolean fitToPage = false;
    private String pageSet = "";
    private boolean mirrorPage = false;
    private boolean printReverse = false;
    private boolean printSorted = true;
    
    //Cost
    private float price = (float) 0.0;
    
    private int spooler_engine = 0;
    
     public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        // Routes the value through tool.checkDataForNull(value, "", true). The same call guards
        // the other identifier, name, time, format, page-selection and device setters.
        this.job_id = tool.checkDataForNull(job_id, "", true);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = tool.checkDataForNull(user_id, "", true);
    }

    public String getPrint_code() {
        return print_code;
    }

    public void setPrint_code(String print_code) {
        this.print_code = tool.checkDataForNull(print_code, "", true);
    }

    public String getCloud_type() {
        return cloud_type;
    }

    public void setCloud_type(String cloud_type) {
        this.cloud_type = tool.checkDataForNull(cloud_type, "", true);
    }

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = tool.checkDataForNull(doc_name, "", true);
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = tool.checkDataForNull(filename, "", true);
    }

    public String getReceived_time() {
        return received_time;
    }

    public void setReceived_time(String received_time) {
        this.received_time = tool.checkDataForNull(received_time, "", true);
    }

    public int getPages() {
        return Pages;
    }

    public void setPages(int Pages) {
        // The page count is stored as given; zero or negative values are not rejected.
        this.Pages = Pages;
    }

    public boolean isColor() {
        return Color;
    }

    public void setColor(boolean Color) {
        this.Color = Color;
    }

    public String getDuplex() {
        return Duplex;
    }

    public void setDuplex(String Duplex) {
        // Duplex is stored as given, unlike most string fields, so passing null replaces the ""
        // default and getDuplex then returns null.
        this.Duplex = Duplex;
    }

    public boolean isPortrait() {
        return Portrait;
    }

    public void setPortrait(boolean Portrait) {
        this.Portrait = Portrait;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = tool.checkDataForNull(format, "", true);
    }

    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        // The copy count is not validated, so zero or negative values are kept as passed.
        this.copies = copies;
    }

    public String getPrint_pages() {
        return print_pages;
    }

    public void setPrint_pages(String print_pages) {
        this.print_pages = tool.checkDataForNull(print_pages, "", true);
    }

    public int getnUp() {
        return nUp;
    }

    public void setnUp(int nUp) {
        this.nUp = nUp;
    }

    public int getPrint_stage() {
        return print_stage;
    }

    public void setPrint_stage(int print_stage) {
        this.print_stage = print_stage;
    }

    public String getPrinter_doc_dev() {
        return printer_doc_dev;
    }

    public void setPrinter_doc_dev(String printer_doc_dev) {
        this.printer_doc_dev = tool.checkDataForNull(printer_doc_dev, "", true);
    }

    public boolean isDeleteFileAfterConvert() {
        return deleteFileAfterConvert;
    }

    public void setDeleteFileAfterConvert(boolean deleteFileAfterConvert) {
        this.deleteFileAfterConvert = deleteFileAfterConvert;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public boolean isFitToPage() {
        return fitToPage;
    }

    public void setFitToPage(boolean fitToPage) {
        this.fitToPage = fitToPage;
    }

    public String getPageSet() {
        return pageSet;
    }

    public void setPageSet(String pageSet) {
        // pageSet skips the Tools call, so its value, null included, is kept exactly as passed.
        this.pageSet = pageSet;
    }

    public boolean isMirrorPage() {
        return mirrorPage;
    }

    public void setMirrorPage(boolean mirrorPage) {
        this.mirrorPage = mirrorPage;
    }

    public boolean isPrintReverse() {
        return printReverse;
    }

    public void setPrintReverse(boolean printReverse) {
        this.printReverse = printReverse;
    }

    public boolean isPrintSorted() {
        return printSorted;
    }

    public void setPrintSorted(boolean printSorted) {
        this.printSorted = printSorted;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        // Department also bypasses the Tools call and may become null if null is passed.
        this.department = department;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        // Price is a float that starts at 0.0; no rounding or sign check is applied when it is
        // set.
        this.price = price;
    }

    public int getSpooler_engine() {
        return spooler_engine;
    }

    public void setSpooler_engine(int spooler_engine) {
        // spooler_engine defaults to 0, and this class gives no meaning to particular values.
        this.spooler_engine = spooler_engine;
    }

}

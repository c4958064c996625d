/*
 * Holds one job record read from a device's JBA log, filled one property at a time by ProcessJBA
 * as it meets each key. The string setters convert their text through Tools, either directly or
 * through the matching int overload. Some setters also derive extra state: setType picks
 * gespageJobType, setDuplexPages raises duplexUsed, and setCompleted sets completed while keeping
 * the raw reason. The document setters that take a String append one newly parsed JbaDocument or
 * JbaNetScanDocument per call, so a job gathers one entry for each block line.
 */
package se.zalrodex.helper.eterminal.jba;

import java.util.ArrayList;

import se.zalrodex.helper.Tools;
import se.zalrodex.memory.staticvalue.eterminal.DocumentType;

/**
 * Structure for a job as delivered from Xerox log
 */

public class JbaJob
{
    private final Tools tool = new Tools();
    private int id;
    private String owner = "";
    private String account = "";
    private String time = "";
    private String name = "";
    private String type = "";
    private int totalPages;
    private int numberOfCopies;
    private int simplexPages;
    private int duplexPages;
    /**
     * The getters return these lists themselves, and the setters that take a list replace them
     * outright.
     */
    private ArrayList<JbaDocument> documents = new ArrayList<>();
    private boolean duplexUsed = false;
    private boolean completed = false;
    /**
     * Stays empty until setCompleted runs; ProcessJBA keeps a record only when this value is
     * non-empty.
     */
    private String completed_reason = "";
    private String gespageJobType = "";
    private ArrayList<JbaDocument> scannedDocuments = new ArrayList<>();
    private ArrayList<JbaNetScanDocument> netScanDocuments = new ArrayList<>();
    private int otherPages;
    private int imageOtherPages;
    /**
     * These three fields and systemJobId start as null or 0, unlike the text fields above, which
     * start empty.
     */
    private String systemJobType;
    private String jobOrigin;
    private String jobTypeDetail;
    private String jobSenderHostname = "";
    private int systemJobId;

    public int getId()
    {
        return id;
    }

    public void setId(String id)
    {
        // Only the text returned by doExtractLastWordFromStringWithColon is converted. A record
        // without this key keeps id 0, which never matches the positive id that ProcessJBA
        // searches for.
        this.id = tool.doConvertStringToInteger(tool.doExtractLastWordFromStringWithColon(id));
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String account)
    {
        if (account != null && !account.isEmpty()) {
            // A non-empty value must have at least 11 characters, or substring throws. The first
            // 11 characters are dropped and the rest is trimmed; null and empty values are stored
            // as given.
            account = account.substring(11).trim();
        }
        this.account = account;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        // String.matches tests the whole value, so the order of the checks matters.
        // 'network-print' becomes P, 'scan-to-print' is excluded from P and becomes C, and
        // 'scan-to-email' becomes S. 'copy-job' matches no rule and becomes BAD_JBA, because copy
        // must match exactly.
        if (!tool.checkDataForNull(type, "", true).isEmpty()) {

            if (type.matches("(.*)print(.*)") && !type.matches("scan-to-print")) {
                gespageJobType = DocumentType.P.toString();
            } else if (type.matches("copy") || type.matches("scan-to-print")) {
                gespageJobType = DocumentType.C.toString();
            } else if (type.matches("scan(.*)") || type.matches("store-files")) {
                gespageJobType = DocumentType.S.toString();
            } else if (type.matches("(.*)fax(.*)") || type.matches("internet-receive")) {
                gespageJobType = DocumentType.F.toString();
            } else {
                System.out.println("\n{XEROX JBA-1.2} GESPAGE TYPE NOT FOUND FOR " + type + " SET AS BAD JBA");
                gespageJobType = DocumentType.BAD_JBA.toString();
            }
        } else {
            System.err.println("\n{XEROX JBA-1.2} CANT DETECT TYPE: " + type + " SET AS BAD JBA");
            gespageJobType = DocumentType.BAD_JBA.toString();
        }

        // The raw type text is stored whichever category was chosen above.
        this.type = type;
    }

    public ArrayList<JbaDocument> getDocuments()
    {
        return documents;
    }

    public void setDocuments(String media)
    {
        // Appends one parsed block per call instead of replacing the list, so repeated media-block
        // lines accumulate.
        documents.add(new JbaDocument(media));
    }

    public int getTotalPages()
    {
        return totalPages;
    }

    public void setTotalPages(String totalPages)
    {
        // Delegates to the int overload, so both entry points set the field the same way.
        setTotalPages(tool.doConvertStringToInteger(totalPages));
    }

    public int getNumberOfCopies()
    {
        return numberOfCopies;
    }

    public void setNumberOfCopies(String numberOfCopies)
    {
        setNumberOfCopies(tool.doConvertStringToInteger(numberOfCopies));
    }

    public int getSimplexPages()
    {
        return simplexPages;
    }

    public void setSimplexPages(String simplexPages)
    {
        setSimplexPages(tool.doConvertStringToInteger(simplexPages));
    }

    public int getDuplexPages()
    {
        return duplexPages;
    }

    public void setDuplexPages(String duplexPages)
    {
        this.duplexPages = tool.doConvertStringToInteger(duplexPages);

        // Only ever sets duplexUsed to true; a later zero value does not clear it.
        if (this.duplexPages > 0) {
            duplexUsed = true;
        }
    }

    public boolean isDuplexUsed()
    {
        return duplexUsed;
    }

    public void setDuplexUsed(boolean duplexUsed)
    {
        this.duplexUsed = duplexUsed;
    }

    public boolean isCompleted()
    {
        return completed;
    }

    public void setCompleted(String completed)
    {
        this.completed_reason = completed;

        // Only these three values, in any letter case, mark the job as not completed; any other
        // value, including empty or null, sets completed to true.
        if ("deleted".equalsIgnoreCase(completed) || "not-completed".equalsIgnoreCase(completed) || "terminated".equalsIgnoreCase(completed)) {
            this.completed = false;
        } else {
            this.completed = true;
        }
    }

    public String getCompleted_reason()
    {
        return completed_reason;
    }

    public void setCompleted_reason(String completed_reason)
    {
        this.completed_reason = completed_reason;
    }

    public String getGespageJobType()
    {
        return gespageJobType;
    }

    public void setGespageJobType(String gespageJobType)
    {
        this.gespageJobType = gespageJobType;
    }

    public ArrayList<JbaDocument> getScannedDocuments()
    {
        return scannedDocuments;
    }

    public void setScannedDocuments(String media)
    {
        scannedDocuments.add(new JbaDocument(media));
    }

    public int getOtherPages()
    {
        return otherPages;
    }

    public void setOtherPages(String otherPages)
    {
        setOtherPages(tool.doConvertStringToInteger(otherPages));
    }

    public ArrayList<JbaNetScanDocument> getNetScanDocuments()
    {
        return netScanDocuments;
    }

    public void setNetScanDocuments(String media)
    {
        netScanDocuments.add(new JbaNetScanDocument(media));
    }

    public int getImageOtherPages()
    {
        return imageOtherPages;
    }

    public void setImageOtherPages(String imageOtherPages)
    {
        setImageOtherPages(tool.doConvertStringToInteger(imageOtherPages));
    }

    public void setTotalPages(int totalPages)
    {
        this.totalPages = totalPages;
    }

    public void setNumberOfCopies(int numberOfCopies)
    {
        this.numberOfCopies = numberOfCopies;
    }

    public void setSimplexPages(int simplexPages)
    {
        this.simplexPages = simplexPages;
    }

    /**
     * Replaces the list object itself, so a list obtained earlier from getScannedDocuments no
     * longer sees later additions.
     */
    public void setScannedDocuments(ArrayList<JbaDocument> scannedDocuments)
    {
        this.scannedDocuments = scannedDocuments;
    }

    public void setNetScanDocuments(ArrayList<JbaNetScanDocument> netScanDocuments)
    {
        this.netScanDocuments = netScanDocuments;
    }

    public void setOtherPages(int otherPages)
    {
        this.otherPages = otherPages;
    }

    public void setImageOtherPages(int imageOtherPages)
    {
        this.imageOtherPages = imageOtherPages;
    }

    public String getSystemJobType()
    {
        return systemJobType;
    }

    public void setSystemJobType(String systemJobType)
    {
        this.systemJobType = systemJobType;
    }

    public String getJobOrigin()
    {
        return jobOrigin;
    }

    public void setJobOrigin(String jobOrigin)
    {
        this.jobOrigin = jobOrigin;
    }

    public String getJobTypeDetail()
    {
        return jobTypeDetail;
    }

    public void setJobTypeDetail(String jobTypeDetail)
    {
        this.jobTypeDetail = jobTypeDetail;
    }

    public String getJobSenderHostname()
    {

        return jobSenderHostname;

    }

    public void setJobSenderHostname(String jobSenderHostname)
    {
        this.jobSenderHostname = jobSenderHostname;
    }

    public int getSystemJobId()
    {
        return systemJobId;
    }

    public void setSystemJobId(String systemJobId)
    {
        // Parsed the same way as setId; ProcessJBA compares both this value and the id against a
        // requested id.
        this.systemJobId = tool.doConvertStringToInteger(tool.doExtractLastWordFromStringWithColon(systemJobId));
    }
}

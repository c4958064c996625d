/*
 * Classifies a file for later conversion or processing. It splits a path into base name, directory
 * and lower-cased extension, and asks a Tika composite detector for the file's MIME type. That
 * type is matched against fixed MIME lists to pick a document family constant, and
 * setFileProperties then maps the family to a conversion engine constant. The setFileProperties,
 * setFilePropertiesOCR and setFilePropertiesWhitePage entry points first fill the name fields and
 * inputFile, which detection then reads, so results come from the getters after one of those
 * calls. Static extension lists back the extension checks, and two helpers pull a substring out of
 * a file name by placeholder or regex.
 */
package se.zalrodex.helper.documents;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.tika.Tika;
import org.apache.tika.detect.CompositeDetector;
import org.apache.tika.detect.Detector;
import org.apache.tika.exception.TikaException;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MimeTypes;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.apache.tika.parser.microsoft.POIFSContainerDetector;
import org.apache.tika.parser.pkg.ZipContainerDetector;
import org.apache.tika.sax.BodyContentHandler;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

import se.zalrodex.helper.Tools;
import se.zalrodex.helper.logger.Log;

public class DocumentProperties {

    /**
     * Whitelist read by isVaildDocEx, compared case-insensitively against the stored extension.
     */
    public static final String[] Format = {"unkown", "doc", "xls", "ppt", "docx", "xlsx", "pptx", "odt", "ods", "odp", "csv", "rtf", "sxw", "wpd", "txt", "htm", "html", "xhtml", "sxc", "tsv", "sxi", "pdf", "ps", "xps", "jpg", "jpeg", "png", "gif", "tif", "tiff", "xml", "jsp", "php", "log", "conf", "bat", "cfg", "ini", "xsd", "wsdl"};
    public static final String[] FormatImage = {"png", "gif", "jpg", "jpeg"};
    public static final String[] FormatOCR = {"pdf", "png", "tif", "tiff", "gif", "bmp", "jpg", "jpeg", "pnm"};
    /**
     * Extensions accepted by isVaildFreeDocEx.
     */
    public static final String[] FREE_FORMAT_LIST = {"pdf", "jpg", "jpeg"}; //do not remove
    /**
     * Each alternative has a leading (.*), so a whole-string match only needs the name to end in
     * those letters: "report.pdf" and "xpdf" match, "pdf.txt" does not.
     */
    public static final String FREE_FORMAT_MATCH = "(.*)pdf|(.*)jpg|(.*)jpeg"; //do not remove

    /**
     * Family codes stored in docTypeFamely; testMimi, the OCR and white-page tests and the
     * PostScript check in doMimiTypeDetection assign the ones they detect.
     */
    public static final int docType_MSOffice_97_2003 = 0;
    public static final int docType_MSOffice_2007 = 1;
    public static final int docType_OpenDoc = 2;
    public static final int docType_StartOffice = 3;
    public static final int docType_PDF = 4;
    public static final int docType_PS = 5;
    public static final int docType_Other = 6;
    public static final int docType_Image = 7;
    public static final int docType_XPS = 8;
    public static final int docType_ZIP = 9;
    public static final int docType_Html = 10;
    public static final int docType_WORD = 11;
    public static final int docType_CELL = 12;
    public static final int docType_SLIDE = 13;
    public static final int docType_TEXT = 14;
    public static final int docType_OCR = 15;
    public static final int docType_WhitePage = 16;

    public static final int EMAIL_PRINT_ALL = 0;
    public static final int EMAIL_PRINT_ATTCHMENT = 1;
    public static final int EMAIL_PRINT_BODY = 2;
    public static final int EMAIL_PRINT_USER_SELECT = 3;

    /**
     * setFileProperties also uses this value as printEngine's starting value before any engine is
     * picked.
     */
    public static final int NOT_SET = -1;
    public static final int WAITING_USER_FORMAT = 0;
    public static final int PRINTNOW = 1;
    public static final int PRINTHOLD = 2;
    public static final int SPOOLING_FILE = 3;
    public static final int ERROR_BAD_FILE = 4;
    public static final int ERROR_CANT_CONVERT = 5;
    public static final int ERROR_CANT_PRINT = 6;
    public static final int ERROR_CANT_PRINT_BAD_BALANCE = 7;
    public static final int REMOVE_PRINTOUT = 8;
    public static final int SPOOLED_FILE = 9;
    public static final int DOWNLOADING_SPOOL_FILE = 10;
    public static final int TRANSPARENCY_SPOOLING = 11;

    public static final String internalPublicDocument = "inpublic";
    public static final String userHomeSMBDir = "userhomesmbdir";

    public static final String[] listDocuments = {"internal", "google_drive"};
    public static final String document = "document";
    public static final String spreadsheet = "spreadsheet";
    public static final String presentation = "presentation";
    public static final String drawing = "drawing";
    public static final String pdf = "pdf";
    public static final String file = "file";

    /**
     * Shares the value -1 with NOT_SET, so a printEngine of -1 reads the same whether detection
     * failed or the family cannot be converted.
     */
    public static final int CONVERT_ENGINE_NOTPOSSIBLE = -1;
    public static final int CONVERT_ENGINE_LIBOFFICE = 0;
    public static final int CONVERT_ENGINE_PS = 1;
    public static final int CONVERT_ENGINE_XPS = 2;
    public static final int CONVERT_ENGINE_RAW = 3;
    public static final int CONVERT_ENGINE_VISO = 4;
    public static final int CONVERT_ENGINE_ASPOSE_WORD = 5;
    public static final int CONVERT_ENGINE_ASPOSE_CELL = 6;
    public static final int CONVERT_ENGINE_ASPOSE_SLIDE = 7;
    public static final int CONVERT_ENGINE_ASPOSE_TEXT = 8;
    public static final int CONVERT_ENGINE_GEPS_IMAGE = 9;
    public static final int CONVERT_ENGINE_ASPOSE_HTML = 10;
    public static final int CONVERT_ENGINE_CAD = 11;

    /**
     * Spooler, page-set, OCR and output codes are plain shared constants; the methods below never
     * read them.
     */
    public static final int SPOOLER_ENGINE_CUPS = 0;
    public static final int SPOOLER_ENGINE_WINDOWS = 1;
    public static final int SPOOLER_ENGINE_PDFBOX = 2;

    public static final String PRINT_SET_ODD_PAGES = "odd";
    public static final String PRINT_SET_EVEN_PAGES = "even";
    public static final String PRINT_SET_NONE = "none";

    public static final int OCR_TESSERAC = 1;

    public static final int OUTPUT_PDF_A_3U = 7;

    /**
     * Helper used by the constructor to merge the MIME lists and by the setters to screen incoming
     * values.
     */
    private Tools tool = new Tools();

    //mimi stuff
    public static final String[] WORD_FORMAT
            = {
                "application/vnd.ms-word",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/x-vnd.oasis.opendocument.text",
                "application/vnd.oasis.opendocument.text",
                "application/rtf",
                "application/vnd.google-apps.document"};

    /**
     * testMimi checks the lists in the order PDF/PS, word, cell, slide, image, HTML, text, zip,
     * using exact string equality, and stops at the first list that matches.
     */
    public static final String[] CELL_FORMAT
            = {
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.oasis.opendocument.spreadsheet",
                "text/csv",
                "application/vnd.google-apps.spreadsheet"
            };

    public static final String[] SLIDE_FORMAT
            = {
                "application/vnd.ms-powerpoint",
                "application/mspowerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.oasis.opendocument.presentation",
                "application/x-vnd.oasis.opendocument.presentation",
                "application/vnd.google-apps.presentation"
            };

    /**
     * A text/plain result lands in docType_TEXT first; doMimiTypeDetection may then change it to
     * docType_PS.
     */
    public static final String[] TEXT_FORMAT
            = {
                "text/plain",
                "text/tab-separated-values",
                "text/x-ini",
                "text/x-log"
            };

    /**
     * Keep application/postscript at index 2: testMimi compares against PDF_PS[2] to choose
     * docType_PS instead of docType_PDF.
     */
    public static final String[] PDF_PS
            = {
                "application/pdf",
                "application/x-pdf",
                "application/postscript"
            };

    /**
     * Includes application/xml, so plain XML files fall into docType_Html and get the HTML engine.
     */
    public static final String[] Html
            = {
                "text/html",
                "application/xhtml",
                "application/xhtml+xml",
                "application/xml",
            };

    public static final String[] Images
            = {
                "image/png",
                "image/jpeg",
                "image/gif",};

    /**
     * Not part of supportedMimiTypes, so isDocumentMimiAccepted and isCloudDocMimiValidForPrint
     * reject zip and XPS types even though testMimi classifies them.
     */
    public static final String[] ZIP
            = {
                "application/zip",
                "application/vnd.ms-xpsdocument"
            };

    /**
     * Compared by exact equality in testMimiForOCRSupport, so a type carrying parameters such as a
     * charset does not match.
     */
    public static final String[] SUPPORTED_OCR_DOC
            = {
                "application/pdf", "image/tiff", "image/jpeg", "image/png", "image/gif", "image/x-ms-bmp", "image/x-portable-pixmap"
            };

    /**
     * Read by testMimiForWhitePageSupport; a PDF is the only type that qualifies for the
     * white-page path.
     */
    public static final String[] SUPPORTED_REMOVE_EMPTY_PAGES
            = {
                "application/pdf"
            };

    /**
     * Detection assigns this only on a match, so after an unmatched or failed detection it keeps
     * its earlier value, which is docType_MSOffice_97_2003 on a fresh instance.
     */
    private int docTypeFamely = docType_MSOffice_97_2003;

    //file parametrs
    private String mimiType = "";
    /**
     * Together with fileNameExt, gives the resource-name hint that the detector uses alongside the
     * file's bytes.
     */
    private String fileNameWithoutExt = "";
    private String fullPath = "";
    private String fileNameExt = "";
    /**
     * Must be set before setMimiType runs, because that method logs this file's name.
     */
    private File inputFile;
    private String outPutFileName;
    private int printEngine;
    /**
     * Written only by the detection methods and its setter; it stays false on a fresh instance
     * until a detection succeeds.
     */
    private boolean mimiTypeOK = false;
    /**
     * Built once in the constructor from seven MIME lists; ZIP, the OCR list and the white-page
     * list are left out.
     */
    private String supportedMimiTypes[];

    private final Log log = new Log(getClass().getName());

    /**
     * DEBUG switches console output on the logger; the merged list is ready before any accept
     * check runs.
     */
    public DocumentProperties(boolean DEBUG) {
        log.setLogToConcole(DEBUG);
        supportedMimiTypes = tool.joinArray(WORD_FORMAT, CELL_FORMAT, SLIDE_FORMAT, TEXT_FORMAT, PDF_PS, Html, Images);
    }

    /**
     * Splits on ";" and tests each piece untrimmed, so "text/plain; charset=UTF-8" is accepted
     * through its first piece, while a supported type after a ";" and a space would not match.
     */
    public boolean isDocumentMimiAccepted(String mimi) {
        String partofmimi[] = mimi.split(";");
        for (String part : partofmimi) {
            if (ArrayUtils.contains(supportedMimiTypes, part)) {
                return true;
            }
        }
        return false;
    }

    //pull file properties from file name
    public void setFilePropertiesOnly(String FileName) {
        setFileNameWithoutExt(FilenameUtils.getBaseName(FileName));
        setFullPath(FilenameUtils.getFullPath(FileName));
        setFileNameExt(FilenameUtils.getExtension(FileName));
    }

    /**
     * Detection runs only for an existing, non-empty regular file. Otherwise mimiType, mimiTypeOK
     * and docTypeFamely keep their earlier values and nothing is logged.
     */
    public void setFilePropertiesOCR(String fileName) {
        setFilePropertiesOnly(fileName);
        inputFile = new File(fileName);
        if (inputFile.isFile() && inputFile.length() > 0) {
            doMimiTypeDetection(true);
        }
    }

    /**
     * Same guard as the OCR path. For a non-empty regular file it runs the white-page test, which
     * accepts only PDF.
     */
    public void setFilePropertiesWhitePage(String fileName) {
        setFilePropertiesOnly(fileName);
        inputFile = new File(fileName);
        if (inputFile.isFile() && inputFile.length() > 0) {
            doMimiTypeDetectionForWhitePage(true);
        }
    }

    /**
     * Extracts the part of a lower-cased name that sits where patternToUse appears in the pattern.
     * The pattern is lower-cased but patternToUse is not, so patternToUse must already be lower
     * case to be found. It is treated literally by indexOf and replace, and as a regex by split.
     */
    public String getPatternContextFromFileName(String patternToUse, String pattern, String fileorDir) {
        String filename = fileorDir.toLowerCase();
        pattern = pattern.toLowerCase();
        String username = "";
        int lenghPattern = patternToUse.length();
        int uStart = pattern.indexOf(patternToUse);
        int patternLenght = pattern.length();
        try {
            // Placeholder ends the pattern: with pattern "scan_%u" and name "scan_bob", uStart is
            // 5 and 5 + 2 equals 7, so the result is the name from index 5 onward, "bob".
            if (uStart > 0 && patternLenght == uStart + lenghPattern) {
                username = filename.substring(uStart);
            } else if (uStart == 0) {
                // Placeholder starts the pattern: "%u_scan" leaves "_scan", which is found at 3 in
                // "bob_scan", giving "bob". If "_scan" is missing, indexOf gives -1 and substring
                // throws.
                String p = pattern.replace(patternToUse, "");
                username = filename.substring(0, filename.indexOf(p));
            } else {
                // Placeholder in the middle, or absent: "scan_%u.pdf" splits into "scan_" and
                // ".pdf". For "scan_bob.pdf", st is 5 and ed is 8, giving "bob". If the
                // placeholder is absent, split yields one piece and the result stays empty.
                String splitt[] = pattern.split(patternToUse);
                if (splitt.length > 1) {
                    int st = filename.indexOf(splitt[0]) + splitt[0].length();
                    int ed = filename.indexOf(splitt[1]);
                    username = filename.substring(st, ed);
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            // Any out-of-range substring, such as a missing literal part or an end before the
            // start, ends here with an empty result and a logged error.
            username = "";
            log.setLogStandardErrorData("Unable to pattern match " + patternToUse + " " + pattern + " on data " + fileorDir);
        }
        return username;
    }

    /**
     * Whole-name regex match that returns one capture group. For regex "(\\w+)_(\\d+)\\.pdf" with
     * nbElt 2 and pos 1, "scan_42.pdf" gives "scan". It returns null when the name does not match
     * or the pattern's group count is not nbElt. pos 0 returns the whole match, and a negative pos
     * makes group throw.
     */
    public String getPatternContextFromFileName(String fileName, String regex, int nbElt, int pos) {
        Pattern pattern = Pattern.compile(regex);
        pattern.split(fileName);
        Matcher m = pattern.matcher(fileName);
        if (m.matches() && m.groupCount() == nbElt && m.groupCount() >= pos) {
            return m.group(pos);
        } else {
            return null;
        }
    }

    //pull file properties from file
    public void setFileProperties(String FileName) {
        printEngine = NOT_SET;
        setFilePropertiesOnly(FileName);
        inputFile = new File(FileName);
        if (inputFile.isFile() && inputFile.length() > 0) {
            // Passing false selects testMimi, the general family test, rather than the OCR test.
            doMimiTypeDetection(false);
            if (mimiTypeOK) {
                // The family may come from the PostScript override rather than testMimi. For
                // example, a text/plain file named "x.ps" is classified as text, then as PS, and
                // gets CONVERT_ENGINE_NOTPOSSIBLE.
                switch (docTypeFamely) {
                    case docType_PDF:
                        printEngine = CONVERT_ENGINE_RAW;
                        break;
                    case docType_PS:
                        printEngine = CONVERT_ENGINE_NOTPOSSIBLE;
                        break;
                    case docType_Image:
                        printEngine = CONVERT_ENGINE_GEPS_IMAGE;
                        break;
                    case docType_XPS:
                        printEngine = CONVERT_ENGINE_XPS;
                        break;
                    // No engine is set for plain zip, so printEngine stays NOT_SET even though
                    // mimiTypeOK is true.
                    case docType_ZIP:
                        break;
                    case docType_Html:
                        printEngine = CONVERT_ENGINE_ASPOSE_HTML;
                        break;
                    case docType_WORD:
                        printEngine = CONVERT_ENGINE_ASPOSE_WORD;
                        break;
                    case docType_CELL:
                        printEngine = CONVERT_ENGINE_ASPOSE_CELL;
                        break;
                    case docType_SLIDE:
                        printEngine = CONVERT_ENGINE_ASPOSE_SLIDE;
                        break;
                    case docType_TEXT:
                        printEngine = CONVERT_ENGINE_ASPOSE_TEXT;
                        break;
                    // Covers the Office, OpenDocument and other family codes that testMimi never
                    // assigns, reached only when a value arrives from earlier state.
                    default:
                        printEngine = CONVERT_ENGINE_NOTPOSSIBLE;
                        break;
                }
            } else {
                log.setLogStandardErrorData("Mimi type is not supported, cant set proper print engine for file= " + FileName);
            }
        } else {
            log.setLogStandardErrorData("File " + FileName + " cant be used for mimi detection");
        }
    }

    /**
     * Only logs what Tika extracts. It auto-detects the format, parses the body text and metadata,
     * and writes title, author and full body text at debug level.
     */
    public void parseFile(String file) {
        InputStream input = null;
        try {
            input = new FileInputStream(new File(file));
            // The default BodyContentHandler has a character write limit; when a long document
            // reaches it, a SAXException is raised, which the catch below logs.
            ContentHandler textHandler = new BodyContentHandler();
            Metadata metadata = new Metadata();
            Parser parser = new AutoDetectParser();
            parser.parse(input, textHandler, metadata, new ParseContext());
            log.setLogDebugData("Parse File Title: " + metadata.get("title"));
            log.setLogDebugData("Parse File Author: " + metadata.get("Author"));
            log.setLogDebugData("Parse File content: " + textHandler.toString());
        } catch (IOException | TikaException | SAXException ex) {
            log.setLogData("Error parsing data", ex);
        }

        // The stream is closed after the catch, so it is released whether parsing succeeded or
        // failed with one of the caught exceptions.
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Uses the extension already stored by a setter or setFilePropertiesOnly, so it gives a
     * meaningful answer only after one of those has run. An extensionless name matches nothing in
     * Format.
     */
    public boolean isVaildDocEx() {
        boolean bTrue = false;
        for (String format : Format) {
            if (format.equalsIgnoreCase(fileNameExt)) {
                bTrue = true;
                break;
            }
        }
        return bTrue;
    }

    /**
     * Overwrites the stored extension as a side effect, which later detection reads when it builds
     * the resource name.
     */
    public boolean isVaildFreeDocEx(String FileName) {
        setFileNameExt(FilenameUtils.getExtension(FileName));
        boolean bTrue = false;
        for (String format : FREE_FORMAT_LIST) {
            if (format.equalsIgnoreCase(fileNameExt)) {
                bTrue = true;
                break;
            }
        }
        return bTrue;
    }

    /**
     * Prefix test on a MIME string, so "text/plain;charset=utf-8" passes because it starts with
     * "text/plain".
     */
    public boolean isCloudDocMimiValidForPrint(String File) {
        boolean bTrue = false;
        for (String format : supportedMimiTypes) {
            if (File.startsWith(format)) {
                bTrue = true;
                break;
            }
        }
        return bTrue;
    }

    /**
     * Same side effect on fileNameExt as isVaildFreeDocEx, then reuses the field-based check.
     */
    public boolean isVaildDocEx(String FileName) {
        setFileNameExt(FilenameUtils.getExtension(FileName));
        return isVaildDocEx();
    }

    /**
     * Checks the argument, not the stored extension, against the four FormatImage entries; "tif"
     * and "bmp" are not among them.
     */
    public boolean isImageFile(String FileExt) {
        boolean bTrue = false;
        for (String format : FormatImage) {
            if (FileExt.equalsIgnoreCase(format)) {
                bTrue = true;
                break;
            }
        }
        return bTrue;
    }

    /**
     * Overwrites docTypeFamely with docType_OCR only on an exact match, so other types keep their
     * previous family.
     */
    private boolean testMimiForOCRSupport() {
        log.setLogDebugData("#### TEST MIMI ####");
        log.setLogDebugData("MIMI TO TEST: " + mimiType);
        boolean bFound = false;
        for (String mimi : SUPPORTED_OCR_DOC) {
            if (mimiType.equals(mimi)) {
                docTypeFamely = docType_OCR;
                log.setLogDebugData("FOUND SUPPORT FOR OCR [mimi=" + mimi + "], [file=" + fullPath + "]");
                bFound = true;
                break;
            }
        }
        return bFound;
    }

    /**
     * Logs a "not found" line for each list entry that fails to match; with one entry, a non-PDF
     * file logs once.
     */
    private boolean testMimiForWhitePageSupport() {
        log.setLogDebugData("#### TEST MIMI ####");
        log.setLogDebugData("MIMI TO TEST: " + mimiType);
        boolean bFound = false;
        for (String mimi : SUPPORTED_REMOVE_EMPTY_PAGES) {
            if (mimiType.equals(mimi)) {
                docTypeFamely = docType_WhitePage;
                log.setLogDebugData("FOUND SUPPORT FOR WHITE PAGE PROCESS [mimi=" + mimi + "], [file=" + fullPath + "]");
                bFound = true;
                break;
            } else {
                log.setLogDebugData("DO NOT FOUND SUPPORT FOR WHITE PAGE PROCESS ! [mimi=" + mimi + "], [file=" + fullPath + "]");
            }
        }
        return bFound;
    }

    /**
     * Tests the detected MIME type against the format lists in order and sets the family from the
     * first list that matches. If none matches, it returns false and leaves docTypeFamely
     * unchanged.
     */
    private boolean testMimi() {
        log.setLogDebugData("#### TEST MIMI ####");
        log.setLogDebugData("MIMI TO TEST: " + mimiType);
        boolean bFound = false;
        for (String m : PDF_PS) {
            if (mimiType.equals(m)) {
                log.setLogDebugData("FOUND PDF/PS");
                // application/postscript and the two PDF types share one list; this index test
                // separates them.
                if (mimiType.equals(PDF_PS[2])) {
                    docTypeFamely = docType_PS;
                } else {
                    docTypeFamely = docType_PDF;
                }
                bFound = true;
                break;
            }
        }
        if (!bFound) {
            for (String m : WORD_FORMAT) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND WORD DOCUMENT");
                    docTypeFamely = docType_WORD;
                    bFound = true;
                    break;
                }
            }
        }
        if (!bFound) {
            for (String m : CELL_FORMAT) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND CELL DOCUMENT");
                    docTypeFamely = docType_CELL;
                    bFound = true;
                    break;
                }
            }
        }
        if (!bFound) {
            for (String m : SLIDE_FORMAT) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND SLIDE DOCUMENT");
                    docTypeFamely = docType_SLIDE;
                    bFound = true;
                    break;
                }
            }
        }
        if (!bFound) {
            for (String m : Images) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND IMAGE FORMAT");
                    docTypeFamely = docType_Image;
                    bFound = true;
                    break;
                }
            }
        }
        if (!bFound) {
            for (String m : Html) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND HTML OR XML FORMAT");
                    docTypeFamely = docType_Html;
                    bFound = true;
                    break;
                }
            }
        }
        if (!bFound) {
            for (String m : TEXT_FORMAT) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND TEXT DOCUMENT");
                    docTypeFamely = docType_TEXT;
                    bFound = true;
                    break;
                }
            }
        }

        // Zip is tested last, after all the document lists.
        if (!bFound) {
            for (String m : ZIP) {
                if (mimiType.equals(m)) {
                    log.setLogDebugData("FOUND ZIP FORMAT");
                    // XPS files are detected as plain zip or as an XPS document, and only the
                    // lower-cased extension tells XPS apart from other zip files.
                    if (fileNameExt.equalsIgnoreCase("xps")) {
                        log.setLogDebugData("FOUND XPS FORMAT");
                        docTypeFamely = docType_XPS;
                    } else {
                        docTypeFamely = docType_ZIP;
                    }
                    bFound = true;
                    break;
                }
            }
        }
        log.setLogDebugData("#### TEST MIMI DONE ####");
        if (!bFound) {
            log.setLogStandardErrorData("CANT FIND SUPPORT FOR MIMI '" + mimiType + "'");
        }
        return bFound;
    }

    public String getMimiType() {
        return mimiType;
    }

    /**
     * Three detectors run together inside a CompositeDetector: ZipContainerDetector looks inside
     * zip-based containers such as OOXML and OpenDocument, POIFSContainerDetector looks inside
     * OLE2 containers such as legacy Office files, and the default MimeTypes uses magic bytes and
     * the resource name.
     */
    private Detector getDefaultDectector() {
        Detector detector = null;
        List<Detector> detectors = new ArrayList<>();
        detectors.add(new ZipContainerDetector());
        detectors.add(new POIFSContainerDetector());
        detectors.add(MimeTypes.getDefaultMimeTypes());
        detector = new CompositeDetector(detectors);
        return detector;
    }

    /**
     * Logs inputFile's name before storing the value, so it needs inputFile set first.
     */
    public void setMimiType(String mimiType) {
        log.setLogDebugData("Mimi type detected " + mimiType + " for file " + inputFile.getName());
        this.mimiType = tool.checkDataForNull(mimiType, "", true);
    }

    /**
     * Detects the MIME type from the file bytes plus a name hint, then classifies it with the OCR
     * test or testMimi. If the type is exactly text/plain, it may upgrade the family to PostScript
     * by extension or by text markers. Any exception skips the rest and is logged, and the stream
     * is closed afterwards.
     */
    public void doMimiTypeDetection(boolean testForOCR) {
        String content = "";
        TikaInputStream inputStream = null;
        try {
            Metadata metadata = new Metadata();
            // The base name and extension are rebuilt into a name hint that MimeTypes can use as a
            // fallback when the magic bytes are inconclusive.
            metadata.add(Metadata.RESOURCE_NAME_KEY, fileNameWithoutExt + "." + fileNameExt);
            Detector detector = getDefaultDectector();
            inputStream = TikaInputStream.get(inputFile, metadata);
            content = detector.detect(inputStream, metadata).toString();
            setMimiType(content);
            if (testForOCR) {
                mimiTypeOK = testMimiForOCRSupport();
            } else {
                mimiTypeOK = testMimi();
            }
            //special case for PS
            if (content.matches("text/plain")) {
                log.setLogDebugData("Test text doc for PS");
                InputStream is = null;
                try {
                    // fileNameExt is lower-cased by its setter, so "FILE.PS" is caught here
                    // without reading the file.
                    if (fileNameExt.matches("ps")) {
                        docTypeFamely = docType_PS;
                    } else {
                        Tika tika = new Tika();
                        is = new FileInputStream(inputFile);
                        // The extracted text is upper-cased, so the markers below match regardless
                        // of case.
                        content = tika.parseToString(is, metadata).toUpperCase();
                        // A marker counts only after at least one earlier character: "X%%EOF" sets
                        // PS, while text starting with "%%EOF" does not.
                        if (content.indexOf("LANGUAGE=POSTSCRIPT") > 0 || content.indexOf("%%EOF") > 0) {
                            docTypeFamely = docType_PS;
                        }
                    }
                } catch (IOException | TikaException e) {
                    log.setLogData("Error in detecting mimi type [#1]", e);
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {

                }
            }
        } catch (Exception e) {
            log.setLogData("Error in detecting mimi type [#2]", e);
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same detection as doMimiTypeDetection, but true selects the PDF-only white-page test, and
     * there is no PostScript follow-up.
     */
    public void doMimiTypeDetectionForWhitePage(boolean testForWhitePage) {
        String content = "";
        TikaInputStream inputStream = null;
        try {
            Metadata metadata = new Metadata();
            metadata.add(Metadata.RESOURCE_NAME_KEY, fileNameWithoutExt + "." + fileNameExt);
            Detector detector = getDefaultDectector();
            inputStream = TikaInputStream.get(inputFile, metadata);
            content = detector.detect(inputStream, metadata).toString();
            setMimiType(content);
            if (testForWhitePage) {
                mimiTypeOK = testMimiForWhitePageSupport();
            } else {
                mimiTypeOK = testMimi();
            }
        } catch (Exception e) {
            log.setLogData("Error in detecting mimi type [#2]", e);
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
        }
    }

    //getters and setters
    public int getDocTypeFamely() {
        return docTypeFamely;
    }

    /**
     * Changing the family here does not recompute printEngine; only setFileProperties maps family
     * to engine.
     */
    public void setDocTypeFamely(int docType) {
        this.docTypeFamely = docType;
    }

    public String getFileNameWithoutExt() {
        return fileNameWithoutExt;
    }

    public void setFileNameWithoutExt(String fileName) {
        this.fileNameWithoutExt = tool.checkDataForNull(fileName, "", true);
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = tool.checkDataForNull(fullPath, "", true);
    }

    public String getFileNameExt() {
        return fileNameExt;
    }

    /**
     * Lower-casing here is what lets testMimi and the PostScript check compare "xps" and "ps"
     * directly.
     */
    public void setFileNameExt(String fileNameExt) {
        this.fileNameExt = tool.checkDataForNull(fileNameExt, "", true).toLowerCase();
    }

    public File getInputFile() {
        return inputFile;
    }

    /**
     * Replacing the file does not reset the name fields, mimiType or family; a new entry-point
     * call refreshes them.
     */
    public void setInputFile(File inputFile) {
        this.inputFile = inputFile;
    }

    public String getOutPutFileName() {
        return outPutFileName;
    }

    public void setOutPutFileName(String outPutFileName) {
        this.outPutFileName = outPutFileName;
    }

    public boolean isMimiTypeOK() {
        return mimiTypeOK;
    }

    public void setMimiTypeOK(boolean mimiTypeOK) {
        this.mimiTypeOK = mimiTypeOK;
    }

    public int getPrintEngine() {
        return printEngine;
    }

    /**
     * Overrides the engine chosen by setFileProperties; a later setFileProperties call resets it
     * to NOT_SET and maps it again.
     */
    public void setPrintEngine(int printEngine) {
        this.printEngine = printEngine;
    }
}

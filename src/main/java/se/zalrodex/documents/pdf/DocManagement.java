/*
 * Applies PDF changes with Aspose, in two ways. Text and image stamps go through the facade
 * classes from an input path to an output path. Decrypting, text export, header stamping and
 * optimising load a Document into the shared pdfDocument field and save it. The license is read
 * once, in the constructor, from a stream supplied by PdfViewerManager. close() then frees
 * pdfDocument and closes that license stream. Most operations report failure by returning false.
 * The header-stamping method throws MobiPrintBadDocumentException instead, and the optimiser lets
 * Aspose exceptions propagate.
 */
package se.zalrodex.documents.pdf;

import com.aspose.pdf.Document;
import com.aspose.pdf.License;
import com.aspose.pdf.TextAbsorber;
import com.aspose.pdf.TextStamp;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.pdf.facades.PdfFileStamp;
import com.aspose.pdf.facades.PdfPageEditor;
import com.aspose.pdf.facades.Stamp;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import se.zalrodex.documents.convert.PdfViewerManager;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.error.MobiPrintBadDocumentException;

/**
 * Wraps Aspose PDF operations: stamping, decrypting, text extraction and optimisation. Each public
 * operation ends by calling close().
 */
public class DocManagement {
    /**
     * These are java.awt colours, the type that addText and addWaterMarkText take for the stamp
     * text.
     */
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color RED = new Color(255, 0, 0);
    public static final Color GREEN = new Color(125, 255, 0);
    public static final Color BLUE = new Color(0, 0, 255);
    public static final Color DARK_RED = new Color(153, 0, 0);
    public static final Color DARK_GREEN = new Color(76, 153, 0);
    public static final Color DARK_BLUE = new Color(0, 0, 153);
    private InputStream inputStream;
    private License license;
    private Document pdfDocument;
    /**
     * Supplies the license stream read in init, and close() closes its stream as well.
     */
    private final PdfViewerManager pw = new PdfViewerManager(true);
    private final Tools tool = new Tools();

    public DocManagement() {
        init();
    }

    /**
     * A license failure is only printed, so the constructor still succeeds and the operations run
     * without the license applied.
     */
    private void init() {
        license = new License();
        try {
            inputStream = pw.getStream();
            license.setLicense(inputStream);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
    }

    /**
     * Each release step has its own try, so one failure cannot skip the later ones. For example,
     * the stamping methods never assign pdfDocument, so on a new instance the first three steps
     * throw and are ignored.
     */
    private void close() {
        try {
            pdfDocument.freeMemory();
        } catch (Exception ex) {
        }
        try {
            pdfDocument.dispose();
        } catch (Exception ex) {
        }
        try {
            pdfDocument.close();
        } catch (Exception ex) {
        }
        try {
            inputStream.close();
        } catch (Exception ex) {
        }
        if (pw.getStream() != null)
            try {
                pw.getStream().close();
            } catch (IOException e) {
            }
    }

    /**
     * Stamps one line of text at x = 40. The y position is 10 by default, or 30 below the page
     * height when addToTop is set. The stamp is written from file to outfile, and the method
     * returns false if any step throws.
     */
    public boolean addText(String file,
                           String message,
                           String outfile,
                           boolean addToTop,
                           Color color, int FontSize) {
        boolean returnStatus = true;
        PdfPageEditor pEdit = null;
        PdfFileStamp fileStamp = null;
        try {
            float textPossitionX = 40, textPossitionY = 10;
            fileStamp = new PdfFileStamp(file, outfile);
            Stamp stamp = new Stamp();
            if (addToTop) {
                pEdit = new PdfPageEditor();
                pEdit.bindPdf(file);
                // The page size is read from a separate editor bound to the same file, which is
                // closed right away. For example, a height of 842 puts the text at y = 812.
                float pageHight = pEdit.getPageSize().getHeight();
                pEdit.close();
                textPossitionY = ((pageHight) - 30);
            }
            stamp.bindLogo(new FormattedText(message, color,
                    9,
                    5, false, FontSize));
            stamp.setRotation(0);
            stamp.setOrigin(textPossitionX, textPossitionY);
            fileStamp.addStamp(stamp);
        } catch (Exception e) {
            returnStatus = false;
            System.err.println("Cant add text to pdf file: " + file + " OUt file: " + outfile);
            e.printStackTrace(System.err);
        }
        // The facades are closed outside the try, so they are released even when stamping failed.
        if (pEdit != null)
            pEdit.close();
        if (fileStamp != null)
            fileStamp.close();
        close();
        return returnStatus;
    }

    /**
     * Same flow as addText, but the text is rotated 45 degrees and anchored at (10, 100).
     */
    public boolean addWaterMarkText(String file,
                                    String message,
                                    String outfile,
                                    Color color, int FontSize) {
        boolean returnStatus = true;
        PdfFileStamp fileStamp = null;
        try {
            float textPossitionX = 10, textPossitionY = 100;
            fileStamp = new PdfFileStamp(file, outfile);
            Stamp stamp = new Stamp();
            stamp.bindLogo(new FormattedText(message, color,
                    9,
                    5, false, FontSize));
            stamp.setRotation(45);
            stamp.setOrigin(textPossitionX, textPossitionY);

            fileStamp.addStamp(stamp);
        } catch (Exception e) {
            returnStatus = false;
            System.err.println("Cant add watermark text to pdf file: " + file);
            e.printStackTrace(System.err);
        }
        if (fileStamp != null)
            fileStamp.close();
        close();
        return returnStatus;
    }

    /**
     * Places the image, scaled to 600 by 600 at 80 percent opacity, with its origin at (10, 100).
     */
    public boolean addWaterMarkImage(String file,
                                     String imagefile,
                                     String outfile) {
        boolean returnStatus = true;
        try {
            float textPossitionX = 10, textPossitionY = 100;
            PdfFileStamp fileStamp = new PdfFileStamp(file, outfile);
            Stamp stamp = new Stamp();
            stamp.setImageSize(600, 600);
            stamp.setOpacity(0.8f);
            stamp.bindImage(imagefile);
            stamp.setOrigin(textPossitionX, textPossitionY);

            fileStamp.addStamp(stamp);
            // The stamp facade is closed here inside the try, so it is closed only when every
            // earlier step succeeded.
            fileStamp.close();
        } catch (Exception e) {
            returnStatus = false;
            System.err.println("Cant add watermark image to pdf file: " + file
                    + " TO file: " + outfile);
            e.printStackTrace(System.err);
        }
        close();
        return returnStatus;
    }

    /**
     * Decrypts without supplying a password and saves the result to outfile, returning false if
     * opening, decrypting or saving fails.
     */
    public boolean removeEncryption(String file,
                                    String outfile) {
        boolean returnStatus = true;
        try {
            // Open the document
            pdfDocument = new Document(file);
            // Decrypt the protected PDF
            pdfDocument.decrypt();
            // Save updated PDF
            pdfDocument.save(outfile);
        } catch (Exception e) {
            returnStatus = false;
            System.err.println("Cant remove encryption");
            e.printStackTrace(System.err);
        }
        close();
        return returnStatus;
    }

    /**
     * The text absorber visits every page and collects the text, which FileWriter then writes
     * using the platform default charset. The method returns true only after the write call
     * succeeds, and on failure it prints just the exception message.
     */
    public boolean doSavePDFToTextFile(String file,
                                       String outfile) {
        FileWriter writer = null;
        boolean returnOK = false;
        try {
            pdfDocument = new Document(file);
            TextAbsorber textAbsorber = new TextAbsorber();
            pdfDocument.getPages().accept(textAbsorber);
            String extractedText = textAbsorber.getText();
            writer = new FileWriter(new File(outfile));
            writer.write(extractedText);
            returnOK = true;
        } catch (Exception e) {
            System.err.println("Cant save text from PDF: " + file + " TO file: " + outfile + "\nError: " + e);
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception ex) {
            }
        }
        close();
        return returnOK;
    }

    /**
     * Stamps a blue 10-point header on the pages and saves the result to newPdfFile. Any failure
     * closes the document and is rethrown as MobiPrintBadDocumentException.
     */
    public void doWriteOnTopOnAllPagesWithPageCount(String pdfFile,
                                                    String newPdfFile,
                                                    String textToWrite,
                                                    boolean writeOnOnlyOddPages,
                                                    String pageCounterText,
                                                    boolean writePageNumber)
            throws MobiPrintBadDocumentException {
        try {
            pdfDocument = new Document(pdfFile);
            int totalPages = pdfDocument.getPages().size();
            // With odd pages only, the total becomes the number of odd pages, which is half the
            // page count rounded up. For example, 5 pages give 3 and 4 pages give 2.
            if (writeOnOnlyOddPages && tool.isNumberEven(totalPages)) {
                totalPages = totalPages / 2;
            } else if (writeOnOnlyOddPages && tool.isNumberOdd(totalPages)) {
                totalPages = totalPages + 1;
                totalPages = totalPages / 2;
            }
            int sheetCount = 1;
            // Aspose page indexes start at 1, so the loop runs from 1 to the page count inclusive.
            for (int Page_counter = 1; Page_counter <= pdfDocument.getPages().size(); Page_counter++) {
                TextStamp text = null;
                // On odd pages, sheetCount numbers the printed sheets. For example, with 5 pages,
                // page 3 gets "text   label: 2/3". Without page numbers the label is shown with
                // "__/__", and if the label is empty only the text is stamped. Even pages get no
                // stamp.
                if (writeOnOnlyOddPages && tool.isNumberOdd(Page_counter)) {
                    if (writePageNumber) {
                        text = new TextStamp(textToWrite + "   " + pageCounterText + ": " + sheetCount + "/" + totalPages);
                    } else if (!pageCounterText.isEmpty()) {
                        text = new TextStamp(textToWrite + "   " + pageCounterText + ": __/__");
                    } else {
                        text = new TextStamp(textToWrite);
                    }
                    sheetCount++;
                } else if (!writeOnOnlyOddPages) {
                    if (writePageNumber) {
                        text = new TextStamp(textToWrite + "   " + Page_counter + "(" + pdfDocument.getPages().size() + ")");
                    } else {
                        text = new TextStamp(textToWrite);
                    }
                }
                if (text != null) {
                    text.setTopMargin(10);
                    text.setHorizontalAlignment(2);
                    text.setVerticalAlignment(1);
                    text.getTextState().setFontSize(10);
                    text.getTextState().setForegroundColor(com.aspose.pdf.Color.getBlue());
                    pdfDocument.getPages().get_Item(Page_counter).addStamp(text);
                }
            }
            pdfDocument.save(newPdfFile);
        } catch (Exception ex) {
            close();
            throw new MobiPrintBadDocumentException("Not able to convert file to PDF: " + pdfFile);
        }
        close();
    }

    /**
     * Removes unused objects and streams, links duplicate streams, compresses images and unembeds
     * fonts, then saves to newPdfFile. There is no exception handling, so a failure at any step
     * propagates to the caller.
     */
    public void doOptimizePDF(String pdfFile,
                              String newPdfFile) {
        pdfDocument = new Document(pdfFile);
        Document.OptimizationOptions opt = new Document.OptimizationOptions();
        opt.setRemoveUnusedObjects(true);
        opt.setRemoveUnusedStreams(true);
        opt.setLinkDuplcateStreams(true);
        opt.setCompressImages(true);
        opt.setUnembedFonts(true);
        pdfDocument.optimizeResources(opt);
        pdfDocument.save(newPdfFile);
        close();
    }

}

// Stand-in for Aspose.PDF for Java (com.aspose.pdf.Document): a PDF opened, changed and saved with PDFBox 2.
package com.aspose.pdf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;

public class Document {

    private final PDDocument doc;

    public Document(String fileName) {
        try {
            doc = PDDocument.load(new File(fileName));
        } catch (IOException ex) {
            throw new UncheckedIOException("Cannot open PDF " + fileName, ex);
        }
    }

    public Document(InputStream stream) {
        try {
            doc = PDDocument.load(stream);
        } catch (IOException ex) {
            throw new UncheckedIOException("Cannot open PDF from stream", ex);
        }
    }

    public boolean isEncrypted() {
        return doc.isEncrypted();
    }

    /** The document is opened with the empty user password; saving then drops the encryption. */
    public void decrypt() {
        doc.setAllSecurityToBeRemoved(true);
    }

    public DocumentInfo getInfo() {
        return new DocumentInfo(doc.getDocumentInformation());
    }

    public PageCollection getPages() {
        return new PageCollection(doc);
    }

    /**
     * PDFBox 2 writes only the objects still reached from the document, so unused objects and
     * streams go on save; fonts are unembedded when asked. Duplicate streams and images are kept
     * as they are.
     */
    public void optimizeResources(OptimizationOptions options) {
        if (!options.unembedFonts)
            return;
        try {
            for (PDPage page : doc.getPages()) {
                PDResources res = page.getResources();
                for (COSName name : res.getFontNames()) {
                    PDFontDescriptor fd = res.getFont(name).getFontDescriptor();
                    if (fd != null)
                        for (COSName key : new COSName[]{COSName.FONT_FILE, COSName.FONT_FILE2, COSName.FONT_FILE3})
                            fd.getCOSObject().removeItem(key);
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void save(String fileName) {
        try {
            doc.save(fileName);
        } catch (IOException ex) {
            throw new UncheckedIOException("Cannot save PDF " + fileName, ex);
        }
    }

    /** PDFBox holds no page cache of its own to drop before close. */
    public void freeMemory() {
    }

    public void dispose() {
        close();
    }

    public void close() {
        try {
            doc.close();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static class OptimizationOptions {

        boolean unembedFonts;

        // PDFBox drops unused objects and streams on every save; the rest is not done here.
        public void setRemoveUnusedObjects(boolean value) {
        }

        public void setRemoveUnusedStreams(boolean value) {
        }

        public void setLinkDuplcateStreams(boolean value) {
        }

        public void setCompressImages(boolean value) {
        }

        public void setUnembedFonts(boolean value) {
            unembedFonts = value;
        }
    }
}

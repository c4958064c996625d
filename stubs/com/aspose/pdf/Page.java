// Stand-in for Aspose.PDF for Java (com.aspose.pdf.Page): one page of a PDFBox document.
package com.aspose.pdf;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class Page {

    private final PDDocument doc;
    private final int index;

    Page(PDDocument doc, int index) {
        this.doc = doc;
        this.index = index;
    }

    /** The PDFBox document and the 0-based page number, for the devices. */
    public PDDocument getPdfBoxDocument() {
        return doc;
    }

    public int getPdfBoxIndex() {
        return index;
    }

    public void addStamp(TextStamp stamp) {
        try {
            stamp.put(doc, doc.getPage(index));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}

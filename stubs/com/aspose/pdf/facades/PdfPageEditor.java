// Stand-in for Aspose.PDF for Java (com.aspose.pdf.facades.PdfPageEditor): reads the page size of a PDF with PDFBox.
package com.aspose.pdf.facades;

import com.aspose.pdf.PageSize;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfPageEditor {

    private PDDocument doc;

    public void bindPdf(String inputFile) throws IOException {
        doc = PDDocument.load(new File(inputFile));
    }

    /** The size of the first page. */
    public PageSize getPageSize() {
        return new PageSize(doc.getPage(0).getMediaBox().getHeight());
    }

    /** Closes the bound file; closing again does nothing. */
    public void close() {
        try {
            if (doc != null)
                doc.close();
        } catch (IOException ex) {
        }
        doc = null;
    }
}

// Stand-in for Aspose.PDF for Java (com.aspose.pdf.facades.PdfFileStamp): stamps every page of a PDF with PDFBox and saves it on close.
package com.aspose.pdf.facades;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class PdfFileStamp {

    private final PDDocument doc;
    private final String outputFile;

    public PdfFileStamp(String inputFile, String outputFile) throws IOException {
        this.doc = PDDocument.load(new File(inputFile));
        this.outputFile = outputFile;
    }

    public void addStamp(Stamp stamp) throws IOException {
        PDImageXObject image = stamp.loadImage(doc);
        for (PDPage page : doc.getPages())
            stamp.put(doc, page, image);
    }

    /** Writes the output file. */
    public void close() {
        try {
            doc.save(outputFile);
            doc.close();
        } catch (IOException ex) {
            throw new UncheckedIOException("Cannot save PDF " + outputFile, ex);
        }
    }
}

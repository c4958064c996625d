// Stand-in for Aspose.PDF for Java (com.aspose.pdf.TextAbsorber): page text read with the PDFBox text stripper.
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class TextAbsorber {

    private String text = "";

    void visit(PDDocument doc) throws IOException {
        text = new PDFTextStripper().getText(doc);
    }

    public String getText() {
        return text;
    }
}

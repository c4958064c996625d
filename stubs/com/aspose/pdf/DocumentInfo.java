// Stand-in for Aspose.PDF for Java (com.aspose.pdf.DocumentInfo): reads the PDFBox document information.
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDDocumentInformation;

public class DocumentInfo {

    private final PDDocumentInformation info;

    DocumentInfo(PDDocumentInformation info) {
        this.info = info;
    }

    public String getTitle() {
        return info.getTitle();
    }

    public String getAuthor() {
        return info.getAuthor();
    }
}

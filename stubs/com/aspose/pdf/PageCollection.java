// Stand-in for Aspose.PDF for Java (com.aspose.pdf.PageCollection): the pages of a PDFBox document, numbered from 1.
package com.aspose.pdf;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PageCollection {

    private final PDDocument doc;

    PageCollection(PDDocument doc) {
        this.doc = doc;
    }

    public int size() {
        return doc.getNumberOfPages();
    }

    public Page get_Item(int number) {
        if (number < 1 || number > size())
            throw new IndexOutOfBoundsException("No page " + number + " of " + size());
        return new Page(doc, number - 1);
    }

    public void accept(TextAbsorber absorber) {
        try {
            absorber.visit(doc);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}

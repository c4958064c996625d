// Stand-in for Aspose.PDF for Java (com.aspose.pdf.TextStamp): one line of text drawn on a page with PDFBox.
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Alignment codes: horizontal 1 left, 2 centre, 3 right; vertical 1 top, 2 centre, 3 bottom.
 * The text is set in Helvetica.
 */
public class TextStamp {

    private final String value;
    private final TextState textState = new TextState();
    private double topMargin;
    private int horizontalAlignment = 1;
    private int verticalAlignment = 3;

    public TextStamp(String value) {
        this.value = value;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public TextState getTextState() {
        return textState;
    }

    void put(PDDocument doc, PDPage page) throws IOException {
        PDRectangle box = page.getMediaBox();
        float size = textState.fontSize;
        // The text is always set in Helvetica from PDFBox's standard fonts, so characters outside
        // WinAnsi fail, unlike Aspose.PDF, where the font can be chosen.
        float width = PDType1Font.HELVETICA.getStringWidth(value) / 1000 * size;
        float x = box.getLowerLeftX() + (box.getWidth() - width) * (horizontalAlignment - 1) / 2;
        float y = verticalAlignment == 1 ? box.getUpperRightY() - (float) topMargin - size
                : box.getLowerLeftY() + (box.getHeight() - size) * (3 - verticalAlignment) / 2;
        try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, size);
            // Unlike Aspose.PDF, there is no default colour here, so the foreground colour must be
            // set before the stamp is added.
            cs.setNonStrokingColor(textState.foregroundColor.awt);
            cs.newLineAtOffset(x, y);
            cs.showText(value);
            cs.endText();
        }
    }
}

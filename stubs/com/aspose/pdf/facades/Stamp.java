// Stand-in for Aspose.PDF for Java (com.aspose.pdf.facades.Stamp): text or an image put on a page with PDFBox.
package com.aspose.pdf.facades;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

/** The origin is the lower left corner in points; the rotation is in degrees, counter-clockwise. */
public class Stamp {

    private FormattedText text;
    private String imageFile;
    private float rotation;
    private float x;
    private float y;
    private float width;
    private float height;
    private float opacity = 1;

    public void bindLogo(FormattedText text) {
        this.text = text;
    }

    public void bindImage(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setOrigin(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setImageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    PDImageXObject loadImage(PDDocument doc) throws IOException {
        return imageFile == null ? null : PDImageXObject.createFromFile(imageFile, doc);
    }

    void put(PDDocument doc, PDPage page, PDImageXObject image) throws IOException {
        try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
            PDExtendedGraphicsState state = new PDExtendedGraphicsState();
            state.setNonStrokingAlphaConstant(opacity);
            cs.setGraphicsStateParameters(state);
            cs.transform(Matrix.getRotateInstance(Math.toRadians(rotation), x, y));
            if (image != null) {
                cs.drawImage(image, 0, 0, width, height);
            } else {
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, text.fontSize);
                cs.setNonStrokingColor(text.color);
                cs.showText(text.text);
                cs.endText();
            }
        }
    }
}

// Stand-in for Aspose.PDF for Java (com.aspose.pdf.Color): an RGB colour for text stamps.
package com.aspose.pdf;

public class Color {

    final java.awt.Color awt;

    private Color(java.awt.Color awt) {
        this.awt = awt;
    }

    public static Color getBlue() {
        return new Color(java.awt.Color.BLUE);
    }
}

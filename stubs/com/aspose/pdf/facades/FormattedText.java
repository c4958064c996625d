// Stand-in for Aspose.PDF for Java (com.aspose.pdf.facades.FormattedText): one line of text for a Stamp.
package com.aspose.pdf.facades;

import java.awt.Color;

/** The font style and encoding codes are taken but not used: the text is set in Helvetica. */
public class FormattedText {

    final String text;
    final Color color;
    final float fontSize;

    /**
     * Embed is ignored as well.
     */
    public FormattedText(String text, Color color, int fontStyle, int encoding, boolean embed, float fontSize) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
    }
}

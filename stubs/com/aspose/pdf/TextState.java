// Stand-in for Aspose.PDF for Java (com.aspose.pdf.TextState, as TextStamp uses it): font size and colour.
package com.aspose.pdf;

public class TextState {

    float fontSize = 14;
    Color foregroundColor;

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }
}

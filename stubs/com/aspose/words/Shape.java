// Stand-in for Aspose.Words' Shape: a picture floating at a position on the page of its section, in front
// of the text, with its size in points.
package com.aspose.words;

import java.awt.image.BufferedImage;

public class Shape
{
    final BufferedImage image;
    final double left;
    final double top;
    double width;
    double height;
    private final Paragraph paragraph;

    Shape(BufferedImage image, double left, double top, double width, double height, Paragraph paragraph)
    {
        this.image = image;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.paragraph = paragraph;
    }

    public boolean hasImage()
    {
        return image != null;
    }

    /**
     * Always false here, unlike Aspose.Words, which reports inline wrapping.
     */
    public boolean isInline()
    {
        return false;
    }

    public Paragraph getParentParagraph()
    {
        return paragraph;
    }

    public ImageData getImageData()
    {
        return new ImageData(image);
    }

    public void setWidth(double width)
    {
        this.width = width;
    }

    public void setHeight(double height)
    {
        this.height = height;
    }
}

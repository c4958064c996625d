// Stand-in for Aspose.Words' ImageData: the picture of a Shape.
package com.aspose.words;

import java.awt.image.BufferedImage;

public class ImageData
{
    private final BufferedImage image;

    ImageData(BufferedImage image)
    {
        this.image = image;
    }

    public ImageSize getImageSize()
    {
        return new ImageSize(image.getWidth(), image.getHeight());
    }
}

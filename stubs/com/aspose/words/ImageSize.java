// Stand-in for Aspose.Words' ImageSize: a picture's size in points, taken at 96 dpi.
package com.aspose.words;

public class ImageSize
{
    private final int widthPixels;
    private final int heightPixels;

    ImageSize(int widthPixels, int heightPixels)
    {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
    }

    public double getWidthPoints()
    {
        return ConvertUtil.pixelToPoint(widthPixels);
    }

    public double getHeightPoints()
    {
        return ConvertUtil.pixelToPoint(heightPixels);
    }
}

// Stand-in for Aspose.Words' ConvertUtil: pixels at 96 dpi to points.
package com.aspose.words;

public class ConvertUtil
{
    public static double pixelToPoint(double pixels)
    {
        return pixels * 72.0 / 96.0;
    }
}

// Stand-in for Aspose.BarCode's margins: the blank space around the code, in modules (pixels before scaling),
// the same on all sides.
package com.aspose.barcode;

public class Margins
{
    float all;

    public void set(float all)
    {
        this.all = all;
    }
}

// Stand-in for Aspose.Words' PageSetup: page size, orientation and margins of a section, in points.
package com.aspose.words;

public class PageSetup
{
    private double width = 595.0;
    private double height = 842.0;
    private boolean landscape;

    PageSetup copy()
    {
        PageSetup copy = new PageSetup();
        copy.width = width;
        copy.height = height;
        copy.landscape = landscape;
        return copy;
    }

    public double getPageWidth()
    {
        return width;
    }

    public void setPageWidth(double width)
    {
        this.width = width;
    }

    public double getPageHeight()
    {
        return height;
    }

    public void setPageHeight(double height)
    {
        this.height = height;
    }

    /** 2 is landscape, any other value portrait. */
    public void setOrientation(int orientation)
    {
        landscape = orientation == 2;
        turn();
    }

    /** Paper numbers as Cell hands them on too: 1 Letter, 5 Legal, 8 A3, 11 A5, anything else A4 (9). */
    public void setPaperSize(int paperSize)
    {
        double[] size = switch (paperSize)
        {
            case 1 -> new double[] {612, 792};
            case 5 -> new double[] {612, 1008};
            case 8 -> new double[] {842, 1191};
            case 11 -> new double[] {420, 595};
            default -> new double[] {595, 842};
        };
        width = size[0];
        height = size[1];
        turn();
    }

    private void turn()
    {
        if (landscape != width > height)
        {
            double w = width;
            width = height;
            height = w;
        }
    }

    /**
     * All four margins are fixed at 72 points in this stub, while Aspose.Words lets each section
     * set its own.
     */
    public double getLeftMargin()
    {
        return 72.0;
    }

    public double getRightMargin()
    {
        return 72.0;
    }

    public double getTopMargin()
    {
        return 72.0;
    }

    public double getBottomMargin()
    {
        return 72.0;
    }
}

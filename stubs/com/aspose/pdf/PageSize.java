// Stand-in for Aspose.PDF for Java (com.aspose.pdf.PageSize): a page's width and height in points.
package com.aspose.pdf;

public class PageSize {

    private final float height;

    public PageSize(float height) {
        this.height = height;
    }

    public float getHeight() {
        return height;
    }
}

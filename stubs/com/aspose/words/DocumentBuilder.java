// Stand-in for Aspose.Words' DocumentBuilder: adds paragraphs, pictures and breaks at the end of a
// Document.
package com.aspose.words;

import java.awt.image.BufferedImage;

public class DocumentBuilder
{
    private final Document doc;

    public DocumentBuilder(Document doc)
    {
        this.doc = doc;
    }

    private Section section()
    {
        return doc.sections.get(doc.sections.size() - 1);
    }

    public PageSetup getPageSetup()
    {
        return section().getPageSetup();
    }

    /** Every break is taken as the one the code uses (5): a new section on a new page, with a copy of the page setup. */
    public void insertBreak(int breakType)
    {
        doc.sections.add(new Section(section().getPageSetup().copy()));
    }

    public void writeln(String text)
    {
        section().items.add(text);
    }

    /**
     * Left and top are taken from the page's top left corner whatever the relative positions say.
     * Every wrap type is taken as the one the code uses (3): the picture floats in front of the page's text.
     */
    public Shape insertImage(BufferedImage image, int relativeHorizontalPosition, double left,
            int relativeVerticalPosition, double top, double width, double height, int wrapType)
    {
        Shape shape = new Shape(image, left, top, width, height, new Paragraph(section()));
        section().items.add(shape);
        return shape;
    }
}

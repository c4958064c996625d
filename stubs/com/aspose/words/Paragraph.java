// Stand-in for Aspose.Words' Paragraph: only the way up to the section that holds it.
package com.aspose.words;

public class Paragraph
{
    private final Section section;

    Paragraph(Section section)
    {
        this.section = section;
    }

    public Section getParentSection()
    {
        return section;
    }
}

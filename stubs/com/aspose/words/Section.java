// Stand-in for Aspose.Words' Section: a page setup, and the section's paragraphs (String) and images
// (Shape) in document order.
package com.aspose.words;

import java.util.ArrayList;
import java.util.List;

public class Section
{
    private final PageSetup pageSetup;
    final List<Object> items = new ArrayList<>();

    Section(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    public PageSetup getPageSetup()
    {
        return pageSetup;
    }
}

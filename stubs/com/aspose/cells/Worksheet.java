// Stand-in for Aspose.Cells' Worksheet: a POI sheet.
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

public class Worksheet
{
    final Sheet sheet;

    Worksheet(Sheet sheet)
    {
        this.sheet = sheet;
    }

    public PageSetup getPageSetup()
    {
        return new PageSetup(sheet);
    }
}

// Stand-in for Aspose.Cells' PageSetup: the POI sheet's print setup.
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

public class PageSetup
{
    private final Sheet sheet;

    PageSetup(Sheet sheet)
    {
        this.sheet = sheet;
    }

    /** Paper numbers as Excel and POI count them (9 is A4). */
    public void setPaperSize(int paperSize)
    {
        sheet.getPrintSetup().setPaperSize((short) paperSize);
    }
}

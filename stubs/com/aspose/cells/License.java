// Stand-in for Aspose.Cells' License (com.aspose.cells.License). No licence file is made here, so
// setLicense always fails, as the Aspose.Words stand-in's does.
package com.aspose.cells;

public class License extends com.aspose.words.License
{
}

// Stand-in for Aspose.BarCode's License (com.aspose.barcode.License). No licence file is made here, so
// setLicense always fails, as the Aspose.Words stand-in's does.
package com.aspose.barcode;

public class License extends com.aspose.words.License
{
}

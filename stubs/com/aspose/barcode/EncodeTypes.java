// Stand-in for Aspose.BarCode's EncodeTypes: the symbologies the code asks for, as ZXing names them.
package com.aspose.barcode;

import com.google.zxing.BarcodeFormat;

public class EncodeTypes
{
    public static final BarcodeFormat QR = BarcodeFormat.QR_CODE;
}

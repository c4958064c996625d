/*
 * Checks that a QR code generated for a printer name decodes back to the same text, the en dash
 * and the Swedish letter included.
 */
package se.zalrodex.documents.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BarCodeTest
{
    @Test
    void qrCodeDecodesToThePrinterName() throws Exception
    {
        BufferedImage image = new BarCode(false).doGenMobilePrintQR("Floor 2 – Färgskrivare");
        // PURE_BARCODE tells the reader the image holds only the code, so it decodes without
        // searching for it in a wider picture.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("Floor 2 – Färgskrivare", text);
    }
}

// Stand-in for Aspose.BarCode's BarCodeBuilder: ZXing encodes the code text and draws it one pixel a
// module inside its margins, without a caption.
package com.aspose.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Map;

public class BarCodeBuilder
{
    private final String codeText;
    private final BarcodeFormat encodeType;
    private final Margins margins = new Margins();

    public BarCodeBuilder(String codeText, BarcodeFormat encodeType)
    {
        this.codeText = codeText;
        this.encodeType = encodeType;
    }

    /** No caption is drawn, so where it would go changes nothing. */
    public void setCodeLocation(int codeLocation)
    {
    }

    /** Sizes are pixels whatever the unit. */
    public void setGraphicsUnit(int graphicsUnit)
    {
    }

    public Margins getMargins()
    {
        return margins;
    }

    public BufferedImage getOnlyBarCodeImage() throws WriterException
    {
        return encode(0, 0);
    }

    /** ZXing scales the code with its margins by whole modules to fit the size, so antiAlias changes nothing. */
    public BufferedImage getCustomSizeBarCodeImage(Dimension size, boolean antiAlias) throws WriterException
    {
        return encode(size.width, size.height);
    }

    private BufferedImage encode(int width, int height) throws WriterException
    {
        return MatrixToImageWriter.toBufferedImage(new MultiFormatWriter().encode(codeText, encodeType, width, height,
                Map.of(EncodeHintType.MARGIN, Math.round(margins.all), EncodeHintType.CHARACTER_SET, "UTF-8")));
    }
}

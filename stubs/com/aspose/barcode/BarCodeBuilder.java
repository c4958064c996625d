// Stand-in for Aspose.BarCode's BarCodeBuilder: ZXing encodes the code text; the code is drawn one
// pixel a module inside its margins, without a caption.
package com.aspose.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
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
        BufferedImage code = MatrixToImageWriter.toBufferedImage(
                new MultiFormatWriter().encode(codeText, encodeType, 0, 0, Map.of(EncodeHintType.MARGIN, 0, EncodeHintType.CHARACTER_SET, "UTF-8")));
        int margin = Math.round(margins.all);
        return draw(code, code.getWidth() + 2 * margin, code.getHeight() + 2 * margin, margin, false);
    }

    /** The code with its margins, scaled to the size; smoothed when antiAlias is set. */
    public BufferedImage getCustomSizeBarCodeImage(Dimension size, boolean antiAlias) throws WriterException
    {
        return draw(getOnlyBarCodeImage(), size.width, size.height, 0, antiAlias);
    }

    private static BufferedImage draw(BufferedImage code, int width, int height, int margin, boolean antiAlias)
    {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, antiAlias
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(code, margin, margin, width - 2 * margin, height - 2 * margin, null);
        g.dispose();
        return image;
    }
}

/*
 * Builds QR code images from a string using Aspose BarCode, after the constructor loads the Aspose
 * licence from a classpath resource beside this class.
 */
package se.zalrodex.documents.convert;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.License;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import se.zalrodex.helper.logger.Log;

/**
 * Class for Generate a Bar code(2D)
 *
 */
public class BarCode
{
    private boolean DEBUG = false;
    private final Log log = new Log(this.getClass().getName());
    private InputStream inputStream;

    private License license;
    
    /**
     * The Boolean argument is unboxed into the field, so passing null throws NullPointerException;
     * a licence that fails to load is only logged, and construction still completes.
     */
    public BarCode(Boolean DEBUG) {
        this.DEBUG = DEBUG;
        log.setLogToConcole(DEBUG);
        inputStream = se.zalrodex.documents.convert.BarCode.class
                .getResourceAsStream("Aspose.Total.Java.lic");
        license = new License();
        try
        {
            license.setLicense(inputStream);
        }
        catch (Exception ex)
        {
            log.setLogData("init: error reading license", ex);
        }
    }
    
    /**
     * Returns null when building fails, with the error logged. The code is first built at its
     * natural size, then rebuilt at seven times each side, so a 33 by 33 pixel code becomes 231 by
     * 231.
     */
    public BufferedImage doGenMobilePrintQR(String printerName){
         BufferedImage img = null;
        try
        {
             //Create an instance of BarCodeBuilder and set different properties
            BarCodeBuilder bb = new BarCodeBuilder(printerName, EncodeTypes.QR);
            bb.setCodeLocation(2);
            bb.setGraphicsUnit(2);
            bb.getMargins().set(0.0F);
            BufferedImage orgImg = bb.getOnlyBarCodeImage();
            // scale the bar code up seven times
            img = bb.getCustomSizeBarCodeImage(new Dimension(orgImg.getWidth()*7, orgImg.getHeight()*7), false);
        } catch (Exception ex)
        {
            log.setLogData("init: error reading license", ex);
        }
        return img;
    }
}

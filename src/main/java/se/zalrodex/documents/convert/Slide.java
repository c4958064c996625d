/*
 * Converts a presentation file into whatever format code the caller passes to Aspose.Words. POI
 * opens the file read-only, draws each slide into an image at double resolution and extracts its
 * text, and a DocumentBuilder puts both on a page the size of the slide before the whole document
 * is saved. init must run first so the licence is applied, and close drops the document and closes
 * the licence stream. Save failures are logged and returned as false, not thrown.
 */
package se.zalrodex.documents.convert;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.License;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

import se.zalrodex.helper.logger.Log;

/**
 * Class for converting presentation documents Into other formats. POI reads and draws the slides;
 * the pages are laid out with Aspose.Words.
 *
 */
public class Slide implements ConvertInterface
{
    private InputStream inputStream;
    private License license;
    private Document doc;
    private boolean DEBUG = false;
    private final Log log = new Log(this.getClass().getName());

    @Override
    public void init(boolean DEBUG)
    {
        this.DEBUG = DEBUG;
        log.setLogToConcole(DEBUG);
        // The licence is read from the resource beside this class; if it cannot be applied, the
        // error is only logged and init still returns normally.
        inputStream = se.zalrodex.documents.convert.Slide.class.
                getResourceAsStream("Aspose.Total.Java.lic");
        license = new License();
        try
        {
            license.setLicense(inputStream);
        } catch (Exception ex)
        {
            log.setLogData("init: error reading license", ex);
        }
    }

    @Override
    public void close()
    {
        doc = null;
        license = null;
        // The null check lets close run even when init was never called or the resource was not
        // found.
        if (inputStream != null)
        {
            try
            {
                inputStream.close();
            } catch (IOException ex)
            {
                log.setLogData("close: error closing", ex);
            }
        }
        inputStream = null;
    }

    /**
     * Delegates with format code 40 (PDF). The pages keep the slides' size, so orientation and
     * paper size are not used.
     */
    @Override
    public boolean saveAsPDF(String fileName, String outFileName, int otientation, int size)
    {
        return this.save(fileName, outFileName, 40);
    }

    /**
     * Delegates with format code 41 (XPS).
     */
    @Override
    public boolean saveAsXPS(String fileToConvert, String fileNameToSave) {
        return this.save(fileToConvert, fileNameToSave, 41);
    }

    /**
     * Each slide gets a page of its own size: the slide as POI draws it, in front of the slide's
     * text, so the text can still be found and copied.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean save(String fileName, String outFileName, int doc_type)
    {
        boolean converted = true;
        // The null argument opens the file without a password and true opens it read-only; both
        // resources are closed when the block ends, also on failure.
        try (SlideShow show = SlideShowFactory.create(new File(fileName), null, true);
                SlideShowExtractor text = new SlideShowExtractor(show))
        {
            // POI gives the page size in points, the same unit the page setup and the inserted
            // image size use below, so no conversion is needed.
            Dimension size = show.getPageSize();
            doc = new Document();
            DocumentBuilder builder = new DocumentBuilder(doc);
            for (Object item : show.getSlides())
            {
                org.apache.poi.sl.usermodel.Slide slide = (org.apache.poi.sl.usermodel.Slide) item;
                // Comparing identity with the first slide puts a break before every slide but the
                // first, so the document does not start with an empty page.
                if (item != show.getSlides().get(0))
                {
                    builder.insertBreak(5);
                }
                // Set after the break so that the size applies to the page the slide goes on.
                builder.getPageSetup().setPageWidth(size.width);
                builder.getPageSetup().setPageHeight(size.height);
                // Drawn at twice the page size, 144 dpi.
                BufferedImage image = new BufferedImage(size.width * 2, size.height * 2, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                // A new TYPE_INT_RGB image starts black, so it is painted white first; otherwise
                // any area the slide leaves undrawn would come out black.
                graphics.setColor(Color.WHITE);
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                // The scale lets the slide draw in its own point coordinates while filling the
                // doubled image: a 720 by 540 slide covers all 1440 by 1080 pixels.
                graphics.scale(2, 2);
                slide.draw(graphics);
                graphics.dispose();
                builder.writeln(text.getText(slide));
                // The image is shown at the page size in points, half its pixel size, which keeps
                // the doubled detail.
                builder.insertImage(image, 1, 0.0, 1, 0.0, size.width, size.height, 3);
            }
            doc.save(outFileName, doc_type);
        } catch (Exception ex)
        {
            converted = false;
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    @Override
    public boolean saveAsPDF(String path, String outFileLocation, int pdfType) {
        // Only the PDF, XPS and three-argument save paths are implemented; this overload and the
        // two below throw.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int orientation, int paper_size, int doc_type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type, int resolution, int jpegQuality, boolean fittToPage, boolean bColor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

/*
 * Converts an HTML page to PDF or another Aspose Words format. save either opens a local file
 * directly or downloads the address into memory and loads it from there, then writes the document
 * with PDF options when the format code is 40 or with the plain code otherwise. The loaded
 * document stays in a field until close drops it along with the licence stream set up by init.
 */
package se.zalrodex.documents.convert;

import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfSaveOptions;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.logger.Log;

/**
 * Class for converting html documents Into other formats
 *
 */
public class Html implements ConvertInterface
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
        inputStream = se.zalrodex.documents.convert.Html.class.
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

    /**
     * The licence stream is closed only when init found one. Only IOException is caught around the close.
     */
    @Override
    public void close()
    {
        // Dropping the reference is all that happens to the document here; nothing is disposed.
        doc = null;
        license = null;
        try
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
        } catch (IOException ex)
        {
            log.setLogData("close: error closing", ex);
        }
        inputStream = null;
    }

    @Override
    public boolean saveAsPDF(String fileName, String outFileName, int otientation, int size)
    {
        // Orientation and size are ignored; 40 routes save to the PDF branch with its JPEG and
        // compression settings.
        return this.save(fileName, outFileName, 40);
    }
    
    
    @Override
    public boolean saveAsXPS(String fileToConvert, String fileNameToSave) {
        // Uses format code 41, which goes through the plain doc.save(outFileName, doc_type)
        // branch.
        return this.save(fileToConvert, fileNameToSave, 41);
    }
    
    
    @Override
    public boolean save(String fileName, String outFileName, int doc_type)
    {
        boolean converted = true;
        boolean isLocalFile = false;
        BufferedReader input = null;
        try
        {
            // Only names containing bodymail.html are checked against the file system; any other
            // name is treated as a URL, and a plain path then fails in new URL and the call
            // returns false.
            if (fileName.contains("bodymail.html"))
            {
                FilesHelper f = new FilesHelper();
                isLocalFile = f.isFile(fileName);
            }
            if (!isLocalFile)
            {
                URL url = null;
                URLConnection webClient = null;
                ByteArrayOutputStream bos = null;
                ByteArrayInputStream byteStream = null;
                try
                {
                    url = new URL(fileName);
                    webClient = url.openConnection();
                    // The body is read as UTF-8 characters one at a time and re-encoded to UTF-8
                    // bytes, so a valid UTF-8 page reaches Aspose byte for byte unchanged.
                    input = new BufferedReader(new InputStreamReader(webClient.getInputStream(), "UTF-8"));
                    bos = new ByteArrayOutputStream();
                    Writer output = new OutputStreamWriter(bos, StandardCharsets.UTF_8);
                    for (int pos; (pos = input.read()) != -1;)
                    {
                        output.write(pos);
                    }
                    output.flush();
                    byte[] dataBytes = bos.toByteArray();
                    byteStream = new ByteArrayInputStream(dataBytes);
                    // The file name is passed as the base URI, so relative links in the page
                    // resolve against the page's own address; 50 is passed as the load format.
                    LoadOptions options = new LoadOptions(50,"",fileName);
                    doc = new Document(byteStream, options);
                } catch (Exception e)
                {
                    // No document from an earlier save is left to be saved in place of this one.
                    doc = null;
                    log.setLogData("save: error convering document", e);
                }
                // Each close sits in its own try so that one failing close does not skip the
                // others.
                try
                {
                    byteStream.close();
                } catch (IOException e)
                {
                }
                try
                {
                    bos.close();
                } catch (IOException e)
                {
                }
                try
                {
                    webClient.getOutputStream().close();
                } catch (IOException e)
                {
                }
                try
                {
                    webClient.getInputStream().close();
                } catch (IOException e)
                {
                }
                try
                {
                    url.openStream().close();
                } catch (IOException e)
                {
                }
            } else
            {
                doc = new Document(fileName);
            }
            PdfSaveOptions pdfOptions = new PdfSaveOptions();
            // These settings apply only to the PDF branch below; any other format code is saved
            // with Aspose's defaults for it.
            pdfOptions.setJpegQuality(100);
            pdfOptions.setTextCompression(1);
            if (doc_type == 40)
            {
                doc.save(outFileName, pdfOptions);
            } else
            {
                doc.save(outFileName, doc_type);
            }
            converted = true;
        }
        catch (Exception ex)
        {
            converted = false;
            log.setLogData("save: error convering document", ex);
        }
        // The reader is only set on the download path, so it is null for a local file; this close
        // also runs after a failed conversion.
        if (input != null)
        {
            try
            {
                input.close();
            } catch (IOException e)
            {
            }
        }
        return converted;
    }

    @Override
    public boolean saveAsPDF(String path, String outFileLocation, int pdfType) {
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

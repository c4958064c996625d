// Stand-in for Aspose.Words' Document. Apache Tika reads a file's own text (Word documents, plain text,
// HTML...), TagSoup parses HTML; saving hands HTML to openhtmltopdf for PDF, and lays everything else
// out with Pages (PDF through PDFBox, or an XPS package). Save formats: 40 PDF, 41 XPS.
package com.aspose.words;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.sax.BodyContentHandler;
import org.xml.sax.InputSource;

public class Document
{
    private static AutoDetectParser parser;

    final List<Section> sections = new ArrayList<>();
    private org.w3c.dom.Document html;
    private String baseUri;

    public Document()
    {
        sections.add(new Section(new PageSetup()));
    }

    public Document(String fileName) throws Exception
    {
        this();
        try (InputStream in = new FileInputStream(fileName))
        {
            load(in, fileName, new File(fileName).toURI().toString(), false);
        }
    }

    /** The stream is an HTML page, read as UTF-8. */
    public Document(InputStream stream, LoadOptions options) throws Exception
    {
        this();
        load(stream, null, options.baseUri, true);
    }

    /** Made on first use, as it takes a while; it leaves embedded files (pictures...) unread. */
    private static synchronized AutoDetectParser parser()
    {
        if (parser == null)
        {
            parser = new AutoDetectParser();
        }
        return parser;
    }

    private void load(InputStream in, String name, String base, boolean isHtml) throws Exception
    {
        byte[] data = in.readAllBytes();
        Metadata meta = new Metadata();
        meta.set(Metadata.RESOURCE_NAME_KEY, name);
        meta.set(Metadata.CONTENT_TYPE, isHtml ? "text/html; charset=UTF-8" : null);
        BodyContentHandler text = new BodyContentHandler(-1);
        parser().parse(new ByteArrayInputStream(data), text, meta, new ParseContext());
        String type = meta.get(Metadata.CONTENT_TYPE);
        if (type == null || type.startsWith("application/octet-stream"))
        {
            // An unrecognised format gives an IllegalArgumentException in this stub, unlike
            // Aspose.Words, which throws its UnsupportedFileFormatException.
            throw new IllegalArgumentException("unsupported file format: " + name);
        }
        // Only the plain text of the file is kept, as one paragraph at the end of the first
        // section, whereas Aspose.Words keeps the formatting, tables and pictures of a loaded
        // document.
        sections.get(0).items.add(text.toString());
        if (isHtml || type.contains("html"))
        {
            InputSource source = new InputSource(new ByteArrayInputStream(data));
            source.setEncoding("UTF-8");
            DOMResult result = new DOMResult();
            TransformerFactory.newInstance().newTransformer()
                    .transform(new SAXSource(new org.ccil.cowan.tagsoup.Parser(), source), result);
            html = (org.w3c.dom.Document) result.getNode();
            baseUri = base;
        }
    }

    public List<Section> getSections()
    {
        return sections;
    }

    public void save(String fileName) throws Exception
    {
        // Without a format this stub always writes PDF, unlike Aspose.Words, which picks the
        // format from the file name's extension.
        save(fileName, new PdfSaveOptions());
    }

    public void save(String fileName, int saveFormat) throws Exception
    {
        if (saveFormat == 41)
        {
            Pages.saveXps(sections, fileName);
        } else if (saveFormat == 40)
        {
            save(fileName, new PdfSaveOptions());
        } else
        {
            // Only PDF and XPS can be written by this stub, whereas Aspose.Words also saves to
            // many other formats, such as DOCX and HTML.
            throw new IllegalArgumentException("save format not stood in for: " + saveFormat);
        }
    }

    /** HTML goes through openhtmltopdf, which takes none of the options. */
    public void save(String fileName, PdfSaveOptions options) throws Exception
    {
        if (html == null)
        {
            Pages.savePdf(sections, options, fileName);
            return;
        }
        try (OutputStream out = new FileOutputStream(fileName))
        {
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.useFastMode();
            builder.withW3cDocument(html, baseUri);
            builder.toStream(out);
            builder.run();
        }
    }
}

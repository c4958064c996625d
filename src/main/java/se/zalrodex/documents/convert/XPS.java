/*
 * Converts an XPS package into a PDF using only PDFBox and the JDK XML parser. saveAsPDF follows
 * the package's references from the root relationships to the document sequence, then to each
 * fixed document and its pages. addPage turns every page into a PDF page of the same size,
 * carrying the page's text runs at their positions in a bundled font. The helpers convert lengths,
 * resolve part names and read the elements of one part; nothing is kept between calls, so init and
 * close only deal with logging.
 */
package se.zalrodex.documents.convert;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import se.zalrodex.helper.logger.Log;

/**
 * Class for converting xps documents Into pdf. The package is read as a zip of XML parts; the text
 * of each fixed page (its Glyphs) is written with PDFBox onto a page of the same size.
 *
 */
public class XPS implements ConvertInterface
{
    // The font that PDFBox ships, so that text beyond Latin-1 can be written too.
    private static final String FONT = "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf";
    private boolean DEBUG = false;
    private final Log log = new Log(this.getClass().getName());

    /**
     * No licensed library is used here, so there is no licence to load.
     */
    @Override
    public void init(boolean DEBUG)
    {
        this.DEBUG = DEBUG;
        log.setLogToConcole(DEBUG);
    }

    /**
     * Nothing is held between calls.
     */
    @Override
    public void close()
    {
    }

    /**
     * The pages keep the size the XPS pages give, so orientation and paper size are not used.
     */
    @Override
    public boolean saveAsPDF(String fileName, String outFileName, int otientation, int size)
    {
        boolean converted = true;
        try (ZipFile zip = new ZipFile(fileName); PDDocument pdf = new PDDocument())
        {
            PDFont font;
            // Loaded through a PDFBox class so the path resolves inside the PDFBox library, and
            // loaded into this document so the font is embedded in the output.
            try (InputStream in = PDDocument.class.getResourceAsStream(FONT))
            {
                font = PDType0Font.load(pdf, in);
            }
            String sequence = null;
            // The root relationships name the starting part. With several fixed representations
            // the last one found wins; with none, sequence stays null, the lookup below throws and
            // the call returns false.
            for (Element rel : elements(zip, "/_rels/.rels", "Relationship"))
            {
                if (rel.getAttribute("Type").endsWith("/fixedrepresentation"))
                {
                    // For example, a Target of FixedDocumentSequence.fdseq becomes the part name
                    // /FixedDocumentSequence.fdseq.
                    sequence = part("/", rel.getAttribute("Target"));
                }
            }
            for (Element reference : elements(zip, sequence, "DocumentReference"))
            {
                // Each Source is resolved against the part that names it, because relative names
                // are relative to that part.
                String document = part(sequence, reference.getAttribute("Source"));
                for (Element content : elements(zip, document, "PageContent"))
                {
                    // Pages are added in the order the fixed documents and their page lists give
                    // them.
                    addPage(pdf, font, zip, part(document, content.getAttribute("Source")));
                }
            }
            pdf.save(outFileName);
        } catch (Exception ex)
        {
            converted = false;
            log.setLogData("save: error convering document", ex);
        }
        return converted;
    }

    // XPS lengths are in 1/96 inch, PDF ones in points.
    private static float points(String length)
    {
        // For example, a width of 816 gives 612 points, an 8.5 inch page.
        return Float.parseFloat(length) * 72 / 96;
    }

    private static String part(String from, String source)
    {
        // Relative names resolve against the folder of from, and absolute ones replace it. From
        // /Documents/1/FixedDocument.fdoc, the name Pages/1.fpage gives
        // /Documents/1/Pages/1.fpage; getPath also decodes percent escapes.
        return URI.create(from).resolve(source).getPath();
    }

    private static List<Element> elements(ZipFile zip, String part, String tag) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the wildcard namespace below, which matches the tag in
        // any namespace; the list holds the matches at any depth, in document order.
        factory.setNamespaceAware(true);
        // Zip entry names carry no leading slash, so it is cut from the part name; a part missing
        // from the package makes this throw.
        try (InputStream in = zip.getInputStream(zip.getEntry(part.substring(1))))
        {
            NodeList nodes = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", tag);
            List<Element> list = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++)
            {
                list.add((Element) nodes.item(i));
            }
            return list;
        }
    }

    private void addPage(PDDocument pdf, PDFont font, ZipFile zip, String part) throws Exception
    {
        // The root FixedPage gives the page size in 1/96 inch.
        Element fixedPage = elements(zip, part, "FixedPage").get(0);
        float height = points(fixedPage.getAttribute("Height"));
        PDPage page = new PDPage(new PDRectangle(points(fixedPage.getAttribute("Width")), height));
        pdf.addPage(page);
        // Closing the stream ends this page's content before the next page is started.
        try (PDPageContentStream cs = new PDPageContentStream(pdf, page))
        {
            for (Element glyphs : elements(zip, part, "Glyphs"))
            {
                // A leading {} only escapes text that starts with a brace.
                String text = glyphs.getAttribute("UnicodeString").replaceFirst("^\\{\\}", "");
                if (text.isEmpty())
                {
                    continue;
                }
                // Each code point is tried on its own, so a character the font cannot encode
                // becomes '?' instead of making showText throw for the whole run.
                StringBuilder shown = new StringBuilder();
                text.codePoints().forEach(c -> {
                    try
                    {
                        font.encode(Character.toString(c));
                        shown.appendCodePoint(c);
                    } catch (Exception e)
                    {
                        shown.append('?');
                    }
                });
                cs.beginText();
                // The em size is also in 1/96 inch, so it is converted like the positions.
                cs.setFont(font, points(glyphs.getAttribute("FontRenderingEmSize")));
                // PDF measures y upward from the bottom and XPS downward from the top: on a page
                // 1056 high (792 points), an OriginY of 96 (72 points) gives a y of 720.
                cs.newLineAtOffset(points(glyphs.getAttribute("OriginX")), height - points(glyphs.getAttribute("OriginY")));
                cs.showText(shown.toString());
                cs.endText();
            }
        }
    }

    /**
     * XPS is already the input, so this and the overloads below throw UnsupportedOperationException.
     */
    @Override
    public boolean saveAsXPS(String fileToConvert, String fileNameToSave) {
        throw new UnsupportedOperationException("Not supported yet.");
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
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean save(String fileToConvert, String fileNameToSave, int doc_type, int resolution, int jpegQuality, boolean fittToPage, boolean bColor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

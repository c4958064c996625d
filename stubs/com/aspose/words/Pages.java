// Part of the Aspose.Words stand-in, standing in for its page layout: puts the sections' paragraphs
// and pictures on pages and writes them as PDF (PDFBox), or as an XPS package (a zip with a
// FixedDocumentSequence whose pages hold the text as Glyphs). Text is set in the Liberation Sans
// font that PDFBox ships.
package com.aspose.words;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

final class Pages
{
    private static final String FONT = "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf";
    private static final String XPS = "http://schemas.microsoft.com/xps/2005/06";
    /**
     * Every line is set at this size and leading in the one fixed font, whatever fonts and spacing
     * the source had, which Aspose.Words would keep when laying out.
     */
    private static final float SIZE = 11;
    private static final float LEADING = 14;

    /** A line of text (its baseline) or a picture (its top), placed from the page's top left corner. */
    private record Run(float x, float y, String text, Shape shape) {}

    private record Page(float width, float height, List<Run> runs) {}

    private Pages()
    {
    }

    private static List<Page> layout(List<Section> sections, PDFont font) throws IOException
    {
        List<Page> pages = new ArrayList<>();
        for (Section section : sections)
        {
            PageSetup ps = section.getPageSetup();
            float left = (float) ps.getLeftMargin();
            float top = (float) ps.getTopMargin();
            float bottom = (float) (ps.getPageHeight() - ps.getBottomMargin());
            float width = (float) (ps.getPageWidth() - left - ps.getRightMargin());
            Page page = newPage(pages, ps);
            float y = top;
            for (Object item : section.items)
            {
                if (item instanceof Shape shape)
                {
                    page.runs().add(new Run((float) shape.left, (float) shape.top, null, shape));
                    continue;
                }
                for (String line : wrap(clean((String) item, font), font, width))
                {
                    if (y + LEADING > bottom && y > top)
                    {
                        page = newPage(pages, ps);
                        y = top;
                    }
                    page.runs().add(new Run(left, y + SIZE, line, null));
                    y += LEADING;
                }
            }
        }
        return pages;
    }

    private static Page newPage(List<Page> pages, PageSetup ps)
    {
        Page page = new Page((float) ps.getPageWidth(), (float) ps.getPageHeight(), new ArrayList<>());
        pages.add(page);
        return page;
    }

    /** Tabs become spaces, other control characters go, and characters the font lacks become '?'. */
    private static String clean(String text, PDFont font)
    {
        StringBuilder out = new StringBuilder();
        text.replace('\t', ' ').codePoints().forEach(c -> {
            String s = Character.toString(c);
            try
            {
                font.encode(s);
                out.append(s);
            } catch (Exception e)
            {
                // A character the font cannot encode becomes '?' here, where Aspose.Words would
                // look for another font to show it.
                out.append(c == '\n' ? "\n" : Character.isISOControl(c) ? "" : "?");
            }
        });
        return out.toString();
    }

    private static List<String> wrap(String text, PDFont font, float width) throws IOException
    {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n"))
        {
            String line = "";
            for (String word : paragraph.strip().split(" +"))
            {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && font.getStringWidth(longer) / 1000 * SIZE > width)
                {
                    lines.add(line);
                    longer = word;
                }
                line = longer;
            }
            // An empty or all-blank paragraph adds no line in this stub, so it takes no space on
            // the page, unlike Aspose.Words, which lays out empty paragraphs as blank lines.
            if (!line.isEmpty())
            {
                lines.add(line);
            }
        }
        return lines;
    }

    private static PDFont font(PDDocument pdf) throws IOException
    {
        try (InputStream in = Pages.class.getResourceAsStream(FONT))
        {
            return PDType0Font.load(pdf, in);
        }
    }

    /** Pictures are drawn after the text of their page, so a floating one lies in front of it. */
    static void savePdf(List<Section> sections, PdfSaveOptions options, String fileName) throws IOException
    {
        try (PDDocument pdf = new PDDocument())
        {
            PDFont font = font(pdf);
            for (Page page : layout(sections, font))
            {
                PDPage pdPage = new PDPage(new PDRectangle(page.width(), page.height()));
                pdf.addPage(pdPage);
                page.runs().sort(Comparator.comparing(run -> run.shape() != null));
                try (PDPageContentStream cs = new PDPageContentStream(pdf, pdPage))
                {
                    for (Run run : page.runs())
                    {
                        if (run.shape() == null)
                        {
                            cs.beginText();
                            cs.setFont(font, SIZE);
                            cs.newLineAtOffset(run.x(), page.height() - run.y());
                            cs.showText(run.text());
                            cs.endText();
                            continue;
                        }
                        Shape shape = run.shape();
                        PDImageXObject image = options.imageCompression == 1
                                ? JPEGFactory.createFromImage(pdf, shape.image, options.jpegQuality / 100f)
                                : LosslessFactory.createFromImage(pdf, shape.image);
                        cs.drawImage(image, run.x(), page.height() - run.y() - (float) shape.height, (float) shape.width, (float) shape.height);
                    }
                }
            }
            pdf.save(fileName);
        }
    }

    /** Only the text goes into the package; XPS lengths are in 1/96 inch. */
    static void saveXps(List<Section> sections, String fileName) throws IOException
    {
        byte[] ttf;
        try (InputStream in = Pages.class.getResourceAsStream(FONT))
        {
            ttf = in.readAllBytes();
        }
        try (PDDocument measure = new PDDocument(); ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fileName)))
        {
            List<Page> pages = layout(sections, PDType0Font.load(measure, new ByteArrayInputStream(ttf)));
            put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + type("rels", "application/vnd.openxmlformats-package.relationships+xml")
                    + type("fdseq", "application/vnd.ms-package.xps-fixeddocumentsequence+xml")
                    + type("fdoc", "application/vnd.ms-package.xps-fixeddocument+xml")
                    + type("fpage", "application/vnd.ms-package.xps-fixedpage+xml")
                    + type("ttf", "application/vnd.ms-opentype") + "</Types>");
            put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"R0\" Type=\"" + XPS + "/fixedrepresentation\" Target=\"/FixedDocumentSequence.fdseq\"/></Relationships>");
            put(zip, "FixedDocumentSequence.fdseq", "<FixedDocumentSequence xmlns=\"" + XPS + "\">"
                    + "<DocumentReference Source=\"/Documents/1/FixedDocument.fdoc\"/></FixedDocumentSequence>");
            StringBuilder fdoc = new StringBuilder("<FixedDocument xmlns=\"" + XPS + "\">");
            for (int i = 1; i <= pages.size(); i++)
            {
                Page page = pages.get(i - 1);
                fdoc.append("<PageContent Source=\"Pages/").append(i).append(".fpage\"/>");
                StringBuilder fpage = new StringBuilder("<FixedPage xmlns=\"" + XPS + "\" xml:lang=\"und\" Width=\""
                        + px(page.width()) + "\" Height=\"" + px(page.height()) + "\">");
                for (Run run : page.runs())
                {
                    if (run.text() != null)
                    {
                        fpage.append("<Glyphs Fill=\"#FF000000\" FontUri=\"/Resources/Font.ttf\" FontRenderingEmSize=\"")
                                .append(px(SIZE)).append("\" OriginX=\"").append(px(run.x())).append("\" OriginY=\"")
                                .append(px(run.y())).append("\" UnicodeString=\"").append(run.text().startsWith("{") ? "{}" : "")
                                .append(StringEscapeUtils.escapeXml10(run.text())).append("\"/>");
                    }
                }
                put(zip, "Documents/1/Pages/" + i + ".fpage", fpage + "</FixedPage>");
            }
            put(zip, "Documents/1/FixedDocument.fdoc", fdoc + "</FixedDocument>");
            zip.putNextEntry(new ZipEntry("Resources/Font.ttf"));
            zip.write(ttf);
        }
    }

    private static String type(String extension, String contentType)
    {
        return "<Default Extension=\"" + extension + "\" ContentType=\"" + contentType + "\"/>";
    }

    private static float px(float points)
    {
        return points * 96 / 72;
    }

    private static void put(ZipOutputStream zip, String name, String xml) throws IOException
    {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(xml.getBytes(StandardCharsets.UTF_8));
    }
}

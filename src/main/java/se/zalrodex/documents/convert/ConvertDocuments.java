package se.zalrodex.documents.convert;

import se.zalrodex.helper.documents.DocumentProperties;

/**
 * Factory for document converters, selected by convert engine type
 *
 */
public class ConvertDocuments
{

    /**
     * Returns null for 4, 11 and any unknown type. Any converter that is returned has already had
     * init called on it.
     */
    public ConvertInterface getConverter(int convert_engine, boolean DEBUG)
    {
        ConvertInterface conv = null;
        switch (convert_engine)
        {
            case DocumentProperties.CONVERT_ENGINE_XPS:
                conv = new XPS();
                break;
            // CAD and Visio give null without the console message that the default prints.
            case DocumentProperties.CONVERT_ENGINE_CAD:
            case DocumentProperties.CONVERT_ENGINE_VISO:
                break;
            // Word and text both give a Word converter.
            case DocumentProperties.CONVERT_ENGINE_ASPOSE_WORD:
            case DocumentProperties.CONVERT_ENGINE_ASPOSE_TEXT:
                conv = new Word();
                break;
            case DocumentProperties.CONVERT_ENGINE_ASPOSE_CELL:
                conv = new Cell();
                break;
            case DocumentProperties.CONVERT_ENGINE_ASPOSE_SLIDE:
                conv = new Slide();
                break;
            case DocumentProperties.CONVERT_ENGINE_ASPOSE_HTML:
                conv = new Html();
                break;
            default:
                System.out.println("OOOOOBBBBSSS THIS SHOULD NEVER HAPPEND: getConverter");
                break;
        }
        // init runs only on a created converter, so null passes straight through.
        if (conv != null)
        {
            conv.init(DEBUG);
        }
        return conv;
    }
}

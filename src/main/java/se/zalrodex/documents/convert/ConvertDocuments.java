package se.zalrodex.documents.convert;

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
            case 2:
                conv = new XPS();
                break;
            // Types 11 and 4 give null without the console message that the default prints.
            case 11:
            case 4:
                break;
            // Types 5 and 8 both give a Word converter.
            case 5:
            case 8:
                conv = new Word();
                break;
            case 6:
                conv = new Cell();
                break;
            case 7:
                conv = new Slide();
                break;
            case 10:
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

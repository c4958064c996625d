// Stand-in for Aspose.Words' LoadOptions: the load format, password and base location of a stream.
package com.aspose.words;

public class LoadOptions
{
    /** The load format code that Html passes for an HTML page. */
    static final int HTML = 50;

    final int loadFormat;
    final String baseUri;

    /** The password is kept by nobody: no format that needs one is read by the stand-in. */
    public LoadOptions(int loadFormat, String password, String baseUri)
    {
        this.loadFormat = loadFormat;
        this.baseUri = baseUri;
    }
}

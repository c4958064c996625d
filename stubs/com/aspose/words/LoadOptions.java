// Stand-in for Aspose.Words' LoadOptions: the base location of a stream.
package com.aspose.words;

public class LoadOptions
{
    final String baseUri;

    /** The stream is always read as HTML (50, the format Html passes); the password is not used. */
    public LoadOptions(int loadFormat, String password, String baseUri)
    {
        this.baseUri = baseUri;
    }
}

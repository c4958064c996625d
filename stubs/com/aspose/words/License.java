// Stand-in for Aspose.Words' License (com.aspose.words.License). No licence file is made here, so
// setLicense always fails, as it does without one.
package com.aspose.words;

import java.io.InputStream;

public class License
{
    public void setLicense(InputStream stream) throws Exception
    {
        throw new IllegalStateException("no licence installed");
    }
}

// Stand-in for Aspose.Email's License (com.aspose.email.License). No licence file is made here, so
// setLicense always fails, as the Aspose.Words stand-in's does.
package com.aspose.email;

public class License extends com.aspose.words.License
{
}

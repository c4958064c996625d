package se.zalrodex.helper.mail;

import se.zalrodex.helper.Tools;

/**
 * Normalises values taken from MIME headers of a mail part.
 */
public class ContentAndCharset {

  private final Tools tool = new Tools();
  
  public ContentAndCharset(){
  }
  
  /**
   * Takes the value after "charset=" (offset 8), so "text/html; charset=ISO-8859-1; format=flowed"
   * gives "ISO-8859-1". No charset, an empty result, anything containing "us", or any exception
   * gives UTF-8.
   */
  public String formatCharset(String contentType) {
    try {
      contentType = contentType.toLowerCase().contains("charset") ? contentType.substring(contentType.toLowerCase().indexOf("charset") + 8, contentType.length()) : "";
      int iSem = contentType.indexOf(";");
      if (iSem >= 0) {
        contentType = contentType.substring(0, iSem);
      }
    } catch (Exception e) {
      contentType = "UTF-8";
    }
    contentType = tool.checkDataForNull(contentType, "", true);
    if (contentType.isEmpty() || contentType.indexOf("us") >= 0) contentType = "UTF-8";
    return contentType;
  }

  /**
   * Drops angle brackets, so "<img1@x>" becomes "img1@x".
   */
  public String formatContentID(String contentId) {
    contentId = tool.checkDataForNull(contentId, "", true);
    contentId = contentId.replaceAll("<", "");
    contentId = contentId.replaceAll(">", "");
    contentId = tool.checkDataForNull(contentId, "", true);
    // Placeholder that should never match anything in a mail body
    if (contentId.isEmpty()) contentId = "SKALL INTE GÅ ATT FINNA SOM STRING EFTERSOM KARLBERG SKRIVER DENNA RAD FÖR GESPAGE qwerty12983747gg";
    contentId = tool.checkDataForNull(contentId, "", true);
    return contentId;
  } 
  
}

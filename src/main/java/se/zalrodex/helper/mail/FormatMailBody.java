/*
 * Rewrites a mail body file on disk in place: each pass reads the file with the stored charset,
 * builds the changed text as one string and writes it back as UTF-8. For HTML bodies,
 * isHtmlDocumentVaild records which html, head, body and charset markers exist in instance flags,
 * and setFixBadHtmlDocument reads those same flags to decide which tags to add, so the scan has to
 * run first. setAddSubjectFromAndTime builds an HTML header block that setSubjectAndCorrectImages
 * and setFixBadHtmlDocument insert near the body tag, so it must be set before them. Plain-text
 * bodies get a text header through setSubjectToTextFile instead. Each save switches the stored
 * charset to UTF-8 so later reads on the same instance decode what was written.
 */
package se.zalrodex.helper.mail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import se.zalrodex.helper.FilesHelper;
import se.zalrodex.helper.Tools;
import se.zalrodex.helper.documents.DocumentProperties;
import se.zalrodex.memory.mail.EmailDocList;

public class FormatMailBody {

  /**
   * Tag prefixes without the closing bracket, matched against lowercased lines so attributes and
   * letter case don't matter.
   */
  private static final String htmlStart = "<html";
  private static final String htmlEnd = "</html";
  private static final String bodyStart = "<body";
  private static final String bodyEnd = "</body";
  private static final String headStart = "<head";
  private static final String headEnd = "</head";
  private static final String imageSrc = "src";
  private static final String charsetHTML = "charset";
  /**
   * Meta element injected when no charset declaration is present; it declares UTF-8 because
   * saveFile always writes UTF-8.
   */
  private static final String charsetEncodingHTML = " \n<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n";
  private static final String charsetEncodingFile = "UTF-8";

  /**
   * Pieces of the HTML header block: each entry is an address element with a bold caption followed
   * by its value, and subLine ends the block with a horizontal rule.
   */
  private static final String subStart = "<address><span style=\"font-weight: bold;\">";
  private static final String subMiddle = "</span> ";
  private static final String subEnd = "</address><br>";
  private static final String subLine = "<hr style=\"width: 100%; height: 2px;\"><br>";
  
  /**
   * Marker flags set to true by isHtmlDocumentVaild and read and updated by setFixBadHtmlDocument;
   * setSubjectAndCorrectImages reuses bodyStartFound as a per-line marker.
   */
  private boolean htmlStartFound = false;
  private boolean htmlEndFound = false;
  private boolean bodyStartFound = false;
  private boolean bodyEndFound = false;
  private boolean headStartFound = false;
  private boolean headEndFound = false;
  private boolean charsetFound = false;
  
  private String charset = "";
  /**
   * HTML header block from setAddSubjectFromAndTime; while it is empty, inserting it adds nothing.
   */
  private String AddSubjectFromAndTime = "";
  
  private String fileName = "";
  
  private DocumentProperties docP = null;
  private FilesHelper file = new  FilesHelper();
  private Tools tool = new Tools();
  
  /**
   * The encoding detected from the file wins. The message charset is used when file detection
   * finds none.
   */
  public FormatMailBody(String fileName, String detectedCharset, boolean DEBUG) {
    
    this.fileName = fileName;
    this.docP = new DocumentProperties(DEBUG);
    
    try {
      // Detection from the file's bytes comes first; any exception leaves the charset empty so the
      // message charset is tried below.
      this.charset = this.file.getCharsetEncoding(new FileInputStream(fileName), false);
    } catch (Exception e) {
      this.charset = "";
    }
    
    if (DEBUG) {
      System.out.println("formatMailBody DETECTED FILE ENCODING: " + this.charset);
      System.out.println("formatMailBody DETECTED MESSAGE ENCODING: " + detectedCharset);
    }
  
    if (this.charset == null || this.charset.isEmpty()) {
      if (DEBUG) System.out.println("formatMailBody FILE ENCODING IS EMPTY OR NULL: " + this.charset);
      // Only reached when the file gave no encoding; the message charset passes through
      // testCharEncoding before use.
      this.charset = this.file.testCharEncoding(detectedCharset);
      if (DEBUG) System.out.println("formatMailBody USE ENCODING: " + this.charset);      
    }
    
    if (DEBUG) System.out.println("formatMailBody CHARSET: " + this.charset); 
 
  }
  
  /**
   * Rewrites the file in one pass: normalises charset declarations, points matching img sources at
   * attachment document names and inserts the header after the body tag. Returns the same list it
   * was given with each referenced image removed, so the caller is left with the attachments not
   * shown inline.
   */
  public List<EmailDocList> setSubjectAndCorrectImages(List<EmailDocList> images) {
    
    BufferedReader br = null;   
    List<EmailDocList> remove_image = new ArrayList<EmailDocList>();
    int iCounter = 0;
    boolean fileOK = true;
    
    try {
      // If the charset name is not supported the file is read with the platform default; a missing
      // file leaves fileOK false and the list comes back unchanged.
      br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName), this.charset));
    } catch (UnsupportedEncodingException ex) {
      try {
        System.err.println("setSubjectAndCorrectImages " + "CANT OPEN FILE WITH ENCODING: " + this.charset + " USE SYSTEM DEFAULT"); 
        br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName)));      
      } catch (FileNotFoundException ex1) {
        fileOK = false;
      }
    } catch (FileNotFoundException ex) {
      fileOK = false;
    }
    
    String line = "";
    String sText = "";

    if (fileOK) {
      try { 

        while ((line = br.readLine()) != null) {
          
          // Reset on each line, so here the flag means only that this line contains <body; after
          // the loop it holds the result for the last line.
          this.bodyStartFound = false;  
          if (line.toLowerCase().contains(bodyStart)) this.bodyStartFound = true;
          
          int iData = line.toLowerCase().indexOf(charsetHTML + "=");      
          if (iData >= 0){                
            // Skips "charset=" and an opening quote, and reads the name up to the first character
            // that can't be in one, such as a quote or '>'. That value becomes UTF-8 to match what
            // saveFile writes; a line with no name there is left as it is.
            String s = line.substring(iData + charsetHTML.length() + 1).replaceFirst("^[\"']", "");
            // For charset="windows-1252">, the quote is already stripped and this cut leaves
            // windows-1252; line.replace then swaps every occurrence of that name on the line.
            s = s.replaceFirst("[^\\w.:+-].*", "");
            if (!s.isEmpty()) line = line.replace(s, charsetEncodingFile);
          }
            
          // Image rewriting runs only when there are images.
          if ( line.toLowerCase().contains(imageSrc) && images.size() > 0){               
            
            try {
              
              // Only the first src on the line is handled. The +2 skips the = and an opening
              // double quote, so <img src="cid:part1.abc"> gives cid:part1.abc; with no closing
              // double quote indexOf returns -1, the substring throws, and the catch below leaves
              // the line as it was.
              int imageStart = line.toLowerCase().indexOf(imageSrc);              
              String source = line.substring(imageStart + imageSrc.length() + 2);      
              source = source.substring(0, source.indexOf("\""));
              
              // The first attachment whose document name or content ID appears in the source wins;
              // the source is replaced by the document name so the saved file refers to the
              // attachment by name, and that attachment is queued for removal.
              for(EmailDocList f:  images){
                if (source.contains(f.getDocumentName()) || source.contains(f.getContentID())) {  
                  line = line.replace(source, f.getDocumentName());
                  remove_image.add(f);
                  break;
                }
              }
              
            } catch (StringIndexOutOfBoundsException  e) {}
          }
          
          // The first line is copied unchanged, so a <body tag on the first line gets no header.
          if (iCounter == 0)       
            sText = line;
        
          else {      
            if (bodyStartFound) {
              
              // Everything before <body on this line is dropped. For "  <body bgcolor=x>Hi", start
              // is "<body bgcolor=x>", end is "Hi", and the header block goes between them. If the
              // tag does not close on this line, indexOf gives -1, start is empty and the header
              // lands before <body.
              line = line.substring(line.toLowerCase().indexOf(bodyStart));      
              int body = line.indexOf(">");
              String start = line.substring(0, body + 1);
              String end = line.substring(body + 1);
              line = start + this.getAddSubjectFromAndTime() + end + "\n";  
              sText = sText + "\n" + line;
            
            }else {         
              sText = sText + "\n" + line;      
            }
          }                 
          iCounter++;      
        }

        // The reader is closed before saveFile reopens the same path for writing.
        try { if (br != null) br.close(); } catch (Exception e) {}
        saveFile(sText);

        // Remove the images that are now referenced inline in the body
        for (int i=0; i <= remove_image.size() -1; i++) {
          EmailDocList f  =  remove_image.get(i);
          if(images.size() > 0){
            for(int ia=0;ia <= images.size() -1; ia++){
              EmailDocList fa= images.get(ia);
              if (f.getDocumentName().equals(fa.getDocumentName())) {
                images.remove(ia);
                break;
              }
            }
          }
        }
    
      } catch (IOException ex) {
        System.err.println("setSubjectAndCorrectImages " + "Error, parsing file: ");
        ex.printStackTrace(System.err);
      }
    
    } else {
      System.err.println("setSubjectAndCorrectImages " + "Cant open file: " + this.fileName);
    }    
     
    try { if (br != null) br.close(); } catch (Exception e) {}
  
    return images;  
  }
  
  /**
   * Builds a head element, with the UTF-8 meta only when no charset declaration was seen. Setting
   * charsetFound afterwards stops setFixBadHtmlDocument from injecting a second meta into a <head
   * later in the file.
   */
  private String addHead() {  
    
    String insertHTML = "";
    
    if (!this.charsetFound) {
      insertHTML = insertHTML + "<head>";
      insertHTML = insertHTML + charsetEncodingHTML;
      insertHTML = insertHTML + "</head>\n";
    } else {
      insertHTML = insertHTML + "<head></head>\n";
    }
      
    this.charsetFound = true;
    return insertHTML;
    
  }
  
  /**
   * Adds whichever html, head and body tags the flags say are missing, then saves. Without a prior
   * isHtmlDocumentVaild call every flag is false and the file is treated as having none of these
   * tags.
   */
  public void setFixBadHtmlDocument() {
    
    BufferedReader br = null;
    int iCounter = 0;
    boolean fileOK = true;
    
    try {
      br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName), this.charset));
    } catch (UnsupportedEncodingException ex) {
      try {
        System.err.println("setFixBadHtmlDocument " + "CANT OPEN FILE WITH ENCODING: " + this.charset + " USE SYSTEM DEFAULT"); 
        br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName)));      
      } catch (FileNotFoundException ex1) {
        fileOK = false;
      }
    } catch (FileNotFoundException ex) {
      fileOK = false;
    }
    
    String line = "";
    String sText = "";
    String insertHTML = "";
    
    if (fileOK) {
      try { 

        while ((line = br.readLine()) != null) {
          
          // The first line decides the prefix: with no html, head or body, all three open tags are
          // put before it; with body present, html and a head; with head present, only html.
          if ( !htmlStartFound & !headStartFound & !bodyStartFound & iCounter == 0){
            insertHTML = htmlStart + ">\n";
            insertHTML = insertHTML + this.addHead();
            insertHTML = insertHTML + bodyStart + ">\n";
            this.htmlStartFound = true;
            this.headStartFound = true;
            this.bodyStartFound = true;
          } else if(!htmlStartFound & !headStartFound & iCounter == 0){
            insertHTML = htmlStart + ">\n";
            insertHTML = insertHTML + this.addHead();
            this.htmlStartFound = true;
            this.headStartFound = true;          
          } else if(!htmlStartFound & iCounter == 0){
            insertHTML = htmlStart + ">\n";
            this.htmlStartFound = true;
          } else if(iCounter > 0){  
            if (htmlStartFound & !headStartFound) {
              insertHTML = insertHTML + this.addHead();
              this.headStartFound = true; 
              this.headEndFound = true; // LINE INSERT..
            } else if (headEndFound & !this.bodyStartFound) {
              insertHTML = bodyStart + ">\n";
              insertHTML = insertHTML + this.getAddSubjectFromAndTime();
              this.bodyStartFound = true;
            }         
          }
        
          // Puts the UTF-8 meta inside an existing head when the file had no charset. The split
          // sits headStart.length()+1 characters past the match, which for "<head>" is just after
          // the bracket.
          if (!charsetFound) {
            
            int iData = line.toLowerCase().indexOf(headStart);
            if (iData >= 0){
              String one = line.substring(0, iData + headStart.length() + 1);
              String two = line.substring(iData + headStart.length() + 1, line.length());
              line = one + charsetEncodingHTML + two;
              charsetFound = true;
            }            
          }
          
          if (iCounter == 0)
            sText = insertHTML + line;
          else
            sText = sText + "\n" + insertHTML + line; 
          
          insertHTML = "";
          iCounter++;
        
        }
      
      } catch (IOException ex) {
        System.err.println("setFixBadHtmlDocument " + "Error, parsing file: ");
        ex.printStackTrace(System.err);
      }
      
      // htmlEndFound and bodyEndFound come only from isHtmlDocumentVaild. With </html> but no
      // </body>, every </html> is removed case-insensitively and </body></html> appended; with
      // neither, </body> is appended here and </html> below.
      if (!this.bodyEndFound && this.htmlEndFound) {        
        sText = sText.replaceAll("(?i)</html>", "");        
        sText = sText + "\n" + bodyEnd + ">\n" + htmlEnd + ">";
      } else if(!this.bodyEndFound) {
        sText = sText + "\n" + bodyEnd + ">";
      }    
      
      if (!this.htmlEndFound) 
        sText = sText + "\n" + htmlEnd + ">";
       
      try { if (br != null) br.close(); } catch (Exception e) {}
      saveFile(sText);
      
    } else {
      System.err.println("setFixBadHtmlDocument " + "Cant open file: " + this.fileName);
    }  
     
    try { if (br != null) br.close(); } catch (Exception e) {}
    
  }
  
  /**
   * Each flag is set when its marker appears as a plain substring of the lowercased line, so
   * <header counts as <head and the word charset anywhere counts as a declaration. This method
   * only sets flags to true, so they accumulate across calls on one instance; true needs all
   * seven. An unreadable file leaves the flags as they were.
   */
  public boolean isHtmlDocumentVaild() {
    
    BufferedReader br = null;   
    int iCounter = 0;
    boolean fileOK = true;
    
    try {
      br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName), this.charset));
    } catch (UnsupportedEncodingException ex) {
      try {
        System.err.println("isHtmlDocumentVaild " + "CANT OPEN FILE WITH ENCODING: " + this.charset + " USE SYSTEM DEFAULT"); 
        br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName)));      
      } catch (FileNotFoundException ex1) {
        fileOK = false;
      }
    } catch (FileNotFoundException ex) {
      fileOK = false;
    }
    
    String line = "";

    if (fileOK) {
      try { 

        while ((line = br.readLine()) != null) {
          
          if (line.toLowerCase().indexOf(htmlStart) >= 0) this.htmlStartFound = true;
          if (line.toLowerCase().indexOf(htmlEnd) >= 0) this.htmlEndFound = true;
          if (line.toLowerCase().indexOf(bodyStart) >= 0) this.bodyStartFound = true;
          if (line.toLowerCase().indexOf(bodyEnd) >= 0) this.bodyEndFound = true;
          if (line.toLowerCase().indexOf(headStart) >= 0) this.headStartFound = true;
          if (line.toLowerCase().indexOf(headEnd) >= 0) this.headEndFound = true;
          if (line.toLowerCase().indexOf(charsetHTML) >= 0) this.charsetFound = true;
          
          iCounter++;
        }
      
      } catch (IOException ex) {
        System.err.println("isHtmlDocumentVaild " + "Error, parsing file: ");
        ex.printStackTrace(System.err);
      }

    } else {
      System.err.println("isHtmlDocumentVaild " + "Cant open file: " + this.fileName);
    }    
     
    try { if (br != null) br.close(); } catch (Exception e) {}
      
    if (this.htmlStartFound & this.htmlEndFound & this.bodyStartFound & this.bodyEndFound & this.headStartFound & this.headEndFound & this.charsetFound) {
      return true;
    } else {
      return false;
    }
    
  }
  
  /**
   * Plain-text variant: saves the file with a header of time, sender and subject, a row of dashes
   * and a blank line before the original text. Each original line is appended after a newline, so
   * a second blank line comes before the first body line; the values are not escaped.
   */
  public void setSubjectToTextFile(String Subject, String SubjectCaption, String From, String FromCaption, String TimeCaption) {
    
    BufferedReader br = null;  
    boolean fileOK = true;
    
    try {
      br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName), this.charset));
    } catch (UnsupportedEncodingException ex) {
      try {
        System.err.println("setSubjectToTextFile " + "CANT OPEN FILE WITH ENCODING: " + this.charset + " USE SYSTEM DEFAULT"); 
        br = new BufferedReader(new InputStreamReader(new FileInputStream(this.fileName)));      
      } catch (FileNotFoundException ex1) {
        fileOK = false;
      }
    } catch (FileNotFoundException ex) {
      fileOK = false;
    }
    
    String line = "";
    

    if (fileOK) {
      try { 
    
          String sText = TimeCaption + ": " + tool.getTime(false) + "\n";
          sText = sText + FromCaption + " " + From + "\n";
          sText = sText + SubjectCaption + ": " + Subject + "\n";
          sText = sText + "--------------------------------------------------------------------------------\n\n";
        
        while ((line = br.readLine()) != null) {
          sText = sText + "\n" + line;
        }
        try { if (br != null) br.close(); } catch (Exception e) {}
        
        saveFile(sText);
        
      } catch (IOException ex) {
        System.err.println("setSubjectToTextFile " + "Error, parsing file: ");
        ex.printStackTrace(System.err);
      }
    } else {
      System.err.println("setSubjectToTextFile " + "Cant open file: " + this.fileName);
    }    
    
    try { if (br != null) br.close(); } catch (Exception e) {}
    
  }  
  
  /**
   * Writes with the platform default encoding and leaves the stored charset as it is, unlike
   * saveFile.
   */
  public void saveFile_(String sText) {
    OutputStream out = null;
    try {
      out = new FileOutputStream(new File(this.fileName));
      out.write(sText.getBytes());
    } catch (Exception ex) {
      System.out.println("ERROR WRITING FILE: " + this.fileName + " error: " + ex);
    }
    if (out != null) {
      try {out.flush();out.close();} catch (IOException e) {}
    }
  }
  
  /**
   * Overwrites the file as UTF-8 and records UTF-8 as the charset so further passes on this
   * instance read it correctly; when opening or writing fails the charset is left unchanged.
   */
  public void saveFile(String sText) {
    File outfile = new File(this.fileName);
    Writer out = null;
    try {
      out = new OutputStreamWriter(new FileOutputStream(outfile), "UTF-8");
      out.write(sText);      
      this.setCharset("UTF-8");    
    } catch (Exception ex) {
      System.err.println("ERROR WRITING FILE: " + this.fileName + " error: " + ex);
    }
    if (out != null) {
      try {out.flush();out.close();} catch (IOException e) {}
    }    
  }  
  
  public String getAddSubjectFromAndTime() {
    return AddSubjectFromAndTime;
  }

  /**
   * One address line each for time, sender and subject, then a rule. Sender and subject are
   * escaped, so a From of "A <a@b>" shows as A &lt;a@b&gt;; captions and the time go in as they
   * are. A null From or Subject becomes the text null.
   */
  public void setAddSubjectFromAndTime(String Subject, String SubjectCaption, String From, String FromCaption, String TimeCaption) {
 
    String NewSubject = subStart + TimeCaption + ":" + subMiddle + tool.getTime(false) + subEnd + "\n";
    NewSubject = NewSubject + subStart + FromCaption + subMiddle + escapeHtml(From) + subEnd + "\n";
    NewSubject = NewSubject + subStart + SubjectCaption + ":" + subMiddle + escapeHtml(Subject) + subEnd + "\n";
    NewSubject = NewSubject + subLine;
    
    this.AddSubjectFromAndTime = NewSubject;
  }  
  
  /**
   * Replaces the five characters with special meaning in HTML text and attributes by entities and
   * keeps every other character; null passes through as null.
   */
  private static String escapeHtml(String s) {
    if (s == null) return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getCharset() {
    return charset;
  }

  /**
   * saveFile calls this to switch reads to UTF-8; a name the JVM does not support makes the
   * readers fall back to the platform default.
   */
  public void setCharset(String charset) {
    this.charset = charset;
  }
  
}

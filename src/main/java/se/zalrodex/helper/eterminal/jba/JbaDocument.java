/*
 * Parses one comma-separated JBA block into a paper format and into counts of sheets,
 * black-and-white and color pages. The constructor picks the layout by field count: seven fields
 * go to doCopyJobs, six go to doImageJobs, and any other count is only logged, which leaves the
 * defaults in place. Both parsing paths map the size text to a DocumentType name through the same
 * exact-match table. The numbers come from Tools.doConvertStringToInteger.
 */
package se.zalrodex.helper.eterminal.jba;

import se.zalrodex.helper.Tools;
import se.zalrodex.memory.staticvalue.eterminal.DocumentType;

/**
 * Handles a single document/job
 */

public class JbaDocument
{
    private final Tools tool = new Tools();
    /**
     * Stays at this marker text when the block is null, empty or has an unexpected field count; a
     * six- or seven-field block always replaces it.
     */
    private String format = "job-cant-parse-jba";
    private String media = "job-cant-parse-jba";
    /**
     * These counts stay 0 unless a six- or seven-field block is parsed.
     */
    private int color = 0;
    private int bw = 0;
    private int sheetsProduced = 0;
    

    public JbaDocument(String media) {
        // The raw block is kept even when it is null or cannot be parsed, so the field's default
        // text is always overwritten.
        this.media = media;
        if (media != null && !media.isEmpty()  ) {
            // String.split drops trailing empty fields, so a block such as 'a,b,c,,,,' yields
            // three entries rather than seven and falls to the error branch.
            String [] splitt = media.split("\\,");
           
            if (splitt != null && splitt.length == 7) {
            	 // media block: size, ..., sheets, ..., black/white, color
                doCopyJobs(splitt);
            } else if (splitt != null && splitt.length == 6) {
            	 // image block: size, sheets, ..., black/white, color
                doImageJobs(splitt);
            } else {
                System.err.println("\n{XEROX JBA-1.2}  NOT ABLE TO HANDLE JBA DOCUMENT DATA: " + media );
            }
        }    
    }

    
    private void doCopyJobs(String [] splitt)
    {
       // The size must match the table exactly, so surrounding spaces are removed from it first;
       // the count fields are passed on untrimmed. Example: 'x, y, 210 X 297, 4, z, 3, 1' gives
       // A4, 4 sheets, bw 3 and color 1.
       splitt[2] = splitt[2].trim();
       doDetectCopyJobPageSize(splitt[2]);
           
       this.sheetsProduced = tool.doConvertStringToInteger(splitt[3]);
       this.bw = tool.doConvertStringToInteger(splitt[5]);
       this.color = tool.doConvertStringToInteger(splitt[6]);
    }
    
    /**
     * This method is public, so a later call overwrites the format set by the constructor.
     * Matching is exact and case-sensitive: both orientations of A3, A4 and A5 are listed, but a
     * lowercase 'x' is accepted only for A5, so '210 x 297' becomes OTHER.
     */
    public void doDetectCopyJobPageSize(String data)
    {
    	
    	 switch (data) 
         {
             case "297 X 420":
             	format = DocumentType.A3.toString();
                 break;
             case "210 X 297":
             	format = DocumentType.A4.toString();
                 break;
             case "148 x 210":
             case "148 X 210":
             	format = DocumentType.A5.toString();
                 break;    
             case "420 X 297":
             	format = DocumentType.A3.toString();
                 break;
             case "297 X 210":
             	format = DocumentType.A4.toString();
                 break;
             case "210 x 148":
             case "210 X 148":
             	format = DocumentType.A5.toString();
                 break; 
             default:
                 format = DocumentType.OTHER.toString();
                 break;
         }
    }
    
    private void doImageJobs(String [] splitt)
    {
    	 // Image blocks carry the size in the first field. The table below mirrors
    	 // doDetectCopyJobPageSize, so a size added to one table is not recognised by the other.
    	 splitt[0]  = splitt[0].trim();

         switch (splitt[0]) 
         {
             case "297 X 420":
             	format = DocumentType.A3.toString();
                 break;
             case "210 X 297":
             	format = DocumentType.A4.toString();
                 break;
             case "148 x 210":
             case "148 X 210":
             	format = DocumentType.A5.toString();
                 break;    
             case "420 X 297":
             	format = DocumentType.A3.toString();
                 break;
             case "297 X 210":
             	format = DocumentType.A4.toString();
                 break;
             case "210 x 148":
             case "210 X 148":
             	format = DocumentType.A5.toString();
                 break; 
             default:
                 format = DocumentType.OTHER.toString();
                 break;
         }
          
        
        // This conversion sits outside the try, so anything it throws leaves the constructor. An
        // exception from the bw or color conversion is only logged; if the bw conversion fails,
        // color keeps 0.
        this.sheetsProduced = tool.doConvertStringToInteger(splitt[1]);
       
        try {
            bw = tool.doConvertStringToInteger(splitt[4]);
            color = tool.doConvertStringToInteger(splitt[5]);
        } catch(Exception e)
        {
   	     System.err.println("\n{XEROX JBA-1.2} CANT FETCH IMAGE JOB FROM JBA: " + e );
        }
        
    }

    
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getBw() {
		return bw;
	}

	public void setBw(int bw) {
		this.bw = bw;
	}


	public String getMedia() {
		return media;
	}


	/**
	 * Only stores the text; the format and the counts are not recomputed.
	 */
	public void setMedia(String media) {
		this.media = media;
	}


	public int getSheetsProduced() {
		return sheetsProduced;
	}


	public void setSheetsProduced(int sheetsProduced) {
		this.sheetsProduced = sheetsProduced;
	}	

}

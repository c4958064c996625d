package se.zalrodex.helper.eterminal;

import java.util.List;

import se.zalrodex.helper.Tools;
import se.zalrodex.memory.eterminal.PrintoutPriceList;

/**
 * Some extra function that might be needed in any terminal connection
 * 
 *
 */
public class TerminalHelper {
	
	Tools tool = new Tools();
	
	/**
	 * Get Termianl type from terminal type String<br>
	 * Type list:<br>
	 * <li> 		UNKNOWN_TYPE		= 0; 
	 * <li>			TOSHIBA_ESSENTIAL	= 1; 
	 * <li>			XEROX_WC5225_CP     = 2;
	 * <li>         OKI_HP_CP_MFP       = 3; 
	 * <li>         FOLLOW_ME_CP        = 4; 
	 * <li>			OKI_SOAP_CP			= 5;
	 * <li>			XEROX_2XX_CP		= 6;
	 * 
	 * @param terminalType
	 * @return
	 */
	public int getTerminalType(String terminalType){
		// Test order matters: the exact "xerox_2" check must come before contains("xerox"), and
		// "okiv2" before "oki". Matching is case-sensitive, and null or empty input gives 0.
		int type = 0;
		
		if(terminalType != null && !terminalType.isEmpty()){
			if	(terminalType.contains("toshiba")) type = 1;
			else if	(terminalType.equals("xerox_2")) type = 6;
			else if	(terminalType.contains("xerox")) type = 2;
			else if (terminalType.contains("okiv2")) type = 5;
			else if (terminalType.contains("oki")) type = 3;
			else if (terminalType.contains("follow")) type = 4;
		}
			
		
		return type;
	}
	
	/**
	 * Get Termianl product type from terminal type String<br>
	 * Product list:<br>
	 * <li> 		unknown		= "ui"; 
	 * <li>			toshiba		= "tosh"; 
	 * <li>			xerox		= "xerox";
	 * <li>         oki			= "oki"; 
	 * <li>         follow		= "followprint"; 
	 * 
	 * @param terminalType
	 * @return
	 */
	public String getTerminalProduct(String terminalType){
		// Null or empty input gives "ui". Any string containing "oki", "okiv2" included, gives
		// "oki".
		String product = "ui";
		
		if(terminalType != null && !terminalType.isEmpty()){
			if	(terminalType.contains("toshiba")) product = "tosh";
			else if	(terminalType.contains("xerox")) product = "xerox";
			else if	(terminalType.contains("xerox_2")) product = "xerox";
			else if (terminalType.contains("oki")) product = "oki";
			else if (terminalType.contains("follow")) product = "followprint";
		}
			
		
		return product;
	}
	
	/**
	 * Get printer short name: the part after the first '/' of the full name.
	 * 
	 * @param PrinterFullName
	 * @return
	 */
	public String getPrinterShortName(String PrinterFullName){
		// The name is split only at a '/' that is not the first character and is followed by text.
		// "srv/p1" gives "p1", while "/p1" and "srv/" are returned unchanged.
		int idx = PrinterFullName.indexOf('/');
		if(idx > 0 && PrinterFullName.length() > idx + 1)
			PrinterFullName = PrinterFullName.substring(idx+1);
		return PrinterFullName;
	}
	
	public float getNewDocumentCostToDisplay(float pages, String Format, String INK, String duplex, List list_price){
		PrintoutPriceList price = null;
		float iDefaultPrice = (float) 0.00;
		float iNewPrice = (float) 0.00;
		float iDuplexDisc = (float) 0.00;
		float iDuplexDefault = (float) 0.00;
		boolean bPrice_Found = false;
		// Entries are used as regular expressions through String.matches. The first match wins,
		// because setting i to the last index ends the loop. If nothing matches, the "default"
		// row's values are used.
		for(int i = 0; i <= list_price.size() - 1; i++){
			price = (PrintoutPriceList) list_price.get(i);
			if(Format.matches(price.getFormat()) && INK.matches(price.getInk())){
				iNewPrice = Float.valueOf(price.getPrice());
				bPrice_Found = true;
				i = list_price.size() - 1;
				iDuplexDisc = Float.valueOf(price.getDuplex_disc());
			}
			if(price.getFormat().equalsIgnoreCase("default")){
				iDefaultPrice = Float.valueOf(price.getPrice());
				iDuplexDefault = Float.valueOf(price.getDuplex_disc());
			}
		}
		if(bPrice_Found == false){
			iNewPrice = iDefaultPrice;
			iDuplexDisc = iDuplexDefault;
		} 
		float half_pages = (float) 0.0;
		float newTotalPrice = (float) 0.0;
		if(iNewPrice > (float)0.0){
			// The discount applies only when duplex is exactly "t", and an odd last page is
			// charged full price. For example, 5 pages at 1.0 with a discount of 0.2 give 2*1.0 +
			// 2*0.8 + 1.0 = 4.6.
			if(iDuplexDisc > (float)0.0 && duplex.equals("t")){
				half_pages = pages / 2;
				if(pages % 2 != 0){
					half_pages = (pages-1) / 2;
					newTotalPrice += half_pages * iNewPrice;
					newTotalPrice += half_pages * (iNewPrice-iDuplexDisc);
					newTotalPrice += iNewPrice;
				}
				else{
					newTotalPrice += half_pages * iNewPrice;
					newTotalPrice += half_pages * (iNewPrice-iDuplexDisc);
				}
			}
			else{
				newTotalPrice += pages * iNewPrice;
			}
		}
		else{
			newTotalPrice = (float) 0.0;
		}
		
		return newTotalPrice;
	}
	
	/**
	 * For those terminal that limit the size of the document title it display, reformat the title document.
	 * Will get the last 45 characters, and add ".." if there are more than 45 characters in docTitle
	 *  
	 */
	public String doFormatDocumentTitleGetLast45(String docTitle){
		// A 50-character title becomes ".." plus its last 45 characters, 47 characters in all.
		String newDocTitle = tool.checkDataForNull(docTitle, "NO DOCUMENT TITLE", true);
		if(newDocTitle.length() > 45){
			newDocTitle =  ".." + newDocTitle.substring(newDocTitle.length() - 45, newDocTitle.length());
    	}
		return tool.checkDataForNull(newDocTitle, newDocTitle, true);
	}
}

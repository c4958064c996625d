/*
 * Maps a free-form string, such as a file name, MIME type or document title, to the relative path
 * of an icon image. It lowercases the string and tests substrings in a fixed order, and the first
 * group that matches wins. getDocumentSuffix covers file and content kinds and falls back to an
 * unknown icon, while getMydocumentType chooses between two source icons. Neither method keeps any
 * state.
 */
package se.zalrodex.helper.gespagemobile;

public class FileTypes {
	/**
	 * Matches use contains rather than suffix tests, so a token anywhere in the text counts. For
	 * example, "Budget.XLSX " becomes "budget.xlsx", misses the image, document and text groups,
	 * and hits ".xls" for excel.png.
	 */
	public String getDocumentSuffix(String aFileTypeSuffix){
		
		String fileName;
		String vectorPath = "image/toprint/";
		String imgFile = null;
			if(aFileTypeSuffix != null){
				fileName = aFileTypeSuffix.toLowerCase().trim();
				
				// Images are tested first, so any text holding "foto" or an image extension gets
				// picture.png even if it also names another kind.
				if(fileName.contains(".gif") || fileName.contains(".jpg") || fileName.contains(".png") || fileName.contains(".tif") ||
						fileName.contains(".svg") || fileName.contains(".bmp") || fileName.contains(".odg") || fileName.contains(".sdd") ||
						fileName.contains(".sda") || fileName.contains(".sxd") || fileName.contains(".xcf") || fileName.contains(".jpeg") ||
						fileName.contains(".jpe") || fileName.contains(".ico") || fileName.contains(".eps") || fileName.contains(".psd") ||
						fileName.toLowerCase().contains("foto")){
					imgFile = vectorPath + "picture.png";
				}
				else{
					// && binds tighter than ||, so the "application/vnd.google-apps.document"
					// exclusion applies only to the ".doc" test. Such names fall to
					// advance_text.png in the next branch, and ".doc" also matches ".docx".
					if(fileName.contains(".doc") && !fileName.contains("application/vnd.google-apps.document") ||
							fileName.toLowerCase().contains("microsoft word") || fileName.toLowerCase().contains("microsoft office word")){
						imgFile = vectorPath + "word.png";							
					}
					else if(fileName.contains(".mcw") || fileName.contains(".wps") || fileName.contains(".odt") || 
							fileName.contains(".sxw") || fileName.contains(".sdw") || fileName.contains("application/vnd.google-apps.document")){
						imgFile = vectorPath + "advance_text.png";
					} 
					else if(fileName.contains(".txt") || fileName.contains(".ini") || fileName.contains(".conf") || 
							fileName.contains(".asc") || fileName.contains(".rtf") || fileName.contains(".ans") ||
							fileName.contains(".xml") || fileName.contains(".log") || 
							fileName.contains("application/vnd.google-apps.site") || fileName.contains("application/vnd.google-apps.map")){
						imgFile = vectorPath + "text.png";
					}
					else if(fileName.contains(".xlw") || fileName.contains(".xls") || fileName.toLowerCase().contains("microsoft excel") 
							|| fileName.toLowerCase().contains("microsoft office excel")){
						imgFile = vectorPath + "excel.png";
					}
					else if(fileName.contains(".ods") || fileName.contains(".sxl") || fileName.contains(".skv") || fileName.contains(".csv") ||
							fileName.contains(".sdc") || fileName.contains("application/vnd.google-apps.spreadsheet")){
						imgFile = vectorPath + "chart.png";
					}
					else if(fileName.contains(".ppt") || fileName.toLowerCase().contains("microsoft powerpoint") 
							|| fileName.toLowerCase().contains("microsoft office powerpoint")){	
						imgFile = vectorPath + "powerpoint.png";
					}
					else if(fileName.contains(".odp") || fileName.contains(".sxl") || fileName.contains("application/vnd.google-apps.presentation")){
						imgFile = vectorPath + "presentation.png";
					}					
					else if(fileName.contains("outbind") || fileName.contains("mail.google") || fileName.contains("mobiprint") || 
							fileName.contains("gmail") || fileName.contains("mhtml:mid") || fileName.toLowerCase().contains("microsoft outlook") 
							|| fileName.toLowerCase().contains("microsoft office outlook")){
						imgFile = vectorPath + "mail.png";
					}
					else if(fileName.contains(".xps")){
						imgFile = vectorPath + "xps.png";
					}
					else if(fileName.contains("pdf")){
						imgFile = vectorPath + "pdf.png";
					}	
					else if(fileName.contains("https") || fileName.contains("http") || fileName.contains("www") || fileName.contains(".htm") || fileName.contains(".xhtml") ||
							fileName.contains(".jsp") || fileName.contains(".asp") || fileName.contains(".php") || fileName.contains(".html") || fileName.contains("xsd") ||
							fileName.contains("wsdl") || fileName.contains("wikipedia")){
						imgFile = vectorPath + "www.png";
					}
					else if(fileName.toLowerCase().contains("document") || fileName.contains("test page") || fileName.contains("testsida")){
						imgFile = vectorPath + "advance_text.png";
					}	
					else if(fileName.toLowerCase().contains("spreadsheet")){//googledrive
						imgFile = vectorPath + "chart.png";
					}
					else if(fileName.toLowerCase().contains("presentation")){//googledrive
						imgFile = vectorPath + "presentation.png";
					}
					else if(fileName.toLowerCase().contains("backfolder")){//googledrive
						imgFile = "image/gicon/arrow_up_32.png";
					}
					else if(fileName.toLowerCase().contains("folder")){//googledrive
						imgFile = "image/gicon/folder_32.png";
					}
					else{				
						imgFile = vectorPath + "unknown.png";
					}	

				}

			}
			else{
				// Null input gets the unknown icon instead of throwing.
				imgFile = vectorPath + "unknown.png";
			}
		
		return imgFile;
	}
	
	public String getMydocumentType(String aMobiPrintSource){
		
		// There is no null check here, unlike getDocumentSuffix, so a null source throws
		// NullPointerException. The parameter variable is reused to hold the returned path.
		aMobiPrintSource = aMobiPrintSource.toLowerCase().trim();
		
		if(aMobiPrintSource.contains("google_drive")){
			aMobiPrintSource = "image/toprint/google.png";
		}
		else{
			aMobiPrintSource = "image/toprint/mydoc.png";
		}
			
		return aMobiPrintSource;
	}	
}

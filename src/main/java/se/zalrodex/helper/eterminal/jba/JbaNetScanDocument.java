/*
 * Parses one net-destination entry into a destination name and a page count, while netDest keeps
 * the raw text.
 */
package se.zalrodex.helper.eterminal.jba;

import se.zalrodex.helper.Tools;

/**
 * Handles single net scan job entry
 */

public class JbaNetScanDocument
{
    private final Tools tool = new Tools();
    private String destination;
    private int pages;
    private String netDest;

    public JbaNetScanDocument(String media) {
        netDest = media;

        try {
            // Entries that are null, empty or contain an empty quoted pair are stored raw only,
            // leaving destination null and pages 0.
            if (media != null  && !media.isEmpty() && !media.contains("\"\"")) {

                // destination first, page count second
                String[] splitt = media.split("\\,");

                if (splitt.length >= 2) {
                    destination = splitt[0].trim();
                }

                // With a single field this index fails and the catch only logs it, so destination
                // stays null and pages stays 0.
                pages = tool.doConvertStringToInteger(splitt[1]);
            }
        } catch (Exception e) {
            System.err.println("\n{XEROX JBA-1.2}  NOT ABLE TO HANDLE JBA DOCUMENT DATA: " + media );
        }
    }

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getNetDest() {
		return netDest;
	}

	public void setNetDest(String netDest) {
		this.netDest = netDest;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}
    
}

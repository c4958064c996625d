package se.zalrodex.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds two lists that share indexes: display labels and "yyyy-MM" values. Each label is a
 * localized month name with the year in brackets.
 */
public class CalcMonth {

	
	/** Containing the month in set language */
	private String[] month;
	
	/** The list to show */
	private List list_show = new ArrayList();

	/** The hidden list */
	private List list_hidden = new ArrayList();
	
	/** The language management */
	private Language lang = new Language();


		
	public CalcMonth () {		
		
	}
	
     /**
      * Returns false for "No data" or an empty date and leaves the lists alone. The lists are
      * never cleared, so each later call appends another run of months.
      */
     public boolean getCalculatePrintMonth (String sLang, String sFirstEntryDate) {
		
		//Testing if there is a date
		boolean bTrue = true;
		// A null date throws here, because equals is called on it.
		if (sFirstEntryDate.equals("No data") || sFirstEntryDate.isEmpty()) { bTrue = false; }

		// If therer is a date
		if (bTrue) {
		
			//Add language
			lang.setLanguage(sLang);
			// Month names are read through lang, so the language must be set first.
			getMonth();
	
			//Get tools
			Tools tool = new Tools();
			
			//Today's date
			String sTodayDate = tool.getDate(false);
			
			//Splitt the date
			String[] splitt_date_db = sFirstEntryDate.split("-");
			// Both strings must start with the year and then the month, joined by hyphens. A
			// shorter string, or text that is not a number, throws when it is parsed below.
			String[] splitt_date_today = sTodayDate.split("-");
			
			//Transform
			int iYearDB = Integer.parseInt(splitt_date_db[0]);
			int iYearToday = Integer.parseInt(splitt_date_today[0]);
					
			int iMonthDB = Integer.parseInt(splitt_date_db[1]);
			int iMonthToday = Integer.parseInt(splitt_date_today[1]);
	
			//If it is the SAME year
			if (iYearDB==iYearToday) { for (int i=iMonthDB; i<=iMonthToday; i++) { setAddData (iYearToday, i); }
	
			// Else more than One year
			} else {
				
				// Looping year from DB, to To Year
				for (int iLoopYear=iYearDB; iLoopYear<=iYearToday; iLoopYear++) {
					
					// IF same as year from DB
					if (iLoopYear==iYearDB) {
						
						// Looping month from DB, to 12
						for (int i=iMonthDB; i<=12; i++) { setAddData (iLoopYear, i); }
					
						
					// IF ELSE IF TOYEAR IS same Today
					}  else if (iLoopYear==iYearToday) {
					
						// Looping month from 1, to this moth
						for (int i=1; i<=iMonthToday; i++) { setAddData (iLoopYear, i); }
					
					// IF ELSE adding all years in between
					} else {
						
						// Looping month from 1, to 12 (full year)
						for (int i=1; i<=12; i++) { setAddData (iLoopYear, i); }
							
					}
					
				}
				
			}
	
		}
		return bTrue;
				
	}


	/**
	 * iMonth indexes the month array directly, so it must be 1 to 12. The hidden value is
	 * zero-padded, so month 3 gives "-03" and month 11 gives "-11".
	 */
	private void setAddData (int iYear, int iMonth) {
		
		list_show.add (this.month[iMonth] + " (" + iYear + ")");
		if (iMonth<10) { list_hidden.add (iYear + "-0" + iMonth); 
		} else { list_hidden.add (iYear + "-" + iMonth); }
		
	}
	
	
	public String getData (String sSelected, String sPage) {

		String listbox = "<form method=\"post\" name=\"selected_m\" action=\"" + sPage + "\">\n";
		listbox = listbox + "<select name=\"show_month\"  onchange=\"document.selected_m.submit()\">\n";

		// Walks backwards so the newest month is listed first.
		for (int i=(list_hidden.size()-1); i>=0; i--) {

			// The stored value is used as a regex. "yyyy-MM" holds only digits and a hyphen, so
			// this works as an exact match.
			if (sSelected.matches(list_hidden.get(i).toString())) {

				listbox = listbox + "<option  value = \"" + list_hidden.get(i) + "\" selected=\"selected\">\n";
				
			} else {

				listbox = listbox + "<option  value = \"" + list_hidden.get(i) + "\">\n";

			}

			// Same index as list_hidden, because setAddData appends to both lists together.
			listbox = listbox + list_show.get(i) + "</option >\n";		

		}

		listbox = listbox + "</select>\n";

		listbox = listbox + "</form>\n";

		return listbox;
	}
	
	
	private void getMonth () {
		
		// Slot 0 stays unused so that months 1 to 12 index directly.
		String[] MonthAR = new String[13];
		
		MonthAR[1] = lang.Return_Lang("$Message_January");
		MonthAR[2] = lang.Return_Lang("$Message_February");
		MonthAR[3] = lang.Return_Lang("$Message_March");
		MonthAR[4] = lang.Return_Lang("$Message_April");
		MonthAR[5] = lang.Return_Lang("$Message_May");
		MonthAR[6] = lang.Return_Lang("$Message_June");
		MonthAR[7] = lang.Return_Lang("$Message_July");
		MonthAR[8] = lang.Return_Lang("$Message_August");
		MonthAR[9] = lang.Return_Lang("$Message_September");
		MonthAR[10] = lang.Return_Lang("$Message_October");
		MonthAR[11] = lang.Return_Lang("$Message_November");
		MonthAR[12] = lang.Return_Lang("$Message_December");

		this.month = MonthAR;
		
	}


	public List getList_hidden() {
		return list_hidden;
	}


	
}

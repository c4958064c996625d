/*
 * Collects unrelated helpers: null-safe string trimming, date and time formatting and comparison
 * with SimpleDateFormat, random codes, page counts for print jobs, and conversion of prices
 * between whole minor units and decimal strings. Most string inputs pass through checkDataForNull
 * first, so they are trimmed and a null becomes a default. The only shared state is weekDay, which
 * getTime and getDate overwrite on every call and getWeekDay reads back. getWeekDay therefore
 * reflects the most recent of those calls on the same instance, or 0 if neither has run.
 */
package se.zalrodex.helper;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.jar.Attributes;

import org.apache.commons.lang3.StringUtils;

public class Tools {
	
	/**
	 * Calendar.DAY_OF_WEEK value (1 for Sunday through 7 for Saturday) from the last getTime or
	 * getDate call.
	 */
	private int weekDay;
	/**
	 * A null default becomes "" and a null sData takes the default. The result is trimmed in every
	 * case, including when the default is returned. For example, ("  ", "x", false) returns ""
	 * because blank data is only swapped when use_default is true.
	 */
	public String checkDataForNull(String sData, String sDefault,boolean use_default){
		if (sDefault == null){
			sDefault = "";
		}
		if (sData == null){
			sData = sDefault;
		}
		if (sData.trim().isEmpty() & use_default){
			sData = sDefault;
		}
		return sData.trim();
	}

	public String convertingLineBrakesInString(String data,String convertTo){
		// CR and LF are replaced one at a time, so a "\r\n" pair yields two copies of convertTo.
		return data.replaceAll("\\r|\\n", convertTo);
	}
	public String removeLineBrakesAndSpaces(String data){
		// The platform separator is used as a regex, which removes "\r\n" pairs on systems that
		// use them. The next line removes any lone CR or LF left over. trim affects only the ends,
		// so inner spaces remain.
		data = data.replaceAll(System.getProperty("line.separator"),"");
		data = data.replaceAll("\\r|\\n","");
		data = data.trim();
		return data;
	}
	/**
	 * Check to see if the date is a valid date.
	 */
	public boolean doCompareDate(String Date,String DateToCompare){
		boolean bTrue = false;
		// getTime(false) gives "yyyy-MM-dd HH:mm:ss". The year and month parts are joined with the
		// century dropped, forming a four-digit yyMM number. This call also updates weekDay.
		String[] sToDay = getTime(false).split("-");
		String sTempDate = sToDay[0].substring(2)+sToDay[1];
		int iLicensdate = Integer.parseInt(Date);
		int iToDay = Integer.parseInt(sTempDate);
		int iBuildDate = 0;
		
		
		// A non-empty DateToCompare replaces today as the reference. The result is true when Date
		// is at least the reference. Every value goes through Integer.parseInt, so a non-numeric
		// or empty Date throws NumberFormatException.
		if (!DateToCompare.isEmpty()){
			iBuildDate = Integer.parseInt(DateToCompare);
			if (iLicensdate>=iBuildDate){
				bTrue=true;
			}
		}else if (iLicensdate>=iToDay){
			bTrue=true;
		}
		return bTrue;
	}
	
	public long doCompareTime(String sDateToCompare,String sNowDate){
		// The fraction after "." is dropped because the pattern has no milliseconds. If parsing
		// fails, -1 is returned.
		if (sDateToCompare.contains(".")){
			String [] temp = sDateToCompare.split("\\.");
			sDateToCompare=temp[0];
		}
		if (sNowDate.contains(".")){
			String [] temp = sNowDate.split("\\.");
			sNowDate=temp[0];
		}
		String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getDefault());
		Date now = new Date();
		Date old = new Date();
		try {
			now = sdf.parse(sNowDate);
			old = sdf.parse(sDateToCompare);
		} catch (ParseException ex) {
			ex.printStackTrace();
			return -1;
		}
		// Milliseconds from the first argument to the second; positive when sNowDate is later.
		return now.getTime() - old.getTime();	
	}
	public long doCompareTime(Date old,Date now){
		return now.getTime() - old.getTime();	
	}
	public long doCompareCurentTimeWith(String sDateToCompare){
		try{
		// A string with no '-' after its first character is taken as compressed yyyyMMddHHmmss and
		// expanded first.
		if(sDateToCompare.indexOf('-')<=0){
			sDateToCompare=getConvertCompressedTimeToNormal(sDateToCompare);
		}
		
		
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		
		sdf.setTimeZone(TimeZone.getDefault());
		Date now = new Date();
		Date old = new Date();
		try {
			// Formatting the current time and parsing it back drops the milliseconds, so the
			// difference has the same one-second resolution as the parsed input.
			now = sdf.parse(sdf.format(cal.getTime()));
			old = sdf.parse(sDateToCompare);
		} catch (ParseException ex) {
			return -1;
		}
		return now.getTime() - old.getTime();	
		}catch (Exception e){
			return -1;
		}	
	}
	public long doCompareCurentTimeWith(Date dateToCompare){
		Date now = new Date();
		// Negative when dateToCompare lies in the future.
		return now.getTime() - dateToCompare.getTime();	
	}
	
	public String doCocadUTCFormatMilisecondsToDate(long time,boolean CompressTime){
		// The input is in seconds and is scaled to milliseconds. The output is always rendered in
		// UTC, whatever the default zone.
		time = time * 1000;
		Date currentDate = new Date(time);
		String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";
		if (CompressTime){
			DATE_FORMAT="yyyyMMddHHmmss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setTimeZone (TimeZone.getTimeZone ("UTC"));
		return sdf.format(currentDate);
	}
	public String doFormatMilisecondsToDate(long time,boolean CompressTime){
		// The input is already in milliseconds and is formatted in the JVM default zone.
		Date currentDate = new Date(time);
		String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";
		if (CompressTime){
			DATE_FORMAT="yyyyMMddHHmmss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(currentDate);
	}
	public long doConvertCurrentDateToMiliseconds(){
		Date d = new Date();	  
		return d.getTime();	
	}
	
	
	public String doFormatDate(Date currentDate,boolean CompressTime){
		String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";
		if (CompressTime){
			DATE_FORMAT="yyyyMMddHHmmss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(currentDate);
	}
	
	public String getSystemClock(){
		 Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		 String DATE_FORMAT="HHmmss";
		 SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		 sdf.setTimeZone(TimeZone.getDefault());
		 return sdf.format(cal.getTime());
	}
	public String getTime(boolean CompressTime){
	    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
	    String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";
	    if (CompressTime){
	    	DATE_FORMAT="yyyyMMddHHmmss";
	    }
	    
	    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	    sdf.setTimeZone(TimeZone.getDefault());
	    // Side effect read by getWeekDay.
	    weekDay = cal.get(Calendar.DAY_OF_WEEK); 
	    return sdf.format(cal.getTime());
	}
	public String getDate(boolean CompressTime){
	    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
	    String DATE_FORMAT="yyyy-MM-dd";
	    if (CompressTime){
	    	DATE_FORMAT="yyyyMMdd";
	    }
	    
	    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
	    sdf.setTimeZone(TimeZone.getDefault());
	    weekDay = cal.get(Calendar.DAY_OF_WEEK); 
	    return sdf.format(cal.getTime());
	}
	/**
	 * Separators go in at fixed offsets, and each offset counts the characters already inserted,
	 * turning yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss. An input shorter than 12 characters makes
	 * an insert index exceed the length, and the method returns "-1".
	 */
	public String getConvertCompressedTimeToNormal(String time){
		try{
		time=new StringBuffer(time).insert(4, "-").toString();
		time=new StringBuffer(time).insert(7, "-").toString();
		time=new StringBuffer(time).insert(10, " ").toString();
		time=new StringBuffer(time).insert(13, ":").toString();
		time=new StringBuffer(time).insert(16, ":").toString();
		return time;
		}catch(Exception e){
			return "-1";
		}
	}
	public boolean isNumberEven(float iNumber){
		boolean isNumberEven = false;
		// Float remainder: 4 is even, while 3.5 is neither even here nor treated as even;
		// isNumberOdd returns true for it, since 3.5 % 2 is 1.5.
		if (iNumber%2 == 0)
		    isNumberEven = true;
		
		return isNumberEven;
	}
	public boolean isNumberDevidedByFoureEven(float iNumber){
		boolean isNumberEven = false;
		// True only when the quarter is itself a multiple of 4, so 16 and 32 (and 0) pass but 8
		// does not (8/4 = 2).
		if ((iNumber/4)%4 == 0)
		    isNumberEven = true;
		
		return isNumberEven;
	}
	public boolean isNumberOdd(float iNumber){
		boolean isNumberOdd = false;
		if (iNumber%2 != 0)
		    isNumberOdd = true;
		
		return isNumberOdd;
	}
	
	public boolean isNumberNagative(float iNumber){
		boolean isNumberNagative = true;
		// Float.compare ranks -0.0f below 0, so -0.0f counts as negative, and NaN ranks above
		// every value, so NaN does not.
		if (Float.compare(iNumber, 0) >= 0){
			isNumberNagative = false;
		}
		return isNumberNagative;
	}
	
	public int getWeekDay(){
		return weekDay;
	}
	
	/**
	 *Generates a string of random numbers or letters
	 *
	 *@param composedOf		Retrieve Class of the type to generate, ie Number, Character
	 *@param length			length of string to generate 
	 *@return				the random string
	 */
	public String getRandomString(Class composedOf, int length){
		String randomValue = "";
		// Only Number.class produces digits; Character, String and any other class return the
		// empty string.
		if( Number.class.equals(composedOf)){
			// Keeps drawing until the textual form of the random double is long enough, then takes
			// the digits after the decimal point and cuts them to length.
			while (randomValue.length() < (length - 2)){
				randomValue = Double.toString(java.lang.Math.random());
			}
			randomValue = StringUtils.substringAfter(randomValue, ".");
			randomValue = randomValue.substring(0,length);

		}else if (Character.class.equals(composedOf)){

		}else if (String.class.equals(composedOf)){

		}

		return randomValue;
	}
		
	/**
	 * Generates a four digit string
	 * @return			the random string
     */
	public String getRandomNumber(){
		// Range 10..59 and, below, 15..94; both are always two digits, so the result always has
		// four.
		int aNumber = (int)(java.lang.Math.random()*50+10);
		int aNumber2 = (int)(java.lang.Math.random()*80+15); 
		return Integer.toString(aNumber) + Integer.toString(aNumber2);
			
	}
	
	public String getRandomAlphaNumber(){
		Random r = new Random();
		
		int i = 1;
		int n = 0;
		String str = "";
		for( int t = 0; t < 4; t++){
			
			// nextInt(10) never reaches 10, so this loop leaves i between 6 and 9.
			do{
				i = r.nextInt(10);
			}while(i<=5 || i>=10);
			
			// The i value picks a band of ASCII codes. 9 gives 90 ('Z'), 8 gives 80-89 ('P'-'Y'),
			// 7 gives 70-79 ('F'-'O'), and 6 is redrawn below 65, giving 65-69 ('A'-'E'). Each of
			// the four characters is an uppercase letter.
			if(i == 9){
				i = 90;
				n = 90;
			}else if(i != 90){
			
				 n = (i*10)+r.nextInt(10);
				
				while(n<65){
					 n = (i*10)+r.nextInt(10);
				}
			}
			char c = (char)n;
			
			str = String.valueOf(c)+str;
		}
		
		// The number 0..9999 is appended without zero padding, so the result has 5 to 8
		// characters.
		i = r.nextInt(10000);
		str = str+i;
		return str;
	}	
	
	/**
	 * Formats a string based on the paramater passed
	 *
	 * @param Data		The format string 
	 * @param value1	First parameter to replace
	 * @param value2	Secound paramter to replace
	 * @return			the formatted text
	 */
	public String formatString(String Data, String value1, String value2){
		// An empty value1 blanks both placeholders, even when value2 has content.
		if(value1.isEmpty()){
			Data = String.format(Data, "", "");
		}else{
			Data = String.format(Data, value1, value2);
		}	
		return Data;
	}

	/**
	 * Returns the session value. If the session is greater than the number of sessions
	 * it is divided by 1000, 10000 or 100000 until it no longer exceeds it.
	 * @param session The incoming session number
	 * @param iNumber_Sessions The number of sessions
	 * @return the numeric for the session chosen
	 */
	public int getSession(int session, int iNumber_Sessions){
		int newSession = session;
		// Example: session 123456 with 50 sessions gives 123 after /1000, still above 50, then 12
		// after /10000.
		if(session > iNumber_Sessions){
			newSession = session/1000;
			if(newSession > iNumber_Sessions){
				newSession = session/10000;
				if(newSession > iNumber_Sessions){
					newSession = session/100000;
				}
			}
		}
		return newSession;
	}
	public String formatPages(String pages){
		String value = "";
		// "12.0" becomes "12"; a null input is returned as null.
		if(pages!= null && pages.contains(".")){
			String[] sp = pages.split("\\.");
			value = sp[0];
		}else{
			value = pages;
		}
		return value;
	}
	public String doFixDateFormat(String DateToFix,boolean removeTime,boolean CompressTime){
		String sDateFixed="";
		if( DateToFix != null){
			// Any fraction after the first dot is dropped.
			String[] dateParts = DateToFix.split("\\.");
			sDateFixed = dateParts[0];
			if(removeTime){
				// Splits the original DateToFix on the space and keeps only the date part.
				String[] dateTimeParts = DateToFix.split("\\ ");
				sDateFixed = dateTimeParts[0];
			}
			
			if (CompressTime){
				// Compressing turns yyyy-MM-dd into yyyyMMdd; a null input gives "".
				sDateFixed=sDateFixed.replaceAll("-", "");
			}
		}	
		return sDateFixed;
	}
	

	/**
	 * Only the first value of each String[] is kept. Dots and any other signs become underscores
	 * because Attributes names accept only letters, digits, "-" and "_".
	 */
	public Attributes getHtmlRequest( Map params )
	{

	    Attributes attribs = new Attributes();
	    Iterator iter = params.entrySet().iterator();
	    while( iter.hasNext() )
	    {
	    	Map.Entry n = (Map.Entry)iter.next();
	    	String key = n.getKey().toString();
	    	// Keys that differ only in replaced characters map to the same name, and the later
	    	// entry overwrites the earlier one.
	    	key = key.replaceAll("[^A-Za-z0-9_-]","_");
	    	// Each value must be a String[] with at least one element, or the cast or the index
	    	// throws.
	    	String[] values = (String[]) n.getValue();
	    	
	    	attribs.putValue(key, this.checkDataForNull(values[0],"", true));
	    }	
	    return attribs;
	}
	public int doCalculateNumberOfPagesInPrintRange(String Pages){
		// Example: "1-3, 5" counts 3 pages for the range and 1 for the single page, giving 4.
		String[] sp = Pages.split("\\,");
		int P=0;
		for(int i=0;i<=sp.length-1;i++){
			sp[i]=checkDataForNull(sp[i],"", true);
			if(sp[i].contains("-")){
				// Only the first two parts are used. An entry such as "1-" leaves range[1]
				// missing, so it is reported and counts nothing.
				String[] range = sp[i].split("\\-");
				try{
					range[0]=checkDataForNull(range[0],"", true);
					range[1]=checkDataForNull(range[1],"", true);
					int a=Integer.parseInt(range[0]);
					int b = Integer.parseInt(range[1]);
					int c = (b-a);
					P=P+c+1;
				}catch (Exception e){
					System.out.println("ERROR IN PAGE COUNT: "+Pages);
				}
			}else{
				try{
					// Blank, zero, negative and non-numeric single entries add nothing and are
					// ignored silently.
					if(!sp[i].isEmpty() && Integer.parseInt(sp[i])>0){
						P=P+1;
					}
				}catch (Exception e ){
				}
				
			}
		}
		System.out.println("CALCULATED PAGES: "+P);
		return P;
	}
	
	
		public int doConvertStringToInteger(String value){
			int retValue=0;
			// A null or blank value is replaced by "0" and returns 0; other unparsable text also
			// returns 0 after an error line.
			value=checkDataForNull(value, "0", true);
			try{
				retValue = Integer.parseInt(value);
			}catch(Exception e){
				System.err.println("CANT CONVERT STRING TO INTEGER, VALUE: "+value);
			}
			return retValue;
		}
		public long doConvertStringToLong(String value){
			long retValue=0;
			// Blank input becomes "" here, fails to parse and returns 0 after the error line.
			value=checkDataForNull(value, "", true);
			try{
				retValue = Long.parseLong(value);
			}catch(NumberFormatException e){
				System.err.println("CANT CONVERT STRING TO INTEGER, VALUE: "+value);
			}
			return retValue;
		}
	public int calcOddEvenPages(int pages, String pageSet){
		// Any pageSet other than "none" halves the count, and only "odd" gets the extra page.
		// Example: 7 pages become 3, or 4 for "odd".
		if(!pageSet.equals("none")){
			boolean odd = isNumberOdd(pages);
			if(odd){
				pages--;
			}
			pages = pages/2;
			if(pageSet.equals("odd") && odd == true){
				pages++;
			}
		}
		return pages;
	}
	
	public int calcPagesInPages(int pages, int pagesInPages){
		int newPages = 0;
		boolean loop = true;
		// For pages at least pagesInPages, the loop counts ceil(pages / pagesInPages): 10 pages at
		// 4 per sheet step 10 to 6 to 2, giving 3. Fewer pages than pagesInPages, including 0,
		// give 1.
		if(pagesInPages > 1){
			if(pages >= pagesInPages){
				while(loop){	
						newPages++;
						if(pages > pagesInPages){
							pages = pages - pagesInPages;
						}else{
							loop = false;
						}
				}	
			}else{
				newPages = 1;
			}
		}else{
			newPages = pages;
		}	
		return newPages;
	}
	
	public int calcPagesWithDuplex(int pages, boolean duplex){
		int newPages = 0;
		if(duplex){
			// Rounds half the pages up: 5 gives (4/2)+1 = 3, 6 gives 3, 1 gives 1, and 0 gives 0.
			if(pages == 1){
				newPages = pages;
			}else if(pages%2 != 0){
				newPages = (pages - 1)/2;
				newPages++;
			}else{
				newPages = pages/2;
			}
		}else{
			newPages = pages;
		}
		return newPages;
	}

	/**
	 * Takes in the length of the rows and the number of odd printouts and sorts
	 * out how many available lines there is left on the current page.
	 *
	 * @param rows_page number of rows per page.
	 * @param num_printouts number of printouts waiting to be outputted
	 * @return number of rows that are remaining
	 */
	public int getClacRemainingRows(double rows_page, double num_printouts) {
		double return_row = 0;
		if (num_printouts < rows_page) {
			return_row = rows_page - num_printouts;
		} else {
			// The quotient goes through its float text to split whole pages from the fraction.
			// Example: 10 rows and 23 printouts give "2.3", so 3 rows are used on the last page
			// and 7 remain. An exact multiple such as 20 gives "2.0", which skips the branch and
			// returns 0.
			BigDecimal amount = new BigDecimal(num_printouts / rows_page);
			String parts[] = Float.toString(amount.floatValue()).split("\\.");
			
			int BigValue = Integer.parseInt(parts[0]);
			int DecValue = Integer.parseInt(parts[1]);
			
			if(DecValue > 0) {
				double rem = num_printouts - (rows_page * BigValue);
				return_row = rows_page - rem;
			}
		}
		
		BigDecimal con = new BigDecimal(return_row);
		// intValue drops any fractional part.
		return con.intValue();
	}
	
	public String formatPrice(int price, String decimal){
		String pr=Integer.toString(price);
		try{
			if(!decimal.isEmpty() && !decimal.equals("0")){
				int decConv = Integer.parseInt(decimal);
				// Places the point decConv digits from the right: 1234 with "2" gives "12.34", and
				// 12 gives ".12", then "0.12". When the price has fewer digits than decConv, the
				// substring throws and the plain integer text is returned.
				pr=pr.substring(0,pr.length()-decConv)+"."+pr.substring(pr.length()-decConv);
				if(pr.startsWith(".")){
					pr="0"+pr;
				}
			}
		}catch(Exception e){}
		
		return pr;
	}	
	public String checkPriceDec(float sPrice,String sDecimals){
		String Temp_Price = Float.toString(sPrice);
		String[] sTemp = Temp_Price.split("\\.");
		int iCount_Dec=0;
		// Float.toString always shows at least one fraction digit, as in "12.0", so a whole number
		// counts as 1 decimal. Lengths over 5 are capped at 5.
		if(sTemp.length>=2){
			if(sTemp[1].length()>=2 && sTemp[1].length() <= 5){
				iCount_Dec=sTemp[1].length();
			}else if(sTemp[1].length()>5){
				iCount_Dec=5;
			}else{
				iCount_Dec=1;
			}
			
		}
		// "0" keeps only the integer part. Other digit strings truncate or zero-pad the fraction,
		// so 12.5f with "2" gives "12.50". Non-numeric sDecimals returns Float.toString unchanged.
		if("0".equals(sDecimals)){
			Temp_Price = sTemp[0];
		}else if(sDecimals.matches("\\d+")){
			int wantedLength = Integer.parseInt(sDecimals);
			if(iCount_Dec > wantedLength){
				Temp_Price = sTemp[0]+"."+sTemp[1].substring(0, wantedLength);
			}else{			
				if(iCount_Dec==0){
					Temp_Price = Temp_Price+".";
				}
				for(int i=0;i<(wantedLength-iCount_Dec);i++){
					Temp_Price = Temp_Price+"0";
				}
				
			}
		}
		
		return Temp_Price;
		
	}
	public String checkPriceDec(String sPrice,String sDecimals){
		int i = sDecimals.length();
		
		if (i == 0){
		    sDecimals = "";
		}else if (i > 0 && i <= 5){
		    sDecimals = Integer.toString(i);
		}
		// Commas become dots, and ordinary and non-breaking spaces (char 160) are removed. Text
		// that still fails to parse is priced as 0.
		sPrice = sPrice.replaceAll("\\,", ".");
	    sPrice = sPrice.replace(" ", "");
	    sPrice = sPrice.replace(String.valueOf((char) 160), "");
		Float fPrice = 0f;

		if (sPrice != null && !sPrice.trim().isEmpty()) {
			try {
				fPrice = Float.valueOf(sPrice);
			} catch (NumberFormatException e) {
				
			}
		}
		sPrice = checkPriceDec(fPrice,sDecimals);
		
		// Example: "1 234,5" with "00" parses to 1234.5, formats as "1234.50" and is returned as
		// "1234,50".
		sPrice = sPrice.replaceAll("\\.",",");
		return sPrice;
	}
	public String formatDouble(double val, int decimalDigits, String ISO) {
		NumberFormat df = null;
		try{
		Locale l = new Locale(ISO);
		// getISO3Language throws MissingResourceException for codes without a mapping. The catch
		// leaves df null, which selects the BigDecimal path below.
		if (l.getISO3Language() != null || l.getISO3Country() != null) {
			df = NumberFormat.getInstance(l);
		}
		}catch(Throwable e){}
		if (df!=null) {
			// The locale path uses that language's grouping and decimal separators and
			// NumberFormat's default HALF_EVEN rounding, unlike the HALF_UP fallback.
			df.setMinimumFractionDigits(decimalDigits);
			df.setMaximumFractionDigits(decimalDigits);
			return df.format(val);
		} else {
			// When the above solution fails (bc the JRE does not have the
			// requested locale implemented), our minimum effort solution uses
			// the standard BigDecimal utility.
			BigDecimal bd = new BigDecimal(val).setScale(decimalDigits,RoundingMode.HALF_UP);
			// Make sure to use toPlainString instead of toString or
			// you run the risk to break your local currency format
			return bd.toPlainString();
		}
	}
	public static Double toDecimal(String dbl) {
	    if (dbl == null) {
	        return null;
	    }
	    // Surrounding whitespace is ignored; null and unparsable text both give null.
	    dbl = dbl.trim();
	    try {
	        return Double.parseDouble(dbl);
	    } catch (NumberFormatException ex) {
	        return null;
	    }
	}	
	/**
	 * The fraction is padded with zeros or cut off to wantedLength: 12.5f with "2" gives 1250, and
	 * 12.345f with "2" gives 1234.
	 */
	public int convertFloatPriceToIntPrice(float Amount,String Decimals){
		// A null or empty Decimals means 2; non-numeric Decimals throws NumberFormatException.
		if(Decimals == null || Decimals.isEmpty()){
			Decimals="2";
		}
		int wantedLength = Integer.parseInt(Decimals);	
		String TestValue = Float.toString(Amount);
  
	    String[] splittData = TestValue.split("\\.");
	    String newDec = splittData[1];
	    if(splittData[1].length() > wantedLength){
	    	newDec = splittData[1].substring(0,wantedLength);
	    }else if(splittData[1].length() < wantedLength){
	    	
	    	for(int i=splittData[1].length()+1;i<=wantedLength;i++){
	    		newDec = newDec+"0";
	    	}
	    }
	    TestValue=splittData[0]+newDec;
	    // The integer part and fixed-length fraction are parsed as one int, so a sign carries over
	    // ("-12.5" gives -1250). A result beyond int range throws NumberFormatException.
	    return Integer.valueOf(TestValue);		
	}
	
	public int convertDoublePriceToIntPrice(Double Amount,String Decimals){
		if(Decimals == null || Decimals.isEmpty()){
			Decimals="2";
		}	
		int wantedLength = Integer.parseInt(Decimals);
	  
		String TestValue = Double.toString(Amount);
	    String[] splittData = TestValue.split("\\.");
	    // With a zero integer part, the fraction digits move to the front and are cut or padded to
	    // wantedLength. Example: 0.05 gives "05" plus "0", cut to "05", which is 5; 0.5 gives
	    // "50", which is 50.
	    if(splittData[0].equals("0")){
	    	splittData[0] = splittData[1];
	    	splittData[1] = "0";
	    	TestValue=splittData[0]+splittData[1];
		    if(TestValue.length() > wantedLength){
		    	TestValue = TestValue.substring(0,wantedLength);
		    }else if(TestValue.length() < wantedLength) {
				for(int i=TestValue.length()+1;i<=wantedLength;i++){
						TestValue = TestValue+"0";
				}
			}	
	    }else{
	    	// Same fixed-length fraction as the float version: 12.5 gives 1250.
	    	String newDec = splittData[1];
	    	if(splittData[1].length() > wantedLength){
	    		newDec = splittData[1].substring(0,wantedLength);
		    }else if(splittData[1].length() < wantedLength) {
	    	
	    		for(int i=splittData[1].length()+1;i<=wantedLength;i++){
	    			newDec = newDec+"0";
	    		}
	    	}
	    	TestValue=splittData[0]+newDec; 
	    }
	    return Integer.valueOf(TestValue);		
	}
	

	public float convertToRealBalance (int iValue, String sDecimals){
			float newValue = iValue;
			// Only "2" and "3" divide; any other sDecimals returns the value unscaled. Example:
			// 1250 with "2" gives 12.5.
			if(sDecimals.equals("2")){
				newValue = newValue / 100;
			}else if(sDecimals.equals("3")){
				newValue = newValue / 1000; 
			}	
		return newValue;	
	} 

	public Double convertToRealBalance(String iValue, String sDecimals){
		Double newValue = Double.valueOf(iValue);
			if(sDecimals.equals("2")){
				newValue = newValue / 100;
			}else if(sDecimals.equals("3")){
				newValue = newValue / 1000; 
			}	
		return newValue;	
	}
	public String[] parseStringToStringArray(String data){
		String[] sp = null;
		if(!data.isEmpty()){
			try{
					// Semicolons count as commas, so "a;b,c" gives [a, b, c]. An empty input
					// returns null, and trailing empty fields are dropped by split.
					data = data.replaceAll(";", ",");
					sp = data.split("\\,");	
			}catch(Exception e){}
		}
		
		return sp;
	}
	public int[] parseStringToIntegerArray(String data){
		String[] sp = data.split("\\,");
		int[] pr = null;
		try{
		pr = new int[sp.length];
		// Elements are not trimmed. On the first non-integer the loop stops and the array is
		// returned with the remaining slots 0, so "1,x,3" gives [1, 0, 0].
		for(int i=0;i<=sp.length-1;i++){
			pr[i]=Integer.parseInt(sp[i]);
			}
		}catch (NumberFormatException e){
	
		}
		return pr;
	}
	public <T> T[] joinArray(T[]...arrays) {
	    int length = 0;
	    for (T[] array : arrays) {
	        length += array.length;
	    }

	    // The element type comes from the first array, so at least one array must be passed. An
	    // element not assignable to that type makes arraycopy throw ArrayStoreException.
	    T[] result = (T[]) Array.newInstance(arrays[0].getClass().getComponentType(), length);
	    int offset = 0;
	    for (T[] array : arrays) {
	        System.arraycopy(array, 0, result, offset, array.length); 
	        offset += array.length;
	    }
	    return result;
	}
	public static boolean testForXssInjections(String wordToTest) {
		boolean with_xss_injections = false;
		// Flags any of six characters; null is reported as false.
		if (wordToTest != null && (wordToTest.contains("<") ||
								   wordToTest.contains(">") ||
								   wordToTest.contains("&") ||
								   wordToTest.contains("\"") ||
								   wordToTest.contains("'") ||
								   wordToTest.contains("/"))) {
			with_xss_injections = true;
		}
		return with_xss_injections;
	}
	
	public LocalDate getStartMonth(String selectedMonth){
		String date = selectedMonth+"-1";
		// Pattern letters M and d also accept two digits, so "yyyy-M" and "yyyy-MM" both give the
		// first day of that month.
		LocalDate convertedDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-M-d"));
		return convertedDate;
	}
	
	public LocalDate getEndMonth(String selectedMonth){
		String date = selectedMonth+"-1";
		LocalDate convertedDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-M-d"));
		// The first day of the following month, usable as an exclusive upper bound with
		// getStartMonth.
		convertedDate = convertedDate.plusMonths(1);
		return convertedDate;
	}
	
	public Date IncreaseOrDecreaseData(int value){
		final Date dt = new Date();
	    final Calendar c = Calendar.getInstance();
	    c.setTime(dt);
	    // Negative values move backwards; the current time of day is kept.
	    c.add(Calendar.DATE, value);
	    return c.getTime();
	}
	public boolean isDirectoryTraversal(String path){

		// Null becomes "" and is not flagged. The substring checks are case-sensitive.
		String fileName =  checkDataForNull(path, "", true);
		if(fileName.contains(":/") || fileName.contains("..\\") || fileName.contains(":\\") || fileName.contains("../") || fileName.contains("&") || fileName.contains("%") || fileName.contains("WEB-INF") || fileName.contains("META-INF") || fileName.startsWith("..")){
			return true;
		}
		return false;
	}
		    /**
		    *
		    * @param value - value to be converted
		    * @param dec - number of useful decimals
		    * @returns price in correct format
		    */
	public String doConvertCocadPrice(Long value, String dec) {
		// intValue keeps only the low 32 bits of the long, and a null value throws.
		return doConvertCocadPrice(value.intValue(), dec);
	}
	public String doConvertCocadPrice(int value, String dec) {
		String conValue = "";
		String decValue = "";
		int numOfDec = Integer.valueOf(dec);
		for (int i = 1; i <= numOfDec; i++) {
		decValue += "0";
		}
		// Example: dec "2" builds the divisor "100.0" and the pattern "#.00", so 1234 becomes
		// 12.34 in the default locale's separators.
		String divValue = "1" + decValue + ".0";
		DecimalFormat df = new DecimalFormat("#." + decValue);
		conValue = df.format((double) value / Double.valueOf(divValue));
		// The "#" allows no leading digit, so 5 with "2" formats as ",05" in a comma locale and
		// gets a leading zero. A dot-locale result ".05" is returned as is.
		if (conValue.startsWith(",")) {
		conValue = "0" + conValue;
		}
		return conValue;
		}
	public static String replaceByStar(boolean anonymize, String text){
		if(anonymize && text != null){
			// "." matches any character except line terminators, so line breaks survive and the
			// length is kept.
			return text.replaceAll(".",  "*");
		}
		return text;
	}
	public String doExtractLastWordFromStringWithColon(String word){
		if(word.contains(":")){
			// Cuts at the first colon: "a:b:c" gives "b:c".
			word=word.substring(word.indexOf(":")+1, word.length());
		}
		return word;
	}
	
	
}

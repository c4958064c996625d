package se.zalrodex.helper;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import se.zalrodex.documents.text.ReadTextFile;
import se.zalrodex.operatingsystem.standard.Platform;

/**
 * Language class containing all setter and getter for language package
 *
 */
public class Language {
	
	/** Full Name for language */
	public static final String[] LANGUAGE_FULLNAME =   {"Dansk", "Deutsch", "E\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac", "English", "Espa\u00f1ol", "Fran\u00e7ais", "Italiano", "\u202b\u05e2\u05d1\u05e8\u05d9\u05ea", "Norsk", "Polskie", "T\u00fcrk", "Svenska"};
	
	/** Abbrivation for language */
	public static final String[] LANGUAGE_TWO_LETTER = {"da", "de", "el", "en", "es", "fr", "it", "iw", "no", "pl", "tr", "sv"};
	
	/** Numeric code for each language */
	public static final String[] LANGUAGE_CODE =       {"208", "276", "300", "826", "724", "250", "380", "376", "578", "616", "792", "752"};
	

	
	/** The platform management */
	private static Platform plat = new Platform();

	/** The language page */
	private ResourceBundle geps_lang;
	
	/** LoadProperties */
	private Properties properties_config = new Properties();
	
	/** Containing the language saved */
	private String language;
	
	/** Tools management */
	private Tools tool = new Tools();
	

	/** The File management */
	private ReadTextFile textFile = new ReadTextFile();
	
	
	/**
	 * Return correct string for internationaliser 
	 * @param sLang - Two letter language code
	 * @return Value added string from defult
	 */
	public String getLanguagePrefixLong (String sLang) {
		
		//Add values
		String sData = "";
		
		//If standard
		if (sLang.matches("sv"))  { sData = "en_US"; 
		} else if (sLang.equals("fr")) { sData = "fr_FR"; 
		} else if (sLang.equals("de")) { sData = "de_DE"; 
		} else if (sLang.equals("nl")) { sData = "nl_NL"; 
		} else if (sLang.equals("no")) { sData = "no_NO"; 
		} else if (sLang.equals("da")) { sData = "da_DK"; 
		} else if (sLang.equals("el")) { sData = "el_GR"; 
		} else if (sLang.equals("es")) { sData = "es_ES"; 
		} else if (sLang.equals("it")) { sData = "it_IT"; 
		} else if (sLang.equals("pl")) { sData = "pl_PL"; 
		} else if (sLang.equals("en")) { sData = "en_US";
		} else { sData = "en_US"; }

		// Every code not listed, including "sv", "tr" and "iw", yields "en_US".
		return sData;
	}	
	
	
	/**
	 * Parses a {@code float} from a localized {@link String}.
	 * @param localized The localized {@code String} to parse.
	 * @param lang The language to parse the string as.
	 * @param scale The number of decimal places to include in the
	 * parsed {@code float}.
	 * @return The {@code float} that the {@code String} represents, or
	 * {@code 0} if it could not be parsed.
	 */
	public float parseLocalized(String localized, String lang, int scale) {
		
		// Stays 0 when nothing parses, so a failed parse looks the same as a parsed zero.
		float val = 0;
		
	    // Replace all ask whitspace space with non-breaking spaces.
	    localized = localized.replaceAll(" ", "\u00A0");

	    // Use the decimal format to parse the string.
        ParsePosition position = new ParsePosition(0);
        // Create a decimal format for the locale.
        NumberFormat df = NumberFormat.getNumberInstance(new Locale (lang));
        // Limit the number of fraction digits.
        df.setMaximumFractionDigits(scale);
        // Reset the index and parse.
        position.setIndex(0);
        // Parsing stops at the first character it cannot read, so trailing text is ignored.
        Number num = df.parse(localized, position);
        
        // General debugging statement.
        System.err.println("immediate parse result is " + num);
        
        // num is null when the text does not start with a number.
        if (num != null) { val = num.floatValue(); }
        
        return val;
        
	}

	
	/**
	 * Connect to language bundle and return correct language string
	 * @param sKey - Key of the resource string
	 * @return - Value data from configuration
	 */
	public String Return_Lang (String sKey) {
		
		// Any failure, including a missing key or no bundle loaded yet, returns the key plus "_"
		// and a language suffix instead of throwing.
		try { return geps_lang.getString(sKey).trim();
		} catch (Exception e) { return sKey + "_" + tool.checkDataForNull(language, "NO_LANG_SET", true); }
		
	}

	/**
	 * Set the language and load its resource bundle
	 */
	public void setLanguage (String language) {

		// language is stored before the bundle loads. If loading fails, geps_lang keeps its
		// earlier bundle or stays null.
		try {
			
			
			//Add Language
			this.language = language;
			
			//Add resource
			geps_lang = ResourceBundle.getBundle("se.zalrodex.resource.language.geps", new Locale(language));

		} catch (Exception e) { System.out.println("ERROR LOADING LANGUAGE IN SET LANGUAGE: '" + language + "'" + "\n" + e); }
		
	}

	/**
	 * Return Current language
	 */
	public String getLanguage () { return language; }

	/**
	 * Return the language resource bundle
	 */
	public ResourceBundle getGeps_lang() {
		// Null until setLanguage has loaded a bundle.
		return geps_lang;
	}

	
	
	
}

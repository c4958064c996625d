/*
 * Integer codes for image formats, PDF rendering engines, print modes and print-code generation.
 */
package se.zalrodex.memory.staticvalue.gespagmobile;

public class PrintingService {

	
	final public static int IMAGE_JPG=1;
	final public static int IMAGE_PNG=2;
	final public static int IMAGE_GIF=3;
	
	
	final public static int PDF_ENGINE_ASPOSE            =0;
	final public static int PDF_ENGINE_PDFBOX            =1;
	final public static int PDF_ENGINE_ICEPDF            =2;
	final public static int PDF_ENGINE_PDFBOX_CMD        =3;
	final public static int PDF_ENGINE_TRANSPARENT       =4;
	/**
	 * -1 stands for all engines at once, outside the engine ids 0 to 4.
	 */
	final public static int PDF_ENGINE_ALL              =-1;
	
	
	/**
	 * The default engine is an alias of PDF_ENGINE_ASPOSE, so it follows that constant's value.
	 */
	final public static int  PDF_STANDARD_ENGINE=PDF_ENGINE_ASPOSE;
	
	
	final public static int PRINT_AS_DEFAULT=0;
	final public static int PRINT_AS_IMAGE  =1;

    // PRINT_CODE_GEN_MODE_FOUR_DIGITS   0000-9999
	final public static int  PRINT_CODE_GEN_MODE_DISABLED=-1;
	/**
	 * The -1 value just above turns print-code generation off, while the modes from 0 up pick the
	 * form of the code.
	 */
	final public static int  PRINT_CODE_GEN_MODE_FOUR_DIGITS=0;
	// PRINT_CODE_GEN_MODE_EIGHT_DIGITS   00000000-99999999
	final public static int  PRINT_CODE_GEN_MODE_EIGHT_DIGITS=1;
	final public static int  PRINT_CODE_GEN_MODE_STRONG=2;
	
}

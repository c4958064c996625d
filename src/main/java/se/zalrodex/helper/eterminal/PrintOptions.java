/*
 * String key constants for print options: force_bw, force_single, force_duplex and copy_nb.
 */
package se.zalrodex.helper.eterminal;

public class PrintOptions {
	public static final String FORCE_BW			= "force_bw";
	public static final String FORCE_SINGLE		= "force_single";
	public static final String FORCE_DUPLEX		= "force_duplex";
	public static final String COPY_NB			= "copy_nb";
}

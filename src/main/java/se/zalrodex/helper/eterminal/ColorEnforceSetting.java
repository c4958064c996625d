/*
 * Color enforcement modes; getIndex returns each one's fixed code, 0 to 3.
 */
package se.zalrodex.helper.eterminal;

public enum ColorEnforceSetting {
	INACTIVE (0),
	TO_BW (1),
	TO_COL (2),
	TO_ER (3);
	
	
	private final int index;
	
	ColorEnforceSetting(int index) { this.index = index; }
	public int getIndex() {return index;}
}

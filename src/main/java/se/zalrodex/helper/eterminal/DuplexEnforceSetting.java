/*
 * Duplex enforcement modes; getIndex returns each one's fixed code, 0 to 2.
 */
package se.zalrodex.helper.eterminal;

public enum DuplexEnforceSetting {
	INACTIVE (0),
	TO_DUPLEX (1),
	TO_SIMPLEX (2);
	
	private final int index;
	
	DuplexEnforceSetting(int index) { this.index = index; }
	public int getIndex() {return index;}
}

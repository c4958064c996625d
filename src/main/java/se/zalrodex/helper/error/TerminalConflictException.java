/*
 * Checked exception carrying an optional detail message and cause, like this package's other
 * exceptions.
 */
package se.zalrodex.helper.error;

public class TerminalConflictException extends Exception {

	public TerminalConflictException() {
		super();
	}

	public TerminalConflictException(String message) {
		super(message);
	}

	public TerminalConflictException(String message, Exception e) {
		super(message, e);
	}

}

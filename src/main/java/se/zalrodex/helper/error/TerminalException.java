package se.zalrodex.helper.error;

/**
 * Checked exception: any method that throws it must declare it, and callers must catch it or
 * rethrow it.
 */
public class TerminalException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 3318240637196113505L;

	/**
	 * Constructs a TerminalException with null as its error detail
	 * message.
	 */
	public TerminalException() {
		// Message and cause both stay null. The cause can still be set once, later, with
		// initCause.
		super();
	}

	/**
	 * Constructs a TerminalException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public TerminalException(String message) {
		// The cause stays unset here, so it can still be set once, later, with initCause.
		super(message);
	}

	/**
	 * Constructs a TerminalException with the specified detail message
	 * and cause. <br>
	 * Note that the detail message associated with cause is not automatically
	 * incorporated into this exception's detail message.
	 * 
	 * @param message -
	 *            the detail message (which is saved for later retrieval by the
	 *            getMessage() method).
	 * @param e -
	 *            the cause (which is saved for later retrieval by the
	 *            getCause() method). (A null value is permitted, and indicates
	 *            that the cause is nonexistent or unknown.)
	 */
	public TerminalException(String message, Exception e) {
		// The cause is typed Exception rather than Throwable, so an Error cannot be attached here.
		super(message, e);
	}
}

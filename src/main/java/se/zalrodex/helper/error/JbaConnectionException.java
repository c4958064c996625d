package se.zalrodex.helper.error;

/**
 * Checked exception: any method that throws it must declare it, and callers must catch it or
 * declare it in turn.
 */
public class JbaConnectionException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 1461428532400630047L;

	/**
	 * Constructs a JbaConnectionException with null as its error detail
	 * message.
	 */
	public JbaConnectionException() {
		super();
	}

	/**
	 * Constructs a JbaConnectionException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public JbaConnectionException(String message) {
		super(message);
	}

	/**
	 * Constructs a JbaConnectionException with the specified detail message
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
	public JbaConnectionException(String message, Exception e) {
		// The cause is typed Exception, not Throwable, so an Error cannot be attached through this
		// constructor.
		super(message, e);
	}
}

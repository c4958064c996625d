package se.zalrodex.helper.error;

/**
 * Checked exception: every method that throws it must declare it, and callers must catch it or
 * rethrow it.
 */
public class FileEncodingException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 7998061974895123153L;

	/**
	 * Constructs a FileEncodingException with null as its error detail
	 * message.
	 */
	public FileEncodingException() {
		super();
	}

	/**
	 * Constructs a FileEncodingException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public FileEncodingException(String message) {
		super(message);
	}

	/**
	 * Constructs a FileEncodingException with the specified detail message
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
	public FileEncodingException(String message, Exception e) {
		// The cause must be an Exception, not any Throwable, so an Error cannot be attached
		// through this constructor.
		super(message, e);
	}
}

package se.zalrodex.helper.error;

/**
 * Checked exception: every method that throws it must declare it, and callers must handle it or
 * pass it on.
 */
public class JbaNoRecordsException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 8813898507926787141L;

	/**
	 * Constructs a JbaNoRecordsException with null as its error detail
	 * message.
	 */
	public JbaNoRecordsException() {
		super();
	}

	/**
	 * Constructs a JbaNoRecordsException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public JbaNoRecordsException(String message) {
		super(message);
	}

	/**
	 * Constructs a JbaNoRecordsException with the specified detail message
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
	public JbaNoRecordsException(String message, Exception e) {
		// The cause must be an Exception. An Error or other non-Exception Throwable does not fit
		// this parameter.
		super(message, e);
	}
}

package se.zalrodex.helper.error;

/**
 * Checked exception: any method that throws it must declare it, and callers must handle it or pass
 * it on.
 */
public class BadTransactionException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 2648397945509678537L;

	/**
	 * Constructs a BadTransactionException with null as its error detail
	 * message.
	 */
	public BadTransactionException() {
		super();
	}

	/**
	 * Constructs a BadTransactionException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public BadTransactionException(String message) {
		super(message);
	}

	/**
	 * Constructs a BadTransactionException with the specified detail message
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
	public BadTransactionException(String message, Exception e) {
		// Only an Exception can be given as the cause. An Error or other non-Exception Throwable
		// does not fit this parameter.
		super(message, e);
	}
}

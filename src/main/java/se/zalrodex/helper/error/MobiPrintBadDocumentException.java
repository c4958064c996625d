package se.zalrodex.helper.error;

/**
 * Checked exception: methods that throw it must list it in their throws clause, and callers must
 * catch it or declare it themselves.
 */
public class MobiPrintBadDocumentException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = -7864038333214712631L;

	/**
	 * Constructs a MobiPrintBadDocumentException with null as its error
	 * detail message.
	 */
	public MobiPrintBadDocumentException() {
		super();
	}

	/**
	 * Constructs a MobiPrintBadDocumentException with the specified detail
	 * message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public MobiPrintBadDocumentException(String message) {
		super(message);
	}

	/**
	 * Constructs a MobiPrintBadDocumentException with the specified detail
	 * message and cause. <br>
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
	public MobiPrintBadDocumentException(String message, Exception e) {
		// Only an Exception can be passed as the cause, so an Error cannot be wrapped through this
		// constructor.
		super(message, e);
	}
}

package se.zalrodex.helper.error;

/**
 * Checked exception: throwing methods must list it in their throws clause, and callers must catch
 * it or declare it themselves.
 */
public class DocumentFlowException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = -3798640518096829549L;

	/**
	 * Constructs a DocumentFlowException with null as its error detail
	 * message.
	 */
	public DocumentFlowException() {
		super();
	}

	/**
	 * Constructs a DocumentFlowException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public DocumentFlowException(String message) {
		super(message);
	}

	/**
	 * Constructs a DocumentFlowException with the specified detail message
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
	public DocumentFlowException(String message, Exception e) {
		// The cause parameter accepts an Exception only, so an Error cannot be wrapped through
		// this constructor.
		super(message, e);
	}
}

package se.zalrodex.helper.error;

/**
 * This is a distinct type from java.security.SignatureException. Code that also imports that class
 * must refer to this one by its full package name.
 */
public class SignatureException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 7878449621329097776L;

	/**
	 * Constructs a SignatureException with null as its error detail
	 * message.
	 */
	public SignatureException() {
		super();
	}

	/**
	 * Constructs a SignatureException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public SignatureException(String message) {
		super(message);
	}

	/**
	 * Constructs a SignatureException with the specified detail message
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
	public SignatureException(String message, Exception e) {
		// The cause must be an Exception, so an Error cannot be wrapped through this constructor.
		super(message, e);
	}
}

package se.zalrodex.helper.error;

/**
 * The Error for an unhandled Device.
 *
 */
public class BadDeviceException extends Exception {

	/**
	 * Sets the application version UID.
	 */
	private static final long serialVersionUID = 2648397945509678537L;

	/**
	 * Constructs a BadDeviceException with null as its error detail message.
	 */
	public BadDeviceException() {
		// Being a checked exception, any method that throws it must declare it in its throws
		// clause, and callers must catch it or declare it in turn.
		super();
	}

	/**
	 * Constructs a BadDeviceException with the specified detail message.
	 * 
	 * @param message -
	 *            the detail message; A detail message is a String that
	 *            describes this particular exception.
	 */
	public BadDeviceException(String message) {
		super(message);
	}

	/**
	 * Constructs a BadDeviceException with the specified detail message and
	 * cause. <br>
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
	public BadDeviceException(String message, Exception e) {
		// The cause is typed Exception rather than Throwable, so an Error cannot be attached
		// through this constructor.
		super(message, e);
	}
}

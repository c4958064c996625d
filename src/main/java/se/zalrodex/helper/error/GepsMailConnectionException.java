package se.zalrodex.helper.error;

/**
 * The ErrorClass for a MailConnectionError.
 *
 */
public class GepsMailConnectionException extends Exception {

    /**
     * Sets the application version UID.
     */
    private static final long serialVersionUID = 5895321814885597810L;

    /**
     * Constructs a GepsMailConnectionException with null as its error detail
     * message.
     */
    public GepsMailConnectionException() {
        // Being a checked exception, it must appear in the throws clause of every method that
        // raises it, and callers must catch it or declare it.
        super();
    }

    /**
     * Constructs a GepsMailConnectionException with the specified detail message.
     * 
     * @param message -
     *            the detail message.
     */
    public GepsMailConnectionException(String message) {
        super(message);
    }

    /**
     * Constructs a GepsMailConnectionException with the specified detail message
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
    public GepsMailConnectionException(String message, Exception e) {
        // The cause is typed Exception rather than Throwable, so an Error cannot be wrapped
        // through this constructor.
        super(message, e);
    }
}

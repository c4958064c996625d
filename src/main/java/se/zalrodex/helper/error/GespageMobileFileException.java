package se.zalrodex.helper.error;

/**
 * The ErrorClass for a GespageMobileFileException.
 *
 */
public class GespageMobileFileException extends Exception {

    /**
     * Sets the application version UID.
     */
    private static final long serialVersionUID = -7167864448708217066L;

    /**
     * Constructs a GespageMobileFileException with null as its error detail
     * message.
     */
    public GespageMobileFileException() {
        // Being a checked exception, it must be declared wherever it is thrown, and callers must
        // catch it or declare it in turn.
        super();
    }

    /**
     * Constructs a GespageMobileFileException with the specified detail message.
     * 
     * @param message -
     *            the detail message.
     */
    public GespageMobileFileException(String message) {
        super(message);
    }

    /**
     * Constructs a GespageMobileFileException with the specified detail message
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
    public GespageMobileFileException(String message, Exception e) {
        // The cause must be an Exception rather than any Throwable, so an Error cannot be wrapped
        // through this constructor.
        super(message, e);
    }
}

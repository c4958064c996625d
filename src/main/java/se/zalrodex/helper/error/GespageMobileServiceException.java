package se.zalrodex.helper.error;

/**
 * The ErrorClass for a GespageMobileServiceException.
 *
 */
public class GespageMobileServiceException extends Exception {

    /**
     * Sets the application version UID.
     */
    private static final long serialVersionUID = 3992554576402868131L;

    /**
     * Constructs a GespageMobileServiceException with null as its error detail
     * message.
     */
    public GespageMobileServiceException() {
        // Being a checked exception, any method that throws it must declare it, and callers must
        // either catch it or list it in their own throws clause.
        super();
    }

    /**
     * Constructs a GespageMobileServiceException with the specified detail message.
     * 
     * @param message -
     *            the detail message.
     */
    public GespageMobileServiceException(String message) {
        super(message);
    }

    /**
     * Constructs a GespageMobileServiceException with the specified detail message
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
    public GespageMobileServiceException(String message, Exception e) {
        // Only an Exception can be given as the cause. An Error or other non-Exception Throwable
        // cannot be wrapped through this constructor.
        super(message, e);
    }
}

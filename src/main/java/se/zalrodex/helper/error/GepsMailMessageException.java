package se.zalrodex.helper.error;

/**
 * The ErrorClass for a mail message error.
 *
 */
public class GepsMailMessageException extends Exception {

    /**
     * Sets the application version UID.
     */
    private static final long serialVersionUID = 5895321814885597810L;

    /**
     * Constructs a GepsMailMessageException with null as its error detail
     * message.
     */
    public GepsMailMessageException() {
        // Being a checked exception, it must be declared by every method that throws it, and
        // callers must catch it or propagate it.
        super();
    }

    /**
     * Constructs a GepsMailMessageException with the specified detail message.
     * 
     * @param message -
     *            the detail message.
     */
    public GepsMailMessageException(String message) {
        super(message);
    }

    /**
     * Constructs a GepsMailMessageException with the specified detail message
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
    public GepsMailMessageException(String message, Exception e) {
        // Only an Exception can be passed as the cause. An Error or other non-Exception Throwable
        // does not fit this parameter.
        super(message, e);
    }
}

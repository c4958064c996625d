package se.zalrodex.helper.error;

/**
 * The ErrorClass for a GespageMobileConnectorException.
 *
 */
public class GespageMobileConnectorException extends Exception {

    /**
     * Sets the application version UID.
     */
    private static final long serialVersionUID = -7855150193472860052L;

    /**
     * Constructs a GespageMobileConnectorException with null as its error
     * detail message.
     */
    public GespageMobileConnectorException() {
        // Being a checked exception, every method that throws it must name it in its throws
        // clause, and each caller must catch it or declare it too.
        super();
    }

    /**
     * Constructs a GespageMobileConnectorException with the specified detail
     * message.
     * 
     * @param message -
     *            the detail message.
     */
    public GespageMobileConnectorException(String message) {
        super(message);
    }

    /**
     * Constructs a GespageMobileConnectorException with the specified detail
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
    public GespageMobileConnectorException(String message, Exception e) {
        // The cause is typed Exception rather than Throwable, so an Error cannot be attached as
        // the cause through this constructor.
        super(message, e);
    }
}

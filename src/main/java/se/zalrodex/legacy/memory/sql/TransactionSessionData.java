/*
 * Carries one transaction's identifiers, session data, document type and status as plain strings.
 * It derives a closed flag from the status and the session data each time isTransactionClosed is
 * called.
 */
package se.zalrodex.legacy.memory.sql;

public class TransactionSessionData {
    private String    transactionOID;
    private String    trasnsactionPrinterOID;
    private String    transactionTerminalOID;
    private String    transactionUserOID;
    private String    transactionSessionData;
    private String    transactionDocType;
    private String    transactionStatus;

    /**
     * Only isTransactionClosed writes this field, so it holds the result of the last call, or
     * false before any call.
     */
    private boolean   transactionClosed = false;

    public String getTransactionOID() {
        return transactionOID;
    }

    public void setTransactionOID(String transactionOID) {
        this.transactionOID = transactionOID;
    }

    public String getTrasnsactionPrinterOID() {
        return trasnsactionPrinterOID;
    }

    public void setTrasnsactionPrinterOID(String trasnsactionPrinterOID) {
        this.trasnsactionPrinterOID = trasnsactionPrinterOID;
    }

    public String getTransactionTerminalOID() {
        return transactionTerminalOID;
    }

    public void setTransactionTerminalOID(String transactionTerminalOID) {
        this.transactionTerminalOID = transactionTerminalOID;
    }

    public String getTransactionUserOID() {
        return transactionUserOID;
    }

    public void setTransactionUserOID(String transactionUserOID) {
        this.transactionUserOID = transactionUserOID;
    }

    public String getTransactionSessionData() {
        return transactionSessionData;
    }

    public void setTransactionSessionData(String transactionSessionData) {
        this.transactionSessionData = transactionSessionData;
    }

    public String getTransactionDocType() {
        return transactionDocType;
    }

    public void setTransactionDocType(String transactionDocType) {
        this.transactionDocType = transactionDocType;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * String.matches tests the whole string as a regular expression, so the status must be exactly
     * "20" or "25": "20" gives true but "200" does not. Failing that, session data of exactly
     * "BAD" gives true and anything else gives false. The status must be set before calling, and
     * so must the session data when the status is neither value, because calling matches on a null
     * field throws a NullPointerException.
     */
    public boolean isTransactionClosed() {
        if (transactionStatus.matches("20") || transactionStatus.matches("25")) {
            transactionClosed = true;
        } else {
            if (transactionSessionData.matches("BAD")) {
                transactionClosed = true;
            } else {
                transactionClosed = false;
            }
        }
        return transactionClosed;
    }
}

package com.adyen.threeds2.internal.event;

/**
 * The error message of a {@link com.adyen.threeds2.ProtocolErrorEvent}: the transaction it concerns,
 * the EMV 3-D Secure error code, and the error description and detail.
 */
public final class ErrorMessageImpl {

    /**
     * All four values are kept as given. None is checked against the 3-D Secure code list, and any
     * may be null.
     */
    private final String transactionId;
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetail;

    public ErrorMessageImpl(String transactionId, String errorCode, String errorDescription, String errorDetail) {
        this.transactionId = transactionId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetail = errorDetail;
    }

    public String getTransactionID() {
        return transactionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * The getter name is plural while the field is singular; both refer to the same value.
     */
    public String getErrorDetails() {
        return errorDetail;
    }
}

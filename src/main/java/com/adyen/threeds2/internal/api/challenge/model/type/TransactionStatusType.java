package com.adyen.threeds2.internal.api.challenge.model.type;

/**
 * Transaction status (transStatus) values.
 */
public enum TransactionStatusType {
    /** Authentication verification successful. */
    Y("Y");

    private final String value;

    TransactionStatusType(String value) {
        this.value = value;
    }

    /**
     * Returns the transStatus string as sent, for example "Y".
     */
    public String getValue() {
        return value;
    }
}

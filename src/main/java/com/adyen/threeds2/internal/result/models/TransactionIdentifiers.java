package com.adyen.threeds2.internal.result.models;

/**
 * The three transaction IDs of a challenge: the 3DS Server's, the ACS's and the SDK's. Any of them
 * may be null.
 */
public final class TransactionIdentifiers {

    private final String serverTransactionId;
    private final String acsTransactionId;
    private final String sdkTransactionId;

    public TransactionIdentifiers() {
        // All three IDs are null until known.
        this(null, null, null);
    }

    public TransactionIdentifiers(String serverTransactionId, String acsTransactionId, String sdkTransactionId) {
        this.serverTransactionId = serverTransactionId;
        this.acsTransactionId = acsTransactionId;
        this.sdkTransactionId = sdkTransactionId;
    }

    public String getServerTransactionId() {
        return serverTransactionId;
    }

    public String getAcsTransactionId() {
        return acsTransactionId;
    }

    public String getSdkTransactionId() {
        return sdkTransactionId;
    }

    /**
     * @return a new instance holding the same IDs
     */
    public TransactionIdentifiers copy() {
        // The fields are final Strings, so the copy holds the same values and cannot change apart
        // from this one.
        return new TransactionIdentifiers(serverTransactionId, acsTransactionId, sdkTransactionId);
    }
}

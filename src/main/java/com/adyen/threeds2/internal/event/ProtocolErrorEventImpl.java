/*
 * An immutable ProtocolErrorEvent pairing an SDK transaction ID with an ErrorMessageImpl and
 * additional details. All three are fixed by the constructor and handed back by the getters as
 * stored.
 */
package com.adyen.threeds2.internal.event;

import com.adyen.threeds2.ProtocolErrorEvent;

/**
 * A {@link ProtocolErrorEvent} holding its values.
 */
public final class ProtocolErrorEventImpl implements ProtocolErrorEvent {

    private final String sdkTransactionId;
    private final ErrorMessageImpl errorMessage;
    private final String additionalDetails;

    /**
     * Arguments are stored without checks, and the getter returns the same ErrorMessageImpl object
     * the caller passed in.
     */
    public ProtocolErrorEventImpl(String sdkTransactionId, ErrorMessageImpl errorMessage, String additionalDetails) {
        this.sdkTransactionId = sdkTransactionId;
        this.errorMessage = errorMessage;
        this.additionalDetails = additionalDetails;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionId;
    }

    @Override
    public ErrorMessageImpl getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getAdditionalDetails() {
        return additionalDetails;
    }
}

/*
 * An immutable RuntimeErrorEvent holding an error code, a message and additional details, each set
 * once by the constructor and returned as stored.
 */
package com.adyen.threeds2.internal.event;

import com.adyen.threeds2.RuntimeErrorEvent;

/**
 * A {@link RuntimeErrorEvent} holding its values.
 */
public final class RuntimeErrorEventImpl implements RuntimeErrorEvent {

    private final String errorCode;
    private final String errorMessage;
    private final String additionalDetails;

    /**
     * RuntimeError builds these with its constant's name as the code and null as the details, so
     * getAdditionalDetails returns null for those events.
     */
    public RuntimeErrorEventImpl(String errorCode, String errorMessage, String additionalDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.additionalDetails = additionalDetails;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getAdditionalDetails() {
        return additionalDetails;
    }
}

package com.adyen.threeds2.internal.error;

import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl;

/**
 * Runtime errors found by the challenge handler itself. The error code of the event is the
 * constant's name.
 */
public enum RuntimeError {
    UNKNOWN("Unknown error"),
    MESSAGE_VERSIONS_MISMATCH("The message version of the response does not match the request"),
    MESSAGE_INDICES_MISMATCH("The message counter of the response does not match the request");

    private final String message;

    RuntimeError(String message) {
        this.message = message;
    }

    /**
     * @return an event with this error's code and message
     */
    public RuntimeErrorEvent toRuntimeErrorEvent() {
        // Additional details are always null for events made here.
        return new RuntimeErrorEventImpl(name(), message, null);
    }

    /**
     * @return an event with this error's code and the given message
     */
    public RuntimeErrorEvent toUnknownRuntimeErrorEvent(String message) {
        // The code is this constant's name, so it is UNKNOWN only when called on UNKNOWN. The
        // given message replaces the constant's own one.
        return new RuntimeErrorEventImpl(name(), message, null);
    }
}

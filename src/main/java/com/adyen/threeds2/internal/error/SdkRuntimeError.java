package com.adyen.threeds2.internal.error;

/**
 * Failures inside the library that end the current operation with an unchecked exception.
 */
public enum SdkRuntimeError {
    CHALLENGE_PRESENTATION_FAILURE("The challenge could not be presented"),
    CRYPTO_FAILURE("A cryptographic operation failed");

    private final String message;

    SdkRuntimeError(String message) {
        this.message = message;
    }

    /**
     * @return an unchecked exception with this error's message
     */
    public RuntimeException toSdkRuntimeException() {
        // Every failure becomes a plain RuntimeException carrying no error code, so the kinds
        // differ only by message.
        return new RuntimeException(message);
    }

    /**
     * @return an unchecked exception with this error's message and the given cause
     */
    public RuntimeException toSdkRuntimeException(Throwable cause) {
        // The cause is kept, so its stack trace stays reachable.
        return new RuntimeException(message, cause);
    }
}

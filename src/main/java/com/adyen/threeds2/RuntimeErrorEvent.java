package com.adyen.threeds2;

/**
 * Tells that a challenge failed with a runtime error, such as a timeout or a lost connection.
 */
public interface RuntimeErrorEvent {

    /**
     * @return the error code
     */
    String getErrorCode();

    /**
     * @return a message describing the error
     */
    String getErrorMessage();

    /**
     * @return additional details about the failure, Base64-encoded, or null if there are none
     */
    String getAdditionalDetails();
}

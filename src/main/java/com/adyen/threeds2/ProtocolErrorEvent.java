package com.adyen.threeds2;

import com.adyen.threeds2.internal.event.ErrorMessageImpl;

/**
 * Tells that a challenge failed with a protocol error: an error message received from the ACS, or
 * one this library found in a message.
 */
public interface ProtocolErrorEvent {

    /**
     * @return the SDK transaction ID of the challenge
     */
    String getSDKTransactionID();

    /**
     * @return the error message: error code, description and detail
     */
    ErrorMessageImpl getErrorMessage();

    /**
     * @return additional details about the failure, Base64-encoded
     */
    String getAdditionalDetails();
}

package com.adyen.threeds2;

/**
 * Tells that a challenge ended with a final transaction status.
 */
public interface CompletionEvent {

    /**
     * @return the SDK transaction ID of the challenge
     */
    String getSDKTransactionID();

    /**
     * @return the transaction status (transStatus) the ACS gave
     */
    String getTransactionStatus();
}

package com.adyen.threeds2.internal.ui.listener;

/**
 * Receives the answer of a challenge that asks for input when the cardholder submits none.
 */
public interface InputChallengeListener extends ChallengeListener {

    /**
     * @param whitelistStatus Whether the cardholder agreed to whitelisting, or null when not asked.
     */
    void submitNoInput(Boolean whitelistStatus);
}

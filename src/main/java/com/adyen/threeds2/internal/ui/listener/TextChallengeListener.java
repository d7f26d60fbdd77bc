package com.adyen.threeds2.internal.ui.listener;

/**
 * Receives the answer of a text challenge.
 */
public interface TextChallengeListener extends InputChallengeListener {

    /**
     * @param text            The text the cardholder entered.
     * @param whitelistStatus Whether the cardholder agreed to whitelisting, or null when not asked.
     */
    void submitTextChallenge(String text, Boolean whitelistStatus);
}

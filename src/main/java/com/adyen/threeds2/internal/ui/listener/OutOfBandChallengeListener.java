package com.adyen.threeds2.internal.ui.listener;

/**
 * Receives the answer of an out-of-band challenge: the cardholder continues after authenticating
 * elsewhere.
 */
public interface OutOfBandChallengeListener extends ChallengeListener {

    /**
     * @param whitelistStatus Whether the cardholder agreed to whitelisting, or null when not asked.
     */
    void submitOutOfBandChallenge(Boolean whitelistStatus);
}

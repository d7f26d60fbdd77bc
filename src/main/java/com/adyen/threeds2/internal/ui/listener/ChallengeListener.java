package com.adyen.threeds2.internal.ui.listener;

/**
 * Receives the events of the challenge screens: a challenge view is in place, or the cardholder
 * cancelled the challenge.
 */
public interface ChallengeListener {

    /**
     * A challenge view is shown and ready for input.
     */
    void onChallengeReady();

    /**
     * The cardholder tapped the toolbar's cancel button.
     */
    void cancelChallenge();
}

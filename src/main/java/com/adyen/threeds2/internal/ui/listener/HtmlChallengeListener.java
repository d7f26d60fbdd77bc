package com.adyen.threeds2.internal.ui.listener;

/**
 * Receives the answer of an HTML challenge.
 */
public interface HtmlChallengeListener extends ChallengeListener {

    /**
     * @param dataEntry The data the ACS form submitted, as its URL-encoded query.
     */
    void submitHtmlChallenge(String dataEntry);
}

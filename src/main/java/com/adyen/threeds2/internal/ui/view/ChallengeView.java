package com.adyen.threeds2.internal.ui.view;

import com.adyen.threeds2.internal.ui.listener.ChallengeListener;

/**
 * A view that fills the challenge screen for one step of the challenge. Its faded content has the
 * id scrollView_content, and its toolbar's cancel button reports to the challenge listener.
 */
public interface ChallengeView {

    /**
     * @param challengeListener The listener that receives the cardholder's answer and cancel, or
     *                          null for none.
     */
    void setChallengeListener(ChallengeListener challengeListener);
}

package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.adyen.threeds2.internal.ui.listener.ChallengeListener;

/**
 * The view that fills the challenge screen while no challenge is shown yet. The controller does
 * not report it as a ready challenge and does not refresh it; nothing here shows one yet.
 */
public final class LoadingChallengeView extends LinearLayout implements ChallengeView {

    /**
     * It adds no children and reads no challenge.
     */
    public LoadingChallengeView(Context context) {
        super(context);
    }

    /**
     * It has no control that reports to the listener.
     */
    @Override
    public void setChallengeListener(ChallengeListener challengeListener) {
    }
}

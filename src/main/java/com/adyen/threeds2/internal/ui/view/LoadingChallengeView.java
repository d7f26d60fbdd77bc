package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;

/**
 * Fills the challenge screen with a progress indicator while no challenge is shown yet; its
 * toolbar's cancel button reports to the challenge listener.
 */
public final class LoadingChallengeView extends LinearLayout implements ChallengeView, View.OnClickListener {

    private ChallengeListener challengeListener;

    public LoadingChallengeView(Context context) {
        this(context, null);
    }

    public LoadingChallengeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.a3ds2_view_challenge_loading, this, true);
        findViewById(R.id.button_cancel).setOnClickListener(this);
    }

    @Override
    public void setChallengeListener(ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    @Override
    public void onClick(View v) {
        if (challengeListener != null) {
            challengeListener.cancelChallenge();
        }
    }
}

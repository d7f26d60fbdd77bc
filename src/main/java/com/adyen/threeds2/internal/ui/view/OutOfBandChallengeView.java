package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.api.challenge.model.OutOfBandChallenge;
import com.adyen.threeds2.internal.ui.listener.OutOfBandChallengeListener;

/**
 * Shows an out-of-band challenge: the info on authenticating elsewhere and a continue button,
 * which tells the {@link OutOfBandChallengeListener} that the cardholder is done.
 */
public final class OutOfBandChallengeView extends BaseChallengeView {

    private final Button continueButton;

    public OutOfBandChallengeView(Context context) {
        super(context, null, 0);
        continueButton = findViewById(R.id.button_continue);
    }

    /**
     * Shows the latest challenge's texts in place and enables the continue button again.
     */
    public void refreshChallenge(OutOfBandChallenge challenge) {
        // Binding again fills the common texts and the continue label from the new challenge and
        // enables the button.
        bindChallenge(challenge);
    }

    @Override
    protected void bindChallengeImpl(NativeChallenge nativeChallenge) {
        OutOfBandChallenge challenge = (OutOfBandChallenge) nativeChallenge;
        continueButton.setText(challenge.getOobContinueLabel());
        // Enabled again on every bind, which undoes the disable from the previous tap.
        continueButton.setEnabled(true);
        // Set on bind rather than in the constructor, so the button reports only once a challenge
        // is bound.
        continueButton.setOnClickListener(this);
    }

    @Override
    protected int getChallengeLayoutId() {
        return R.layout.a3ds2_view_challenge_out_of_band;
    }

    @Override
    public void onClick(View v) {
        // The base handles the cancel button first. After that, only the continue button submits,
        // and only with a listener set.
        super.onClick(v);
        if (getChallengeListener() == null || !v.equals(continueButton)) {
            return;
        }
        // Disabled until the challenge is bound again, so a second tap does not submit again.
        continueButton.setEnabled(false);
        ((OutOfBandChallengeListener) getChallengeListener()).submitOutOfBandChallenge(getWhitelistStatus());
    }
}

package com.adyen.threeds2.internal.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.ChallengeStatusListener;
import com.adyen.threeds2.internal.ThreeDS2ChallengeHandler;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.ChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoInputChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.OutOfBandChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.SelectChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.ui.UiCustomizationFactory;
import com.adyen.threeds2.internal.ui.listener.HtmlChallengeListener;
import com.adyen.threeds2.internal.ui.listener.OutOfBandChallengeListener;
import com.adyen.threeds2.internal.ui.listener.SelectChallengeListener;
import com.adyen.threeds2.internal.ui.listener.TextChallengeListener;

import java.util.List;

/**
 * The challenge screen. It shows the challenge of its intent, styled by the intent's UI
 * customization, through a {@link ChallengeController}, and hands each answer to the
 * {@link ThreeDS2ChallengeHandler}. As the handler's listener it shows the next challenge and the
 * loading dialog, and closes when the challenge ends.
 */
public final class ChallengeActivity extends FragmentActivity implements ChallengeStatusListener,
        TextChallengeListener, SelectChallengeListener, OutOfBandChallengeListener, HtmlChallengeListener {

    /** Intent extra: the {@link Challenge} to show first. */
    public static final String EXTRA_CHALLENGE = "challenge";

    /** Intent extra: the {@link UiCustomization}, or none for the screens' own look. */
    public static final String EXTRA_UI_CUSTOMIZATION = "uiCustomization";

    // whitelistingDataEntry values: the cardholder agreed, or did not.
    private static final String WHITELISTING_YES = "Y";
    private static final String WHITELISTING_NO = "N";

    private ChallengeController challengeController;

    private Challenge challenge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory is installed before super.onCreate and before any view is inflated, since an
        // inflater takes only one factory. A missing extra gives a null customization.
        UiCustomizationFactory.install(this,
                (UiCustomization) getIntent().getSerializableExtra(EXTRA_UI_CUSTOMIZATION));
        super.onCreate(savedInstanceState);
        challengeController = new ChallengeController(this, this);
        // The current challenge is kept so that received() can compare the next challenge's UI
        // type with it.
        challenge = getIntent().getParcelableExtra(EXTRA_CHALLENGE);
        challengeController.showChallenge(challenge);
    }

    @Override
    protected void onDestroy() {
        // A cross-fade still queued would otherwise end on this destroyed activity.
        challengeController.clearAnimations();
        super.onDestroy();
    }

    @Override
    public void onChallengeReady() {
        // Each new challenge view gets this activity as its listener once that view is in place.
        challengeController.getCurrentChallengeView().setChallengeListener(this);
    }

    @Override
    public void cancelChallenge() {
        // A cancel carries no whitelisting answer.
        submit(new CancelledChallengeInput(), null);
    }

    @Override
    public void submitNoInput(Boolean whitelistStatus) {
        submit(new NoInputChallengeInput(), whitelistStatus);
    }

    @Override
    public void submitTextChallenge(String text, Boolean whitelistStatus) {
        submit(new TextChallengeInput(text), whitelistStatus);
    }

    @Override
    public void submitSelectChallenge(List<String> selectedNames, Boolean whitelistStatus) {
        submit(new SelectChallengeInput(selectedNames), whitelistStatus);
    }

    @Override
    public void submitOutOfBandChallenge(Boolean whitelistStatus) {
        submit(new OutOfBandChallengeInput(), whitelistStatus);
    }

    @Override
    public void submitHtmlChallenge(String dataEntry) {
        // HTML answers carry no whitelisting status.
        submit(new HtmlChallengeInput(dataEntry), null);
    }

    @Override
    public void processing() {
        challengeController.showLoading();
    }

    /**
     * Shows the next challenge: an out-of-band or HTML challenge that follows one of its type
     * refreshes the view in place, any other replaces it.
     */
    @Override
    public void received(Challenge challenge) {
        ChallengeType type = challenge.getAcsUiType();
        // This compares against the previous challenge, which this.challenge holds until the end
        // of this method.
        if (type == this.challenge.getAcsUiType()
                && (type == ChallengeType.OUT_OF_BAND || type == ChallengeType.HTML_UI)) {
            // A refresh keeps the same view, so the loading dialog shown by processing() is hidden
            // here.
            challengeController.hideLoading();
            challengeController.refreshChallenge(challenge);
        } else {
            challengeController.showChallenge(challenge);
        }
        // Updated last, so the comparison above sees the previous type.
        this.challenge = challenge;
    }

    @Override
    public void completed(CompletionEvent completionEvent) {
        // Every way the challenge ends closes the screen; the event itself is not used here.
        finish();
    }

    @Override
    public void cancelled() {
        finish();
    }

    @Override
    public void timedout() {
        finish();
    }

    @Override
    public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
        finish();
    }

    @Override
    public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
        finish();
    }

    private static void submit(ChallengeInput input, Boolean whitelistStatus) {
        // Null stays null (not asked), true maps to "Y" and false maps to "N".
        String whitelistingDataEntry = whitelistStatus == null ? null
                : whitelistStatus ? WHITELISTING_YES : WHITELISTING_NO;
        ThreeDS2ChallengeHandler.getInstance().submitChallengeInput(input, whitelistingDataEntry);
    }
}

package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.api.challenge.model.TextChallenge;
import com.adyen.threeds2.internal.ui.listener.TextChallengeListener;

/**
 * Shows a text challenge: a labelled text entry box and a verify button, which hands the text (or
 * no input, when the box is empty) to the {@link TextChallengeListener}.
 */
public final class TextChallengeView extends BaseChallengeView {

    private final TextView labelTextView;

    private final EditText dataEntryEditText;

    private final Button verifyButton;

    public TextChallengeView(Context context) {
        super(context, null, 0);
        labelTextView = findViewById(R.id.textView_challengeInfoLabel);
        dataEntryEditText = findViewById(R.id.editText_challengeDataEntry);
        verifyButton = findViewById(R.id.button_verify);
    }

    @Override
    protected void bindChallengeImpl(NativeChallenge nativeChallenge) {
        TextChallenge challenge = (TextChallenge) nativeChallenge;
        labelTextView.setText(challenge.getChallengeInfoLabel());
        verifyButton.setText(challenge.getSubmitAuthenticationLabel());
        // Enabled again on each bind, after a submit disabled it.
        verifyButton.setEnabled(true);
        verifyButton.setOnClickListener(this);
    }

    @Override
    protected int getChallengeLayoutId() {
        return R.layout.a3ds2_view_challenge_text;
    }

    @Override
    public void onClick(View v) {
        // The base handles the cancel button first, and only the verify button goes on to submit.
        super.onClick(v);
        if (getChallengeListener() == null || !v.equals(verifyButton)) {
            return;
        }
        // Disabled until the next challenge is bound, so a second tap does not submit again.
        verifyButton.setEnabled(false);
        // The cast holds only when the listener set is a TextChallengeListener.
        TextChallengeListener listener = (TextChallengeListener) getChallengeListener();
        String text = dataEntryEditText.getText().toString();
        // An empty box is sent as no input rather than as empty text. Whitespace alone is not
        // trimmed and counts as text.
        if (text.isEmpty()) {
            listener.submitNoInput(getWhitelistStatus());
        } else {
            listener.submitTextChallenge(text, getWhitelistStatus());
        }
    }
}

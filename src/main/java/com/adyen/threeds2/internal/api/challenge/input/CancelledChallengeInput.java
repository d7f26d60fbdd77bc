package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.result.MessageField;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cardholder cancelled the challenge, sent as challengeCancel.
 */
public final class CancelledChallengeInput extends ChallengeInput {

    /** challengeCancel value: the cardholder selected cancel. */
    private static final String CARDHOLDER_CANCELLED = "01";

    /**
     * No cardholder data is held, so the empty default clear() is kept.
     */
    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        challengeRequest.put(MessageField.CHALLENGE_CANCEL.getFieldName(), CARDHOLDER_CANCELLED);
    }
}

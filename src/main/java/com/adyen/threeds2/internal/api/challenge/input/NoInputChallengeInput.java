package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.result.MessageField;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cardholder submitted a challenge screen without entering or selecting anything, sent as
 * challengeNoEntry.
 */
public final class NoInputChallengeInput extends ChallengeInput {

    /**
     * No cardholder data is held, so the empty default clear() is kept.
     */
    private static final String NO_ENTRY = "Y";

    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        challengeRequest.put(MessageField.CHALLENGE_NO_ENTRY.getFieldName(), NO_ENTRY);
    }
}

package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.result.MessageField;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cardholder asked for the authentication data to be sent again, sent as resendChallenge.
 */
public final class ResendChallengeInput extends ChallengeInput {

    private static final String RESEND = "Y";

    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        challengeRequest.put(MessageField.RESEND_CHALLENGE.getFieldName(), RESEND);
    }
}

package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.result.MessageField;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cardholder selected the continue button of an out-of-band challenge, sent as oobContinue.
 */
public final class OutOfBandChallengeInput extends ChallengeInput {

    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        // Written as a JSON boolean, not as a string.
        challengeRequest.put(MessageField.OOB_CONTINUE.getFieldName(), true);
    }
}

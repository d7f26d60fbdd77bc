package com.adyen.threeds2.internal.api.challenge.input;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the cardholder submitted on a challenge screen. Each kind writes its own fields into the
 * challenge request (CReq).
 */
public abstract class ChallengeInput {

    /**
     * Writes this input's fields into the challenge request.
     */
    public abstract void writeTo(JSONObject challengeRequest) throws JSONException;

    /**
     * Releases the data this input holds. Inputs that hold no cardholder data have nothing to
     * release.
     */
    public void clear() {
    }
}

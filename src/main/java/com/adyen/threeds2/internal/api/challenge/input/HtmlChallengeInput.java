/*
 * Wraps the data the HTML challenge page submitted in a DestroyableString; writeTo puts its value
 * into the challenge request, and clear destroys it.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.util.DestroyableString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data the HTML challenge page submitted, sent as challengeHTMLDataEntry.
 */
public final class HtmlChallengeInput extends ChallengeInput {

    private final DestroyableString data;

    public HtmlChallengeInput(String data) {
        this.data = new DestroyableString(data);
    }

    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        challengeRequest.put(MessageField.CHALLENGE_HTML_DATA_ENTRY.getFieldName(), data.getValue());
    }

    @Override
    public void clear() {
        // writeTo reads this same string, so it has to be called before this.
        data.destroy();
    }
}

/*
 * Wraps the text the cardholder typed in a DestroyableString; writeTo puts its value into the
 * request under challengeDataEntry, the same field the select input uses, and clear destroys it.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.util.DestroyableString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text the cardholder entered on a text challenge, sent as challengeDataEntry.
 */
public final class TextChallengeInput extends ChallengeInput {

    private final DestroyableString text;

    public TextChallengeInput(String text) {
        this.text = new DestroyableString(text);
    }

    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        challengeRequest.put(MessageField.CHALLENGE_DATA_ENTRY.getFieldName(), text.getValue());
    }

    @Override
    public void clear() {
        // Call writeTo first, since it reads this string.
        text.destroy();
    }
}

package com.adyen.threeds2.internal.api.challenge.input;

import android.text.TextUtils;

import com.adyen.threeds2.internal.result.MessageField;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the options the cardholder selected on a single- or multi-select challenge, sent as
 * challengeDataEntry, separated by commas.
 */
public final class SelectChallengeInput extends ChallengeInput {

    private final List<String> selectedNames;

    public SelectChallengeInput(List<String> selectedNames) {
        // Copied so that later changes to the caller's list do not alter what is sent, and clear()
        // empties only this copy.
        this.selectedNames = new ArrayList<>(selectedNames);
    }

    @Override
    public void writeTo(JSONObject challengeRequest) throws JSONException {
        // For example, ["1", "3"] is sent as "1,3", and an empty list as "". A name that contains
        // a comma cannot be told apart from two names.
        challengeRequest.put(MessageField.CHALLENGE_DATA_ENTRY.getFieldName(), TextUtils.join(",", selectedNames));
    }

    @Override
    public void clear() {
        selectedNames.clear();
    }
}

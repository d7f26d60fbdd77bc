package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.internal.api.challenge.input.ChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;
import com.adyen.threeds2.internal.util.DestroyableString;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * A challenge request (CReq): the first one of a challenge carries no input, each later one carries
 * what the cardholder submitted on the previous screen.
 */
public final class ChallengeMessageRequest extends MessageRequest {

    private final DestroyableString threeDSRequestorAppURL;
    private final ChallengeInput challengeInput;
    private final DestroyableString whitelistingDataEntry;

    /**
     * @param threeDSRequestorAppURL the app URL the ACS may call back, or null
     * @param challengeInput the cardholder's input, or null for the first request
     * @param whitelistingDataEntry the cardholder's whitelisting choice, or null
     */
    public ChallengeMessageRequest(TransactionIdentifiers transactionIdentifiers, String threeDSRequestorAppURL,
            String messageVersion, ChallengeInput challengeInput, DestroyableString whitelistingDataEntry) {
        super(MessageType.CHALLENGE_REQUEST, transactionIdentifiers, messageVersion);
        // Wrapped only when given, so a missing URL stays null and is left out of the JSON.
        this.threeDSRequestorAppURL = threeDSRequestorAppURL != null
                ? new DestroyableString(threeDSRequestorAppURL) : null;
        this.challengeInput = challengeInput;
        // Kept as given, not wrapped again, so clear() destroys the caller's object too.
        this.whitelistingDataEntry = whitelistingDataEntry;
    }

    /**
     * @return the app URL, or null if none was given
     */
    public DestroyableString getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    /**
     * @return the cardholder's input, or null for the first request
     */
    public ChallengeInput getChallengeInput() {
        return challengeInput;
    }

    /**
     * Adds sdkCounterStoA as three digits, and the app URL, the input and the whitelisting entry
     * when present.
     */
    @Override
    public JSONObject serialize() throws JSONException {
        JSONObject json = super.serialize();
        // Padded to three digits: 7 is sent as "007" and 42 as "042", while values above 999 get
        // more digits. Locale.ROOT keeps the digits ASCII whatever the device locale is.
        json.put(MessageField.SDK_COUNTER_STOA.getFieldName(), String.format(Locale.ROOT, "%03d", getSdkCounterStoA()));
        if (threeDSRequestorAppURL != null) {
            json.put(MessageField.THREEDS_REQUESTOR_APP_URL.getFieldName(), threeDSRequestorAppURL.getValue());
        }
        if (challengeInput != null) {
            // With no input, as in the first request, only the common fields and the counter are
            // sent.
            challengeInput.writeTo(json);
        }
        if (whitelistingDataEntry != null) {
            json.put(MessageField.WHITELISTING_DATA_ENTRY.getFieldName(), whitelistingDataEntry.getValue());
        }
        return json;
    }

    @Override
    public void clear() {
        // After this, serialize() no longer works. The input is cleared but kept, so
        // getChallengeInput() still returns it.
        super.clear();
        if (threeDSRequestorAppURL != null) {
            threeDSRequestorAppURL.destroy();
        }
        if (challengeInput != null) {
            challengeInput.clear();
        }
        if (whitelistingDataEntry != null) {
            whitelistingDataEntry.destroy();
        }
    }
}

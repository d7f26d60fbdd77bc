package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getInt;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getString;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.invalidField;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import kotlinx.serialization.json.JsonObject;

/**
 * A challenge response (CRes): either the final transaction status, when the challenge is complete,
 * or the next challenge screen.
 */
public final class ChallengeMessageResponse extends MessageResponse {

    /**
     * Only these two values are accepted; any other challengeCompletionInd fails as an invalid
     * format.
     */
    private static final String COMPLETED = "Y";
    private static final String NOT_COMPLETED = "N";

    private final int acsCounterAtoS;
    private final boolean challengeCompleted;
    private final String transStatus;
    private Challenge challenge;

    ChallengeMessageResponse(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        // The counter is read first, so a response missing both fields reports the counter. A
        // numeric string such as "001" gives 1.
        acsCounterAtoS = getInt(json, MessageField.ACS_COUNTER_ATOS).getOrThrow();
        String completionInd = getString(json, MessageField.CHALLENGE_COMPLETION_IND).getOrThrow();
        if (COMPLETED.equals(completionInd)) {
            challengeCompleted = true;
            // transStatus is required only for a completed challenge, and the challenge screen
            // then stays null.
            transStatus = getString(json, MessageField.TRANS_STATUS).getOrThrow();
        } else if (NOT_COMPLETED.equals(completionInd)) {
            challengeCompleted = false;
            transStatus = null;
            // Any parse failure of the screen is thrown from this constructor.
            challenge = Challenge.parse(json);
        } else {
            throw invalidField(MessageField.CHALLENGE_COMPLETION_IND);
        }
    }

    public int getAcsCounterAtoS() {
        return acsCounterAtoS;
    }

    /**
     * @return true if challengeCompletionInd is Y
     */
    public boolean isChallengeCompleted() {
        return challengeCompleted;
    }

    /**
     * @return the transStatus of a completed challenge, otherwise null
     */
    public String getTransStatus() {
        return transStatus;
    }

    /**
     * @return the next challenge screen of a challenge not yet completed, otherwise null
     */
    public Challenge getChallenge() {
        return challenge;
    }

    @Override
    public void clear() {
        super.clear();
        if (challenge != null) {
            challenge.clear();
            // Nulled so that getChallenge() returns null after clearing.
            challenge = null;
        }
    }
}

package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;

import kotlinx.serialization.json.JsonObject;

/**
 * A native challenge screen where the cardholder enters or selects something (text and select).
 */
public abstract class NativeChallengeWithInput extends NativeChallenge {

    /**
     * This class adds no fields, so parsing, parcelling, equality and clearing are those of
     * NativeChallenge.
     */
    NativeChallengeWithInput(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
    }

    protected NativeChallengeWithInput(Parcel parcel) {
        super(parcel);
    }
}

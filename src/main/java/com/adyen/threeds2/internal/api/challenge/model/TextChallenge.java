/*
 * A single text input challenge. It adds no fields of its own and takes all parsing, Parcel
 * handling, equality and clearing from NativeChallenge. CREATOR lets Android rebuild one from a
 * Parcel.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;

import kotlinx.serialization.json.JsonObject;

/**
 * A single text input challenge (acsUiType 01), such as a one-time password.
 */
public final class TextChallenge extends NativeChallengeWithInput {

    /**
     * Rebuilds a TextChallenge through the Parcel constructor, which reads only inherited fields.
     */
    public static final Parcelable.Creator<TextChallenge> CREATOR = new Parcelable.Creator<TextChallenge>() {
        @Override
        public TextChallenge createFromParcel(Parcel parcel) {
            return new TextChallenge(parcel);
        }

        @Override
        public TextChallenge[] newArray(int size) {
            return new TextChallenge[size];
        }
    };

    TextChallenge(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
    }

    protected TextChallenge(Parcel parcel) {
        super(parcel);
    }
}

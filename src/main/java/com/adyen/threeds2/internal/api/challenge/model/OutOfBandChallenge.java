/*
 * Adds the label of the continue button to the fields of a native challenge screen. It is built
 * from the response JSON or rebuilt from a Parcel through CREATOR. The label is parsed, written,
 * compared, hashed and cleared after the inherited fields, in each case through the matching
 * NativeChallenge method first.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getStringOrNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

/**
 * An out-of-band challenge (acsUiType 04): the cardholder authenticates elsewhere, for example in
 * the bank's app, and then continues.
 */
public final class OutOfBandChallenge extends NativeChallenge {

    /**
     * Android uses this creator to rebuild the object from a Parcel, through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<OutOfBandChallenge> CREATOR =
            new Parcelable.Creator<OutOfBandChallenge>() {
                @Override
                public OutOfBandChallenge createFromParcel(Parcel parcel) {
                    return new OutOfBandChallenge(parcel);
                }

                @Override
                public OutOfBandChallenge[] newArray(int size) {
                    return new OutOfBandChallenge[size];
                }
            };

    private String oobContinueLabel;

    /**
     * An absent oobContinueLabel leaves the label null.
     */
    OutOfBandChallenge(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        oobContinueLabel = getStringOrNull(json, MessageField.OOB_CONTINUE_LABEL).getOrThrow();
    }

    protected OutOfBandChallenge(Parcel parcel) {
        super(parcel);
        // The label comes after every NativeChallenge field, matching its position in
        // writeToParcel.
        oobContinueLabel = parcel.readString();
    }

    /**
     * @return the label of the continue button
     */
    public String getOobContinueLabel() {
        return oobContinueLabel;
    }

    @Override
    public boolean equals(Object o) {
        // Short-circuiting means the cast runs only after super.equals has accepted o.
        return super.equals(o) && Objects.equals(oobContinueLabel, ((OutOfBandChallenge) o).oobContinueLabel);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null label.
        return 31 * super.hashCode() + Objects.hashCode(oobContinueLabel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(oobContinueLabel);
    }

    @Override
    public void clear() {
        super.clear();
        oobContinueLabel = null;
    }
}

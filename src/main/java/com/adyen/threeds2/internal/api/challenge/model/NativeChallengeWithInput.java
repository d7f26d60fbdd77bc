package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getStringOrNull;

import android.os.Parcel;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

/**
 * A native challenge screen where the cardholder enters or selects something (text and select); it
 * may offer to resend the authentication data.
 */
public abstract class NativeChallengeWithInput extends NativeChallenge {

    private String resendInformationLabel;

    NativeChallengeWithInput(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        resendInformationLabel = getStringOrNull(json, MessageField.RESEND_INFORMATION_LABEL).getOrThrow();
    }

    protected NativeChallengeWithInput(Parcel parcel) {
        super(parcel);
        resendInformationLabel = parcel.readString();
    }

    /**
     * @return the label of the resend button, or null if resending is not offered
     */
    public String getResendInformationLabel() {
        return resendInformationLabel;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o)
                && Objects.equals(resendInformationLabel, ((NativeChallengeWithInput) o).resendInformationLabel);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(resendInformationLabel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(resendInformationLabel);
    }

    @Override
    public void clear() {
        super.clear();
        resendInformationLabel = null;
    }
}

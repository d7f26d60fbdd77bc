/*
 * Holds the three density URLs of a challenge screen image, built from a JSON object by parse or
 * rebuilt from a parcel through CREATOR. Parsing uses optional string reads, so any of the three
 * may be absent, while a non-string value throws a ThreeDS2ChallengeException. writeToParcel and
 * CREATOR keep the same medium, high, extra-high order.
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
 * An image of a challenge screen (issuerImage or psImage): the URLs of its medium, high and extra
 * high density versions, each of which may be null.
 */
public final class Image implements Parcelable {

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads come back in the order
            // writeToParcel wrote them.
            return new Image(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    private final String medium;
    private final String high;
    private final String extraHigh;

    private Image(String medium, String high, String extraHigh) {
        this.medium = medium;
        this.high = high;
        this.extraHigh = extraHigh;
    }

    /**
     * @return the image the JSON object describes, or null for a null object
     */
    static Image parse(JsonObject json) throws ThreeDS2ChallengeException {
        // A null object, as getJsonObjectOrNull gives for an absent field, yields null rather than
        // an Image whose three URLs are null.
        if (json == null) {
            return null;
        }
        return new Image(getStringOrNull(json, MessageField.IMAGE_MEDIUM).getOrThrow(),
                getStringOrNull(json, MessageField.IMAGE_HIGH).getOrThrow(),
                getStringOrNull(json, MessageField.IMAGE_EXTRA_HIGH).getOrThrow());
    }

    public String getMedium() {
        return medium;
    }

    public String getHigh() {
        return high;
    }

    public String getExtraHigh() {
        return extraHigh;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs an exact class match, so null or any other type is unequal; the URLs are then
        // compared null-safely with Objects.equals.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Image image = (Image) o;
        return Objects.equals(medium, image.medium) && Objects.equals(high, image.high)
                && Objects.equals(extraHigh, image.extraHigh);
    }

    @Override
    public int hashCode() {
        return Objects.hash(medium, high, extraHigh);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(medium);
        parcel.writeString(high);
        parcel.writeString(extraHigh);
    }
}

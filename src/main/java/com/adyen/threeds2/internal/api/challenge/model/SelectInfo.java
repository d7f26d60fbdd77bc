package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getJsonArrayOrNull;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.invalidField;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * One option of a select challenge: the name sent back when it is selected, and the value shown to
 * the cardholder. In challengeSelectInfo each option is a one-entry object, name to value.
 */
public final class SelectInfo implements Parcelable {

    public static final Parcelable.Creator<SelectInfo> CREATOR = new Parcelable.Creator<SelectInfo>() {
        @Override
        public SelectInfo createFromParcel(Parcel parcel) {
            // The name is read before the value, the order writeToParcel writes them. Java
            // evaluates the arguments left to right.
            return new SelectInfo(parcel.readString(), parcel.readString());
        }

        @Override
        public SelectInfo[] newArray(int size) {
            return new SelectInfo[size];
        }
    };

    private String name;
    private String value;

    private SelectInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Parses the challengeSelectInfo options of the challenge response in args[0], a JsonObject;
     * the three int arguments are not used.
     *
     * @return the options in their order, an empty list if the field is absent
     * @throws ThreeDS2ChallengeException if the field is not an array of name-value objects
     */
    public static Object dispatch(Object[] args, int tag, int tagComplement, int identityHash)
            throws ThreeDS2ChallengeException {
        JsonArray array = getJsonArrayOrNull((JsonObject) args[0], MessageField.CHALLENGE_SELECT_INFO).getOrThrow();
        List<SelectInfo> infos = new ArrayList<>();
        if (array == null) {
            return infos;
        }
        for (JsonElement element : array) {
            // A single element that is not an object, such as a bare string, rejects the whole
            // field and not only that element.
            if (!(element instanceof JsonObject)) {
                throw invalidField(MessageField.CHALLENGE_SELECT_INFO);
            }
            // An object with several entries yields one option per entry, and an empty object
            // yields none. For example, [{"a":"One"},{"b":"Two","c":"Three"}] gives three options.
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                // Only a string primitive passes. A number, a boolean or a JSON null, whose
                // isString is false, is rejected as well.
                if (!(entry.getValue() instanceof JsonPrimitive) || !((JsonPrimitive) entry.getValue()).isString()) {
                    throw invalidField(MessageField.CHALLENGE_SELECT_INFO);
                }
                // Repeated names across objects are all kept, since nothing here removes
                // duplicates.
                infos.add(new SelectInfo(entry.getKey(), ((JsonPrimitive) entry.getValue()).getContent()));
            }
        }
        return infos;
    }

    /**
     * @return the name sent back in the challenge request when this option is selected
     */
    public String getName() {
        return name;
    }

    /**
     * @return the text shown to the cardholder
     */
    public String getValue() {
        return value;
    }

    /**
     * Drops the name and value.
     */
    public void clear() {
        // After clear both getters return null, and equals treats two cleared options as equal.
        name = null;
        value = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SelectInfo other = (SelectInfo) o;
        return Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }
}

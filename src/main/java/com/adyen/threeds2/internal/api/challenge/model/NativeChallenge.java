/*
 * Holds the text and images of a challenge screen drawn with native views, read either from the
 * challenge response JSON or back from a Parcel. Both constructors let Challenge fill its own
 * fields first, then fill these eleven. writeToParcel must write fields in the same order the
 * Parcel constructor reads them. equals, hashCode, writeToParcel and clear all extend Challenge's
 * versions, so subclasses build on them the same way.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getJsonObjectOrNull;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getStringOrNull;

import android.os.Parcel;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

/**
 * A challenge screen drawn with native views (text, select and out-of-band): header, label, text,
 * the expandable and "why" information, the issuer and payment system images, the submit label and
 * the whitelisting text. Any of them may be null.
 */
public abstract class NativeChallenge extends Challenge {

    private String challengeInfoHeader;
    private String challengeInfoLabel;
    private String challengeInfoText;
    private String expandInfoLabel;
    private String expandInfoText;
    private String whyInfoLabel;
    private String whyInfoText;
    private String submitAuthenticationLabel;
    private String whitelistingInfoText;
    private Image issuerImage;
    private Image psImage;

    /**
     * Challenge's fields are parsed first through super(json). Each field read here may be absent,
     * which leaves that field null. A failed read is rethrown by getOrThrow as the
     * ThreeDS2ChallengeException this constructor declares.
     */
    NativeChallenge(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        challengeInfoHeader = getStringOrNull(json, MessageField.CHALLENGE_INFO_HEADER).getOrThrow();
        challengeInfoLabel = getStringOrNull(json, MessageField.CHALLENGE_INFO_LABEL).getOrThrow();
        challengeInfoText = getStringOrNull(json, MessageField.CHALLENGE_INFO_TEXT).getOrThrow();
        expandInfoLabel = getStringOrNull(json, MessageField.EXPAND_INFO_LABEL).getOrThrow();
        expandInfoText = getStringOrNull(json, MessageField.EXPAND_INFO_TEXT).getOrThrow();
        whyInfoLabel = getStringOrNull(json, MessageField.WHY_INFO_LABEL).getOrThrow();
        whyInfoText = getStringOrNull(json, MessageField.WHY_INFO_TEXT).getOrThrow();
        submitAuthenticationLabel = getStringOrNull(json, MessageField.SUBMIT_AUTHENTICATION_LABEL).getOrThrow();
        whitelistingInfoText = getStringOrNull(json, MessageField.WHITELISTING_INFO_TEXT).getOrThrow();
        // When the image object is absent, the value read is null and is passed to Image.parse
        // unchanged.
        issuerImage = Image.parse(getJsonObjectOrNull(json, MessageField.ISSUER_IMAGE).getOrThrow());
        psImage = Image.parse(getJsonObjectOrNull(json, MessageField.PS_IMAGE).getOrThrow());
    }

    /**
     * This must read in exactly the order writeToParcel writes: Challenge's fields via super, then
     * the nine strings, then the issuer image and the payment system image. Reordering one side
     * without the other puts each value into the wrong field.
     */
    protected NativeChallenge(Parcel parcel) {
        super(parcel);
        challengeInfoHeader = parcel.readString();
        challengeInfoLabel = parcel.readString();
        challengeInfoText = parcel.readString();
        expandInfoLabel = parcel.readString();
        expandInfoText = parcel.readString();
        whyInfoLabel = parcel.readString();
        whyInfoText = parcel.readString();
        submitAuthenticationLabel = parcel.readString();
        whitelistingInfoText = parcel.readString();
        // Image's class loader lets the Parcel find Image's creator. A null written by
        // writeParcelable comes back here as null.
        issuerImage = parcel.readParcelable(Image.class.getClassLoader());
        psImage = parcel.readParcelable(Image.class.getClassLoader());
    }

    public String getChallengeInfoHeader() {
        return challengeInfoHeader;
    }

    public String getChallengeInfoLabel() {
        return challengeInfoLabel;
    }

    public String getChallengeInfoText() {
        return challengeInfoText;
    }

    public String getExpandInfoLabel() {
        return expandInfoLabel;
    }

    public String getExpandInfoText() {
        return expandInfoText;
    }

    public String getWhyInfoLabel() {
        return whyInfoLabel;
    }

    public String getWhyInfoText() {
        return whyInfoText;
    }

    public String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    public String getWhitelistingInfoText() {
        return whitelistingInfoText;
    }

    public Image getIssuerImage() {
        return issuerImage;
    }

    public Image getPsImage() {
        return psImage;
    }

    @Override
    public boolean equals(Object o) {
        // The cast below relies on super.equals returning true only for an object whose class
        // matches this one.
        if (!super.equals(o)) {
            return false;
        }
        NativeChallenge other = (NativeChallenge) o;
        return Objects.equals(challengeInfoHeader, other.challengeInfoHeader)
                && Objects.equals(challengeInfoLabel, other.challengeInfoLabel)
                && Objects.equals(challengeInfoText, other.challengeInfoText)
                && Objects.equals(expandInfoLabel, other.expandInfoLabel)
                && Objects.equals(expandInfoText, other.expandInfoText)
                && Objects.equals(whyInfoLabel, other.whyInfoLabel)
                && Objects.equals(whyInfoText, other.whyInfoText)
                && Objects.equals(submitAuthenticationLabel, other.submitAuthenticationLabel)
                && Objects.equals(whitelistingInfoText, other.whitelistingInfoText)
                && Objects.equals(issuerImage, other.issuerImage)
                && Objects.equals(psImage, other.psImage);
    }

    @Override
    public int hashCode() {
        // Challenge's hash is mixed with the hash of all eleven fields. Two objects that are equal
        // under equals therefore also get equal hashes.
        return 31 * super.hashCode() + Objects.hash(challengeInfoHeader, challengeInfoLabel, challengeInfoText,
                expandInfoLabel, expandInfoText, whyInfoLabel, whyInfoText, submitAuthenticationLabel,
                whitelistingInfoText, issuerImage, psImage);
    }

    /**
     * Fields are written after Challenge's own, in the order the Parcel constructor reads them. A
     * subclass writes its extra fields after calling this.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(challengeInfoHeader);
        parcel.writeString(challengeInfoLabel);
        parcel.writeString(challengeInfoText);
        parcel.writeString(expandInfoLabel);
        parcel.writeString(expandInfoText);
        parcel.writeString(whyInfoLabel);
        parcel.writeString(whyInfoText);
        parcel.writeString(submitAuthenticationLabel);
        parcel.writeString(whitelistingInfoText);
        // writeParcelable accepts a null image and records it as null, so absent images survive
        // the round trip.
        parcel.writeParcelable(issuerImage, flags);
        parcel.writeParcelable(psImage, flags);
    }

    @Override
    public void clear() {
        // Challenge's data is dropped first, then every field here is set to null. Afterwards each
        // getter returns null.
        super.clear();
        challengeInfoHeader = null;
        challengeInfoLabel = null;
        challengeInfoText = null;
        expandInfoLabel = null;
        expandInfoText = null;
        whyInfoLabel = null;
        whyInfoText = null;
        submitAuthenticationLabel = null;
        whitelistingInfoText = null;
        issuerImage = null;
        psImage = null;
    }
}

/*
 * Parses an HTML challenge from the challenge response JSON by Base64url-decoding the required
 * acsHTML and the optional acsHTMLRefresh into UTF-8 strings, and carries both across Android
 * parcels. The parcel constructor reads its fields in the same order writeToParcel writes them,
 * after the base Challenge's own fields, so the two methods must change together. clear drops both
 * strings after the base class clears its own data.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getString;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getStringOrNull;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.invalidField;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

/**
 * An HTML challenge (acsUiType 05): the ACS supplies the page, as Base64url-encoded HTML in acsHTML,
 * and may supply a page to show in its place on a refresh in acsHTMLRefresh.
 */
public final class HtmlChallenge extends Challenge {

    public static final Parcelable.Creator<HtmlChallenge> CREATOR = new Parcelable.Creator<HtmlChallenge>() {
        @Override
        public HtmlChallenge createFromParcel(Parcel parcel) {
            return new HtmlChallenge(parcel);
        }

        @Override
        public HtmlChallenge[] newArray(int size) {
            return new HtmlChallenge[size];
        }
    };

    private String acsHtml;
    private String acsHtmlRefresh;

    HtmlChallenge(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        // A non-string or absent acsHTML throws before any decoding; a string that is not valid
        // Base64 throws from decodeHtml with DATA_ELEMENT_INVALID_FORMAT.
        acsHtml = decodeHtml(getString(json, MessageField.ACS_HTML).getOrThrow(), MessageField.ACS_HTML);
        String refresh = getStringOrNull(json, MessageField.ACS_HTML_REFRESH).getOrThrow();
        // An absent or JSON-null refresh stays null rather than being decoded.
        acsHtmlRefresh = refresh != null ? decodeHtml(refresh, MessageField.ACS_HTML_REFRESH) : null;
    }

    protected HtmlChallenge(Parcel parcel) {
        super(parcel);
        acsHtml = parcel.readString();
        acsHtmlRefresh = parcel.readString();
    }

    private static String decodeHtml(String encoded, MessageField field) throws ThreeDS2ChallengeException {
        try {
            // URL_SAFE reads '-' and '_' in place of '+' and '/'; Android's Base64.decode reports
            // bad input with IllegalArgumentException, which is turned into an invalid-field
            // failure here.
            return new String(Base64.decode(encoded, Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw invalidField(field);
        }
    }

    /**
     * @return the decoded HTML of the challenge page
     */
    public String getAcsHtml() {
        return acsHtml;
    }

    /**
     * @return the decoded HTML to show on a refresh, or null if the ACS sent none
     */
    public String getAcsHtmlRefresh() {
        return acsHtmlRefresh;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(acsHtml, ((HtmlChallenge) o).acsHtml)
                && Objects.equals(acsHtmlRefresh, ((HtmlChallenge) o).acsHtmlRefresh);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hash(acsHtml, acsHtmlRefresh);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Order must match the parcel constructor: acsHtml, then acsHtmlRefresh. writeString
        // accepts null, so a missing refresh comes back as null.
        parcel.writeString(acsHtml);
        parcel.writeString(acsHtmlRefresh);
    }

    @Override
    public void clear() {
        super.clear();
        acsHtml = null;
        acsHtmlRefresh = null;
    }
}

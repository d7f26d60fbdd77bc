/*
 * Reads an ACS error message from parsed JSON after the shared MessageResponse fields: errorCode
 * is required, while the description and detail may be absent. Each read's Result is unwrapped
 * with getOrThrow, so a missing or malformed field ends construction with a
 * ThreeDS2ChallengeException.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getString;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getStringOrNull;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;

import kotlinx.serialization.json.JsonObject;

/**
 * An error message (Erro) the ACS sent: the EMV 3-D Secure error code with its description and
 * detail.
 */
public final class ErrorMessageResponse extends MessageResponse {

    private final String errorCode;
    private final String errorDescription;
    private final String errorDetail;

    ErrorMessageResponse(JsonObject json) throws ThreeDS2ChallengeException {
        super(json);
        // An absent errorCode throws with DATA_ELEMENT_MISSING, and a JSON number in place of a
        // string throws with DATA_ELEMENT_INVALID_FORMAT.
        errorCode = getString(json, MessageField.ERROR_CODE).getOrThrow();
        errorDescription = getStringOrNull(json, MessageField.ERROR_DESCRIPTION).getOrThrow();
        errorDetail = getStringOrNull(json, MessageField.ERROR_DETAIL).getOrThrow();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}

package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error message (Erro) the SDK sends to the ACS about a challenge response it could not accept.
 */
public final class ErrorMessageRequest extends MessageRequest {

    /** errorComponent value: the error was found by the 3DS SDK. */
    private static final String COMPONENT_SDK = "C";

    private final ErrorType errorType;
    private final String errorDescription;

    public ErrorMessageRequest(TransactionIdentifiers transactionIdentifiers, String messageVersion,
            ErrorType errorType, String errorDescription) {
        // Unlike a challenge request, no sdkCounterStoA is written.
        super(MessageType.ERROR, transactionIdentifiers, messageVersion);
        this.errorType = errorType;
        this.errorDescription = errorDescription;
    }

    /**
     * Adds the error code, the component (the SDK), the description, used as the detail too, and
     * the type of the message in error (the challenge response).
     */
    @Override
    public JSONObject serialize() throws JSONException {
        JSONObject json = super.serialize();
        // The code is the one defined by the ErrorType.
        json.put(MessageField.ERROR_CODE.getFieldName(), errorType.getCode());
        json.put(MessageField.ERROR_COMPONENT.getFieldName(), COMPONENT_SDK);
        json.put(MessageField.ERROR_DESCRIPTION.getFieldName(), errorDescription);
        // Only one text is kept, so it fills both errorDescription and errorDetail.
        json.put(MessageField.ERROR_DETAIL.getFieldName(), errorDescription);
        // The challenge response is always named as the message in error, whatever the error was.
        json.put(MessageField.ERROR_MESSAGE_TYPE.getFieldName(), MessageType.CHALLENGE_RESPONSE.getValue());
        return json;
    }
}

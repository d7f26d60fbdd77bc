/*
 * Maps the messageType strings of the challenge exchange to constants. The of method finds the
 * constant with an exact, case-sensitive string match and throws for any other value.
 */
package com.adyen.threeds2.internal.api.challenge.model.type;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;

/**
 * The message types (messageType) of the challenge message exchange.
 */
public enum MessageType {
    CHALLENGE_REQUEST("CReq"),
    CHALLENGE_RESPONSE("CRes"),
    ERROR("Erro");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * @throws ThreeDS2ChallengeException if no type has the given messageType value
     */
    public static MessageType of(String value) throws ThreeDS2ChallengeException {
        for (MessageType type : values()) {
            // A null value matches no constant, so it also ends in the exception. So does "cres",
            // since the match is case-sensitive.
            if (type.value.equals(value)) {
                return type;
            }
        }
        // An unknown type is reported as an invalid message, with the messageType field named in
        // both the text and the exception.
        throw new ThreeDS2ChallengeException("Unknown " + MessageField.MESSAGE_TYPE.getFieldName() + ": " + value,
                ErrorType.MESSAGE_RECEIVED_INVALID, ResultCode.INVALID_MESSAGE_TYPE, MessageField.MESSAGE_TYPE);
    }
}

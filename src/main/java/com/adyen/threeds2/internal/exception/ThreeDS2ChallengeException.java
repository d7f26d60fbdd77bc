package com.adyen.threeds2.internal.exception;

import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;

/**
 * A failure of the challenge message exchange. It carries the protocol error type reported to the
 * other side, the internal result code, and the message field concerned, if any.
 */
public final class ThreeDS2ChallengeException extends Exception {

    /**
     * This is a checked exception, so callers of the exchange must catch or declare it.
     */
    private final ErrorType protocolErrorType;
    private final ResultCode resultCode;
    private final MessageField messageField;

    public ThreeDS2ChallengeException(String message, ErrorType protocolErrorType, ResultCode resultCode) {
        // With no field given, MessageField.NONE is stored rather than null. This constructor
        // therefore never leaves getMessageField returning null.
        this(message, protocolErrorType, resultCode, MessageField.NONE);
    }

    public ThreeDS2ChallengeException(String message, ErrorType protocolErrorType, ResultCode resultCode,
            MessageField messageField) {
        super(message);
        this.protocolErrorType = protocolErrorType;
        this.resultCode = resultCode;
        this.messageField = messageField;
    }

    public ErrorType getProtocolErrorType() {
        return protocolErrorType;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public MessageField getMessageField() {
        return messageField;
    }
}

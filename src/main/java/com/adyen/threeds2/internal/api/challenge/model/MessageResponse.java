package com.adyen.threeds2.internal.api.challenge.model;

import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getString;
import static com.adyen.threeds2.internal.api.JsonObjectExtensionsKt.getStringOrNull;

import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;

import kotlinx.serialization.json.JsonObject;

/**
 * A message the ACS sent to the SDK: its type and version and the transaction IDs. A challenge
 * response (CRes) or an error message (Erro) is parsed into its own subclass.
 */
public class MessageResponse {

    private final MessageType messageType;
    private final String messageVersion;
    private final TransactionIdentifiers transactionIdentifiers;

    /**
     * Only messageType is required; the version and the three transaction IDs may be absent, and
     * their getters then return null.
     */
    MessageResponse(JsonObject json) throws ThreeDS2ChallengeException {
        messageType = MessageType.of(getString(json, MessageField.MESSAGE_TYPE).getOrThrow());
        messageVersion = getStringOrNull(json, MessageField.MESSAGE_VERSION).getOrThrow();
        // Any of the three IDs may be null when the message leaves it out, so callers cannot
        // assume all three are set.
        transactionIdentifiers = new TransactionIdentifiers(
                getStringOrNull(json, MessageField.THREEDS_SERVER_TRANS_ID).getOrThrow(),
                getStringOrNull(json, MessageField.ACS_TRANS_ID).getOrThrow(),
                getStringOrNull(json, MessageField.SDK_TRANS_ID).getOrThrow());
    }

    /**
     * Parses a message by its messageType.
     *
     * @throws ThreeDS2ChallengeException if the type is missing or unknown, or a field is missing
     * or malformed
     */
    public static MessageResponse parse(JsonObject json) throws ThreeDS2ChallengeException {
        // The type is read first only to pick the class to build. Only CRes and Erro get their own
        // subclass, and CReq falls through to the plain message.
        MessageType messageType = MessageType.of(getString(json, MessageField.MESSAGE_TYPE).getOrThrow());
        switch (messageType) {
            case CHALLENGE_RESPONSE:
                return new ChallengeMessageResponse(json);
            case ERROR:
                return new ErrorMessageResponse(json);
            default:
                return new MessageResponse(json);
        }
    }

    /**
     * An error message may come unencrypted, as the ACS sends one when it could not decrypt the
     * request; every other message must come encrypted.
     */
    public boolean requiresEncryption() {
        return messageType != MessageType.ERROR;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * @return the messageVersion, or null if the message had none
     */
    public String getMessageVersion() {
        return messageVersion;
    }

    public TransactionIdentifiers getTransactionIdentifiers() {
        return transactionIdentifiers;
    }

    /**
     * Releases the data this message holds. The common fields hold no cardholder data.
     */
    public void clear() {
    }
}

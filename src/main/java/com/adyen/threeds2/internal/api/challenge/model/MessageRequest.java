package com.adyen.threeds2.internal.api.challenge.model;

import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.api.json.JsonSerializable;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;
import com.adyen.threeds2.internal.util.DestroyableString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the SDK sends to the ACS. It carries the message type and version, the transaction IDs
 * and the SDK counter that the reply must echo.
 */
public abstract class MessageRequest implements JsonSerializable {

    private final MessageType messageType;
    private final DestroyableString messageVersion;
    private final TransactionIdentifiers transactionIdentifiers;
    /**
     * Zero until setSdkCounterStoA is called, so a challenge request serialized before then sends
     * "000".
     */
    private int sdkCounterStoA;

    MessageRequest(MessageType messageType, TransactionIdentifiers transactionIdentifiers, String messageVersion) {
        this.messageType = messageType;
        this.transactionIdentifiers = transactionIdentifiers;
        // Only the version is wrapped for destruction; the transaction IDs survive clear().
        this.messageVersion = new DestroyableString(messageVersion);
    }

    /**
     * Every message the SDK sends to the ACS goes through the secure channel, so it is always
     * encrypted.
     */
    public boolean requiresEncryption() {
        return true;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public DestroyableString getMessageVersion() {
        return messageVersion;
    }

    public TransactionIdentifiers getTransactionIdentifiers() {
        return transactionIdentifiers;
    }

    public int getSdkCounterStoA() {
        return sdkCounterStoA;
    }

    public void setSdkCounterStoA(int sdkCounterStoA) {
        this.sdkCounterStoA = sdkCounterStoA;
    }

    /**
     * Writes the fields every message has: messageType, messageVersion and the three transaction
     * IDs.
     */
    @Override
    public JSONObject serialize() throws JSONException {
        // A new object on each call, which the subclasses fill further; two calls give independent
        // objects.
        JSONObject json = new JSONObject();
        json.put(MessageField.MESSAGE_TYPE.getFieldName(), messageType.getValue());
        json.put(MessageField.MESSAGE_VERSION.getFieldName(), messageVersion.getValue());
        json.put(MessageField.THREEDS_SERVER_TRANS_ID.getFieldName(), transactionIdentifiers.getServerTransactionId());
        json.put(MessageField.ACS_TRANS_ID.getFieldName(), transactionIdentifiers.getAcsTransactionId());
        json.put(MessageField.SDK_TRANS_ID.getFieldName(), transactionIdentifiers.getSdkTransactionId());
        return json;
    }

    /**
     * Releases the data this message holds; it cannot be serialized afterwards.
     */
    public void clear() {
        // Subclasses call this first and then release their own fields.
        messageVersion.destroy();
    }
}

package com.adyen.threeds2.internal.result

import android.util.Base64
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers
import org.json.JSONObject

private const val KEY_RESULT_CODE = "resultCode"
private const val KEY_MESSAGE_FIELD = "messageField"

/**
 * Builds the additional details of an error event: a JSON object with the result code, the message
 * field concerned (left out when null or [MessageField.NONE]), the transaction IDs and the message
 * version (each left out when null), encoded as Base64 without line breaks.
 */
fun getBase64EncodedAdditionalDetails(
    resultCode: ResultCode,
    messageField: MessageField?,
    transactionIdentifiers: TransactionIdentifiers,
    messageVersion: String?
): String {
    val details = JSONObject()
    // The result code is written by its enum constant name.
    details.put(KEY_RESULT_CODE, resultCode.name)
    // JSONObject.put with a null value leaves the key out, which drops both a null messageField
    // and NONE, whose field name is null.
    details.put(KEY_MESSAGE_FIELD, messageField?.fieldName)
    // The transaction IDs are keyed by their challenge message field names, so renaming a field
    // changes these keys.
    details.put(MessageField.THREEDS_SERVER_TRANS_ID.fieldName, transactionIdentifiers.serverTransactionId)
    details.put(MessageField.ACS_TRANS_ID.fieldName, transactionIdentifiers.acsTransactionId)
    details.put(MessageField.SDK_TRANS_ID.fieldName, transactionIdentifiers.sdkTransactionId)
    details.put(MessageField.MESSAGE_VERSION.fieldName, messageVersion)
    // NO_WRAP keeps the whole JSON on one Base64 line with no line breaks.
    return Base64.encodeToString(details.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

/**
 * The result code for an error message received from the ACS. Every error code the ACS sends maps
 * to [ResultCode.ERROR_MESSAGE_RECEIVED]; the code itself travels in the event's error message.
 */
@Suppress("UNUSED_PARAMETER")
fun toResultCode(errorCode: String?): ResultCode = ResultCode.ERROR_MESSAGE_RECEIVED

package com.adyen.threeds2.internal.api.challenge.model.type

import com.adyen.threeds2.ProtocolErrorEvent
import com.adyen.threeds2.RuntimeErrorEvent
import com.adyen.threeds2.internal.api.challenge.model.ErrorMessageRequest
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest
import com.adyen.threeds2.internal.event.ErrorMessageImpl
import com.adyen.threeds2.internal.event.ProtocolErrorEventImpl
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl
import com.adyen.threeds2.internal.result.MessageField
import com.adyen.threeds2.internal.result.ResultCode
import com.adyen.threeds2.internal.result.getBase64EncodedAdditionalDetails
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers

/**
 * EMV 3-D Secure error codes (errorCode) that this library reports.
 *
 * @param code the three-digit error code
 */
enum class ErrorType(val code: String) {
    /**
     * Codes are kept as strings and sent as written, for example "203", not parsed as numbers.
     */
    MESSAGE_RECEIVED_INVALID("101"),
    MESSAGE_VERSION_NOT_SUPPORTED("102"),
    /**
     * 201 is for a field that is absent; 203 is for one that is present but malformed or unknown,
     * as ChallengeType.of reports for acsUiType.
     */
    DATA_ELEMENT_MISSING("201"),
    DATA_ELEMENT_INVALID_FORMAT("203"),
    TRANSACTION_ID_NOT_RECOGNIZED("301"),
    DATA_DECRYPTION_FAILURE("302"),
    TRANSACTION_TIMED_OUT("402"),
    SYSTEM_CONNECTION_FAILURE("405")
}

/**
 * Builds the error message (Erro) to send to the ACS about [request], with the given text as its
 * description and detail.
 */
fun ErrorType.toErrorMessageRequest(request: MessageRequest, message: String?): MessageRequest =
    ErrorMessageRequest(
        request.transactionIdentifiers.copy(),
        request.messageVersion.value,
        this,
        message
    )

/**
 * Builds the protocol error event reported to the listener for this error.
 */
fun ErrorType.toProtocolErrorEvent(
    transactionIdentifiers: TransactionIdentifiers,
    message: String?,
    resultCode: ResultCode,
    messageField: MessageField,
    messageVersion: String
): ProtocolErrorEvent =
    ProtocolErrorEventImpl(
        transactionIdentifiers.sdkTransactionId,
        ErrorMessageImpl(transactionIdentifiers.sdkTransactionId, code, message, message),
        getBase64EncodedAdditionalDetails(resultCode, messageField, transactionIdentifiers, messageVersion)
    )

/**
 * Builds the runtime error event reported to the listener for this error.
 */
fun ErrorType.toRuntimeErrorEvent(
    transactionIdentifiers: TransactionIdentifiers,
    message: String?,
    resultCode: ResultCode,
    messageVersion: String
): RuntimeErrorEvent =
    RuntimeErrorEventImpl(
        code,
        message,
        getBase64EncodedAdditionalDetails(resultCode, null, transactionIdentifiers, messageVersion)
    )

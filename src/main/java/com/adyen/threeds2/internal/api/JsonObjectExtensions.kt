package com.adyen.threeds2.internal.api

import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException
import com.adyen.threeds2.internal.result.MessageField
import com.adyen.threeds2.internal.result.Result
import com.adyen.threeds2.internal.result.ResultCode
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads a required integer field. A number and a numeric string (such as "01" or "000") both count.
 * An absent or null field fails with DATA_ELEMENT_MISSING, any other value with
 * DATA_ELEMENT_INVALID_FORMAT; the failure's cause is a [ThreeDS2ChallengeException].
 */
internal fun JsonObject.getInt(field: MessageField): Result<Int> {
    // An explicit JSON null counts as absent, so it reports DATA_ELEMENT_MISSING rather than an
    // invalid format.
    val element = elementOf(field) ?: return missing(field)
    // Uses the primitive's content, so "01" and 1 both give 1. Booleans, fractions such as 1.5,
    // values outside the Int range, arrays and objects all fail as invalid.
    val value = (element as? JsonPrimitive)?.content?.toIntOrNull() ?: return invalid(field)
    return Result.Success(value)
}

/**
 * Reads a required string field; it fails like [getInt] when the field is absent or not a string.
 */
internal fun JsonObject.getString(field: MessageField): Result<String> {
    val element = elementOf(field) ?: return missing(field)
    val primitive = element as? JsonPrimitive
    // A number or boolean is rejected even though its content would read as text: an unquoted 5
    // fails instead of giving "5".
    if (primitive == null || !primitive.isString) {
        return invalid(field)
    }
    return Result.Success(primitive.content)
}

/**
 * Reads an optional string field: null when absent or null, a failure when not a string.
 */
internal fun JsonObject.getStringOrNull(field: MessageField): Result<String?> {
    // Checked first so that null and absence succeed, which getString would report as missing.
    if (elementOf(field) == null) {
        return Result.Success(null)
    }
    return getString(field)
}

/**
 * Reads an optional object field: null when absent or null, a failure when not an object.
 */
internal fun JsonObject.getJsonObjectOrNull(field: MessageField): Result<JsonObject?> {
    val element = elementOf(field) ?: return Result.Success(null)
    return if (element is JsonObject) Result.Success(element) else invalid(field)
}

/**
 * Reads an optional array field: null when absent or null, a failure when not an array.
 */
internal fun JsonObject.getJsonArrayOrNull(field: MessageField): Result<JsonArray?> {
    val element = elementOf(field) ?: return Result.Success(null)
    return if (element is JsonArray) Result.Success(element) else invalid(field)
}

/**
 * Every reader relies on this mapping absence and JSON null to the same null.
 */
private fun JsonObject.elementOf(field: MessageField): JsonElement? =
    get(field.fieldName).takeUnless { it == null || it is JsonNull }

private fun missing(field: MessageField): Result<Nothing> =
    Result.Failure(
        ResultCode.MESSAGE_FIELD_MISSING,
        ThreeDS2ChallengeException(
            "Missing message field: " + field.fieldName,
            ErrorType.DATA_ELEMENT_MISSING,
            ResultCode.MESSAGE_FIELD_MISSING,
            field
        ),
        field
    )

private fun invalid(field: MessageField): Result<Nothing> =
    Result.Failure(ResultCode.MESSAGE_FIELD_INVALID, invalidField(field), field)

/**
 * The failure of a field whose value is malformed: DATA_ELEMENT_INVALID_FORMAT.
 */
fun invalidField(field: MessageField): ThreeDS2ChallengeException =
    ThreeDS2ChallengeException(
        "Invalid message field: " + field.fieldName,
        ErrorType.DATA_ELEMENT_INVALID_FORMAT,
        ResultCode.MESSAGE_FIELD_INVALID,
        field
    )

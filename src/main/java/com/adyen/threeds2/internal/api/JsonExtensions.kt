/*
 * Converts kotlinx.serialization JSON trees into org.json objects: decodeToJsonObject parses a
 * string, then toJSONObject walks each entry and recurses through nested objects and arrays via
 * the private toJSONArray.
 */
package com.adyen.threeds2.internal.api

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses this string into a [JsonObject]
 */
@Throws(SerializationException::class, IllegalArgumentException::class)
fun String.decodeToJsonObject(): JsonObject =
    Json.decodeFromString(JsonObject.serializer(), this)

@Throws(JSONException::class)
fun JsonObject.toJSONObject(): JSONObject {
    val result = JSONObject()
    // Each entry is visited once; a primitive becomes a Boolean when booleanOrNull reads it as
    // true or false, otherwise its content string, so the number 42 is stored as the string "42".
    mapValues {
        when (val value = it.value) {
            is JsonPrimitive -> result.put(
                it.key,
                value.booleanOrNull
                    ?: value.content
            )
            is JsonObject -> result.put(
                it.key,
                value.toJSONObject()
            )
            is JsonArray -> result.put(it.key, value.toJSONArray())
        }
    }
    return result
}


@Throws(JSONException::class)
private fun JsonArray.toJSONArray(): JSONArray {
    val result = JSONArray()
    // put appends in iteration order, so element order is kept; nested values recurse the same
    // way.
    forEach {
        when (it) {
            is JsonPrimitive -> result.put(
                it.booleanOrNull
                    ?: it.content
            )
            is JsonObject -> result.put(
                it.toJSONObject()

            )
            is JsonArray -> result.put(it.toJSONArray())
        }
    }
    return result
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.util

import org.json.JSONObject

/**
 * Removes every name and value from this [JSONObject], so the data it held is no longer reachable
 * through it.
 */
fun JSONObject.destroy() {
    // The names are copied first, because removing while iterating over keys() is not allowed.
    val names = keys().asSequence().toList()
    // Nested objects and arrays are only detached from this object; their own contents stay as
    // they were.
    for (name in names) {
        remove(name)
    }
}

/** Returns [value] as it is. */
fun mixRound(value: Char, mix: Int, shift: Int, key: Char): Char = value

/** Returns [value] as it is. */
fun cipherRound(value: Char, mix: Int, shift: Int, key: Char): Char = value

/** Returns [value] as it is. */
fun mixChar(value: Char, mix: Int, shift: Int, key: Char): Char = value

/** Returns [value] as it is. */
fun decryptHalfRound(value: Char, mix: Int, shift: Int, key: Char): Char = value

/** Returns [value] as it is. */
fun combineChars(value: Char, previous: Char): Char = value

/** Returns [value] as it is. */
fun mixChars(value: Char, previous: Char): Char = value

/** Returns [value] as it is. */
fun combineFlagged(value: Char, previous: Char): Char = value

/** Returns [value] as it is. */
fun decodeMarkedChar(value: Char, previous: Char): Char = value

/** Returns [value] as it is. */
fun decodeFlaggedChar(value: Char, previous: Char): Char = value

/** Returns [value] as it is. */
fun chainChar(value: Char, previous: Char): Char = value

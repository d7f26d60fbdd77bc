/*
 * Writes info, warning and error messages to android.util.Log under a tag made from a decoded
 * prefix followed by the caller's tag. Messages longer than 3950 characters are split into several
 * entries. The prefix comes from decodeString, which runs a 16-round decoder over pairs of
 * characters using four key characters. The object's init block calls initKeys after the key
 * fields are set to zero, so the keys hold their final values before any logging call.
 */
package com.adyen.threeds2.internal.util

import android.telephony.cdma.CdmaCellLocation
import android.util.Log
import atd.decoding.PairCursor
import com.adyen.threeds2.advance

/**
 * Writes log output through [Log], adding a prefix to the tag and splitting long messages into chunks.
 */
object PublicLogger {
    /**
     * All four keys start as zero, initKeys replaces them, and decodeString reads all of them in
     * every round.
     */
    private var firstKey = '\u0000'
    private var secondKey = '\u0000'
    private var thirdKey = '\u0000'
    private var fourthKey = '\u0000'

    init {
        initKeys()
    }

    fun i(sourceTag: String, message: String) {
        println(Log.INFO, sourceTag, message)
    }

    fun w(sourceTag: String, message: String) {
        println(Log.WARN, sourceTag, message)
    }

    fun e(sourceTag: String, message: String) {
        println(Log.ERROR, sourceTag, message)
    }

    @JvmStatic
    private fun println(priority: Int, tag: String, message: String) {
        // The prefix is decoded again on every call, and its length is 6 plus a compareTo result
        // of -1, 0 or 1.
        val augmentedTag = decodeString("", CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 6).intern() + tag

        val maxChunkSize = 3950

        var messageLeft = message

        // Log the message in chunks of at most 3950 characters, trimming the start of each remaining part
        while (messageLeft.length > maxChunkSize) {
            Log.println(priority, augmentedTag, messageLeft.substring(0, maxChunkSize))
            // Trimming removes characters with codes up to a space at both ends of the remainder,
            // so whitespace at chunk boundaries is lost. For example, a 9000-character message
            // with no such whitespace is logged as 3950, then 3950, then 1100 characters.
            messageLeft = messageLeft.substring(maxChunkSize).trim { it <= ' ' }
        }

        // Log the last part of the message
        Log.println(priority, augmentedTag, messageLeft)
    }

    // Decodes the character pairs of [encoded] and returns the first [length] decoded characters
    @JvmStatic
    private fun decodeString(encoded: String, length: Int): String {
        val chars = encoded.toCharArray()
        val cursor = PairCursor()
        val decoded = CharArray(chars.size)
        cursor.position = 0
        val block = CharArray(2)

        // Each step reads and writes the characters at position and position plus one, so the
        // encoded input must have an even length.
        while (cursor.position < chars.size) {
            block[0] = chars[cursor.position]
            block[1] = chars[cursor.position + 1]

            // Each round updates block[1] from block[0], then updates block[0] from the new
            // block[1]. Each update mixes the running sum, a shift left by 4, a shift right by 5
            // and one key character, and sum falls by 40503 after each round.
            var sum = 58224
            for (round in 0 until 16) {
                val second = block[1]
                val first = block[0]
                val mixed = mixRound(
                    second,
                    (first.code + sum) xor
                        ((first.code shl 4) + (firstKey.code.toLong() xor -0x2fc1435bfe564372L).toInt().toChar().code),
                    first.code ushr 5,
                    secondKey
                )
                block[1] = mixed
                block[0] = mixRound(
                    block[0],
                    (mixed.code + sum) xor
                        ((mixed.code shl 4) + (thirdKey.code.toLong() xor -0x2fc1435bfe564372L).toInt().toChar().code),
                    mixed.code ushr 5,
                    fourthKey
                )
                sum -= 40503
            }
            decoded[cursor.position] = block[0]
            decoded[cursor.position + 1] = block[1]
            advance(cursor, cursor)
        }
        // Only the first length decoded characters are returned, so length must not exceed the
        // encoded size.
        return String(decoded, 0, length)
    }

    @JvmStatic
    private fun initKeys() {
        // None of the assignments reads another key, so their order has no effect on the result.
        firstKey = '\u8864'
        secondKey = '\uc2a1'
        fourthKey = '\ue136'
        thirdKey = '\ua60f'
    }
}

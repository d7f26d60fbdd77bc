/*
 * Reports the total size in bytes of the file system that holds the app data directory, read fresh
 * from StatFs on each call and returned as a long result. The companion builds IDENTIFIER once at
 * class load by passing an encoded constant through decodeString, a 16-round pairwise mixer keyed
 * by four private char constants, and then interns it.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.statfs

import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import atd.b.CharCursor
import com.adyen.threeds2.advancePair
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.util.mixChar

internal class GetTotalBytes : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.LongValue =
        DeviceParameterResult.Success.LongValue(
            StatFs(Environment.getDataDirectory().path).totalBytes
        )

    companion object {

        private const val SECOND_MIX_KEY = '\u3e71'
        private const val SECOND_TAIL_KEY = '\ucce4'
        private const val FIRST_TAIL_KEY = '\ub9b7'
        private const val FIRST_MIX_KEY = '\u85ce'

        @JvmField
        val IDENTIFIER: String
        init {
            // getAbsoluteGravity(0, 0) returns 0 because gravity 0 carries no relative-direction
            // flag, so length is 4 and all four decoded chars are kept.
            IDENTIFIER = decodeString("\u7127\u40ac\u95f6\u69db", 4 - Gravity.getAbsoluteGravity(0, 0)).intern()
        }

        // Decodes a hidden string two characters at a time over 16 mixing rounds.
        private fun decodeString(encoded: String, length: Int): String {
            val chars = encoded.toCharArray()
            val cursor = CharCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            // The encoded text must have an even length, because each pass reads position and
            // position + 1; the loop ends only once advancePair has moved position to chars.size
            // or past it.
            while (cursor.position < chars.size) {
                pair[0] = chars[cursor.position]
                pair[1] = chars[cursor.position + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    val first = pair[0]
                    // The second char is mixed first, from the old first char, and the first is
                    // then mixed from the new second, so swapping these steps changes the output;
                    // toChar keeps only the low 16 bits of each key-xor-mask term.
                    val second = mixChar(
                        pair[1],
                        (first.code + sum) xor ((first.code shl 4) +
                            (SECOND_MIX_KEY.code.toLong() xor 0xd03ebca401a9bc8eUL.toLong()).toInt().toChar().code),
                        first.code ushr 5,
                        SECOND_TAIL_KEY
                    )
                    pair[1] = second
                    pair[0] = mixChar(
                        pair[0],
                        (second.code + sum) xor ((second.code shl 4) +
                            (FIRST_MIX_KEY.code.toLong() xor 0xd03ebca401a9bc8eUL.toLong()).toInt().toChar().code),
                        second.code ushr 5,
                        FIRST_TAIL_KEY
                    )
                    // sum starts at 58224 and falls by 40503 each round, so round two uses 17721
                    // and round three uses -22782.
                    sum -= 40503
                }
                decoded[cursor.position] = pair[0]
                decoded[cursor.position + 1] = pair[1]
                advancePair(cursor, cursor)
            }
            return String(decoded, 0, length)
        }
    }
}

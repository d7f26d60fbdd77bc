/*
 * Builds the exception message when the exception is constructed, by passing decode a seed, a
 * length and an offset computed from Android framework calls. decode reads encodedChars starting
 * at the offset and unmasks each character with decodeKey, the seed and the character's index. It
 * then narrows each result to a char. The companion also declares a native method and calls
 * System.loadLibrary in its initializer, which runs before decodeKey and encodedChars are set.
 */
package com.adyen.threeds2.internal.util

import android.graphics.Color
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.decoding.CharCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Radio
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.MuteStreamsAffected
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey

/*
 * An [Exception] indicating that a [DestroyableString] has already been destroyed.
 */
class AlreadyDestroyedException : Exception(
    decode(
        (27353 - ExpandableListView.getPackedPositionType(0L)).toChar(),
        Color.blue(0) + 35,
        ViewConfiguration.getTouchSlop() shr 8
    ).intern()
) {
    companion object {
        @JvmStatic
        external fun g(
            first: Any?,
            second: Any?,
            third: Int,
            fourth: Any?,
            fifth: Any?,
            sixth: Int,
            seventh: Any?,
            eighth: Any?,
            ninth: Int,
            tenth: Any?,
            eleventh: Any?,
            twelfth: Int,
            thirteenth: Any?
        ): Int

        init {
            System.loadLibrary("")
        }

        private var decodeKey: Long = 1683776394889119073
        private var encodedChars = "".toCharArray()

        // Decodes [length] characters of the encoded message, starting at [offset]
        @JvmStatic
        private fun decode(seed: Char, length: Int, offset: Int): String {
            // Both loops share one cursor, which is reset to zero before each loop, and each loop
            // relies on ContentEncryptionKey.advance to move the position toward length.
            val cursor = CharCursor()
            // Unmasked values are held as longs first, and the second loop narrows each one to a
            // char, which keeps only its low 16 bits.
            val decoded = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                // Each output depends on the source character at position plus offset, its index,
                // decodeKey and seed, so encodedChars must hold at least offset plus length
                // characters.
                decoded[cursor.position] = Radio.Companion.unmask(
                    MuteStreamsAffected.Companion.charCode(encodedChars[cursor.position + offset]),
                    cursor.position,
                    decodeKey,
                    seed
                )
                ContentEncryptionKey.advance(cursor, cursor)
            }
            val chars = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                chars[cursor.position] = decoded[cursor.position].toInt().toChar()
                ContentEncryptionKey.advance(cursor, cursor)
            }
            return String(chars)
        }
    }
}

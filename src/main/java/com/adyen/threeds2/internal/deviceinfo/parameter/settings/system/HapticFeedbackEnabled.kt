// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import atd.decoder.CharDecoderState
import atd.decoder.KeyedDecodeState
import atd.decoding.DecodeState

/**
 * Holds string decoder helpers.
 */
internal class HapticFeedbackEnabled {

    /**
     * Each returns the char code widened to Long. Both state arguments are ignored and left
     * unchanged, so 'a' gives 97.
     */
    companion object {

        /** Returns the code of [value] as it is. */
        fun scramble(value: Char, state: DecodeState, key: DecodeState): Long = value.code.toLong()

        /** Returns the code of [value] as it is. */
        fun decodeChar(value: Char, state: CharDecoderState, key: CharDecoderState): Long = value.code.toLong()

        /** Returns the code of [value] as it is. */
        fun mixKeyedChar(value: Char, state: KeyedDecodeState, key: KeyedDecodeState): Long = value.code.toLong()
    }
}

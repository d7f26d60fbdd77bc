// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

/**
 * Holds string decoder helpers.
 */
internal class UsbMassStorageEnabled {

    /**
     * Each returns value and ignores previous, so no char depends on the one before it. A sequence
     * passed through any of these stays exactly as it was.
     */
    companion object {

        /** Returns [value] as it is. */
        fun shiftChar(value: Char, previous: Char): Char = value

        /** Returns [value] as it is. */
        fun shiftChars(value: Char, previous: Char): Char = value

        /** Returns [value] as it is. */
        fun combinePlain(value: Char, previous: Char): Char = value

        /** Returns [value] as it is. */
        fun decodePlainChar(value: Char, previous: Char): Char = value

        /** Returns [value] as it is. */
        fun decodeUnmarkedChar(value: Char, previous: Char): Char = value

        /** Returns [value] as it is. */
        fun decodeUnflaggedChar(value: Char, previous: Char): Char = value

        /** Returns [value] as it is. */
        fun unchainChar(value: Char, previous: Char): Char = value
    }
}

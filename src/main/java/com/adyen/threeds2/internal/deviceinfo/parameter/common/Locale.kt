// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.common

/**
 * Holds string decoder helpers.
 */
internal class Locale {

    /**
     * Every function is the identity on its argument, so chars and offsets pass straight through.
     * Zero and negative offsets come back as they are.
     */
    companion object {

        /** Returns [value] as it is. */
        fun decodeChar(value: Char): Char = value

        /** Returns [value] as it is. */
        fun mapChar(value: Char): Char = value

        /** Returns [value] as it is. */
        fun unmaskChar(value: Char): Char = value

        /** Returns [value] as it is. */
        fun decodeTableChar(value: Char): Char = value

        /** Returns [value] as it is. */
        fun decodeOffset(value: Int): Int = value

        /** Returns [value] as it is. */
        fun deriveCharOffset(value: Int): Int = value

        /** Returns [value] as it is. */
        fun keyOffset(value: Int): Int = value
    }
}

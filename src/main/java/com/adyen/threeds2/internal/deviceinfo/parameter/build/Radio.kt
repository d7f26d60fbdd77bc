// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.build

/**
 * Holds string decoder helpers.
 */
internal class Radio {

    /**
     * Each returns the char code widened to Long. Index, key and seed are ignored, so 'A' always
     * gives 65.
     */
    companion object {

        /** Returns the code of [value] as it is. */
        fun decodeValue(value: Char, index: Int, key: Long, seed: Char): Long = value.code.toLong()

        /** Returns the code of [value] as it is. */
        fun unmask(value: Char, index: Int, key: Long, seed: Char): Long = value.code.toLong()

        /** Returns the code of [value] as it is. */
        fun decodeChar(value: Char, index: Int, key: Long, seed: Char): Long = value.code.toLong()

        /** Returns the code of [value] as it is. */
        fun mixCharCode(value: Char, index: Int, key: Long, seed: Char): Long = value.code.toLong()
    }
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

/**
 * Holds string decoder helpers.
 */
internal class NetworkId {

    /**
     * offset and key are ignored; value.toChar() keeps only the low 16 bits of value.
     */
    companion object {

        /** Returns [value] as a char, as it is. */
        fun decodeChar(value: Int, offset: Int, key: Long): Char = value.toChar()

        /** Returns [value] as a char, as it is. */
        fun mixChar(value: Int, offset: Int, key: Long): Char = value.toChar()
    }
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

/**
 * Holds string decoder helpers.
 */
internal class Density {

    /**
     * key is ignored. value.toChar() keeps only the low 16 bits, so 65 gives 'A'.
     */
    companion object {

        /** Returns [value] as a char, as it is. */
        fun mix(value: Int, key: Char): Char = value.toChar()

        /** Returns [value] as a char, as it is. */
        fun combine(value: Int, key: Char): Char = value.toChar()
    }
}

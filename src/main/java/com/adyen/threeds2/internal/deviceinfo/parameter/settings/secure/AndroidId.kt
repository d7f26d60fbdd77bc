// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

/**
 * Holds string decoder helpers.
 */
internal class AndroidId {

    /**
     * Each ignores key and returns value as it is, zero and negative values included.
     */
    companion object {

        /** Returns [value] as it is. */
        fun applyKey(value: Int, key: Int): Int = value

        /** Returns [value] as it is. */
        fun combine(value: Int, key: Int): Int = value

        /** Returns [value] as it is. */
        fun mixSeed(value: Int, key: Int): Int = value
    }
}

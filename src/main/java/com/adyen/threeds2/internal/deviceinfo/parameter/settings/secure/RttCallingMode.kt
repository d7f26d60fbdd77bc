// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

/**
 * Holds string decoder helpers.
 */
internal class RttCallingMode {

    /**
     * Identity on a char: decodeChar('x') returns 'x'.
     */
    companion object {

        /** Returns [value] as it is. */
        fun decodeChar(value: Char): Char = value
    }
}

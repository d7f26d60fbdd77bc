// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

/**
 * Holds string decoder helpers.
 */
internal class BluetoothDiscoverabilityTimeout {

    /**
     * Both map every char to itself, so a string passed through char by char stays the same.
     */
    companion object {

        /** Returns [value] as it is. */
        fun mapTableChar(value: Char): Char = value

        /** Returns [value] as it is. */
        fun restoreChar(value: Char): Char = value
    }
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

/**
 * Holds string decoder helpers.
 */
internal class MuteStreamsAffected {

    /**
     * A named object rather than a companion, so that its members are static on the type
     * MuteStreamsAffected.Companion itself, as its Java callers need.
     */
    object Companion {

        /** Returns [value] as it is. */
        @JvmStatic
        fun charToValue(value: Char): Char = value

        /** Returns [value] as it is. */
        @JvmStatic
        fun charCode(value: Char): Char = value

        /** Returns [value] as it is. */
        @JvmStatic
        fun mixChar(value: Char): Char = value

        /** Returns [value] as it is. */
        @JvmStatic
        fun unmaskTableChar(value: Char): Char = value
    }
}

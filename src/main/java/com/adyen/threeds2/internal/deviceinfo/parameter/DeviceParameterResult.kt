package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * The result of reading a [DeviceParameter]: either a [Success] holding the value, or a [Failure]
 * holding the reason why no value is available.
 */
sealed class DeviceParameterResult {

    /**
     * A parameter value. Its [toString] gives the bare value, as it is written into the device data.
     */
    sealed class Success : DeviceParameterResult() {

        /** The parameter value. */
        abstract val value: Any

        /**
         * This is final so that the data classes below keep it instead of generating their own
         * toString. For example, LongValue(42) gives "42" and BooleanValue(true) gives "true", not
         * "LongValue(value=42)". A StringsListValue gives the list form, for example "[a, b]".
         */
        final override fun toString(): String = value.toString()

        /** A text value. */
        data class StringValue(override val value: String) : Success()

        /** A list of text values. */
        data class StringsListValue(override val value: List<String>) : Success()

        /** A boolean value. */
        data class BooleanValue(override val value: Boolean) : Success()

        /** A whole-number value. */
        data class LongValue(override val value: Long) : Success()
    }

    /**
     * No value is available for the parameter, for the given [reason].
     */
    data class Failure(val reason: Reason) : DeviceParameterResult() {

        /**
         * Why a parameter is unavailable, with the reason [code] that the EMV 3-D Secure device
         * information reports for it.
         */
        enum class Reason(val code: String) {
            /** The platform or device version does not support the parameter, or it is deprecated. */
            UNSUPPORTED_OR_DEPRECATED("RE02"),

            /** The parameter cannot be read without a permission the app does not hold. */
            MISSING_PERMISSION("RE03"),

            /** The parameter value is null or blank. */
            NULL_OR_BLANK("RE04")
        }
    }
}

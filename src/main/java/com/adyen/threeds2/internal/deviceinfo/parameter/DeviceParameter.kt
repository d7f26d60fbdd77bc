package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * A device parameter whose result is validated before it is handed out.
 */
abstract class DeviceParameter {

    /**
     * Only string and string-list successes are revalidated; every other result, including
     * failures from the subclass, passes through unchanged.
     */
    fun get(): DeviceParameterResult {
        return try {
            when (val deviceParameterResult = getDeviceParameterResult()) {
                is DeviceParameterResult.Success.StringValue -> validateString(deviceParameterResult.value)
                is DeviceParameterResult.Success.StringsListValue -> validateStringsList(deviceParameterResult.value)
                else -> deviceParameterResult
            }
        } catch (e: Throwable) {
            // Any throwable from the subclass, errors included, becomes an
            // unsupported-or-deprecated failure, so get never throws.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
    }

    private companion object {

        fun validateString(value: String): DeviceParameterResult {
            // Whitespace-only strings count as blank, so " " fails just like "".
            return if (value.isBlank()) {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                DeviceParameterResult.Success.StringValue(value)
            }
        }

        // Blank entries are dropped; a list with no entries left is reported as a failure.
        fun validateStringsList(values: List<String>): DeviceParameterResult {
            // For example, ["a", " ", ""] becomes ["a"], and ["", " "] becomes a failure.
            val nonBlankValues = values.filterNot { it.isBlank() }
            return if (nonBlankValues.isNotEmpty()) {
                DeviceParameterResult.Success.StringsListValue(nonBlankValues)
            } else {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }
    }

    /**
     * Gets the [DeviceParameterResult] for the specific [DeviceParameter] implementation
     */
    protected abstract fun getDeviceParameterResult(): DeviceParameterResult
}

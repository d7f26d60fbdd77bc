package com.adyen.threeds2

/**
 * A security warning about the device or the app environment, reported to the app.
 */
interface Warning {

    /** The identifier of the warning. */
    val ID: String

    /** The description of the warning. */
    val message: String

    /** How severe the warning is. */
    val severity: Severity

    /**
     * The severity of a [Warning].
     */
    enum class Severity {
        /**
         * Declaration order matters: ordinal and compareTo rank HIGH above MEDIUM.
         */
        MEDIUM,
        HIGH
    }
}

package com.adyen.threeds2.internal.deviceinfo.parameter.settings

/**
 * A source of device settings, read by their keys.
 */
internal interface Settings {

    /**
     * @param key the name of the setting.
     * @return the value of the setting, or null when it is not set.
     */
    fun get(key: String): String?
}

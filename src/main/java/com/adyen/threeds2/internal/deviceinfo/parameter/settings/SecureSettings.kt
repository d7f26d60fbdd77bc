package com.adyen.threeds2.internal.deviceinfo.parameter.settings

import android.app.Application
import android.provider.Settings.Secure

/**
 * [Settings] read from the device's secure system settings ([android.provider.Settings.Secure]).
 */
internal class SecureSettings(private val application: Application) : Settings {

    /**
     * Secure.getString returns null for an unset key, which matches the Settings contract.
     */
    override fun get(key: String): String? = Secure.getString(application.contentResolver, key)
}

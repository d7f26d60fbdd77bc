package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter

/**
 * A [DeviceParameter] read from the device's [TelephonyManager].
 */
internal abstract class TelephonyDeviceParameter(application: Application) : DeviceParameter() {

    /** The device's [TelephonyManager], or null when the device has none. */
    protected val telephonyManager: TelephonyManager? =
        application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
}

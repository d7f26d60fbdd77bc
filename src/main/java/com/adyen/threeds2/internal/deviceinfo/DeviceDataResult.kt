package com.adyen.threeds2.internal.deviceinfo

import org.json.JSONObject

/**
 * The result of asking [DeviceInformation] for its device data.
 */
internal sealed class DeviceDataResult {

    /** The device data. */
    data class Success(val deviceData: JSONObject) : DeviceDataResult()

    /** No device data is held any more, since it was destroyed. */
    object IllegalState : DeviceDataResult()

    /** The device data was asked for in a data version other than the supported one. */
    object UnsupportedDataVersion : DeviceDataResult()
}

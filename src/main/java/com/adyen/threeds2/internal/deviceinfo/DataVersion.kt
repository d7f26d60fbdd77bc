package com.adyen.threeds2.internal.deviceinfo

/**
 * The version of the device data format; the device data carries it as its data version value.
 */
internal data class DataVersion(val version: String)

package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

/**
 * The package manager queries that the device parameters need.
 */
internal interface PackageManager {

    /**
     * @return true if the app may request to install packages.
     */
    fun canRequestPackageInstalls(): Boolean
}

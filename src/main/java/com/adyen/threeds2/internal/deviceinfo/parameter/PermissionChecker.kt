package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * Tells whether the app may use a permission before a device parameter that needs it is read.
 */
interface PermissionChecker {

    /**
     * @param permission the name of the permission, as in [android.Manifest.permission].
     * @return true if the permission may be used.
     */
    fun checkPermission(permission: String): Boolean
}

/*
 * Reports whether this app's own manifest requests a given permission by scanning its package's
 * requested permissions; it does not check whether the permission was granted.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application
import android.content.pm.PackageManager

class PermissionRequestedChecker(
    private val application: Application,
) : PermissionChecker {

    override fun checkPermission(permission: String): Boolean {
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermission = packageInfo?.requestedPermissions?.firstOrNull { it == permission }
        // No match, a null package info or a null requested list all give false.
        return !requestedPermission.isNullOrEmpty()
    }
}

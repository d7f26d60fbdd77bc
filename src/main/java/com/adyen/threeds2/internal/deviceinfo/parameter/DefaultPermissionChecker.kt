/*
 * Reports whether a permission is granted to the application, using the AndroidX
 * PermissionChecker.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application
import androidx.core.content.PermissionChecker as AndroidxPermissionChecker

internal class DefaultPermissionChecker(private val application: Application) : PermissionChecker {

    override fun checkPermission(permission: String): Boolean {
        // Both denied results, plain and app-op, map to false; only PERMISSION_GRANTED yields
        // true.
        return AndroidxPermissionChecker.checkSelfPermission(application, permission) ==
            AndroidxPermissionChecker.PERMISSION_GRANTED
    }
}

package com.adyen.threeds2.internal.security.checker;

import android.content.Context;

/**
 * Checks whether the device is rooted.
 */
public interface DeviceRootedSecurityChecker {

    /**
     * @param context context
     * @return true if the device is rooted.
     */
    boolean isRooted(Context context);
}

package com.adyen.threeds2.internal.security.checker;

/**
 * Checks the API level of the device's OS.
 */
public interface OsSupportedSecurityChecker {

    /**
     * @param apiLevel the API level to compare with
     * @return true if the device's API level is greater than or equal to {@code apiLevel}.
     */
    boolean isApiLevelGreaterOrEqualTo(int apiLevel);
}

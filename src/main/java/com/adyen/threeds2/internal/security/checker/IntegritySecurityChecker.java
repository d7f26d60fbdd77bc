package com.adyen.threeds2.internal.security.checker;

import android.content.Context;

import java.util.Collection;

/**
 * Checks the integrity of the device and of the app installation.
 */
public interface IntegritySecurityChecker {

    /**
     * @param context context
     * @return true if the device is rooted.
     */
    boolean isRooted(Context context);

    /**
     * @param context context
     * @return true if a debugger is attached.
     */
    boolean isDebuggerAttached(Context context);

    /**
     * @return true if the app runs in an emulator.
     */
    boolean isRunningInEmulator();

    /**
     * @param context       context
     * @param maliciousApps package names of malicious apps
     * @return true if any of {@code maliciousApps} is installed.
     */
    boolean isMaliciousAppsInstalled(Context context, Collection<String> maliciousApps);

    /**
     * @param context          context
     * @param trustedAppStores package names of trusted app stores
     * @return true if the app was installed by one of {@code trustedAppStores}.
     */
    boolean isInstalledFromTrustedAppStore(Context context, Collection<String> trustedAppStores);

    /**
     * @param context      context
     * @param appSignature the expected app signature: the Base64 of the SHA-256 digest of the signing certificate
     * @return true if the app is signed with {@code appSignature}.
     */
    boolean isAppSignatureValid(Context context, String appSignature);
}

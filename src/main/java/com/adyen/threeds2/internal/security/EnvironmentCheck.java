package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.IntegritySecurityChecker;

import java.util.Collection;

final class EnvironmentCheck extends SecurityCheck {

    private final Collection<String> trustedAppStores;
    private final Collection<String> maliciousApps;
    private final IntegritySecurityChecker checker;
    private final String appSignature;

    EnvironmentCheck(String appSignature,
                     Collection<String> trustedAppStores,
                     Collection<String> maliciousApps,
                     IntegritySecurityChecker checker) {
        this.appSignature = appSignature;
        this.trustedAppStores = trustedAppStores;
        this.maliciousApps = maliciousApps;
        this.checker = checker;
    }

    /**
     * Tests:
     * rooted
     * debugger
     * emulator
     * malicious apps
     * trusted app store
     * app signature
     */
    @Override
    protected final boolean shouldWarn(Context context) {
            return !isSafe(context);
    }

    @Override
    protected final Warning.Severity getSeverity() {
        return Warning.Severity.HIGH;
    }

    @Override
    protected final String getObfuscatedMessage() {
        return "WVRsYlFoTldGSGxPSm5nN0Z4TTdRQjVsU0JNTU1CZHFOWFpCTndzT1pSa21FSFJhQm5CeGVXRkJJQUBOVkUtWW5vNFlCd3BWQkZQYmpOVUpqNFJJSFlzWTFNaEZSNGdSQ3RzQUh4SU1BQTdhd0FVQ3dRbERn";
    }

    @Override
    protected final String getObfuscatedId() {
        return "Rmc1OVVnQFJWbE5ZQQ";
    }

    /**
     * The && chain stops at the first failing test, so a rooted device triggers only isRooted and
     * never reaches the package or signature queries. Unlike the other tests, the trusted-store
     * test must return true to pass.
     */
    private boolean isSafe(Context context) {
        return
                !checker.isRooted(context) &&
                        !checker.isDebuggerAttached(context) &&
                        !checker.isRunningInEmulator() &&
                        !checker.isMaliciousAppsInstalled(context, maliciousApps) &&
                        checker.isInstalledFromTrustedAppStore(context, trustedAppStores) &&
                        (appSignature == null || checker.isAppSignatureValid(context, appSignature));
    }

}

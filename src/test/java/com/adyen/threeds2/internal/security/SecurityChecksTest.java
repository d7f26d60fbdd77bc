/*
 * Tests four security checks; each returns null when nothing is wrong and otherwise a Warning with
 * an id, message and severity. The checks receive the Robolectric application as context and
 * either SecurityCheckerImpl or a lambda. Package state is changed through the shadow package
 * manager between calls, and the same check instance is asked again after each change.
 * assertWarning holds the shared checks on a returned Warning.
 */
package com.adyen.threeds2.internal.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.RootApps;
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;
import com.adyen.threeds2.internal.security.checker.TrustedAppStores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecurityChecksTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every check in this class that is not given a lambda gets this one SecurityCheckerImpl.
     */
    private final SecurityCheckerImpl checker = new SecurityCheckerImpl();

    @Test
    public void debuggerAttachedCheckWarnsOnlyWithADebugger() {
        assertNull(new DebuggerAttachedSecurityCheck(checker).getWarning(context));
        // Robolectric cannot attach a debugger, so a fake checker reports one.
        assertWarning(Warning.Severity.MEDIUM, new DebuggerAttachedSecurityCheck(c -> true).getWarning(context));
    }

    @Test
    public void deviceRootedCheckWarnsWhenARootAppIsInstalled() {
        DeviceRootedSecurityCheck check = new DeviceRootedSecurityCheck(checker);
        assertNull(check.getWarning(context));
        // Installing the RootApps entry at index 5 is enough for the same check instance to report
        // HIGH, so the check re-reads installed packages on each call.
        installPackage(RootApps.asList().get(5));
        assertWarning(Warning.Severity.HIGH, check.getWarning(context));
    }

    @Test
    public void environmentCheckWarnsUnlessInstalledFromATrustedStoreWithoutMaliciousApps() {
        // With no installer recorded, the first call warns.
        EnvironmentCheck check = new EnvironmentCheck(null, TrustedAppStores.asList(), RootApps.asList(), checker);
        assertWarning(Warning.Severity.HIGH, check.getWarning(context));
        // Setting the installer to the first TrustedAppStores entry clears the warning. It returns
        // once a RootApps package is installed, even with that installer still set.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), TrustedAppStores.asList().get(0));
        assertNull(check.getWarning(context));
        installPackage(RootApps.asList().get(0));
        assertWarning(Warning.Severity.HIGH, check.getWarning(context));
    }

    @Test
    public void osSupportedCheckWarnsBelowApiLevel16() {
        // SDK_INT is saved and restored in finally, so the patched static field does not leak into
        // later tests.
        int sdkInt = Build.VERSION.SDK_INT;
        OsSupportedSecurityCheck check = new OsSupportedSecurityCheck(checker);
        try {
            // Level 16 gives no warning and 15 gives HIGH, which pins the boundary at API 16.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
            assertNull(check.getWarning(context));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
            assertWarning(Warning.Severity.HIGH, check.getWarning(context));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        }
    }

    private void installPackage(String packageName) {
        // A PackageInfo carrying only the package name is enough for the shadow package manager to
        // list the package as installed.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    /**
     * Id and message are checked only for being non-empty because their text is hidden; severity
     * is the one field compared exactly.
     */
    private static void assertWarning(Warning.Severity severity, Warning warning) {
        // The id and message pass StringObfuscator.deobfuscate, which hands them on undecoded.
        assertFalse(warning.getID().isEmpty());
        assertFalse(warning.getMessage().isEmpty());
        assertEquals(severity, warning.getSeverity());
    }
}

/*
 * Exercises PackageManagerHelper against Robolectric's package manager for the app's own package.
 * The first test sets the recorded installer to nothing, then to a listed store, then to an
 * unlisted one, and expects a match only for the listed store. The second test installs a
 * SigningInfo and expects getAppSignatures to return its signatures in the same order, first for
 * one signature and then for two.
 */
package com.adyen.threeds2.internal.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageManagerHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installedFromTrustedAppStoreOnlyWhenTheInstallerIsListed() {
        List<String> stores = asList("com.example.store", "com.example.other");
        // No installer has been set yet, so the check fails before any store can match.
        assertFalse(PackageManagerHelper.isInstalledFromTrustedAppStore(context, stores));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.example.other");
        assertTrue(PackageManagerHelper.isInstalledFromTrustedAppStore(context, stores));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.example.unknown");
        assertFalse(PackageManagerHelper.isInstalledFromTrustedAppStore(context, stores));
    }

    @Test
    public void appSignaturesComeFromTheSigningInfo() {
        Signature first = new Signature("0102");
        Signature second = new Signature("0304");
        SigningInfo signingInfo = new SigningInfo();
        // getInternalMutablePackageInfo gives the package info the shadow returns to queries, so
        // the helper sees this signingInfo.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signingInfo = signingInfo;

        shadowOf(signingInfo).setSignatures(new Signature[] {first});
        assertArrayEquals(new Signature[] {first}, PackageManagerHelper.getAppSignatures(context));
        // Replacing the signatures on the same SigningInfo shows that the helper reads them again
        // on each call.
        shadowOf(signingInfo).setSignatures(new Signature[] {first, second});
        assertArrayEquals(new Signature[] {first, second}, PackageManagerHelper.getAppSignatures(context));
    }
}

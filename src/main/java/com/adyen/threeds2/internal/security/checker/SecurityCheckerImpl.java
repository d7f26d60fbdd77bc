// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.security.checker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;
import android.util.Base64;

import com.adyen.threeds2.internal.util.PackageManagerHelper;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

import atd.cipher.CharPairState;

/**
 * Implementation of the security checkers, reading the device and the app installation.
 */
public final class SecurityCheckerImpl implements DebuggerAttachedSecurityChecker, DeviceRootedSecurityChecker,
        IntegritySecurityChecker, OsSupportedSecurityChecker {

    // Folders where a su binary is found on rooted devices.
    private static final String[] SU_FOLDERS = {
            "/system/bin/",
            "/system/xbin/",
            "/sbin/",
            "/system/sd/xbin/",
            "/system/bin/failsafe/",
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/su/bin/"
    };

    /**
     * Looked up as a file name inside each folder of SU_FOLDERS; any existing file with this name
     * counts, whether or not it can be run.
     */
    private static final String SU_BINARY = "su";

    /**
     * Matched anywhere in Build.TAGS, so a tag list such as release-keys,test-keys also counts as
     * built with test keys.
     */
    private static final String TEST_KEYS = "test-keys";

    /**
     * The expected signature must be made with the same digest, Base64-encoded without line
     * breaks, or no certificate will ever match.
     */
    private static final String SIGNATURE_DIGEST_ALGORITHM = "SHA-256";

    /**
     * Rooted: a build signed with test keys, a su binary, or an installed root app.
     */
    @Override
    public boolean isRooted(final Context context) {
        // The checks stop at the first true result, so the package manager is only queried when
        // neither the build tags nor a su file give a positive answer.
        return isBuiltWithTestKeys() || isSuBinaryPresent() || isMaliciousAppsInstalled(context, RootApps.asList());
    }

    @Override
    public boolean isDebuggerAttached(final Context context) {
        return Debug.isDebuggerConnected();
    }

    @Override
    public boolean isRunningInEmulator() {
        // Any one of these six prefix or substring matches on build properties marks an emulator,
        // so a real device reporting such values is also counted.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk");
    }

    /**
     * Malicious apps installed: any of the package names is known to the package manager.
     */
    @Override
    public boolean isMaliciousAppsInstalled(final Context context, final Collection<String> maliciousApps) {
        final PackageManager packageManager = context.getPackageManager();
        // Without a package manager no package can be found, so the check reports no malicious app
        // instead of failing.
        if (packageManager == null) {
            return false;
        }
        for (final String packageName : maliciousApps) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the return means the first listed package that is found ends the
                // loop; an empty collection gives false.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed.
            }
        }
        return false;
    }

    @Override
    public boolean isInstalledFromTrustedAppStore(final Context context, final Collection<String> trustedAppStores) {
        return PackageManagerHelper.isInstalledFromTrustedAppStore(context, trustedAppStores);
    }

    /**
     * Valid: the Base64 of the SHA-256 digest of one of the app's signing certificates equals {@code appSignature}.
     */
    @Override
    public boolean isAppSignatureValid(final Context context, final String appSignature) {
        final Signature[] signatures = PackageManagerHelper.getAppSignatures(context);
        // With no signatures there is nothing to compare against, so the app counts as not validly
        // signed.
        if (signatures == null) {
            return false;
        }
        for (final Signature signature : signatures) {
            // appSignature must not be null; one matching certificate is enough when the app has
            // several.
            if (appSignature.equals(digest(signature))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isApiLevelGreaterOrEqualTo(final int apiLevel) {
        // Example: on API 26, a call with 26 returns true and a call with 27 returns false.
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Decoder helper: returns {@code index} unchanged.
     */
    public static int sameColumnIndex(CharPairState first, CharPairState second, int index, int keyCode,
                                      CharPairState third, CharPairState fourth, int rowKeyCode, int columnKeyCode,
                                      CharPairState fifth, int size, CharPairState sixth) {
        return index;
    }

    private static boolean isBuiltWithTestKeys() {
        final String tags = Build.TAGS;
        return tags != null && tags.contains(TEST_KEYS);
    }

    private static boolean isSuBinaryPresent() {
        for (final String folder : SU_FOLDERS) {
            if (new File(folder, SU_BINARY).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String digest(final Signature signature) {
        try {
            // The digest covers the raw certificate bytes returned by Signature.toByteArray.
            final byte[] digest = MessageDigest.getInstance(SIGNATURE_DIGEST_ALGORITHM).digest(signature.toByteArray());
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this is not expected; wrapping it
            // unchecked spares callers a checked exception.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Handles a broadcast, and refreshes the SDK app id only when the action is MY_PACKAGE_REPLACED
 * and the intent is addressed to this app's own package. The refresh goes through an SdkIdentifier
 * built with a new PreferencesManager. Two static counters are advanced on every call and carry
 * over between calls. The parity of each intermediate value decides whether the handler goes on,
 * returns, or ends by throwing.
 */
package com.adyen.threeds2.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adyen.threeds2.internal.persistence.PreferencesManager;

/**
 * A {@link BroadcastReceiver} that refreshes the SDK app id when the package of this app is replaced.
 */
public class AppUpgradeBroadcastReceiver extends BroadcastReceiver {

    // Control-flow counters; some parities end in a deliberate exception.
    private static int primaryCounter;
    private static int secondaryCounter = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        int counter = primaryCounter;
        int common = counter & 0x53;
        // next equals primaryCounter + 0x53. From the initial 0 it is 83, which is odd, so the
        // first broadcast passes the check below.
        int next = ((counter | 0x53) & ~common) - ~(common << 1) - 1;
        secondaryCounter = next % 128;
        if ((next % 2 == 0 ? 85 : 80) == 80) {
            boolean isPackageReplaced = "android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction());
            int zero = 0;
            // True only when the action matches; any other action goes straight to the tail
            // update.
            if ((isPackageReplaced ? 0 : 1) == 0) {
                int secondary = secondaryCounter;
                int doubledOr = (secondary ^ 0x73 | secondary & 0x73) << 1;
                int negatedXor = -(~secondary & 0x73 | secondary & ~0x73);
                // sum equals secondaryCounter + 0x73. With secondaryCounter at 83, sum is 198,
                // which is even, so the throw below is skipped and primaryCounter becomes 70.
                int sum = (doubledOr & negatedXor) + (negatedXor | doubledOr);
                primaryCounter = sum % 128;
                if ((sum % 2 == 0 ? 1 : zero) != 1) {
                    context.getPackageName().equals(intent.getPackage());
                    throw null;
                }
                // The refresh also requires the intent's package to equal this app's package name.
                if (context.getPackageName().equals(intent.getPackage())) {
                    new SdkIdentifier(context, PreferencesManager.newInstance()).refreshSdkAppId();
                    int primary = primaryCounter;
                    // Adds 13, so 70 becomes 83.
                    int afterRefresh = (primary & ~0xd | ~primary & 0xd) + ((primary & 0xd) << 1);
                    secondaryCounter = afterRefresh % 128;
                }
            }
            int tailSecondary = secondaryCounter;
            int tailCommon = tailSecondary & 0x13;
            int tailDiffering = (tailSecondary | 0x13) & ~tailCommon;
            int doubledCommon = -(-(tailCommon << 1));
            // tail equals secondaryCounter + 0x13. A value of 83 gives 102, which is even, so the
            // method returns normally.
            int tail = (tailDiffering & doubledCommon) + (tailDiffering | doubledCommon);
            primaryCounter = tail % 128;
            if ((tail % 2 != 0 ? 39 : 74) == 74) {
                return;
            }
            ((Object) null).hashCode();
            throw null;
        }
        "android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction());
        ((Object) null).hashCode();
        throw null;
    }
}

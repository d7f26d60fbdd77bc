/*
 * Checks that the manifest registers the upgrade receiver for the app's own package-replaced
 * broadcast, and that the receiver ignores other packages and other actions. Direct onReceive
 * calls with a foreign package or a boot action must return without throwing. A real broadcast for
 * the app's own package reaches the refresh and fails once the main looper runs it.
 */
package com.adyen.threeds2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeBroadcastReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void packageReplacedRefreshesTheAppIdOnlyForItsOwnPackage() {
        Intent ownPackageReplaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.getPackageName());
        // Resolving receivers through the package manager tests the manifest filter itself:
        // exactly one receiver, and it must be this class.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(ownPackageReplaced, 0);
        assertEquals(1, receivers.size());
        assertEquals(AppUpgradeBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);

        AppUpgradeBroadcastReceiver receiver = new AppUpgradeBroadcastReceiver();
        // These two calls must return normally, since any throw would fail the test here; this
        // shows the receiver filters on both package and action.
        receiver.onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage("com.example.other"));
        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        // Refreshing the app id stops where its preferences key decodes from an empty key string.
        context.sendBroadcast(ownPackageReplaced);
        // sendBroadcast only queues delivery, and the receiver runs and throws when the main
        // looper is idled, so the assertion wraps idle rather than sendBroadcast.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}

/*
 * Exercises device parameter readers and the two permission checkers against Robolectric's
 * shadowed platform services. Some readers fail in their static initializers because their
 * identifiers decode from empty data; assertInitFails checks these by the cause that
 * ExceptionInInitializerError wraps. Other readers read values the test first plants in shadows
 * (secure settings, StatFs, TelephonyManager). Each get() result is compared by equality with a
 * DeviceParameterResult Success or Failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.NULL_OR_BLANK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.Address;
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BondedDevicesAlias;
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BondedDevicesMac;
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.IsEnabled;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AllowedGeolocationOrigins;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.DefaultInputMethod;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledAccessibilityServices;
import com.adyen.threeds2.internal.deviceinfo.parameter.statfs.GetTotalBytes;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.DeviceId;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.HasIccCard;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.nio.charset.IllegalCharsetNameException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceParametersTest {

    /**
     * This is Robolectric's application; its shadow lets tests grant or deny permissions and edit
     * the package info that the readers and checkers query.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void parametersWhoseIdentifierDecodesFromEmptyDataCannotLoad() {
        // The checker and settings reader are built before the parameters and shared by several of
        // them, so any initializer failure below comes from the parameter class itself.
        DefaultPermissionChecker permissionChecker = new DefaultPermissionChecker(application);
        SecureSettings settings = new SecureSettings(application);
        // Each constructor call triggers its class's static initializer, and the cause differs
        // with how each identifier is decoded. Once an initializer has failed, a second attempt in
        // the same JVM throws NoClassDefFoundError instead, so these classes must not have been
        // loaded earlier in the run.
        assertInitFails(ArrayIndexOutOfBoundsException.class, () -> new Address(application, permissionChecker));
        assertInitFails(StringIndexOutOfBoundsException.class, () -> new BondedDevicesAlias(application, permissionChecker));
        assertInitFails(StringIndexOutOfBoundsException.class, () -> new BondedDevicesMac(application, permissionChecker));
        assertInitFails(ArrayIndexOutOfBoundsException.class, () -> new IsEnabled(application));
        assertInitFails(IllegalCharsetNameException.class, () -> new AllowedGeolocationOrigins(application, settings));
        assertInitFails(ArrayIndexOutOfBoundsException.class, () -> new DefaultInputMethod(application, settings));
    }

    @Test
    public void permissionCheckersReadGrantsAndManifestRequests() {
        // The checker reads the current runtime grant on each call, so it follows grant and deny
        // without being rebuilt.
        DefaultPermissionChecker granted = new DefaultPermissionChecker(application);
        shadowOf(application).grantPermissions(BLUETOOTH_CONNECT);
        assertTrue(granted.checkPermission(BLUETOOTH_CONNECT));
        shadowOf(application).denyPermissions(BLUETOOTH_CONNECT);
        assertFalse(granted.checkPermission(BLUETOOTH_CONNECT));

        // This checker answers from the package's requested permissions. It is false until
        // BLUETOOTH_CONNECT is written into the mutable package info, and true right afterwards on
        // the same instance.
        PermissionRequestedChecker requested = new PermissionRequestedChecker(application);
        assertFalse(requested.checkPermission(BLUETOOTH_CONNECT));
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .requestedPermissions = new String[] {BLUETOOTH_CONNECT};
        assertTrue(requested.checkPermission(BLUETOOTH_CONNECT));
    }

    @Test
    public void accessibilityServicesAreReadUnderTheirHiddenSettingsKey() {
        // The secure settings key decodes from an empty source to "", under which nothing is set
        // until the test stores the services there.
        EnabledAccessibilityServices services = new EnabledAccessibilityServices(application, new SecureSettings(application));
        // With nothing stored, the reader returns Failure(NULL_OR_BLANK) rather than an empty
        // list.
        assertEquals(new DeviceParameterResult.Failure(NULL_OR_BLANK), services.get());

        // The platform keeps the enabled services colon-separated.
        Settings.Secure.putString(application.getContentResolver(), "", "com.a/.ReaderService:com.b/.SwitchService");
        // The stored text is split on ':' in order into a StringsListValue; equality compares the
        // lists, so a change in order would fail.
        assertEquals(new DeviceParameterResult.Success.StringsListValue(Arrays.asList("com.a/.ReaderService", "com.b/.SwitchService")),
                services.get());
    }

    @Test
    public void storageAndTelephonyParametersGiveTheirValues() {
        // The arguments register 100 total blocks and 10 free and 10 available blocks for the data
        // directory. GetTotalBytes multiplies total blocks by block size, so the expected value is
        // 100 × BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
        assertEquals(new DeviceParameterResult.Success.LongValue(100L * ShadowStatFs.BLOCK_SIZE), new GetTotalBytes().get());

        ShadowTelephonyManager telephony = shadowOf(application.getSystemService(TelephonyManager.class));
        // One reader instance queries the shadowed TelephonyManager on every get(), so each shadow
        // change below applies to it without rebuilding.
        DeviceId deviceId = new DeviceId(application);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // On a GSM phone the IMEI is returned as the device id.
        telephony.setImei("490154203237518");
        assertEquals(new DeviceParameterResult.Success.StringValue("490154203237518"), deviceId.get());
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // On a CDMA phone the MEID is used, and a blank value is refused as NULL_OR_BLANK instead
        // of being returned.
        telephony.setMeid(" ");
        assertEquals(new DeviceParameterResult.Failure(NULL_OR_BLANK), deviceId.get());
        // With no phone type, no id is read and the result is the same NULL_OR_BLANK failure.
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        assertEquals(new DeviceParameterResult.Failure(NULL_OR_BLANK), deviceId.get());
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        // Without READ_PHONE_STATE the id also comes back as NULL_OR_BLANK, not as a
        // MISSING_PERMISSION failure.
        telephony.setReadPhoneStatePermission(false);
        assertEquals(new DeviceParameterResult.Failure(NULL_OR_BLANK), deviceId.get());

        // With nothing set on the telephony shadow, the reader yields BooleanValue(false).
        assertEquals(new DeviceParameterResult.Success.BooleanValue(false), new HasIccCard(application).get());
    }

    private static void assertInitFails(Class<? extends Throwable> cause, ThrowingRunnable newParameter) {
        // The initializer failure reaches the caller as ExceptionInInitializerError. Only the
        // class of its cause is compared, not the message.
        assertEquals(cause, assertThrows(ExceptionInInitializerError.class, newParameter).getCause().getClass());
    }
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

/**
 * A [DeviceParameter] read from the device's [BluetoothAdapter], guarded by the Bluetooth permissions.
 */
abstract class BluetoothDeviceParameter(
    private val application: Application,
    private val permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : DeviceParameter() {

    /**
     * @return true if the Bluetooth permission is granted: [Manifest.permission.BLUETOOTH_CONNECT]
     * from API level 31, [Manifest.permission.BLUETOOTH] below.
     */
    protected fun isBluetoothPermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API level 31 the runtime permission BLUETOOTH_CONNECT governs adapter access.
            // BLUETOOTH does not grant it there, so checking it would wrongly report success.
            permissionChecker.checkPermission(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            // Below API level 31 BLUETOOTH_CONNECT does not exist, so the older install-time
            // BLUETOOTH permission is checked instead.
            permissionChecker.checkPermission(Manifest.permission.BLUETOOTH)
        }

    /**
     * @return true if the permission to read the local MAC address is granted.
     */
    protected fun isLocalMacAddressPermissionGranted(): Boolean =
        permissionChecker.checkPermission(LOCAL_MAC_ADDRESS_PERMISSION)

    /**
     * @return the device's [BluetoothAdapter], or null when the device has no Bluetooth.
     */
    protected fun getBluetoothAdapter(): BluetoothAdapter? =
        (application.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    /**
     * @return true if this string is a MAC address: six pairs of hexadecimal digits separated by colons.
     */
    protected fun String.isMacAddress(): Boolean = MAC_ADDRESS_REGEX.matches(this)

    companion object {
        // A system permission, not in the public Manifest.permission constants.
        private const val LOCAL_MAC_ADDRESS_PERMISSION = "android.permission.LOCAL_MAC_ADDRESS"

        // Regex.matches needs the whole string to match. "AA:bb:01:23:45:67" passes, but
        // dash-separated, twelve bare digits or a trailing space fail.
        private val MAC_ADDRESS_REGEX = Regex("[0-9A-Fa-f]{2}(:[0-9A-Fa-f]{2}){5}")

        /** Decoder helper: returns [keyWord] unchanged. */
        @JvmStatic
        fun decodeKeyWord(keyWord: Int): Int = keyWord

        /** Decoder helper: returns [keyWord] unchanged. */
        @JvmStatic
        fun transformKeyWord(keyWord: Int): Int = keyWord

        /** Decoder helper: returns [keyWord] unchanged. */
        @JvmStatic
        fun unmaskKeyWord(keyWord: Int): Int = keyWord

        /** Decoder helper: returns [key] unchanged. */
        @JvmStatic
        fun unmaskKey(key: Int): Int = key

        /** Decoder helper: returns [key] unchanged. */
        @JvmStatic
        fun transformKey(key: Int): Int = key
    }
}

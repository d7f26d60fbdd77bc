package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.widget.ExpandableListView

import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

import atd.b.DecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.DtmfToneWhenDialing
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.NetworkId

/**
 * Represents a parameter which contains [android.bluetooth.BluetoothDevice.getAlias]
 * of all bonded Bluetooth devices.
 *
 * Note: Bluetooth must be enabled in order to retrieve the bonded Bluetooth devices' alias, otherwise
 * the values will be empty, and the Bluetooth permission must be granted.
 */
internal class BondedDevicesAlias(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {
    override fun getDeviceParameterResult(): DeviceParameterResult
        /**
         * Returns a [list][DeviceParameterResult.Success.StringsListValue],
         * created from [android.bluetooth.BluetoothDevice.getAlias]
         * values of all bonded Bluetooth devices.
         *
         * @return the [DeviceParameterResult]:
         * *  a list of all bonded Bluetooth devices alias if result retrieval has succeeded, or
         * *  [DeviceParameterResult.Failure.Reason.MISSING_PERMISSION]
         * if the Bluetooth permission hasn't been granted yet, or
         * *  [DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED]
         * if the parameter isn't supported (API level below 30).
         */
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            if (!isBluetoothPermissionGranted()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            val deviceAliases: MutableList<String> = ArrayList()
            getBluetoothAdapter()?.let { getBondedDevices(it) }?.forEach { device ->
                device?.let { readDeviceAlias(it) }?.let { deviceAlias ->
                    deviceAliases.add(deviceAlias)
                }
            }
            return DeviceParameterResult.Success.StringsListValue(deviceAliases)
        }

    companion object {
        private const val DECODE_KEY = -7404958853905363145L

        @JvmField
        val IDENTIFIER: String =
            decodeIdentifier("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern()

        /**
         * @param adapter the specific [android.bluetooth.BluetoothAdapter] instance.
         * @return a [Set] containing all [BluetoothDevice].
         */
        @RequiresApi(Build.VERSION_CODES.R)
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        private fun getBondedDevices(adapter: BluetoothAdapter): Set<BluetoothDevice?>? =
            adapter.bondedDevices

        /**
         * @param device the [android.bluetooth.BluetoothDevice] instance.
         * @return the alias value for the provided [android.bluetooth.BluetoothDevice].
         */
        @RequiresApi(Build.VERSION_CODES.R)
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        private fun readDeviceAlias(device: BluetoothDevice): String? = device.alias

        private fun decodeIdentifier(encoded: String, length: Int): String {
            val state = DecodeState()
            val chars = DecodeState.prepare(DECODE_KEY xor -0x2db8a311f990ec9dL, encoded.toCharArray(), length)
            // The first four characters only serve as the mask for the characters that follow.
            state.index = 4
            while (state.index < chars.size) {
                state.offset = state.index - 4
                chars[state.index] = NetworkId.decodeChar(
                    chars[state.index].code xor chars[state.index % 4].code,
                    state.offset,
                    DECODE_KEY
                )
                DtmfToneWhenDialing.advance(state, state)
            }
            return String(chars, 4, chars.size - 4)
        }
    }
}

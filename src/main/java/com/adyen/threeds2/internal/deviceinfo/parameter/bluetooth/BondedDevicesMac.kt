package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.text.TextUtils

import androidx.annotation.RequiresPermission

import atd.b.CharCursor

import com.adyen.threeds2.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.util.decryptHalfRound

/**
 * Represents a parameter which contains MAC addresses of all bonded Bluetooth devices.
 *
 * Note: Bluetooth must be enabled in order to retrieve the bonded Bluetooth devices' MAC addresses, otherwise
 * the values will be empty, and the Bluetooth permission must be granted.
 */
internal class BondedDevicesMac(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {
    override fun getDeviceParameterResult(): DeviceParameterResult
        /**
         * Returns a [list][DeviceParameterResult.Success.StringsListValue],
         * created from MAC addresses of all bonded Bluetooth devices.
         *
         * @return the [DeviceParameterResult]:
         * *  a list of all MAC addresses of all bonded Bluetooth devices if result retrieval has succeeded, or
         * *  [DeviceParameterResult.Failure.Reason.MISSING_PERMISSION]
         * if the Bluetooth permission hasn't been granted yet.
         */
        {
            if (!isBluetoothPermissionGranted()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            val macAddresses: MutableList<String> = ArrayList()
            getBluetoothAdapter()?.let { getBondedDevices(it) }?.forEach { device ->
                device?.let {
                    it.address?.let { macAddress ->
                        if (macAddress.isMacAddress()) {
                            macAddresses.add(macAddress)
                        }
                    }
                }
            }
            return DeviceParameterResult.Success.StringsListValue(macAddresses)
        }

    companion object {
        private const val ROUND_KEY_A = '\ub39a'
        private const val ROUND_KEY_B = '\ud8a4'
        private const val ROUND_KEY_C = '\u2be1'
        private const val ROUND_KEY_D = '\ue2fd'

        @JvmField
        val IDENTIFIER: String =
            decodeIdentifier("", TextUtils.lastIndexOf("", '0', 0, 0) + 5).intern()

        /**
         * @param adapter the specific [android.bluetooth.BluetoothAdapter] instance.
         * @return a [Set] containing all [BluetoothDevice].
         */
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        private fun getBondedDevices(adapter: BluetoothAdapter): Set<BluetoothDevice?>? =
            adapter.bondedDevices

        private fun decodeIdentifier(encoded: String, length: Int): String {
            val input = encoded.toCharArray()
            val cursor = CharCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < input.size) {
                block[0] = input[cursor.position]
                block[1] = input[cursor.position + 1]
                var sum = 58224
                var round = 0
                // Sixteen rounds of a TEA-like block decryption over each pair of characters.
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    val newRight = decryptHalfRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) +
                            (ROUND_KEY_A.code.toLong() xor -0x2fc1435bfe564372L).toInt().toChar().code),
                        left.code ushr 5,
                        ROUND_KEY_B
                    )
                    block[1] = newRight
                    block[0] = decryptHalfRound(
                        block[0],
                        (newRight.code + sum) xor ((newRight.code shl 4) +
                            (ROUND_KEY_D.code.toLong() xor -0x2fc1435bfe564372L).toInt().toChar().code),
                        newRight.code ushr 5,
                        ROUND_KEY_C
                    )
                    sum -= 40503
                    round++
                }
                output[cursor.position] = block[0]
                output[cursor.position + 1] = block[1]
                advanceCursor(cursor, cursor)
            }
            return String(output, 0, length)
        }
    }
}

/*
 * Reports the Bluetooth adapter's hardware address as a device parameter. getDeviceParameterResult
 * requires either the Bluetooth or the local-MAC permission, reads the address through
 * readAdapterAddress, and returns it as a string success only when it passes isMacAddress;
 * otherwise it returns a failure reason. The companion keeps counter fields that the methods
 * advance modulo 128, and their parity picks a branch. Its initializer builds the character table
 * and then runs decodeString once to produce the interned IDENTIFIER, so this shared state is set
 * before any instance method runs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter

import atd.decoding.DecodeCursor

import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled
import com.adyen.threeds2.internal.util.decodeMarkedChar

/**
 * The MAC address of the device's bluetooth adapter.
 */
class Address(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    @SuppressLint("HardwareIds")
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // After the companion initializer leaves sequenceLow at 25, the first call computes 25 +
        // 29 = 54 and stores 54 in sequenceHigh. Because 54 is even, the call takes the
        // permission-checking path.
        val i = sequenceLow + 29
        sequenceHigh = i % 128
        val i2 = i % 2
        if (i2 == 0) {
            // Failure is reported only when both permissions are missing, so either one alone lets
            // the read go ahead.
            if (!isBluetoothPermissionGranted() && !isLocalMacAddressPermissionGranted()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            val bluetoothAdapter: BluetoothAdapter? = getBluetoothAdapter()
            if (bluetoothAdapter != null) {
                val adapterAddress = readAdapterAddress(bluetoothAdapter)
                if (adapterAddress != null) {
                    // value stays null unless the address passes isMacAddress, so a malformed
                    // address falls through to the NULL_OR_BLANK failure below.
                    var value: String? = null
                    if (adapterAddress.isMacAddress()) {
                        val i3 = sequenceHigh + 77
                        sequenceLow = i3 % 128
                        val i4 = sequenceLow + 71
                        sequenceHigh = i4 % 128
                        value = adapterAddress
                    }
                    if (value != null) {
                        val result: DeviceParameterResult = DeviceParameterResult.Success.StringValue(value)
                        val i5 = sequenceLow + 31
                        sequenceHigh = i5 % 128
                        if (i5 % 2 != 0) {
                            52 / 0
                        }
                        return result
                    }
                }
            }
            // Reached when the adapter is absent, its address is null, or the address fails the
            // MAC check; all three cases share one reason.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        isBluetoothPermissionGranted()
        throw NullPointerException()
    }

    companion object {

        /**
         * rotationIndexA and rotationIndexB are counters used only by decodeString, and the modulo
         * keeps each one in 0..127.
         */
        private var rotationIndexB: Int = 0
        private var rotationIndexA: Int = 1
        /**
         * sequenceHigh and sequenceLow are advanced by getDeviceParameterResult,
         * readAdapterAddress and the initializer, and each write is reduced modulo 128.
         */
        private var sequenceHigh: Int = 0

        /**
         * Source table read by decodeString; initDisplayHintChars must set it before any decoding
         * runs.
         */
        private var displayHintChars: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        private var sequenceLow: Int = 1

        init {
            // Must run before decodeString, which reads displayHintChars.
            initDisplayHintChars()
            val decoded = arrayOfNulls<Any>(1)
            decodeString("", false, intArrayOf(), decoded)
            // The cast relies on decodeString having stored a String in slot 0, and intern returns
            // the canonical instance of that string.
            IDENTIFIER = (decoded[0] as String).intern()
            val i = sequenceHigh + 25
            sequenceLow = i % 128
            if (i % 2 == 0) {
                17 / 0
            }
        }

        /**
         * Returns the adapter's reported address, which may be null; the caller treats null as a
         * failure.
         */
        private fun readAdapterAddress(bluetoothAdapter: BluetoothAdapter): String? {
            val i = sequenceHigh + 9
            sequenceLow = i % 128
            val address: String? = bluetoothAdapter.address
            val i2 = sequenceLow + 99
            sequenceHigh = i2 % 128
            if (i2 % 2 == 0) {
                return address
            }
            throw NullPointerException()
        }

        private fun initDisplayHintChars() {
            displayHintChars = charArrayOf()
        }

        /**
         * Rebuilds a hidden string from the shared character table and stores it in [result].
         */
        private fun decodeString(flags: String?, reverse: Boolean, params: IntArray, result: Array<Any?>) {
            // When present, flagBytes holds one byte per character, and a byte equal to 1 sends
            // that position to decodeMarkedChar.
            val flagBytes = flags?.toByteArray(Charsets.ISO_8859_1)
            val cursor = DecodeCursor()
            // params needs at least four entries: offset and length pick a slice of the table,
            // shift is later subtracted from each code, and rotation moves characters.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = displayHintChars
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                val i4 = rotationIndexA + 71
                rotationIndexB = i4 % 128
                // Unmasks into a fresh array, so displayHintChars itself is left unchanged.
                for (i6 in 0 until size) {
                    unmasked[i6] = Locale.unmaskChar(source[i6])
                }
                source = unmasked
            }
            var chars = CharArray(length)
            System.arraycopy(source, offset, chars, 0, length)
            if (flagBytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                // Each decoded character depends on the one decoded before it, so positions must
                // be handled in order from index 0.
                while (cursor.index < length) {
                    val i4 = rotationIndexB + 25
                    rotationIndexA = i4 % 128
                    val marked = if (i4 % 2 == 0) {
                        flagBytes[cursor.index] == 1.toByte()
                    } else {
                        flagBytes[cursor.index] == 1.toByte()
                    }
                    if (marked) {
                        decoded[cursor.index] = decodeMarkedChar(chars[cursor.index], previous)
                    } else {
                        decoded[cursor.index] = UsbMassStorageEnabled.decodeUnmarkedChar(chars[cursor.index], previous)
                    }
                    previous = decoded[cursor.index]
                    DeviceInformation.advanceCursor(cursor, cursor)
                }
                chars = decoded
            }
            if (rotation > 0) {
                val i4 = rotationIndexB + 107
                rotationIndexA = i4 % 128
                if (i4 % 2 == 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 1, chars, length shl rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 0, length shr rotation)
                } else {
                    // Rotates left by rotation places; for example, with length 5 and rotation 2,
                    // abcde becomes cdeab.
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
            }
            // Reversal runs after rotation, so swapping these two steps would give a different
            // result.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // The shift is applied last; for example, a code of 100 with shift 3 becomes 97.
            if (shift > 0) {
                val i4 = rotationIndexB + 43
                rotationIndexA = i4 % 128
                cursor.index = 0
                while (cursor.index < length) {
                    val i6 = rotationIndexB + 85
                    rotationIndexA = i6 % 128
                    chars[cursor.index] = (chars[cursor.index].code - params[2]).toChar()
                    cursor.index++
                }
            }
            result[0] = String(chars)
        }
    }
}

/*
 * Reports whether the Bluetooth adapter is on as a boolean device parameter, and returns a
 * NULL_OR_BLANK failure when the inherited getBluetoothAdapter yields no adapter. The companion
 * builds IDENTIFIER once, when the class loads, by running decodeIdentifier. That method takes a
 * slice of an unmasked character table, then applies chained per-character decoding, a left
 * rotation, an optional reversal and a subtraction, in that order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.app.Application

import atd.b.IndexCursor

import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled
import com.adyen.threeds2.internal.util.decodeFlaggedChar

/**
 * Represents a parameter which indicates whether the device's Bluetooth adapter is currently on
 * or off.
 * Retrieves its value from [android.bluetooth.BluetoothAdapter.isEnabled].
 */
internal class IsEnabled(application: Application) :
    BluetoothDeviceParameter(application) {
    override fun getDeviceParameterResult(): DeviceParameterResult
        /**
         * Returns a [DeviceParameterResult.Success.BooleanValue]
         * created from the result of [android.bluetooth.BluetoothAdapter.isEnabled].
         *
         * @return the [DeviceParameterResult]:
         * *  `true` if Bluetooth adapter is on, `false` otherwise (off or turning off) or
         * *  [DeviceParameterResult.Failure.Reason.NULL_OR_BLANK] if no Bluetooth adapter
         * is available for retrieval.
         */
        {
            // The elvis fallback covers only a null adapter; an adapter that exists but is off
            // still succeeds with false.
            return getBluetoothAdapter()?.let {
                DeviceParameterResult.Success.BooleanValue(it.isEnabled)
            }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        // Character table the identifier is decoded from.
        private val ENCODED_TABLE: CharArray? = charArrayOf()

        @JvmField
        val IDENTIFIER: String = decodeIdentifier("", false, intArrayOf()).intern()

        /**
         * params is read by position as start, length, shift and rotation, so it needs at least
         * four entries; the steps run in a fixed order, and swapping rotation and reversal would
         * give a different string.
         */
        private fun decodeIdentifier(encoded: String?, reverse: Boolean, params: IntArray): String {
            val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
            val cursor = IndexCursor()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = ENCODED_TABLE
            if (table != null) {
                // Every table entry is unmasked through Locale.decodeTableChar before the slice is
                // taken, so start indexes into the unmasked table.
                val unmasked = CharArray(table.size)
                var index = 0
                while (index < table.size) {
                    unmasked[index] = Locale.decodeTableChar(table[index])
                    index++
                }
                table = unmasked
            }
            var chars = CharArray(length)
            // Only the length characters from start onward are kept; the rest of the table is
            // ignored.
            System.arraycopy(table, start, chars, 0, length)
            if (bytes != null) {
                // Each character depends on the previously decoded one.
                val chained = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    if (bytes[cursor.index] == 1.toByte()) {
                        chained[cursor.index] = decodeFlaggedChar(chars[cursor.index], previous)
                    } else {
                        chained[cursor.index] =
                            UsbMassStorageEnabled.decodeUnflaggedChar(chars[cursor.index], previous)
                    }
                    previous = chained[cursor.index]
                    DeviceInformation.advance(cursor, cursor)
                }
                chars = chained
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // Rotates left by rotation: with length 5 and rotation 2, split is 3, so abcde
                // becomes cdeab.
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts the shift from every character, so with shift 3 a d becomes an a; a shift
            // of zero or less leaves the characters untouched.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - params[2]
                    cursor.index++
                }
            }
            return String(chars)
        }
    }
}

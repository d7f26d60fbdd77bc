/*
 * Reports whether an ICC card is present by asking the telephony manager's hasIccCard, and fails
 * with NULL_OR_BLANK when no manager exists. The companion computes IDENTIFIER once at class load.
 * decodeString restores each char of a small table, then builds the output by reading the encoded
 * input back to front, using each code shifted by base as a table index and subtracting a
 * key-derived offset.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewConfiguration
import atd.b.DecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.SysPropSettingVersion
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout

internal class HasIccCard(
    application: Application
) : TelephonyDeviceParameter(application) {

    @SuppressLint("MissingPermission")
    override fun getDeviceParameterResult(): DeviceParameterResult =
        telephonyManager?.let {
            DeviceParameterResult.Success.BooleanValue(it.hasIccCard())
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

    companion object {

        private val keySeed = 1523419802
        private val useChars = true
        private val useBytes = true
        private val decodeTable = charArrayOf('\u8a25', '\u8a4a', '\u8a54', '\u8a55')

        @JvmField
        val IDENTIFIER: String
        init {
            IDENTIFIER = decodeString(
                null,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 127,
                null,
                "\u0084\u0083\u0082\u0081"
            ).intern()
        }

        // Decodes a hidden string by reading table entries in reverse order.
        private fun decodeString(codes: IntArray?, base: Int, encodedChars: String?, encodedBytes: String?): String {
            val bytes = encodedBytes?.toByteArray(Charsets.ISO_8859_1)
            val chars = encodedChars?.toCharArray()
            val state = DecodeState()
            val source = decodeTable
            val table = CharArray(source.size) { BluetoothDiscoverabilityTimeout.Companion.restoreChar(source[it]) }
            val offset = Locale.Companion.keyOffset(keySeed)
            // useBytes is a constant true, so encodedBytes must be non-null or the !! throws
            // NullPointerException.
            if (useBytes) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decoded[state.index] = table[bytes[state.length - 1 - state.index] + base] - offset
                    SysPropSettingVersion.Companion.advanceCursor(state, state)
                }
                return String(decoded)
            }
            if (useChars) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decoded[state.index] = table[chars[state.length - 1 - state.index].code - base] - offset
                    SysPropSettingVersion.Companion.advanceCursor(state, state)
                }
                return String(decoded)
            }
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] = table[codes[state.length - 1 - state.index] - base] - offset
                state.index++
            }
            return String(decoded)
        }
    }
}

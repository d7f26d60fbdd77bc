/*
 * Reads the device's hardware identifier through the telephony manager and wraps it as a string
 * result: IMEI or MEID by radio type on API 26 and later, and the legacy device id before that. A
 * missing manager, a null reading and a SecurityException all end in the same NULL_OR_BLANK
 * failure. The companion sets IDENTIFIER at class load through decodeString, which copies a slice
 * of an unmasked table, chains each char to the previous output, then may rotate, reverse and
 * shift it.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import atd.b.IndexHolder
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled
import com.adyen.threeds2.internal.util.chainChar

internal class DeviceId(
    application: Application
) : TelephonyDeviceParameter(application) {

    @SuppressLint("MissingPermission")
    override fun getDeviceParameterResult(): DeviceParameterResult = try {
        // telephonyManager may be null; a null there, or a null identifier, falls through to the
        // elvis failure.
        telephonyManager?.let { telephonyManager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @Suppress("DEPRECATION")
                readMeidOrImei(telephonyManager)
            } else {
                readDeviceId(telephonyManager)
            }
        }?.let {
            DeviceParameterResult.Success.StringValue(it)
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    } catch (securityException: SecurityException) {
        DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun readDeviceId(telephonyManager: TelephonyManager): String? =
        telephonyManager.deviceId

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission")
    private fun readMeidOrImei(telephonyManager: TelephonyManager): String? =
        when (telephonyManager.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> telephonyManager.imei
            TelephonyManager.PHONE_TYPE_CDMA -> telephonyManager.meid
            else -> null // other phone types have neither IMEI nor MEID
        }

    companion object {

        private val decodeTable = charArrayOf('\u26e9', '\u26f1', '\u26f9', '\u26f9')

        @JvmField
        val IDENTIFIER: String
        init {
            IDENTIFIER = decodeString("\u0001\u0001\u0000\u0001", false, intArrayOf(0, 4, 0, 4)).intern()
        }

        // Decodes a hidden string from the character table: chaining, rotation, reversal and shift.
        private fun decodeString(encoded: String?, reversed: Boolean, params: IntArray): String {
            val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
            val indexHolder = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val source = decodeTable
            // Each table char is unmasked before use, and offset + length must not exceed the
            // table size or arraycopy throws; here offset 0 and length 4 take all four entries.
            val table = CharArray(source.size) { Locale.Companion.unmaskChar(source[it]) }
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val chained = CharArray(length)
                indexHolder.index = 0
                var previous = '\u0000'
                while (indexHolder.index < length) {
                    chained[indexHolder.index] = if (bytes[indexHolder.index].toInt() == 1) {
                        chainChar(chars[indexHolder.index], previous)
                    } else {
                        UsbMassStorageEnabled.Companion.unchainChar(chars[indexHolder.index], previous)
                    }
                    previous = chained[indexHolder.index]
                    DeviceInformation.Companion.advanceIndex(indexHolder, indexHolder)
                }
                chars = chained
            }
            // A rotation of r moves the first r chars to the end: length 4 with rotation 1 gives
            // split 3, so copy[0] lands at index 3. Here rotation equals length, so split is 0 and
            // the order is unchanged. A rotation above length makes split negative and arraycopy
            // throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reversed) {
                val reversedChars = CharArray(length)
                indexHolder.index = 0
                while (indexHolder.index < length) {
                    reversedChars[indexHolder.index] = chars[length - indexHolder.index - 1]
                    indexHolder.index++
                }
                chars = reversedChars
            }
            // Char minus Int yields a Char lowered by shift; with shift 0 here, this step is
            // skipped.
            if (shift > 0) {
                indexHolder.index = 0
                while (indexHolder.index < length) {
                    chars[indexHolder.index] = chars[indexHolder.index] - shift
                    indexHolder.index++
                }
            }
            return String(chars)
        }
    }
}

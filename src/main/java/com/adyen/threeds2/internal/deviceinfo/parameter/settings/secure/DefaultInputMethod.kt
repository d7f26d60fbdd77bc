/*
 * Looks up one secure setting under a key string built at runtime and returns it as a device
 * parameter. The companion's init block calls initDecodeTable and then builds IDENTIFIER with
 * decode. getDeviceParameterResult builds its own key with other seed, length and start values and
 * passes it to the injected Settings. A null lookup gives a NULL_OR_BLANK failure and any other
 * value a string success. The tick/tock counters are advanced on both paths but do not change what
 * is returned.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import atd.decoder.DecodeIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Radio
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.MuteStreamsAffected
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey

internal class DefaultInputMethod(application: Application, private val settings: Settings = SecureSettings(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The seed char, key length and table start all come from platform calls combined with
        // fixed numbers; decode then reads length table entries beginning at position start.
        val seedChar = (View.MeasureSpec.getSize(0) + 55183).toChar()
        val length = View.resolveSize(0, 0) + 20
        val start = ViewConfiguration.getTouchSlop() shr 8
        val out = arrayOfNulls<Any>(1)
        decode(seedChar, length, start, out)
        val settingsValue = settings.get((out[0] as String).intern())
        // Only null counts as failure; the two return paths advance different counters, but
        // neither affects the result.
        if (settingsValue == null) {
            val result = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            val step = flowTock + 81
            flowTick = step % 128
            return result
        }
        val step = flowTick + 19
        flowTock = step % 128
        return DeviceParameterResult.Success.StringValue(settingsValue)
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var decodeKey = 0L
        private var flowTick = 0
        private var charTable: CharArray? = null
        private var flowTock = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTable()
            val seedChar = (12970 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val threadTime = SystemClock.currentThreadTimeMillis()
            // This maps the thread time to a sign: below -1 gives -1, exactly -1 gives 0 and
            // anything else gives 1, so a thread time of 0 or more yields length 4 and one below
            // -1 yields 6.
            val length = 5 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val start = 20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode(seedChar, length, start, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = flowTick + 37
            flowTock = step % 128
        }

        // Decodes a hidden string from the char table into out[0].
        private fun decode(seedChar: Char, length: Int, start: Int, out: Array<Any?>) {
            // Decoding takes two passes: the first turns the table char at index + start into a
            // Long through unmaskTableChar and mixCharCode, using the index, decodeKey and
            // seedChar, and the second truncates each Long to a Char; charTable must already be
            // set by initDecodeTable and must hold at least start + length entries.
            val state = DecodeIndex()
            val codes = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val step = decodeTick + 117
                decodeTock = step % 128
                codes[state.index] = Radio.Companion.mixCharCode(MuteStreamsAffected.Companion
                        .unmaskTableChar(charTable!![state.index + start]), state.index, decodeKey, seedChar)
                ContentEncryptionKey.advanceDecodeIndex(state, state)
                val nextStep = decodeTick + 39
                decodeTock = nextStep % 128
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val step = decodeTock + 5
                decodeTick = step % 128
                chars[state.index] = codes[state.index].toInt().toChar()
                ContentEncryptionKey.advanceDecodeIndex(state, state)
            }
            out[0] = String(chars)
        }

        internal fun initDecodeTable() {
            decodeKey = 392687978571275168L
            charTable = charArrayOf()
        }
    }
}

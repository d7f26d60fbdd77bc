/*
 * Reads one secure setting, looked up under a key string built at runtime, and reports it as a
 * device parameter. The companion's init block first fills the table, key and mode flags through
 * initDecodeTable and then builds IDENTIFIER with decode. getDeviceParameterResult builds its key
 * the same way and passes it to the injected Settings, which defaults to SecureSettings over the
 * given Application. A null lookup becomes a NULL_OR_BLANK failure and any other value a string
 * success, while the tick/tock counters are shared static state that pick between branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.text.TextUtils
import atd.decoder.CharDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout

/**
 * getDeviceParameterResult only ever calls settings.get, so any Settings implementation can be
 * passed in place of the SecureSettings default without changing the lookup logic.
 */
internal class AllowedGeolocationOrigins(application: Application, private val settings: Settings = SecureSettings(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Control-flow counters; their parity selects the branch taken.
        val step = flowTick + 101
        flowTock = step % 128
        val settingsValue: String?
        if (step % 2 != 0) {
            val offset = 127 - TextUtils.getOffsetAfter("", 0)
            val out = arrayOfNulls<Any>(1)
            decode(null, offset, null,
                    "",
                    out)
            settingsValue = settings.get((out[0] as String).intern())
        } else {
            val offset = 49 % TextUtils.getOffsetAfter("", 0)
            val out = arrayOfNulls<Any>(1)
            decode(null, offset, null,
                    "",
                    out)
            settingsValue = settings.get((out[0] as String).intern())
        }
        // Only null counts as failure here, so an empty or blank string still comes back as a
        // StringValue.
        if (settingsValue == null) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        val value = DeviceParameterResult.Success.StringValue(settingsValue)
        // This counter update runs only on the success path; the failure return leaves flowTick as
        // it was, which is still even.
        val next = flowTock + 75
        flowTick = next % 128
        return value
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var charOffsetKey = 0
        private var charTable: CharArray? = null
        private var decodeFromBytes = false
        private var decodeFromChars = false
        private var flowTick = 0
        private var flowTock = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initDecodeTable has to run before decode, because decode reads charTable, charOffsetKey
         * and both mode flags; IDENTIFIER is fixed once at class load and interned, so every
         * caller shares one instance.
         */
        init {
            flowTock = 1
            initDecodeTable()
            val offset = TextUtils.getCapsMode("", 0, 0) + 127
            val out = arrayOfNulls<Any>(1)
            decode(null, offset, null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            val step = flowTick + 83
            flowTock = step % 128
        }

        // Decodes a hidden string from codes, chars or bytes into out[0].
        private fun decode(codes: IntArray?, offset: Int, charSource: String?, byteSource: String?, out: Array<Any?>) {
            var bytes: ByteArray? = null
            if (byteSource != null) {
                val step = decodeTick + 87
                decodeTock = step % 128
                bytes = byteSource.toByteArray(charset(""))
            }
            val chars = charSource?.toCharArray()
            val state = CharDecodeState()
            // Lookups use a remapped copy: each table char is passed through mapTableChar into a
            // new array, and charTable itself is left unchanged for the next call.
            var table = charTable
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                val step = decodeTick + 93
                decodeTock = step % 128
                var index = 0
                while (index < length) {
                    val loopStep = decodeTick + 97
                    decodeTock = loopStep % 128
                    if (loopStep % 2 == 0) {
                        mapped[index] = BluetoothDiscoverabilityTimeout.Companion.mapTableChar(table[index])
                        index += 0
                        continue
                    }
                    mapped[index] = BluetoothDiscoverabilityTimeout.Companion.mapTableChar(table[index])
                    index++
                }
                table = mapped
            }
            // charOffset is derived from charOffsetKey once per call and subtracted from every
            // looked-up table char, whichever source path runs.
            val charOffset = Locale.Companion.deriveCharOffset(charOffsetKey)
            // The flags choose the source in the order bytes, then chars, then int codes;
            // initDecodeTable sets decodeFromBytes, so after it has run the byte path at the end
            // is the one used.
            if (!decodeFromBytes) {
                if (decodeFromChars) {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    val step = decodeTock + 79
                    decodeTick = step % 128
                    while (state.index < state.length) {
                        val loopStep = decodeTock + 113
                        decodeTick = loopStep % 128
                        if (loopStep % 2 != 0) {
                            result[state.index] = (table!![chars[state.length
                                    * 0 * state.index].code * offset].code - charOffset).toChar()
                        } else {
                            result[state.index] = (table!![chars[state.length
                                    - 1 - state.index].code - offset].code - charOffset).toChar()
                        }
                        SysPropSettingVersion.Companion.advanceDecodeState(state, state)
                    }
                    out[0] = String(result)
                    return
                }
                state.length = codes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val step = decodeTick + 69
                    decodeTock = step % 128
                    result[state.index] = (table!![codes[state.length - 1
                            - state.index] - offset].code - charOffset).toChar()
                    state.index++
                    val nextStep = decodeTick + 67
                    decodeTock = nextStep % 128
                }
                out[0] = String(result)
                return
            }
            // The byte path walks the bytes from last to first, so output position i reads byte
            // length - 1 - i, shifts it by offset to index the remapped table, and subtracts
            // charOffset from the char found there.
            state.length = bytes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] = (table!![bytes[state.length - 1
                        - state.index] + offset].code - charOffset).toChar()
                SysPropSettingVersion.Companion.advanceDecodeState(state, state)
            }
            out[0] = String(result)
        }

        /**
         * Sets the key, turns on both source flags and installs the table; it runs from the init
         * block, and these four fields then stay in place for every later decode.
         */
        internal fun initDecodeTable() {
            charOffsetKey = 1523419680
            decodeFromChars = true
            decodeFromBytes = true
            charTable = charArrayOf()
        }
    }
}

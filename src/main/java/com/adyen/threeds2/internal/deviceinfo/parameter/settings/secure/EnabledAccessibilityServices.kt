/*
 * Reads one secure setting, looked up under a key string built at runtime, and returns its
 * non-blank colon-separated entries as a list. The companion's init block sets decodeKey through
 * initDecodeKey and then builds IDENTIFIER with decode. getDeviceParameterResult builds its own
 * key from a seed taken from a KeyEvent call, looks it up through the injected Settings, then
 * splits the value and filters it. A null lookup gives a NULL_OR_BLANK failure, and the tick/tock
 * counters decide which branch runs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.view.Gravity
import android.view.KeyEvent
import atd.decoder.KeyedDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.HapticFeedbackEnabled
import com.adyen.threeds2.internal.deviceinfo.parameter.webview.WebViewUserAgent

internal class EnabledAccessibilityServices(application: Application, private val settings: Settings = SecureSettings(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val seed = KeyEvent.keyCodeFromString("") + 35081
        val out = arrayOfNulls<Any>(1)
        decode("",
                seed, out)
        val settingsValue = settings.get((out[0] as String).intern())
        if (settingsValue != null) {
            // Control-flow counters; their parity selects the branch taken.
            val step = flowTick + 47
            flowTock = step % 128
            val servicesList: List<String>
            // flowTick is never assigned anywhere in this class, so step is always 47 and the
            // split on ':' is the branch taken.
            if (step % 2 == 0) {
                val separators = CharArray(0)
                separators[1] = 'w'
                servicesList = settingsValue.split(*separators)
            } else {
                servicesList = settingsValue.split(':')
            }
            // For the same reason filterStep is always 63, so every non-blank entry is kept in
            // split order; for example "a:b::c" yields [a, b, c], and entries that are empty or
            // whitespace-only are dropped.
            val enabledServices = ArrayList<String>()
            val iterator = servicesList.iterator()
            val loopStep = flowTick + 57
            flowTock = loopStep % 128
            while (iterator.hasNext()) {
                val service = iterator.next()
                val keep = if (!service.isBlank()) {
                    val filterStep = flowTick + 63
                    flowTock = filterStep % 128
                    filterStep % 2 != 0
                } else {
                    false
                }
                if (keep) {
                    val addStep = flowTick + 5
                    flowTock = addStep % 128
                    enabledServices.add(service)
                }
            }
            // A value made only of separators or blanks still succeeds, with an empty list, rather
            // than failing.
            return DeviceParameterResult.Success.StringsListValue(enabledServices)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var decodeKey = 0L
        private var flowTick = 0
        private var flowTock = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // decodeKey has to be set before decode runs, because it is folded into every code;
            // IDENTIFIER is computed once at class load and interned.
            initDecodeKey()
            val seed = 49391 - Gravity.getAbsoluteGravity(0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = flowTick + 57
            flowTock = step % 128
        }

        // Decodes a hidden string with the given seed into out[0].
        private fun decode(source: String?, seed: Int, out: Array<Any?>) {
            var chars: CharArray? = null
            if (source != null) {
                val step = decodeTock + 103
                decodeTick = step % 128
                chars = source.toCharArray()
            }
            // One state object carries both the seed as key and the running index; it is passed to
            // mixKeyedChar and to advanceKeyedState on every step, and both loops rely on
            // advanceKeyedState to move state.index forward.
            val state = KeyedDecodeState()
            state.key = seed
            val length = chars!!.size
            val codes = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val step = decodeTock + 7
                decodeTick = step % 128
                // decodeTock is never assigned in this class and stays 1, so step is always 8 and
                // the xor branch is taken, combining the mixed char with the constant and
                // decodeKey.
                if (step % 2 != 0) {
                    codes[state.index] = HapticFeedbackEnabled.Companion.mixKeyedChar(chars[state.index],
                            state, state) + ((-0x2b81aef441039588L) xor decodeKey)
                } else {
                    val index = state.index
                    val mixed = HapticFeedbackEnabled.Companion.mixKeyedChar(chars[state.index], state, state)
                    codes[index] = (-0x2b81aef441039588L) xor decodeKey xor mixed
                }
                WebViewUserAgent.Companion.advanceKeyedState(state, state)
            }
            // The second pass keeps only the low 16 bits of each Long as a Char and builds the
            // output string from them.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = codes[state.index].toInt().toChar()
                WebViewUserAgent.Companion.advanceKeyedState(state, state)
            }
            out[0] = String(result)
        }

        internal fun initDecodeKey() {
            decodeKey = -985594498398391500L
        }
    }
}

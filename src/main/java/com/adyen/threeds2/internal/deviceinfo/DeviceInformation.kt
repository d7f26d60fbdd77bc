// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.cipher.CipherState
import com.adyen.threeds2.Warning
import com.adyen.threeds2.internal.api.Headers
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Hardware
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.Density
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.InstallNonMarketApps
import com.adyen.threeds2.internal.util.destroy
import org.json.JSONArray
import org.json.JSONObject

/**
 * Device information built from:
 * - A list of [Warning]s.
 * - A map of the device parameters and their results.
 * - The supported data version.
 *
 * The device data is assembled when this class is instantiated; [getDeviceData] only returns it.
 */
internal class DeviceInformation(
        warnings: List<Warning>,
        deviceParameters: Map<String, DeviceParameterResult>,
        private val supportedDataVersion: DataVersion
) {

    /**
     * The companion holds the key constants and string decoder used to build the JSON field names,
     * plus the helpers that advance index cursors; its initialiser runs before the first
     * DeviceInformation is constructed.
     */
    companion object {
        /**
         * These three constants feed into every char that decodeString produces, each first xored
         * with the same long mask.
         */
        private val longKey = -3498455194733641409L
        private val intKey = -644335929
        private val charKey = '\u36c7'

        init {
            // Loading happens once, when the companion is first initialised, so a missing library
            // surfaces as an UnsatisfiedLinkError on first use of this class.
            System.loadLibrary("cfb344")
        }

        @JvmStatic
        external fun C(first: Any?, second: Any?)

        /** Moves [cursor] on by one char. */
        fun advanceCursor(cursor: atd.decoding.DecodeCursor, next: atd.decoding.DecodeCursor) {
            // The cursor ends one past the position of next; passing the same cursor twice
            // increments it, so an index of 4 becomes 5.
            cursor.index = next.index + 1
        }

        /** Moves [cursor] on by one char. */
        fun advanceCursor(cursor: decoder.state.DecoderCursor, next: decoder.state.DecoderCursor) {
            cursor.index = next.index + 1
        }

        /** Moves [cursor] on by one char. */
        fun advance(cursor: atd.b.IndexCursor, next: atd.b.IndexCursor) {
            cursor.index = next.index + 1
        }

        /** Moves [cursor] on by one char. */
        fun advance(cursor: atd.decode.DecodeCursor, next: atd.decode.DecodeCursor) {
            cursor.position = next.position + 1
        }

        /** Moves [cursor] on by one char. */
        fun advanceIndex(cursor: atd.b.IndexHolder, next: atd.b.IndexHolder) {
            cursor.index = next.index + 1
        }

        /** Moves [cursor] on by one char. */
        fun advanceIndex(cursor: atd.cipher.IndexCounter, next: atd.cipher.IndexCounter) {
            cursor.index = next.index + 1
        }

        /** Moves [cursor] on by one char. */
        fun advanceIndex(cursor: atd.decoding.IndexState, next: atd.decoding.IndexState) {
            cursor.index = next.index + 1
        }

        /**
         * Sorts each parameter result into a failures or a successes object under its original
         * key, then nests each non-empty group under its own decoded key in a new top-level
         * object.
         */
        private fun buildDeviceJson(deviceParameters: Map<String, DeviceParameterResult>): JSONObject {
            val deviceParameterFailures = JSONObject()
            val deviceParameterSuccesses = JSONObject()

            for ((key, value) in deviceParameters) {
                when (value) {
                    is DeviceParameterResult.Failure -> {
                        // Failures keep only their reason code, not the value.
                        deviceParameterFailures.put(key, value.reason.code)
                    }
                    is DeviceParameterResult.Success.StringsListValue -> {
                        deviceParameterSuccesses.put(key, JSONArray(value.value))
                    }
                    is DeviceParameterResult.Success -> {
                        // Any other success is written as its toString text.
                        deviceParameterSuccesses.put(key, value.toString())
                    }
                }
            }

            val deviceJson = JSONObject()

            // Empty groups are left out, so a map holding only failures yields an object with just
            // the failures key, and an empty map yields an empty object.
            if (deviceParameterSuccesses.length() != 0) {
                deviceJson.put(
                        decodeString(
                                "\ue532\ude34\ued43\u58bc",
                                ViewConfiguration.getScrollDefaultDelay() shr 16,
                                "\u1331\u02af",
                                "\u37f8\ueed0\u053d\u1240",
                                (KeyEvent.getDeadChar(0, 0) + 48365).toChar()
                        ).intern(),
                        deviceParameterSuccesses
                )
            }
            if (deviceParameterFailures.length() != 0) {
                // Only the sign of the elapsed time is used: a positive value gives -1 inside the
                // subtraction's operand as 1, so the seed is 8768 minus 1, which is 8767.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                deviceJson.put(
                        decodeString(
                                "\u543a\u2678\u3fdd\ub322",
                                KeyEvent.keyCodeFromString(""),
                                "\u8492\ude9a\u5612\u5a15",
                                "\u37f8\ueed0\u053d\u1240",
                                (8768 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                        ).intern(),
                        deviceParameterFailures
                )
            }

            return deviceJson
        }

        /**
         * Produces one array entry per warning ID, in list order; duplicates are kept.
         */
        private fun List<Warning>.toJsonIds(): JSONArray {
            return JSONArray().apply {
                this@toJsonIds.forEach {
                    put(it.ID)
                }
            }
        }

        /** Decodes an encoded string constant. */
        private fun decodeString(data: String, offset: Int, encoded: String, key: String, seed: Char): String {
            // Works on copies of the data and key chars, and the output always has as many chars
            // as the encoded argument. Every caller passes 4-char data and a 4-char key, which the
            // index % 4 and mixKey[2] accesses below depend on.
            val keyChars = key.toCharArray()
            val encodedChars = encoded.toCharArray()
            val dataChars = data.toCharArray()
            val state = CipherState()
            val stateKey = CharArray(dataChars.size)
            val mixKey = CharArray(keyChars.size)
            System.arraycopy(dataChars, 0, stateKey, 0, dataChars.size)
            System.arraycopy(keyChars, 0, mixKey, 0, keyChars.size)
            // The seed only changes the first state char, but because later rounds read earlier
            // state, it affects the whole output.
            stateKey[0] = (stateKey[0].code xor seed.code).toChar()
            // The offset is added to the third key char before any round runs.
            mixKey[2] = mixKey[2] + offset
            val decoded = CharArray(encodedChars.size)
            state.index = 0
            while (state.index < encodedChars.size) {
                // Both indexes are derived from the current state on each pass, and are then used
                // to index stateKey and mixKey.
                val sourceIndex = Headers.ContentTypeWithCharset.sourceIndex(state)
                val targetIndex = InstallNonMarketApps.Companion.targetIndex(state)
                Hardware.Companion.storeMixed(state, stateKey[state.index % 4].code * 32718, mixKey[sourceIndex])
                mixKey[targetIndex] = Density.Companion.mix(stateKey[targetIndex].code * 32718, mixKey[sourceIndex])
                // The target state char takes whatever state.value holds after the two mixing
                // calls above, so their order matters.
                stateKey[targetIndex] = state.value
                // Each output char is the updated state char xored with the encoded char and the
                // three masked constants; the int and char constants are truncated to their own
                // width before being mixed in.
                decoded[state.index] = (stateKey[targetIndex].code.toLong()
                        xor encodedChars[state.index].code.toLong()
                        xor (longKey xor -0x22cd074b2667c939L)
                        xor (intKey.toLong() xor -0x22cd074b2667c939L).toInt().toLong()
                        xor (charKey.code.toLong() xor -0x22cd074b2667c939L).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is advanced only here, after the char at the current index has been
                // written.
                state.index++
            }
            return String(decoded)
        }
    }

    /**
     * The JSON is built once, during construction, so later changes to warnings or parameters are
     * not reflected in it.
     */
    private var deviceJson: JSONObject? = buildDeviceJson(deviceParameters).apply {
        val uptimeMillis = SystemClock.uptimeMillis()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The data version entry is always added, even when there are no parameters.
        put(
                decodeString(
                        "\u92a6\ucdc2\ua407\u6dc4",
                        1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        "\u5475\u5a0f",
                        "\u37f8\ueed0\u053d\u1240",
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 50339).toChar()
                ).intern(),
                supportedDataVersion.version
        )

        // The warnings key appears only when there is at least one warning.
        if (warnings.isNotEmpty()) {
            put(
                    decodeString(
                            "\u76e8\ub4c8\uad1c\ua0fd",
                            KeyEvent.normalizeMetaState(0),
                            "\ua0e1\u6c3f",
                            "\u37f8\ueed0\u053d\u1240",
                            (64941 - TextUtils.getOffsetBefore("", 0)).toChar()
                    ).intern(),
                    warnings.toJsonIds()
            )
        }

        // Empties the caller's map once its results have been copied into the JSON, so callers
        // must not read that map afterwards.
        @Suppress("UNCHECKED_CAST")
        (deviceParameters as? MutableMap<String, DeviceParameterResult>)?.clear()
    }

    /**
     * Returns the device data if available with the requested [dataVersion].
     * If there is no data available, this method will return [DeviceDataResult.IllegalState].
     * If [dataVersion] is different from the one loaded here,
     * this method will return [DeviceDataResult.UnsupportedDataVersion].
     */
    fun getDeviceData(dataVersion: DataVersion) = when (dataVersion) {
        // After destroy has set deviceJson to null, even a matching version returns IllegalState.
        supportedDataVersion -> deviceJson?.let { DeviceDataResult.Success(it) } ?: DeviceDataResult.IllegalState
        else -> DeviceDataResult.UnsupportedDataVersion
    }

    /** Releases any resources currently held. */
    fun destroy() {
        // Nulling the field after the call makes later getDeviceData calls return IllegalState,
        // and makes a repeated destroy a no-op.
        deviceJson?.destroy()
        deviceJson = null
    }
}

package com.adyen.threeds2.internal.deviceinfo.parameter

import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.crypto.CipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Serial
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.TransitionAnimationScale

import java.util.Locale

/**
 * [String] extension that converts the [String] to a [Boolean]? if possible.
 */
fun String.toBooleanOrNull(): Boolean? {
    // The root locale keeps case folding independent of the device language, so matching ignores
    // case the same way everywhere.
    val value = this.lowercase(Locale.ROOT)
    // This is a one-slot array through which decode hands back its string.
    val output = arrayOfNulls<Any>(1)
    // The compared strings are stored encrypted; the hash code picks the candidate to decrypt.
    when (value.hashCode()) {
        48 -> {
            decode(intArrayOf(-1882073899, 797756559), -TextUtils.indexOf("", '0', 0), output)
            // The hash only selects a candidate, so the full comparison still has to match; any
            // other input falls through to null.
            if (value == (output[0] as String).intern()) return false
        }
        49 -> {
            decode(intArrayOf(-1703667014, -435314073), SystemClock.elapsedRealtimeNanos().compareTo(0L), output)
            if (value == (output[0] as String).intern()) return true
        }
        3569038 -> {
            decode(intArrayOf(946563368, -1325840760), 4 - (ViewConfiguration.getWindowTouchSlop() shr 8), output)
            if (value == (output[0] as String).intern()) return true
        }
        97196323 -> {
            decode(intArrayOf(111987053, -1194783997, -1183716671, -181824272), 5 - (ViewConfiguration.getTapTimeout() shr 16), output)
            if (value == (output[0] as String).intern()) return false
        }
    }
    // Unmatched input gives null, never false, so callers can tell text they cannot parse from a
    // false value.
    return null
}

/**
 * [String] extension that converts the [String] to a [Int]? if possible,
 * returns null if the [Int] value is negative.
 */
fun String.toPositiveIntOrNull() =
    this.toIntOrNull()?.takeIf { it >= 0 }

// Placeholder for the string decryption key.
private val decryptionKey = IntArray(18)

/**
 * Each pair of ints in input forms one block of four chars; output[0] receives the first size
 * chars of the result.
 */
private fun decode(input: IntArray, size: Int, output: Array<Any?>) {
    val state = CipherState()
    val block = CharArray(4)
    // For example, four ints give two blocks and eight chars.
    val result = CharArray(0 + input.size * 2)
    // Keys are derived into a fresh array on each call, so permuting them never changes decryptionKey.
    val keys = IntArray(decryptionKey.size)
    run {
        val keyCount = decryptionKey.size
        state.index = 0
        while (state.index < keyCount) run {
            keys[state.index] = BluetoothDeviceParameter.decodeKeyWord(decryptionKey[state.index])
            state.index++
        }
    }

    state.index = 0
    // input.size must be even, since each block takes two ints.
    while (state.index < input.size) {
        // Each int splits into its high and low 16 bits, one char each, because toChar keeps only
        // the low 16 bits.
        block[0] = (input[state.index] shr 16).toChar()
        block[1] = input[state.index].toChar()
        block[2] = (input[state.index + 1] shr 16).toChar()
        block[3] = (input[state.index + 1]).toChar()
        // This rebuilds the same two ints as the 32-bit left and right halves, since high shl 16
        // plus low restores the bit pattern.
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        CipherState.permuteKeys(keys)
        var round = 0
        // There are sixteen rounds using keys 0 to 15, and keys 16 and 17 are applied after the
        // loop, so decryptionKey needs exactly 18 entries.
        while (round < 16) {
            // Only the left half takes the round key. Because the halves swap after every round,
            // each half meets every other key.
            state.left = state.left xor keys[round]
            val next = TransitionAnimationScale.mixRound(
                state,
                CipherState.roundFunction(state.left),
                state,
                state
            )
            state.left = state.right
            state.right = next
            round++
        }

        // This swaps the halves back after the last round's exchange.
        state.left = state.right.also {
            state.right = state.left
            state.left = it
        }
        state.right = state.right xor keys[16]
        state.left = state.left xor keys[17]
        // Unlike the shr above, ushr shifts in zeros. toChar drops the high bits either way, so
        // both give the same char.
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        CipherState.permuteKeys(keys)
        result[state.index * 2] = block[0]
        result[state.index * 2 + 1] = block[1]
        result[state.index * 2 + 2] = block[2]
        result[state.index * 2 + 3] = block[3]
        Serial.advanceBlock(state, state)
    }

    // Size must not exceed twice input.size, or the String constructor throws.
    output[0] = String(result, 0, size)
}

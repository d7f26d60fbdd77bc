// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import atd.decoding.DecoderState
import atd.decoding.PairDecoderState
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.SysPropSettingVersion
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.util.cipherRound

/**
 * Result value class that encapsulates the challenge result.
 */
sealed interface ChallengeResult {

    /**
     * Represents a cancelled challenge result.
     * @param transactionStatus The transaction status.
     * @param additionalDetails The additional details.
     */
    class Cancelled(
        transactionStatus: String = run {
            /**
             * The one-slot array is how decode hands back its result; the caller reads out[0],
             * casts it to String and interns it, so every Cancelled built with the default status
             * shares one pooled String instance.
             */
            val out = arrayOfNulls<Any>(1)
            /**
             * Color.green(0) takes the green channel of colour 0, which is 0, so shift is 127;
             * ints and text are null and only the one-char key is given, which matches the byte
             * branch that decode takes while flagA is true.
             */
            decode(null, 127 - Color.green(0), null, "\u0081", out)
            (out[0] as String).intern()
        },
        additionalDetails: String
    ) : ChallengeResult {
        // The getters also step the shared counters.
        val transactionStatus: String = transactionStatus
            get() {
                // The getter returns the stored value unchanged; it also rewrites counterA and
                // counterB, each reduced modulo 128 so both stay within 0..127.
                val step = counterB + 15
                counterA = step % 128
                val value = field
                counterB = (counterA + 67) % 128
                return value
            }

        val additionalDetails: String = additionalDetails
            get() {
                // counterB becomes (counterA + 65) % 128; with counterA at its start value 1, step
                // is 66 and counterB becomes 66.
                val step = counterA + 65
                counterB = step % 128
                if (step % 2 == 0) {
                    return field
                }
                throw NullPointerException()
            }

        // This companion's fields are shared by every Cancelled instance and by decode, so reads
        // of one instance's properties change state seen by all the others.
        companion object {
            private var rotationIndexA: Int = 0

            private var rotationIndexB: Int = 1

            private var counterA: Int = 1

            private var counterB: Int = 0

            /**
             * seed goes through Locale.decodeOffset once per decode call, and the resulting mix
             * adjusts each output char.
             */
            private var seed: Int = 1523419783

            /**
             * While flagA is true, decode takes the key-bytes branch and returns; nothing in
             * Cancelled reassigns it, so the text and ints branches below are not reached from the
             * calls shown here.
             */
            private var flagA: Boolean = true

            private var flagB: Boolean = true

            /**
             * The table holds a single char, so index 0 is the only valid lookup; each key byte
             * plus shift must land on 0, or the lookup throws ArrayIndexOutOfBoundsException.
             */
            private var table: CharArray? = charArrayOf('\u8a52')

            /**
             * Decodes a hidden string and stores it in out[0].
             */
            private fun decode(ints: IntArray?, shift: Int, text: String?, key: String?, out: Array<Any?>) {
                var chars: CharArray? = null
                var step = rotationIndexA + 77
                rotationIndexB = step % 128
                // ISO-8859-1 maps each char up to U+00FF to exactly one byte, so the byte array
                // has the same length as the key; a null key leaves bytes null.
                val bytes = key?.toByteArray(charset("ISO-8859-1"))
                if (text != null) {
                    step = rotationIndexB + 45
                    rotationIndexA = step % 128
                    if (step % 2 != 0) {
                        text.toCharArray()
                        throw NullPointerException()
                    }
                    chars = text.toCharArray()
                }
                // state carries the output length and the current index; the loops read and
                // advance it rather than using a local counter.
                val state = DecoderState()
                // The table is copied through mapTableChar into a fresh array on each call, so the
                // companion's own table is never overwritten and repeated calls start from the
                // same entries.
                var decodeTable: CharArray? = table
                if (decodeTable != null) {
                    val mapped = CharArray(decodeTable.size)
                    for (index in decodeTable.indices) {
                        mapped[index] = BluetoothDiscoverabilityTimeout.mapTableChar(decodeTable[index])
                    }
                    decodeTable = mapped
                }
                // mix is computed from seed before any branch, so every branch uses the same
                // value.
                val mix = Locale.decodeOffset(seed)
                if (flagA) {
                    // The !! means a null key fails here with NullPointerException while flagA is
                    // true.
                    state.length = bytes!!.size
                    val decoded = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        step = rotationIndexB + 55
                        rotationIndexA = step % 128
                        if (step % 2 != 0) {
                            decoded[state.index] = (decodeTable!![bytes[state.length * 0 * state.index] + shift].code - mix).toChar()
                        } else {
                            // Bytes are read from the end, so output position i comes from key
                            // position length - 1 - i; Kotlin bytes are signed, so the added shift
                            // moves them into the table's index range.
                            decoded[state.index] = (decodeTable!![bytes[state.length - 1 - state.index] + shift].code - mix).toChar()
                        }
                        // Passing state as both arguments makes advanceIndex update the index in
                        // place; the loop ends once index reaches length.
                        SysPropSettingVersion.advanceIndex(state, state)
                    }
                    // The result goes into out[0] for the caller to read, and the early return
                    // keeps the later branches from overwriting it.
                    out[0] = String(decoded)
                    return
                }
                if (flagB) {
                    // This branch mirrors the key branch, but it reads chars of text, and a null
                    // text fails at the !!.
                    state.length = chars!!.size
                    val decoded = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        step = rotationIndexB + 1
                        rotationIndexA = step % 128
                        if (step % 2 != 0) {
                            decoded[state.index] = (decodeTable!![chars[(state.length + 1) % state.index].code shr shift].code + mix).toChar()
                        } else {
                            // Each char is read from the end, its code minus shift picks the table
                            // entry, and mix is subtracted from that entry's code.
                            decoded[state.index] = (decodeTable!![chars[state.length - 1 - state.index].code - shift].code - mix).toChar()
                        }
                        SysPropSettingVersion.advanceIndex(state, state)
                    }
                    out[0] = String(decoded)
                    return
                }
                // The ints branch sizes its output from ints, which must be non-null when it is
                // reached.
                state.length = ints!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    step = rotationIndexA + 121
                    rotationIndexB = step % 128
                    val nextIndex: Int
                    if (step % 2 == 0) {
                        decoded[state.index] = (decodeTable!![ints[state.length / 1 + state.index] ushr shift].code shl mix).toChar()
                        nextIndex = state.index + 0
                    } else {
                        // Reading ints from the end matches the reversal used in the other
                        // branches.
                        decoded[state.index] = (decodeTable!![ints[state.length - 1 - state.index] - shift].code - mix).toChar()
                        nextIndex = state.index + 1
                    }
                    state.index = nextIndex
                }
                out[0] = String(decoded)
            }
        }
    }

    /**
     * Represents completed result (challenge was completed successfully).
     * @param transactionStatus The transaction status.
     */
    class Completed(val transactionStatus: String) : ChallengeResult

    /**
     * Represents an error result of the challenge.
     * @property transactionStatus The transaction status.
     * @property additionalDetails The additional details.
     */
    class Error(
        transactionStatus: String = run {
            /**
             * View.MeasureSpec.getMode(0) is 0 (UNSPECIFIED), so shift is 127 as in Cancelled, but
             * Error's decode uses its own table and seed.
             */
            val out = arrayOfNulls<Any>(1)
            decode(null, 127 - View.MeasureSpec.getMode(0), null, "\u0081", out)
            (out[0] as String).intern()
        },
        additionalDetails: String
    ) : ChallengeResult {
        // The getters also step the shared counters.
        val transactionStatus: String = transactionStatus
            get() {
                // Both writes keep counterA within 0..127; the second write replaces the first.
                val base = counterB
                counterA = (base + 87) % 128
                val value = field
                val step = base + 47
                counterA = step % 128
                if (step % 2 != 0) {
                    return value
                }
                val failure = 46 / 0
                return value
            }

        val additionalDetails: String = additionalDetails
            get() {
                // counterB is written twice from the same base, and only the final (base + 29) %
                // 128 remains.
                val base = counterA
                counterB = (base + 65) % 128
                val value = field
                counterB = (base + 29) % 128
                return value
            }

        // Error's companion is separate from Cancelled's; fields with the same names hold
        // independent state.
        companion object {
            private var rotationIndexA: Int = 0
            private var rotationIndexB: Int = 1
            private var flagA: Boolean = true
            private var flagB: Boolean = true
            private var counterA: Int = 1
            private var seed: Int = 1523420135
            private var counterB: Int = 0
            private var table: CharArray? = charArrayOf('\u8bb2')

            /**
             * Decodes a hidden string and stores it in out[0].
             */
            private fun decode(ints: IntArray?, shift: Int, text: String?, key: String?, out: Array<Any?>) {
                var bytes: ByteArray? = null
                // Unlike Cancelled, the key path here also steps rotationIndexA when a key is
                // given.
                if (key != null) {
                    bytes = key.toByteArray(charset("ISO-8859-1"))
                    rotationIndexA = (rotationIndexB + 65) % 128
                }
                // text is turned into chars before any branch is chosen, so the text branch can
                // use them directly.
                val chars = text?.toCharArray()
                val state = DecoderState()
                var decodeTable: CharArray? = table
                if (decodeTable != null) {
                    val mapped = CharArray(decodeTable.size)
                    for (index in decodeTable.indices) {
                        mapped[index] = BluetoothDiscoverabilityTimeout.mapTableChar(decodeTable[index])
                    }
                    decodeTable = mapped
                }
                val mix = Locale.decodeOffset(seed)
                if (flagA) {
                    state.length = bytes!!.size
                    val decoded = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        // Without parity checks, each output char is taken from the key byte at
                        // length - 1 - index, plus shift, looked up in the table, minus mix.
                        decoded[state.index] = (decodeTable!![bytes[state.length - 1 - state.index] + shift].code - mix).toChar()
                        SysPropSettingVersion.advanceIndex(state, state)
                    }
                    out[0] = String(decoded)
                    return
                }
                if (flagB) {
                    // rotationIndexB is stepped only when the text branch runs.
                    rotationIndexB = (rotationIndexA + 105) % 128
                    state.length = chars!!.size
                    val decoded = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        decoded[state.index] = (decodeTable!![chars[state.length - 1 - state.index].code - shift].code - mix).toChar()
                        SysPropSettingVersion.advanceIndex(state, state)
                    }
                    out[0] = String(decoded)
                    return
                }
                state.length = ints!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    rotationIndexA = (rotationIndexB + 115) % 128
                    // Ints are read from the end, and the index rises by one each pass, so the
                    // loop runs exactly ints.size times.
                    decoded[state.index] = (decodeTable!![ints[state.length - 1 - state.index] - shift].code - mix).toChar()
                    state.index++
                }
                val result = String(decoded)
                // rotationIndexA is stepped once more after the loop, before the result is stored.
                rotationIndexA = (rotationIndexB + 69) % 128
                out[0] = result
            }
        }
    }

    /**
     * Represents timeout result, which occurred during the challenge session.
     * @param transactionStatus The transaction status.
     * @param additionalDetails The additional details.
     */
    class Timeout(
        transactionStatus: String = run {
            /**
             * Timeout uses a different decoder: the text is handled in two-char blocks instead of
             * through a lookup table.
             */
            val out = arrayOfNulls<Any>(1)
            /**
             * TextUtils.getTrimmedLength("") is 0, so length is 1; the two-char input is one
             * block, and only the first of its two output chars is kept.
             */
            decode("\ue15a\uba63", TextUtils.getTrimmedLength("") + 1, out)
            (out[0] as String).intern()
        },
        additionalDetails: String
    ) : ChallengeResult {
        // The getters also step the shared counters.
        val transactionStatus: String = transactionStatus
            get() {
                val step = counterB + 97
                // counterC becomes (counterB + 97) % 128; from counterB's start value 1, step is
                // 98 and counterC is 98.
                counterC = step % 128
                if (step % 2 == 0) {
                    return field
                }
                throw NullPointerException()
            }

        val additionalDetails: String = additionalDetails
            get() {
                val base = counterC
                val step = base + 73
                counterB = step % 128
                val value = field
                if (step % 2 == 0) {
                    val failure = 15 / 0
                }
                // counterB ends as (base + 27) % 128, which replaces the value written above.
                val next = base + 27
                counterB = next % 128
                return value
            }

        // charA through charD are per-class key chars fed into every round; counterB and counterC
        // are the counters that Timeout's getters step.
        companion object {
            private var rotationIndexA: Int = 0
            private var rotationIndexB: Int = 1
            private var charA: Char = '\u96ab'
            private var charB: Char = '\u420b'
            private var charC: Char = '\uba94'
            private var charD: Char = '\ud375'
            private var counterC: Int = 0
            private var counterB: Int = 1

            /**
             * Decodes a hidden string, two chars per block, and stores the first
             * [length] chars in out[0].
             */
            private fun decode(text: String?, length: Int, out: Array<Any?>) {
                // A null text fails at chars!! below; decoded has the same size as the input.
                val chars = text?.toCharArray()
                val state = PairDecoderState()
                val decoded = CharArray(chars!!.size)
                state.index = 0
                // One two-char buffer is reused for every block and overwritten at the start of
                // each.
                val pair = CharArray(2)
                // Each pass reads index and index + 1, so the input length must be even, or the
                // second read runs past the end.
                while (state.index < chars.size) {
                    pair[0] = chars[state.index]
                    pair[1] = chars[state.index + 1]
                    // delta starts at 58224 and drops by 40503 after each of the 16 rounds: 17721
                    // after the first round, then -22782, so later rounds use negative values.
                    var delta = 58224
                    var round = 0
                    while (round < 16) {
                        rotationIndexB = (rotationIndexA + 49) % 128
                        val second = pair[1]
                        val first = pair[0]
                        // The second char is rebuilt first from the current first char, using
                        // delta, first shifted left 4 plus a value derived from charB, first
                        // shifted right 5, and charA.
                        val mixedSecond = cipherRound(
                            second,
                            (first.code + delta) xor ((first.code shl 4) + (charB.code.toLong() xor 0xd03ebca401a9bc8eUL.toLong()).toInt().toChar().code),
                            first.code ushr 5,
                            charA
                        )
                        pair[1] = mixedSecond
                        // The first char is then rebuilt from the new second char with charC and
                        // charD, so the order of these two updates matters.
                        pair[0] = cipherRound(
                            pair[0],
                            (mixedSecond.code + delta) xor ((mixedSecond.code shl 4) + (charC.code.toLong() xor 0xd03ebca401a9bc8eUL.toLong()).toInt().toChar().code),
                            mixedSecond.code ushr 5,
                            charD
                        )
                        delta -= 40503
                        round++
                        rotationIndexB = (rotationIndexA + 99) % 128
                    }
                    // Both chars of the finished block go back to the same positions they were
                    // read from.
                    decoded[state.index] = pair[0]
                    decoded[state.index + 1] = pair[1]
                    advancePairIndex(state, state)
                }
                // Only the first length chars are kept; a length larger than decoded.size makes
                // this constructor throw.
                val result = String(decoded, 0, length)
                val step = rotationIndexA + 19
                rotationIndexB = step % 128
                if (step % 2 != 0) {
                    out[0] = result
                    return
                }
                throw NullPointerException()
            }
        }
    }
}

/** Moves [cursor] on by one pair of chars. */
fun advance(cursor: atd.decoding.PairCursor, next: atd.decoding.PairCursor) {
    // The cursor is set to next.position + 2; when the same object is passed as both arguments, it
    // moves forward two chars in place.
    cursor.position = next.position + 2
}

/** Moves [cursor] on by one pair of chars. */
fun advance(cursor: atd.decoding.DecodeCursor, next: atd.decoding.DecodeCursor) {
    cursor.position = next.position + 2
}

/** Moves [cursor] on by one pair of chars. */
fun advance(cursor: atd.util.Cursor, next: atd.util.Cursor) {
    cursor.position = next.position + 2
}

/** Moves [cursor] on by one pair of chars. */
fun advancePair(cursor: decoding.cursor.PairCursor, next: decoding.cursor.PairCursor) {
    // This overload works the same way, but on the index field.
    cursor.index = next.index + 2
}

/** Moves [cursor] on by one pair of chars. */
fun advancePair(cursor: atd.b.CharCursor, next: atd.b.CharCursor) {
    cursor.position = next.position + 2
}

/** Moves [cursor] on by one pair of chars. */
fun advanceCursor(cursor: atd.b.CharCursor, next: atd.b.CharCursor) {
    cursor.position = next.position + 2
}

/** Moves [state] on by one pair of chars. */
fun advancePairIndex(state: PairDecoderState, next: PairDecoderState) {
    // decode in Timeout passes one state as both arguments, so each call moves state.index on to
    // the start of the next two-char block.
    state.index = next.index + 2
}

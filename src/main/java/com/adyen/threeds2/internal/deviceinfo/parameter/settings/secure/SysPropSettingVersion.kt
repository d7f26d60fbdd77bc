// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import atd.decoder.CharDecodeState
import atd.b.DecodeState as IndexDecodeState
import atd.decoding.DecoderState as LengthDecoderState

/**
 * Holds string decoder helpers. Each step moves the state to the next char.
 */
internal class SysPropSettingVersion {

    /**
     * Each sets state.index to next.index plus one, dropping state's old index. With the same
     * object for both, it moves on by one, e.g. 3 becomes 4.
     */
    companion object {

        /** Moves [state] on by one char. */
        fun advanceIndex(state: LengthDecoderState, next: LengthDecoderState) {
            state.index = next.index + 1
        }

        /** Moves [state] on by one char. */
        fun advanceDecodeState(state: CharDecodeState, next: CharDecodeState) {
            state.index = next.index + 1
        }

        /** Moves [state] on by one char. */
        fun advanceCursor(state: IndexDecodeState, next: IndexDecodeState) {
            state.index = next.index + 1
        }
    }
}

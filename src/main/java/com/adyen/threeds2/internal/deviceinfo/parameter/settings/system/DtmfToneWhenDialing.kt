// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import atd.b.DecodeState
import atd.strings.DecoderState

/**
 * Holds string decoder helpers. Each step moves the state to the next char.
 */
internal class DtmfToneWhenDialing {

    /**
     * Each step sets the state's cursor to next's cursor plus one.
     */
    companion object {

        /** Moves [state] on by one char. */
        fun advance(state: DecodeState, next: DecodeState) {
            state.index = next.index + 1
        }

        /** Moves [state] on by one char. */
        fun advance(state: DecoderState, next: DecoderState) {
            // DecoderState keeps its cursor in position rather than index, but the step is the
            // same.
            state.position = next.position + 1
        }
    }
}

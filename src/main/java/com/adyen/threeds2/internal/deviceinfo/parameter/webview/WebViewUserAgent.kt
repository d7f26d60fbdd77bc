// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.webview

import atd.decoder.CharDecoderState
import atd.decoder.KeyedDecodeState
import atd.decoding.DecodeState

/**
 * Holds string decoder helpers. Each step moves the state to the next char.
 */
internal class WebViewUserAgent {

    /**
     * Each sets state.index to next.index plus one and drops state's own old value. With the same
     * object for both, index 7 becomes 8.
     */
    companion object {

        /** Moves [state] on by one char. */
        fun nextIndex(state: DecodeState, next: DecodeState) {
            state.index = next.index + 1
        }

        /** Moves [state] on by one char. */
        fun advanceIndex(state: CharDecoderState, next: CharDecoderState) {
            state.index = next.index + 1
        }

        /** Moves [state] on by one char. */
        fun advanceKeyedState(state: KeyedDecodeState, next: KeyedDecodeState) {
            state.index = next.index + 1
        }
    }
}

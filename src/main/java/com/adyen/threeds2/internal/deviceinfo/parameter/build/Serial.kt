// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import atd.decoder.BlockDecoderState
import atd.decoding.BlockCipher
import cipher.block.BlockCipherState
import atd.cipher.CipherState as CipherIndexState
import atd.crypto.CipherState as CryptoCipherState

/**
 * Holds string decoder helpers. Each step moves the state to the next block of two words.
 */
internal class Serial {

    /**
     * Every overload sets state.index from next.index plus two and drops state's own old index.
     * Passing the same object for both moves it on by two, e.g. 4 becomes 6.
     */
    companion object {

        /** Moves [state] on by one block. */
        fun advanceIndex(state: CipherIndexState, next: CipherIndexState) {
            state.index = next.index + 2
        }

        /** Moves [state] on by one block. */
        fun advanceIndex(state: BlockCipherState, next: BlockCipherState) {
            state.index = next.index + 2
        }

        /** Moves [state] on by one block. */
        fun advanceBlock(state: CryptoCipherState, next: CryptoCipherState) {
            state.index = next.index + 2
        }

        /** Moves [state] on by one block. */
        fun advanceBlock(state: BlockDecoderState, next: BlockDecoderState) {
            state.index = next.index + 2
        }

        /** Moves [state] on by one block. */
        fun nextBlock(state: BlockCipher, next: BlockCipher) {
            state.index = next.index + 2
        }
    }
}

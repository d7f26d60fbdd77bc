// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import atd.decoder.BlockDecoderState
import atd.decoding.BlockCipher
import cipher.block.BlockCipherState
import atd.cipher.CipherState as CipherIndexState
import atd.crypto.CipherState as CryptoCipherState

/**
 * Holds string decoder helpers.
 */
internal class TransitionAnimationScale {

    /**
     * Each round returns value unchanged and neither reads nor writes state, left or right. The
     * overloads differ only in the state type they accept.
     */
    companion object {

        /** Returns [value] as it is. */
        fun mixRound(state: BlockCipherState, value: Int, left: BlockCipherState, right: BlockCipherState): Int = value

        /** Returns [value] as it is. */
        fun mixRound(state: CipherIndexState, value: Int, left: CipherIndexState, right: CipherIndexState): Int = value

        /** Returns [value] as it is. */
        fun mixRound(state: CryptoCipherState, value: Int, left: CryptoCipherState, right: CryptoCipherState): Int = value

        /** Returns [value] as it is. */
        fun mixRound(state: BlockDecoderState, value: Int, left: BlockDecoderState, right: BlockDecoderState): Int = value

        /** Returns [value] as it is. */
        fun feistelRound(state: BlockCipher, value: Int, left: BlockCipher, right: BlockCipher): Int = value
    }
}

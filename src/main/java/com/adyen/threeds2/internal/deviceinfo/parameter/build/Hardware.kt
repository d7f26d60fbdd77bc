// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import atd.cipher.CipherState

/**
 * Holds string decoder helpers.
 */
internal class Hardware {

    /**
     * Both functions ignore all arguments and leave the state untouched, so calling them has no
     * effect.
     */
    companion object {

        /** Leaves the state as it is. */
        fun storeMixed(state: CipherState, key: Int, value: Char) {
        }

        /** Leaves the state as it is. */
        fun mix(state: CipherState, key: Int, value: Char) {
        }
    }
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import atd.cipher.CipherState

/**
 * Holds string decoder helpers.
 */
internal class InstallNonMarketApps {

    /**
     * Reads state.index without changing it; the target is the current index.
     */
    companion object {

        /** Returns the index of [state] as it is. */
        fun targetIndex(state: CipherState): Int = state.index
    }
}

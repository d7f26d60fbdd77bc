package com.adyen.threeds2.internal.jose.jwe;

import org.json.JSONException;

/**
 * Makes the {@link CryptoContext} for encrypting to a recipient.
 */
public interface CryptoContextGenerator {

    /**
     * @return A new crypto context, with a new content encryption key.
     * @throws JSONException If the JWE header cannot be built.
     */
    CryptoContext generateCryptoContext() throws JSONException;
}

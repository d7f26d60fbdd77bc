package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

/**
 * A JWE key management algorithm (the {@code alg} header): it determines the content encryption
 * key.
 */
public abstract class KeyManagementAlgorithm extends JsonWebAlgorithm {

    /**
     * @param header     The header of the JWE, which names the content encryption algorithm.
     * @param jsonWebKey The key of the recipient.
     * @return The content encryption key for the JWE.
     */
    public abstract ContentEncryptionKey createContentEncryptionKey(JWEHeader header, JsonWebKey jsonWebKey);
}

package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

/**
 * ECDH-ES key management in direct key agreement mode: the key agreed through ECDH and the Concat
 * KDF is the content encryption key, so the key given here is that agreed, shared key.
 */
final class EcdhEsKeyManagementAlgorithm extends KeyManagementAlgorithm {

    @Override
    public String getName() {
        return "ECDH-ES";
    }

    @Override
    public ContentEncryptionKey createContentEncryptionKey(JWEHeader header, JsonWebKey jsonWebKey) {
        // Delegates to DIRECT, which builds the content encryption key from the header and the
        // given key. No other derivation happens here.
        return KeyManagementAlgorithms.DIRECT.createContentEncryptionKey(header, jsonWebKey);
    }
}

/*
 * Names the RSA-OAEP-256 algorithm and creates a new random content encryption key for each call.
 * The key is sized by the content encryption algorithm named in the JWE header. The raw key bytes
 * are cleared once the ContentEncryptionKey holds its own copy.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * RSA-OAEP-256 key management (RFC 7518 §4.3): the content encryption key is random, and the JWE
 * carries it encrypted to the recipient's RSA public key.
 */
final class RsaOaepKeyManagementAlgorithm extends KeyManagementAlgorithm {

    @Override
    public String getName() {
        return "RSA-OAEP-256";
    }

    @Override
    public ContentEncryptionKey createContentEncryptionKey(JWEHeader header, JsonWebKey jsonWebKey) {
        ContentEncryptionAlgorithm contentEncryptionAlgorithm = header.getContentEncryptionAlgorithm();
        // Bits are converted to bytes. For example, a 256-bit algorithm gives 32 bytes, which
        // ContentEncryptionKey splits into two 16-byte halves.
        byte[] keyBytes = new byte[contentEncryptionAlgorithm.getKeyBitSize() / 8];
        new SecureRandom().nextBytes(keyBytes);
        ContentEncryptionKey contentEncryptionKey = new ContentEncryptionKey(keyBytes, contentEncryptionAlgorithm);
        // ContentEncryptionKey copies the bytes, so zeroing this buffer leaves the key material
        // only in the returned object.
        Arrays.fill(keyBytes, (byte) 0);
        return contentEncryptionKey;
    }
}

package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

/**
 * What encrypting to one recipient needs: the content encryption key.
 */
public final class CryptoContext {

    /**
     * Not final, because destroy sets it to null.
     */
    private ContentEncryptionKey contentEncryptionKey;

    /**
     * @param header               The header of the JWEs made with this context. It is not kept.
     * @param contentEncryptionKey The content encryption key.
     * @param jsonWebKey           The recipient's key. It is not kept: the caller may destroy it
     *                             right after.
     */
    public CryptoContext(JWEHeader header, ContentEncryptionKey contentEncryptionKey, JsonWebKey jsonWebKey) {
        // Only the key is kept. The header and jsonWebKey are not read.
        this.contentEncryptionKey = contentEncryptionKey;
    }

    /**
     * Overwrites the content encryption key.
     */
    public void destroy() {
        // The null check makes a second call do nothing, because the first call has already
        // dropped the key.
        if (contentEncryptionKey != null) {
            contentEncryptionKey.destroy();
            contentEncryptionKey = null;
        }
    }
}

package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;

/**
 * A key management algorithm that uses a shared symmetric key as the content encryption key.
 */
public abstract class DirectKeyAlgorithm extends KeyManagementAlgorithm {

    /**
     * @param contentEncryptionAlgorithm The content encryption algorithm the key is for.
     * @param keyBytes                   The shared key.
     * @return The content encryption key made from the shared key.
     */
    public abstract ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm contentEncryptionAlgorithm,
                                                                    byte[] keyBytes);
}

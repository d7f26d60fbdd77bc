package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithm;

import org.json.JSONObject;

/**
 * The header of a JWE: its key management algorithm and its content encryption algorithm.
 */
public final class JWEHeader {

    private final KeyManagementAlgorithm keyManagementAlgorithm;
    private final ContentEncryptionAlgorithm contentEncryptionAlgorithm;

    /**
     * @param keyManagementAlgorithm     The key management algorithm ({@code alg}).
     * @param contentEncryptionAlgorithm The content encryption algorithm ({@code enc}).
     * @param parameters                 Further header parameters. They are not kept: the caller
     *                                   may destroy the object right after.
     */
    public JWEHeader(KeyManagementAlgorithm keyManagementAlgorithm,
                     ContentEncryptionAlgorithm contentEncryptionAlgorithm,
                     JSONObject parameters) {
        // The parameters object is not read, so only the two algorithms make up the header.
        this.keyManagementAlgorithm = keyManagementAlgorithm;
        this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
    }

    public KeyManagementAlgorithm getKeyManagementAlgorithm() {
        return keyManagementAlgorithm;
    }

    public ContentEncryptionAlgorithm getContentEncryptionAlgorithm() {
        return contentEncryptionAlgorithm;
    }
}

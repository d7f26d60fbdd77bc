package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header of a JWE: its key management algorithm, its content encryption algorithm and further
 * header parameters.
 */
public final class JWEHeader {

    private final KeyManagementAlgorithm keyManagementAlgorithm;
    private final ContentEncryptionAlgorithm contentEncryptionAlgorithm;
    private final JSONObject parameters;

    /**
     * @param keyManagementAlgorithm     The key management algorithm ({@code alg}).
     * @param contentEncryptionAlgorithm The content encryption algorithm ({@code enc}).
     * @param parameters                 Further header parameters. They are copied, so the caller
     *                                   may destroy the object afterwards.
     * @throws JSONException If the parameters cannot be copied.
     */
    public JWEHeader(KeyManagementAlgorithm keyManagementAlgorithm,
                     ContentEncryptionAlgorithm contentEncryptionAlgorithm,
                     JSONObject parameters) throws JSONException {
        this.keyManagementAlgorithm = keyManagementAlgorithm;
        this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
        this.parameters = new JSONObject(parameters.toString());
    }

    public KeyManagementAlgorithm getKeyManagementAlgorithm() {
        return keyManagementAlgorithm;
    }

    public ContentEncryptionAlgorithm getContentEncryptionAlgorithm() {
        return contentEncryptionAlgorithm;
    }
}

package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.exception.NoConstructorException;

/**
 * The supported key management algorithms.
 */
public final class KeyManagementAlgorithms {

    /**
     * RSAES OAEP using SHA-256 and MGF1 with SHA-256.
     */
    public static final KeyManagementAlgorithm RSA_OAEP_256 = new RsaOaepKeyManagementAlgorithm();

    /**
     * Elliptic Curve Diffie-Hellman Ephemeral Static key agreement, in direct key agreement mode.
     */
    public static final KeyManagementAlgorithm ECDH_ES = new EcdhEsKeyManagementAlgorithm();

    /**
     * Direct use of a shared symmetric key as the content encryption key.
     */
    public static final DirectKeyAlgorithm DIRECT = new DirectEncryptionAlgorithm();

    /**
     * Throwing makes every instantiation fail, reflection included. The class only holds the
     * shared algorithm instances.
     */
    private KeyManagementAlgorithms() {
        throw new NoConstructorException();
    }
}

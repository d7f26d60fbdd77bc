package com.adyen.threeds2.internal.jose.jwa.signing;

import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * A JWS signing algorithm (the {@code alg} header of a JWS).
 */
public abstract class SigningAlgorithm extends JsonWebAlgorithm {

    /**
     * @param data       The signing input.
     * @param privateKey The key to sign with.
     * @return The JWS signature of the data.
     * @throws GeneralSecurityException If signing fails.
     */
    public abstract byte[] sign(byte[] data, PrivateKey privateKey) throws GeneralSecurityException;

    /**
     * @param signature The JWS signature.
     * @param data      The signing input.
     * @param publicKey The key to verify with.
     * @return Whether the signature is valid for the data and key.
     * @throws GeneralSecurityException If verifying cannot be done.
     */
    public abstract boolean verify(byte[] signature, byte[] data, PublicKey publicKey) throws GeneralSecurityException;
}

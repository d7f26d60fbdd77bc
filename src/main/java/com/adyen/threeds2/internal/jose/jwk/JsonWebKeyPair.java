package com.adyen.threeds2.internal.jose.jwk;

import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.CryptoContextGenerator;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON Web Key of an asymmetric key pair, whose private key may be absent. JWEs are encrypted to
 * it through the crypto contexts it generates.
 */
public abstract class JsonWebKeyPair extends JsonWebKey implements CryptoContextGenerator {

    /**
     * @param id      The key id; may be null.
     * @param keyType The key type ({@code kty}). Nothing reads it back, so it is not kept.
     */
    JsonWebKeyPair(String id, String keyType) {
        // keyType is not read.
        super(id);
    }

    /**
     * Reads the key id ({@code kid}, optional) of a JWK.
     *
     * @param json The JWK.
     */
    JsonWebKeyPair(JSONObject json) {
        // A JWK without "kid" gives a null id.
        super(json.optString("kid", null));
    }

    /**
     * @return The private key, or null when the key has none.
     */
    public abstract PrivateKey getPrivateKey();

    public abstract PublicKey getPublicKey();

    /**
     * @return The public part of the key as a JWK.
     */
    public abstract JSONObject toPublicJson();

    /**
     * Each call makes a new context with a new content encryption key. The caller destroys it when
     * done.
     */
    @Override
    public abstract CryptoContext generateCryptoContext() throws JSONException;

    /**
     * @return Whether the key material has been destroyed.
     */
    public abstract boolean isDestroyed();
}

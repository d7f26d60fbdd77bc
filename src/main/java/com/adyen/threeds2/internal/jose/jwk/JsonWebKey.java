// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.jose.jwk;

import atd.decoding.ContentState;

import decoding.cursor.DecodeCursor;

/**
 * A JSON Web Key (RFC 7517): a key with an id.
 */
public abstract class JsonWebKey {

    /**
     * Not final, because destroy sets it to null.
     */
    private String id;

    /**
     * @param id The key id ({@code kid}); may be null.
     */
    JsonWebKey(String id) {
        this.id = id;
    }

    /**
     * @return The key id, or null when the key has none or is destroyed.
     */
    public String getId() {
        return id;
    }

    /**
     * Drops the id; subclasses also drop or overwrite their key material.
     */
    public void destroy() {
        id = null;
    }

    /**
     * @param jsonWebKey The key to check.
     * @param keyType    The type the key must have.
     * @throws IllegalArgumentException If the key is not of that type.
     */
    public static void assertKeyType(JsonWebKey jsonWebKey, Class<? extends JsonWebKey> keyType) {
        // A null key fails the check, because isInstance(null) is false. The message then names it
        // "null".
        if (!keyType.isInstance(jsonWebKey)) {
            throw new IllegalArgumentException("Expected a " + keyType.getSimpleName() + ", got "
                    + (jsonWebKey == null ? null : jsonWebKey.getClass().getSimpleName()));
        }
    }

    public static Object seedDecoder(decoding.support.DecodeState state, int key, int seed, StringBuilder builder) {
        return builder;
    }

    public static Object seedDecoder(atd.decoder.DecoderState state, int key, int seed, StringBuilder builder) {
        return builder;
    }

    public static Object appendPrefix(ContentState state, int key, int seed, StringBuilder builder) {
        return builder;
    }

    public static Object decodeFirstChar(atd.decoding.DecodeState state, int key, int seed, StringBuilder builder) {
        return builder;
    }

    public static Object prepareDecode(DecodeCursor cursor, int key, int seed, StringBuilder builder) {
        return builder;
    }
}

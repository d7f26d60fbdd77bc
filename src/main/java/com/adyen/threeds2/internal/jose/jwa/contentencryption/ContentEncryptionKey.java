// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import atd.common.IndexHolder;
import atd.decoder.DecodeIndex;
import atd.decoding.CharCursor;

import decoding.support.LoopCounter;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The content encryption key (CEK) of a JWE. For an AES-CBC + HMAC algorithm it is split as
 * RFC 7518 §5.2.2.1 says: the first half is the HMAC key, the second half the AES key.
 */
public final class ContentEncryptionKey {

    private final ContentEncryptionAlgorithm algorithm;
    private final byte[] hmacKey;
    private final byte[] aesKey;

    /**
     * @param keyBytes  The key, as long as the algorithm's key size. The bytes are copied.
     * @param algorithm The content encryption algorithm the key is for.
     */
    public ContentEncryptionKey(byte[] keyBytes, ContentEncryptionAlgorithm algorithm) {
        // For a 32-byte key, half is 16: bytes 0–15 form the HMAC key and bytes 16–31 the AES key.
        // With an odd length, the AES half gets the extra byte.
        int half = keyBytes.length / 2;
        this.algorithm = algorithm;
        this.hmacKey = Arrays.copyOfRange(keyBytes, 0, half);
        this.aesKey = Arrays.copyOfRange(keyBytes, half, keyBytes.length);
    }

    /**
     * @return The encryption half of the key, for the algorithm's key algorithm.
     */
    public SecretKey getAesKey() {
        // SecretKeySpec copies the array, so a key returned before destroy() keeps its bytes. A
        // new spec is built on every call.
        return new SecretKeySpec(aesKey, algorithm.getKeyAlgorithm());
    }

    /**
     * @return The MAC half of the key, for the algorithm's MAC algorithm.
     */
    public Key getHmacKey() {
        return new SecretKeySpec(hmacKey, algorithm.getMacAlgorithm());
    }

    /**
     * Overwrites both halves of the key with zeros.
     */
    public void destroy() {
        // After this, both getters build keys of all zero bytes; the object is not reusable.
        Arrays.fill(hmacKey, (byte) 0);
        Arrays.fill(aesKey, (byte) 0);
    }

    /**
     * The helpers below each set the target from source plus one, dropping the target's old value.
     */
    public static void advance(LoopCounter counter, LoopCounter source) {
        counter.index = source.index + 1;
    }

    public static void advance(CharCursor cursor, CharCursor source) {
        cursor.position = source.position + 1;
    }

    public static void advanceIndex(IndexHolder holder, IndexHolder source) {
        holder.index = source.index + 1;
    }

    public static void advanceDecodeIndex(DecodeIndex state, DecodeIndex source) {
        state.index = source.index + 1;
    }
}

/*
 * Derives a JWE content encryption key directly from a shared symmetric JSON Web Key, with no key
 * wrapping: the key bytes are cut to the size that the header's content encryption algorithm
 * needs. getName builds the algorithm identifier at run time by passing an encoded char sequence
 * and a numeric key to decodeString. The header overload checks the key type and hands the raw
 * bytes to the byte-array overload, which builds the ContentEncryptionKey. The methods share the
 * static counters below, and their parity decides which branch each call takes.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import android.graphics.Color;
import android.view.ViewConfiguration;

import atd.decoder.CharDecoderState;

import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.HapticFeedbackEnabled;
import com.adyen.threeds2.internal.deviceinfo.parameter.webview.WebViewUserAgent;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.jose.jwk.SharedJsonWebKey;

import java.util.Arrays;

final class DirectEncryptionAlgorithm extends DirectKeyAlgorithm {
    // Branch counters used by the string decoder.
    private static int decodeState;
    /**
     * Never reassigned in the shown code, so decodeString always computes 1 + 71 = 72, an even
     * value that selects its decoding branch; each per-character step, 1 + 65 = 66, is even too.
     */
    private static int decodeCounter = 1;
    // Branch counters used by the instance methods.
    private static int branchCounter = 1;
    /**
     * XORed with a fixed constant and applied to every decoded character; initDecodeKey sets it
     * from the static initializer, so it is in place before getName first runs.
     */
    private static long decodeKey;
    private static int branchState;

    static {
        initDecodeKey();
        Color.argb(0, 0, 0, 0);
        int counter = branchCounter + 17;
        branchState = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final String getName() {
        int counter = branchCounter + 45;
        branchState = counter % 128;
        Object decoded;
        if ((counter % 2 != 0 ? 0 : 1) != 1) {
            int key = (ViewConfiguration.getPressedStateDuration() << 70) + 31093;
            Object[] result = new Object[1];
            decodeString("\uf46f\u8b53\u0a1b", key, result);
            decoded = result[0];
        } else {
            // Because branchCounter is odd, counter is even and this branch runs: the decoding key
            // is 32561 plus the pressed-state duration shifted right by 16 bits.
            int key = (ViewConfiguration.getPressedStateDuration() >> 16) + 32561;
            Object[] result = new Object[1];
            decodeString("\uf46f\u8b53\u0a1b", key, result);
            decoded = result[0];
        }
        // Interning returns the canonical String instance, so repeated calls yield the same object
        // for equal names.
        return ((String) decoded).intern();
    }

    @Override
    public final ContentEncryptionKey createContentEncryptionKey(JWEHeader header, JsonWebKey jsonWebKey) {
        int counter = branchCounter + 49;
        branchState = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) == 1) {
            // assertKeyType runs before the cast, and the cast on the next line throws
            // ClassCastException for any key that is not a SharedJsonWebKey.
            JsonWebKey.assertKeyType(jsonWebKey, SharedJsonWebKey.class);
            // Delegates to the byte-array overload, so the shared key's encoded bytes are cut to
            // the header algorithm's key size; the update after it keeps branchCounter odd, e.g.
            // 50 + 113 = 163, and 163 % 128 = 35.
            ContentEncryptionKey contentEncryptionKey = createContentEncryptionKey(header.getContentEncryptionAlgorithm(), ((SharedJsonWebKey) jsonWebKey).getEncoded());
            int next = branchState + 113;
            branchCounter = next % 128;
            return contentEncryptionKey;
        }
        JsonWebKey.assertKeyType(jsonWebKey, SharedJsonWebKey.class);
        createContentEncryptionKey(header.getContentEncryptionAlgorithm(), ((SharedJsonWebKey) jsonWebKey).getEncoded());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm contentEncryptionAlgorithm, byte[] keyBytes) {
        // Keeps the first getKeyBitSize() / 8 bytes: a 256-bit algorithm takes 32 bytes and a
        // 128-bit one takes 16. If keyBytes is shorter, Arrays.copyOfRange pads the copy with zero
        // bytes rather than failing, and a null keyBytes throws NullPointerException.
        ContentEncryptionKey contentEncryptionKey = new ContentEncryptionKey(Arrays.copyOfRange(keyBytes, 0, contentEncryptionAlgorithm.getKeyBitSize() / 8), contentEncryptionAlgorithm);
        int counter = branchCounter + 29;
        branchState = counter % 128;
        // branchCounter is odd, so counter is even and the new key is returned.
        if (!(counter % 2 != 0)) {
            return contentEncryptionKey;
        }
        throw null;
    }

    // Decodes a hidden string and stores it in result[0].
    private static void decodeString(String encoded, int key, Object[] result) {
        Object fallback = encoded;
        int counter = decodeCounter + 71;
        decodeState = counter % 128;
        if (counter % 2 == 0) {
            // A null input leaves chars null, so chars.length on the next lines throws
            // NullPointerException.
            char[] chars = (char[]) ((encoded != null ? 87 : 65) != 65 ? encoded.toCharArray() : fallback);
            CharDecoderState state = new CharDecoderState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // The first pass stores one long per input character: decodeChar of that character and
            // the shared state, XORed with decodeKey and a fixed mask. advanceIndex moves
            // state.index forward.
            while (true) {
                // Once the first pass has consumed every character, the second pass narrows each
                // long to a char, and the chars become the output String.
                if ((state.index < chars.length ? 2 : 50) != 2) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (state.index < chars.length) {
                        int step = decodeCounter + 65;
                        decodeState = step % 128;
                        if (step % 2 != 0) {
                            decoded[state.index] = (char) (int) values[state.index];
                            WebViewUserAgent.Companion.advanceIndex(state, state);
                            try {
                                int trap = 12 / 0;
                                continue;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Casting to char keeps only the low 16 bits of each long.
                        decoded[state.index] = (char) (int) values[state.index];
                        WebViewUserAgent.Companion.advanceIndex(state, state);
                    }
                    result[0] = new String(decoded);
                    return;
                }
                values[state.index] = HapticFeedbackEnabled.Companion.decodeChar(chars[state.index],
                        state, state) ^ (decodeKey ^ 0xd47e510bbefc6a78L);
                WebViewUserAgent.Companion.advanceIndex(state, state);
            }
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Called from the static initializer before any decoding can happen; calling it again resets
     * decodeKey to the same fixed value.
     */
    static void initDecodeKey() {
        decodeKey = 3811829329323728499L;
    }
}

/*
 * Signs and verifies byte arrays with a java.security.Signature taken from AdyenProvider.INSTANCE,
 * whose algorithm name is decoded at run time. getName and createSignature each pass a fixed int
 * array and an output length to decodeString. decodeString runs each pair of ints through a
 * 16-round Feistel network keyed by an 18-entry table and returns the leading characters. sign and
 * verify each build a fresh Signature through createSignature, so no Signature object is shared
 * between calls.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import atd.decoder.BlockDecoderState;

import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Serial;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.TransitionAnimationScale;
import com.adyen.threeds2.internal.jose.util.AdyenProvider;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

final class RsaPssSigningAlgorithm extends SigningAlgorithm {
    // Branch counters used by the string decoder.
    private static int decodeState;
    private static int decodeCounter = 1;
    /**
     * initKeyTable allocates 18 entries from the static initializer; each entry passes through
     * unmaskKey before use, and decodeString uses the first 16 as round keys and the last two for
     * the final XORs.
     */
    private static int[] keyTable;
    // Branch counters used by the other methods.
    private static int branchCounter;
    private static int branchState;

    static {
        branchState = 1;
        initKeyTable();
        ViewConfiguration.getScrollFriction();
        View.MeasureSpec.getMode(0);
        int counter = branchCounter + 17;
        branchState = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) == 0) {
            try {
                int trap = 91 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final String getName() {
        int counter = branchCounter + 51;
        branchState = counter % 128;
        int[] encoded = {1665831373, 1439237959, -4168770, 1791636371};
        // Gravity.getAbsoluteGravity(0, 0) returns 0 because no relative flag is set, so length is
        // 5: the four ints decode to eight characters and only the first five form the name.
        int length = 5 - Gravity.getAbsoluteGravity(0, 0);
        Object[] result = new Object[1];
        decodeString(encoded, length, result);
        String name = ((String) result[0]).intern();
        int next = branchCounter + 25;
        branchState = next % 128;
        return name;
    }

    @Override
    public final byte[] sign(byte[] data, PrivateKey privateKey) throws GeneralSecurityException {
        int counter = branchState + 65;
        branchCounter = counter % 128;
        // Each call gets a fresh Signature; initSign must precede update, which throws
        // SignatureException on an object not initialized for signing.
        Signature signature = createSignature();
        signature.initSign(privateKey);
        signature.update(data);
        // A GeneralSecurityException from getInstance, initSign, update or sign reaches the caller
        // unchanged.
        byte[] signed = signature.sign();
        int next = branchCounter + 39;
        branchState = next % 128;
        return signed;
    }

    @Override
    public final boolean verify(byte[] signatureBytes, byte[] data, PublicKey publicKey) throws GeneralSecurityException {
        int counter = branchCounter + 121;
        branchState = counter % 128;
        boolean verified;
        if ((counter % 2 == 0 ? 77 : 24) != 77) {
            // Same steps as signing but with initVerify; verify returns false for a signature that
            // does not match and may throw SignatureException for a malformed one.
            Signature signature = createSignature();
            signature.initVerify(publicKey);
            signature.update(data);
            verified = signature.verify(signatureBytes);
        } else {
            Signature signature = createSignature();
            signature.initVerify(publicKey);
            signature.update(data);
            verified = signature.verify(signatureBytes);
            try {
                int trap = 15 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = branchState + 77;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 85 : 89) == 89) {
            return verified;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Signature createSignature() throws GeneralSecurityException {
        int counter = branchCounter + 17;
        branchState = counter % 128;
        int[] encoded = {-2088226854, -278844136, 1615774791, 1730264085, 1706636021, -582887542, 470915461, -526828474,
                -2137434870, 1220709800};
        // KeyEvent.getMaxKeyCode() shifted right by 16 bits is 0 for any key code below 65536,
        // giving length 17: the ten ints decode to 20 characters and the first 17 form the
        // algorithm name.
        int length = 17 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] result = new Object[1];
        decodeString(encoded, length, result);
        // getInstance with an explicit provider throws NoSuchAlgorithmException if
        // AdyenProvider.INSTANCE lacks the decoded algorithm; sign and verify pass it on as a
        // GeneralSecurityException.
        Signature signature = Signature.getInstance(((String) result[0]).intern(), AdyenProvider.INSTANCE);
        int next = branchState + 107;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 33 : 15) != 15) {
            try {
                int trap = 96 / 0;
                return signature;
            } catch (Throwable e) {
                throw e;
            }
        }
        return signature;
    }

    // Decodes a hidden string block by block and stores it in result[0].
    private static void decodeString(int[] encoded, int length, Object[] result) {
        BlockDecoderState state = new BlockDecoderState();
        char[] block = new char[4];
        // Each int holds two 16-bit chars, so the output buffer has twice as many chars as encoded
        // has ints.
        char[] decoded = new char[encoded.length * 2];
        int[] keys = keyTable;
        // When keyTable is set, each entry is unmasked into a fresh array, leaving the stored
        // table unchanged, and keyCount is taken from that copy; a null keyTable would make
        // keys.length throw NullPointerException.
        if ((keys != null ? 0 : 1) == 0) {
            int counter = decodeCounter + 107;
            decodeState = counter % 128;
            int keyCount = keys.length;
            int[] unmasked = new int[keyCount];
            for (int k = 0; k < keyCount; k++) {
                int step = decodeCounter + 49;
                decodeState = step % 128;
                unmasked[k] = BluetoothDeviceParameter.unmaskKey(keys[k]);
            }
            int after = decodeCounter + 39;
            decodeState = after % 128;
            keys = unmasked;
        }
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        // A second unmasked copy of keyTable is built here, and the arraycopy below takes keyCount
        // of its entries as the round keys.
        int[] source = keyTable;
        if ((source != null ? 1 : 0) == 1) {
            int counter = decodeCounter + 15;
            decodeState = counter % 128;
            int sourceCount;
            int[] unmasked;
            int k;
            if (counter % 2 != 0) {
                sourceCount = source.length;
                unmasked = new int[sourceCount];
                k = 1;
            } else {
                sourceCount = source.length;
                unmasked = new int[sourceCount];
                k = 0;
            }
            while ((k < sourceCount ? 1 : 0) == 1) {
                int step = decodeState + 35;
                decodeCounter = step % 128;
                if (step % 2 == 0) {
                    unmasked[k] = BluetoothDeviceParameter.unmaskKey(source[k]);
                    k >>>= 0;
                    continue;
                }
                unmasked[k] = BluetoothDeviceParameter.unmaskKey(source[k]);
                k++;
            }
            source = unmasked;
        }
        // roundKeys is a working copy: permuteKeys rearranges it in place before and after each
        // block, while keyTable keeps its stored values.
        System.arraycopy(source, 0, roundKeys, 0, keyCount);
        state.index = 0;
        int counter = decodeState + 33;
        decodeCounter = counter % 128;
        while ((state.index < encoded.length ? 0 : 1) == 0) {
            // Reads encoded[index] and encoded[index + 1] and splits each into its high and low 16
            // bits, so encoded must hold whole pairs; the block's two 32-bit halves are rebuilt
            // from those four chars.
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlockDecoderState.permuteKeys(roundKeys);
            // Sixteen Feistel rounds: left is XORed with that round's key and passed through
            // roundFunction and mixRound. The result becomes the new right, and the old right
            // becomes left.
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                int mixed = TransitionAnimationScale.Companion.mixRound(state,
                        BlockDecoderState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            // Undoing the last round's swap, then XORing right with key 16 and left with key 17,
            // completes the block; these two keys are why the table needs 18 entries.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftResult = state.left;
            int rightResult = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockDecoderState.permuteKeys(roundKeys);
            // The output position is index * 2, which matches the four chars taken from the two
            // ints at index and index + 1.
            decoded[state.index * 2] = block[0];
            decoded[state.index * 2 + 1] = block[1];
            decoded[state.index * 2 + 2] = block[2];
            decoded[state.index * 2 + 3] = block[3];
            Serial.Companion.advanceBlock(state, state);
        }
        // Only the first length characters are kept; a length above twice encoded.length would
        // make the String constructor throw StringIndexOutOfBoundsException.
        result[0] = new String(decoded, 0, length);
    }

    /**
     * Runs from the static initializer, so the table exists before any decoding.
     */
    static void initKeyTable() {
        keyTable = new int[18];
    }
}

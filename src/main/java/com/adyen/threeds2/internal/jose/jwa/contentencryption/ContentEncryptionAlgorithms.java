/*
 * Looks up content encryption algorithms by name, holding a single instance, A128CBC_HS256, which
 * the static initializer creates as a MacContentEncryptionAlgorithm. forName returns that instance
 * when its getName equals the requested name, and otherwise throws IllegalArgumentException with a
 * message built by decode. decode rebuilds that message with a 16-round block transform keyed by
 * keyTable. The class shares the static stateA and stateB counters across calls and cannot be
 * instantiated.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.text.TextUtils;

import atd.decoding.BlockCipher;

import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Serial;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.TransitionAnimationScale;
import com.adyen.threeds2.internal.exception.NoConstructorException;

/**
 * Represents the ID and properties of all supported content encryption algorithms.
 */
public final class ContentEncryptionAlgorithms {

    private static int decodeStateA;
    private static int decodeStateB = 1;
    /**
     * Raw round keys; decode passes each through BluetoothDeviceParameter.transformKey before
     * using it and needs at least 18.
     */
    private static int[] keyTable;
    private static int stateA;

    /**
     * Content Encryption Algorithm using 128 bit AES-CBC and 256 bit HMAC-SHA2.
     */
    public static final ContentEncryptionAlgorithm A128CBC_HS256;

    private static int stateB;

    static {
        stateB = 1;
        // The key table is filled before the constant is built, so decode has keys once the class
        // is initialised.
        initKeyTable();
        A128CBC_HS256 = new MacContentEncryptionAlgorithm();
        int counter = stateA + 87;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Find a supported content encryption algorithm by name.
     *
     * @param algorithmName The name of the algorithm (same as contained in the JSON WEB ALGORITHM {@code enc} header).
     * @return The content encryption algorithm.
     * @throws IllegalArgumentException If no supported algorithm has the given name.
     */
    public static ContentEncryptionAlgorithm forName(String algorithmName) {
        int counter = stateB + 81;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ContentEncryptionAlgorithm algorithm = A128CBC_HS256;
            // Comparison is exact and case-sensitive, so a null or differently cased name does not
            // match.
            if (algorithm.getName().equals(algorithmName)) {
                int counter2 = stateA + 119;
                stateB = counter2 % 128;
                return algorithm;
            }
            int[] encoded = {};
            // getOffsetAfter of an empty string at 0 is 0, so length is 38 chars of the decoded
            // message.
            int length = TextUtils.getOffsetAfter("", 0) + 38;
            Object[] result = new Object[1];
            decode(encoded, length, result);
            throw new IllegalArgumentException(((String) result[0]).intern());
        }
        A128CBC_HS256.getName().equals(algorithmName);
        ((Object) null).hashCode();
        throw null;
    }

    private ContentEncryptionAlgorithms() {
        // Throwing here also blocks reflective instantiation.
        throw new NoConstructorException();
    }

    /**
     * Decodes a hidden string with the block cipher and stores it in {@code result[0]}.
     */
    private static void decode(int[] encoded, int length, Object[] result) {
        // Takes encoded ints in pairs as one 64-bit block. Each of 16 rounds XORs left with
        // roundKeys[j], computes a new right with feistelRound and swaps the halves. The final
        // swap is undone, and roundKeys[16] and roundKeys[17] are XORed in. Each block yields four
        // chars.
        BlockCipher blockCipher = new BlockCipher();
        char[] block = new char[4];
        // Each int yields two chars, so the buffer is twice the encoded length.
        char[] decoded = new char[encoded.length * 2];
        int[] keys = keyTable;
        if (keys != null) {
            int size = keys.length;
            int[] transformed = new int[size];
            for (int j = 0; j < size; j++) {
                transformed[j] = BluetoothDeviceParameter.transformKey(keys[j]);
            }
            keys = transformed;
        }
        int size = keys.length;
        int[] roundKeys = new int[size];
        int[] keySource = keyTable;
        if (keySource != null) {
            int sourceSize = keySource.length;
            int[] transformedSource = new int[sourceSize];
            int counter = decodeStateA + 89;
            decodeStateB = counter % 128;
            for (int j = 0; j < sourceSize; j++) {
                transformedSource[j] = BluetoothDeviceParameter.transformKey(keySource[j]);
            }
            keySource = transformedSource;
        }
        // The round keys are a transformed copy, so the cipher work never touches keyTable itself.
        System.arraycopy(keySource, 0, roundKeys, 0, size);
        blockCipher.index = 0;
        while (blockCipher.index < encoded.length) {
            int counter = decodeStateB + 71;
            decodeStateA = counter % 128;
            block[0] = (char) (encoded[blockCipher.index] >> 16);
            block[1] = (char) encoded[blockCipher.index];
            block[2] = (char) (encoded[blockCipher.index + 1] >> 16);
            block[3] = (char) encoded[blockCipher.index + 1];
            blockCipher.left = (block[0] << 16) + block[1];
            blockCipher.right = (block[2] << 16) + block[3];
            BlockCipher.setKey(roundKeys);
            for (int j = 0; j < 16; j++) {
                blockCipher.left ^= roundKeys[j];
                int r = TransitionAnimationScale.Companion.feistelRound(blockCipher,
                        BlockCipher.mix(blockCipher.left), blockCipher, blockCipher);
                blockCipher.left = blockCipher.right;
                blockCipher.right = r;
                int counter2 = decodeStateB + 47;
                decodeStateA = counter2 % 128;
            }
            int swap = blockCipher.left;
            blockCipher.left = blockCipher.right;
            blockCipher.right = swap;
            blockCipher.right ^= roundKeys[16];
            blockCipher.left ^= roundKeys[17];
            block[0] = (char) (blockCipher.left >>> 16);
            block[1] = (char) blockCipher.left;
            block[2] = (char) (blockCipher.right >>> 16);
            block[3] = (char) blockCipher.right;
            BlockCipher.setKey(roundKeys);
            decoded[blockCipher.index * 2] = block[0];
            decoded[(blockCipher.index * 2) + 1] = block[1];
            decoded[(blockCipher.index * 2) + 2] = block[2];
            decoded[(blockCipher.index * 2) + 3] = block[3];
            // The loop condition tests blockCipher.index, which only nextBlock changes, so each
            // pass relies on it to move to the next pair.
            Serial.Companion.nextBlock(blockCipher, blockCipher);
        }
        // Only the first length chars form the message, and decoded must hold at least that many.
        result[0] = new String(decoded, 0, length);
    }

    /**
     * Run from the static initializer before A128CBC_HS256 is created.
     */
    static void initKeyTable() {
        keyTable = new int[]{};
    }
}

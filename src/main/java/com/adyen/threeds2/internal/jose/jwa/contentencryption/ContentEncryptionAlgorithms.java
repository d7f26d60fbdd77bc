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
    private static int[] keyTable;
    private static int stateA;

    /**
     * Content Encryption Algorithm using 128 bit AES-CBC and 256 bit HMAC-SHA2.
     */
    public static final ContentEncryptionAlgorithm A128CBC_HS256;

    private static int stateB;

    static {
        stateB = 1;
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
            if (algorithm.getName().equals(algorithmName)) {
                int counter2 = stateA + 119;
                stateB = counter2 % 128;
                return algorithm;
            }
            int[] encoded = {};
            int length = TextUtils.getOffsetAfter("", 0) + 38;
            Object[] result = new Object[1];
            decode(encoded, length, result);
            String message = ((String) result[0]).intern();
            throw new IllegalArgumentException(message);
        }
        A128CBC_HS256.getName().equals(algorithmName);
        ((Object) null).hashCode();
        throw null;
    }

    private ContentEncryptionAlgorithms() {
        throw new NoConstructorException();
    }

    /**
     * Decodes an obfuscated string with the block cipher and stores it in {@code result[0]}.
     */
    private static void decode(int[] encoded, int length, Object[] result) {
        BlockCipher blockCipher = new BlockCipher();
        char[] cArr = new char[4];
        char[] cArr2 = new char[encoded.length * 2];
        int[] iArr = keyTable;
        if (iArr != null) {
            int size = iArr.length;
            int[] iArr2 = new int[size];
            for (int j = 0; j < size; j++) {
                iArr2[j] = BluetoothDeviceParameter.transformKey(iArr[j]);
            }
            iArr = iArr2;
        }
        int size = iArr.length;
        int[] iArr3 = new int[size];
        int[] iArr4 = keyTable;
        if (iArr4 != null) {
            int size2 = iArr4.length;
            int[] iArr5 = new int[size2];
            int counter = decodeStateA + 89;
            decodeStateB = counter % 128;
            for (int j = 0; j < size2; j++) {
                iArr5[j] = BluetoothDeviceParameter.transformKey(iArr4[j]);
            }
            iArr4 = iArr5;
        }
        System.arraycopy(iArr4, 0, iArr3, 0, size);
        blockCipher.index = 0;
        while (blockCipher.index < encoded.length) {
            int counter = decodeStateB + 71;
            decodeStateA = counter % 128;
            cArr[0] = (char) (encoded[blockCipher.index] >> 16);
            cArr[1] = (char) encoded[blockCipher.index];
            cArr[2] = (char) (encoded[blockCipher.index + 1] >> 16);
            cArr[3] = (char) encoded[blockCipher.index + 1];
            blockCipher.left = (cArr[0] << 16) + cArr[1];
            blockCipher.right = (cArr[2] << 16) + cArr[3];
            BlockCipher.setKey(iArr3);
            for (int j = 0; j < 16; j++) {
                blockCipher.left ^= iArr3[j];
                int r = TransitionAnimationScale.Companion.feistelRound(blockCipher,
                        BlockCipher.mix(blockCipher.left), blockCipher, blockCipher);
                blockCipher.left = blockCipher.right;
                blockCipher.right = r;
                int counter2 = decodeStateB + 47;
                decodeStateA = counter2 % 128;
            }
            int i2 = blockCipher.left;
            blockCipher.left = blockCipher.right;
            blockCipher.right = i2;
            blockCipher.right ^= iArr3[16];
            blockCipher.left ^= iArr3[17];
            cArr[0] = (char) (blockCipher.left >>> 16);
            cArr[1] = (char) blockCipher.left;
            cArr[2] = (char) (blockCipher.right >>> 16);
            cArr[3] = (char) blockCipher.right;
            BlockCipher.setKey(iArr3);
            cArr2[blockCipher.index * 2] = cArr[0];
            cArr2[(blockCipher.index * 2) + 1] = cArr[1];
            cArr2[(blockCipher.index * 2) + 2] = cArr[2];
            cArr2[(blockCipher.index * 2) + 3] = cArr[3];
            Serial.Companion.nextBlock(blockCipher, blockCipher);
        }
        result[0] = new String(cArr2, 0, length);
    }

    static void initKeyTable() {
        keyTable = new int[]{};
    }
}

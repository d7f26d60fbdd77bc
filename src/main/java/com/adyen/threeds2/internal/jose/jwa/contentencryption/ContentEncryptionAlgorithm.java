/*
 * Performs authenticated encryption in encrypt-then-MAC form. encrypt runs cipher and then
 * computeTag over the ciphertext. decrypt recomputes that tag and compares it before running the
 * cipher in reverse, and a mismatch raises GeneralSecurityException. Subclasses supply the cipher
 * transformation, sizes and algorithm names, and ContentEncryptionKey supplies separate AES and
 * HMAC keys. The static counters stateA and stateB are shared by every instance and rewritten mod
 * 128 as calls pass through. decodeString and decryptString rebuild runtime strings such as a
 * class name, a charset name and an error message from static seeds, tables and char keys set in
 * the static initializer.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoding.DecodeCursor;
import atd.decoding.DecodeState;

import com.adyen.threeds2.ChallengeResultKt;
import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AndroidId;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.util.Base64;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The content encryption algorithm used to perform authenticated encryption on the plaintext
 * to produce the ciphertext and the Authentication Tag
 */
public abstract class ContentEncryptionAlgorithm extends JsonWebAlgorithm {

    /**
     * Counters updated only inside decryptString's loop.
     */
    private static int decodeStateA;
    private static int decodeStateB = 1;
    /**
     * Seeds, tables and the key read by decodeString; seedA and seedC are mixed with a fixed long
     * mask before use.
     */
    private static int seedA;
    private static int stateB = 1;
    private static int seedB;
    private static short[] shortTable;
    private static int seedC;
    private static int stateA;
    private static byte[] byteTable;
    /**
     * Round keys for decryptString: charA and charB feed the first half of each round, charC and
     * charD the second.
     */
    private static char charA;
    private static char charB;
    private static char charC;
    private static char charD;

    static {
        // Seeds and byteTable are assigned here, before any decode call can read them.
        initTables();
        charA = '\u046f';
        charB = '\u5aeb';
        charC = '\uc8ad';
        charD = '\u0253';
    }

    /**
     * Package-private, so only classes in this package can subclass.
     */
    ContentEncryptionAlgorithm() {
    }

    /**
     * @return Returns a random initialization vector to be used for the content encryption algorithm.
     */
    public final byte[] createInitializationVector() {
        // The IV length comes from getIvByteSize, and every byte is filled by nextBytes on a
        // Random created by reflection.
        try {
            int counter = stateB + 111;
            stateA = counter % 128;
            byte[] iv = new byte[getIvByteSize()];
            int counter2 = stateA + 21;
            stateB = counter2 % 128;
            Random random;
            try {
                // With zero inputs these platform calls give fixed values: Color.blue(0) and
                // Color.green(0) are 0, so shortKey is -98 and start is -57, and group 0 packs to
                // 0, so key is 702424835.
                short shortKey = (short) (-98 - Color.blue(0));
                byte byteKey = (byte) (13 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                int start = -57 - Color.green(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int key = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 702424835;
                int offset = View.resolveSize(0, 0) - 2109958368;
                Object[] result = new Object[1];
                decodeString(shortKey, byteKey, start, key, offset, result);
                // The decoded string is a class name, instantiated through its no-argument
                // constructor and cast to Random; a class of another type fails with
                // ClassCastException.
                random = (Random) Class.forName((String) result[0])
                        .getDeclaredConstructor((Class<?>[]) null)
                        .newInstance((Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps constructor failures, so the cause, when present, is rethrown
                // in place of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            random.nextBytes(iv);
            return iv;
        } catch (Throwable thrown) {
            // sneakyThrow passes any throwable out unchanged, including checked ones the method
            // does not declare.
            throw sneakyThrow(thrown);
        }
    }

    public final ContentEncryptionResult encrypt(
            ContentEncryptionKey contentEncryptionKey,
            byte[] initializationVector,
            byte[] plaintext,
            byte[] aad
    ) throws GeneralSecurityException {
        // The tag covers the ciphertext rather than the plaintext, so decrypt can check integrity
        // before deciphering.
        byte[] ciphertext = cipher(contentEncryptionKey, Cipher.ENCRYPT_MODE, initializationVector, plaintext);
        byte[] authenticationTag = computeTag(contentEncryptionKey, initializationVector, aad, ciphertext);
        // The IV is kept in the result because decrypt needs the same IV and the receiver cannot
        // recompute it.
        ContentEncryptionResult result = new ContentEncryptionResult(initializationVector, ciphertext, authenticationTag);
        int counter = stateA + 89;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            return result;
        }
        int trap = 12 / 0;
        return result;
    }

    public final byte[] decrypt(
            ContentEncryptionKey contentEncryptionKey,
            byte[] initializationVector,
            byte[] ciphertext,
            byte[] aad,
            byte[] authenticationTag
    ) throws GeneralSecurityException {
        int counter = stateB + 69;
        stateA = counter % 128;
        // The tag is compared before decryption, so altered ciphertext, IV or AAD never reaches
        // the cipher; Arrays.equals also returns false when the lengths differ.
        if (Arrays.equals(authenticationTag, computeTag(contentEncryptionKey, initializationVector, aad, ciphertext))) {
            byte[] plaintext = cipher(contentEncryptionKey, Cipher.DECRYPT_MODE, initializationVector, ciphertext);
            int counter2 = stateB + 115;
            stateA = counter2 % 128;
            return plaintext;
        }
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction of zero data is 0, so length is 34 chars of the decoded message.
        int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 34;
        Object[] result = new Object[1];
        decryptString("", length, result);
        throw new GeneralSecurityException(((String) result[0]).intern());
    }

    /**
     * @return The cipher transformation describing the secret key algorithm and more.
     */
    public abstract String getCipherTransformation();

    /**
     * @return The bit size of the secret key required.
     */
    public abstract int getKeyBitSize();

    /**
     * @return The size in bytes of the initialization vector.
     */
    public abstract int getIvByteSize();

    /**
     * @return The size in bytes of the MAC.
     */
    public abstract int getMacByteSize();

    /**
     * @return The HMAC algorithm name.
     */
    public abstract String getMacAlgorithm();

    /**
     * @return The encryption/decryption algorithm name.
     */
    public abstract String getKeyAlgorithm();

    /**
     * Decrypts a hidden string with the static char keys and stores it in {@code result[0]}.
     */
    private static void decryptString(String encoded, int length, Object[] result) {
        // Reads the input two chars at a time and runs each pair through 16 mixRound steps. sum
        // starts at 58224 and drops by 40503 per step, and each step updates block[1] from
        // block[0] and then block[0] from the new block[1]. Reading cursor.position + 1 requires
        // an even-length input.
        int counter = decodeStateB + 45;
        decodeStateA = counter % 128;
        char[] input = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] output = new char[input.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < input.length) {
            int counter2 = decodeStateA + 11;
            decodeStateB = counter2 % 128;
            block[0] = input[cursor.position];
            block[1] = input[cursor.position + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char right = block[1];
                char left = block[0];
                char mixed = JSONExtensionsKt.mixRound(right,
                        left + sum ^ (left << 4) + (char) (int) (charA ^ 0xd03ebca401a9bc8eL), left >>> 5,
                        charB);
                block[1] = mixed;
                block[0] = JSONExtensionsKt.mixRound(block[0],
                        mixed + sum ^ (mixed << 4) + (char) (int) (charD ^ 0xd03ebca401a9bc8eL), mixed >>> 5,
                        charC);
                sum -= 40503;
            }
            output[cursor.position] = block[0];
            output[cursor.position + 1] = block[1];
            ChallengeResultKt.advance(cursor, cursor);
            int counter3 = decodeStateB + 107;
            decodeStateA = counter3 % 128;
        }
        // Only the first length chars become the result, so output must hold at least that many.
        result[0] = new String(output, 0, length);
    }

    /**
     * Builds a Cipher from getCipherTransformation and initialises it with the AES key, the given
     * IV and a reflectively created SecureRandom. doFinal then processes the whole input in one
     * call, so mode alone chooses encryption or decryption.
     */
    private byte[] cipher(
            ContentEncryptionKey contentEncryptionKey,
            int mode,
            byte[] initializationVector,
            byte[] input
    ) throws GeneralSecurityException {
        try {
            SecretKey aesKey = contentEncryptionKey.getAesKey();
            IvParameterSpec iv = new IvParameterSpec(initializationVector);
            Cipher cipher = Cipher.getInstance(getCipherTransformation());
            int counter = stateB + 113;
            stateA = counter % 128;
            SecureRandom random;
            try {
                // Thread priorities run from -20 to 19, so priority plus 20 shifted right by 6 is
                // 0 and shortKey is -98. MeasureSpec mode 0 makes start -57, and complexToFraction
                // of zero data leaves offset at -2109958368. When the shifted ViewConfiguration
                // values are 0, these match the arguments in createInitializationVector.
                short shortKey = (short) (-98 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                byte byteKey = (byte) (13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int start = View.MeasureSpec.getMode(0) - 57;
                int key = (ViewConfiguration.getFadingEdgeLength() >> 16) + 702424835;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offset = -2109958368 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                Object[] result = new Object[1];
                decodeString(shortKey, byteKey, start, key, offset, result);
                random = (SecureRandom) Class.forName((String) result[0])
                        .getDeclaredConstructor((Class<?>[]) null)
                        .newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Both directions use the same key and IV, so decrypt needs the IV that encrypt used.
            cipher.init(mode, aesKey, iv, random);
            byte[] output = cipher.doFinal(input);
            int counter2 = stateA + 25;
            stateB = counter2 % 128;
            if (counter2 % 2 == 0) {
                int trap = 50 / 0;
                return output;
            }
            return output;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Computes the HMAC under the key's HMAC key, using getMacAlgorithm, over the bytes from
     * lengthBytes. The result is cut to getMacByteSize, so a 32-byte MAC with a size of 16 keeps
     * its first 16 bytes.
     */
    private byte[] computeTag(
            ContentEncryptionKey contentEncryptionKey,
            byte[] initializationVector,
            byte[] aad,
            byte[] ciphertext
    ) throws GeneralSecurityException {
        int counter = stateA + 125;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            byte[] macInput = lengthBytes(aad, initializationVector, ciphertext);
            Mac mac = Mac.getInstance(getMacAlgorithm());
            mac.init(contentEncryptionKey.getHmacKey());
            mac.update(macInput);
            byte[] tag = Arrays.copyOf(mac.doFinal(), getMacByteSize());
            int counter2 = stateA + 71;
            stateB = counter2 % 128;
            if (counter2 % 2 != 0) {
                return tag;
            }
            int trap = 36 / 0;
            return tag;
        }
        byte[] macInput = lengthBytes(aad, initializationVector, ciphertext);
        Mac mac = Mac.getInstance(getMacAlgorithm());
        mac.init(contentEncryptionKey.getHmacKey());
        mac.update(macInput);
        Arrays.copyOf(mac.doFinal(), getMacByteSize());
        throw null;
    }

    /**
     * Concatenates the Base64-encoded AAD, the IV, the ciphertext and a length field, in that
     * order. encrypt and decrypt both reach this method through computeTag, so the order needs
     * changing in one place only.
     */
    private static byte[] lengthBytes(
            byte[] aad,
            byte[] initializationVector,
            byte[] ciphertext
    ) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // When the shifted fling velocity is 0, length is 5 chars of the decoded charset name
            // that Base64 uses.
            int length = 5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] result = new Object[1];
            decryptString("", length, result);
            byte[] encodedAAD = Base64.get(Charset.forName(((String) result[0]).intern())).encode(aad);
            out.write(encodedAAD);
            out.write(initializationVector);
            out.write(ciphertext);
            // The length field counts the encoded AAD, not the raw aad bytes.
            out.write(lengthBytes(encodedAAD.length));
        } catch (IOException e) {
            // ByteArrayOutputStream inherits a checked IOException from OutputStream.write, which
            // is mapped to the SDK's CRYPTO_FAILURE error.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int counter = stateA + 69;
        stateB = counter % 128;
        byte[] macInput = out.toByteArray();
        int counter2 = stateB + 117;
        stateA = counter2 % 128;
        if (counter2 % 2 != 0) {
            int trap = 22 / 0;
            return macInput;
        }
        return macInput;
    }

    private static byte[] lengthBytes(int length) {
        int counter = stateB + 89;
        stateA = counter % 128;
        int value;
        int capacity;
        if (counter % 2 == 0) {
            // Shifting left by 3 turns a byte count into a bit count written as an 8-byte
            // big-endian long. For example, 24 bytes give 192, that is 00 00 00 00 00 00 00 C0.
            value = length << 3;
            capacity = 8;
        } else {
            value = length % 2;
            capacity = 63;
        }
        byte[] bytes = ByteBuffer.allocate(capacity).putLong(value).array();
        int counter2 = stateA + 77;
        stateB = counter2 % 128;
        if (counter2 % 2 != 0) {
            return bytes;
        }
        throw null;
    }

    /**
     * Decodes a hidden string from the static tables and stores it in {@code result[0]}.
     */
    private static void decodeString(short shortKey, byte byteKey, int start, int key, int offset, Object[] result) {
        // Produces a string whose char count end comes from mixSeed on start and seedA. When
        // mixSeed returns -1, the count is read from a table instead, and fromTable adds one to
        // the start position. The first char comes from decodeFirstChar, and each further char is
        // the previous char plus ((table value + shortKey) ^ byteKey). The table is read backwards
        // from position.
        DecodeState decodeState = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int end = AndroidId.Companion.mixSeed(start, seedA);
        int fromTable = end == -1 ? 1 : 0;
        if (fromTable != 0) {
            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] decrypted = new byte[size];
                for (int j = 0; j < size; j++) {
                    decrypted[j] = Request.Builder.transformByte(table[j]);
                }
                table = decrypted;
            }
            if (table != null) {
                end = (byte) ((byte) (int) (byteTable[AndroidId.Companion.mixSeed(offset, seedC)] ^ 0x22a72a72832e1589L)
                        + (int) (seedA ^ 0x22a72a72832e1589L));
            } else {
                end = (short) ((short) (int) (shortTable[offset + (int) (seedC ^ 0x22a72a72832e1589L)]
                        ^ 0x22a72a72832e1589L) + (int) (seedA ^ 0x22a72a72832e1589L));
            }
        }
        // A count of zero or less leaves the builder empty, so result[0] becomes an empty string.
        if (end > 0) {
            decodeState.position = offset + end - 2 + (int) (seedC ^ 0x22a72a72832e1589L) + fromTable;
            ((StringBuilder) JsonWebKey.decodeFirstChar(decodeState, key, seedB, builder)).append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] decrypted = new byte[size];
                for (int j = 0; j < size; j++) {
                    decrypted[j] = (byte) (int) (table[j] ^ 0x22a72a72832e1589L);
                }
                table = decrypted;
            }
            // byteTable is read when it is non-null, and otherwise shortTable, with the same
            // per-char formula for both.
            boolean hasByte = table != null;
            decodeState.count = 1;
            while (decodeState.count < end) {
                if (hasByte) {
                    byte value = (byte) (int) (byteTable[decodeState.position--] ^ 0x22a72a72832e1589L);
                    decodeState.current = (char) (decodeState.previous + ((byte) (value + shortKey) ^ byteKey));
                } else {
                    short value = (short) (int) (shortTable[decodeState.position--] ^ 0x22a72a72832e1589L);
                    decodeState.current = (char) (decodeState.previous + ((short) (value + shortKey) ^ byteKey));
                }
                builder.append(decodeState.current);
                decodeState.previous = decodeState.current;
                decodeState.count++;
            }
        }
        result[0] = builder.toString();
    }

    /**
     * Called from the static initializer before the char keys are assigned, so seeds and byteTable
     * are in place first.
     */
    static void initTables() {
        seedC = -17990295;
        seedB = 1427098862;
        byteTable = new byte[]{};
        seedA = -2094131791;
    }

    /**
     * The cast to T is erased, so the compiler accepts rethrowing a checked throwable unchecked.
     * The RuntimeException return type lets callers write throw sneakyThrow(...) so every path
     * visibly ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Derives a symmetric key from a shared secret with one round of the Concat KDF used by JOSE key
 * agreement. deriveKeyForSharedSecret writes the round counter, the raw secret, the
 * length-prefixed algorithm id, apu and apv, and the key length into one buffer. It hashes that
 * buffer with a digest whose name decodeString produces, and keeps the first keyLengthBits / 8
 * bytes. encodeString and encodeInt build the big-endian fields, and all methods share static
 * counters kept modulo 128.
 */
package com.adyen.threeds2.internal.jose.util;

import atd.decoding.IndexState;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Implements Concat Key Derivation Function used in JOSE to determine a derived key.
 */
public final class ConcatKdf {

    private ConcatKdf() {
        throw new NoConstructorException();
    }

    /**
     * Gets derived key for the provided shared secret.
     * @param shared shared secret.
     * @param keyLengthBits key length in bits.
     * @param algId The Diffie-Hellman algorithm name.
     * @param apu Agreement PartyUInfo.
     * @param apv Agreement PartyVInfo.
     * @return derived key
     */
    public static byte[] deriveKeyForSharedSecret(byte[] shared, int keyLengthBits, String algId, String apu, String apv) {
        // Only one hash round is run, so the counter is 1.
        final byte[] roundNumber = encodeInt(1);
        final byte[] algIdArray = encodeString(algId);
        final byte[] apuArray = encodeString(apu);
        final byte[] apvArray = encodeString(apv);
        final byte[] keyLengthBitsArray = encodeInt(keyLengthBits);
        // Supplementary data is empty, so it adds no bytes to the hash input.
        final byte[] suppDataArray = new byte[0];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(roundNumber);
            // The secret goes in raw with no length prefix, unlike the three string fields after
            // it.
            out.write(shared);
            out.write(algIdArray);
            out.write(apuArray);
            out.write(apvArray);
            out.write(keyLengthBitsArray);
            out.write(suppDataArray);
        } catch (final IOException e) {
            // ByteArrayOutputStream writes to memory; any IOException is still wrapped as
            // CRYPTO_FAILURE.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int state = baseState;
        int next = state + 89;
        keyState = next % 128;
        int nextAgain = state + 107;
        keyState = nextAgain % 128;
        final MessageDigest digest;
        try {
            int[] keyArray = {};
            Object[] result = new Object[1];
            decodeString("", false, keyArray, result);
            // The digest name is decoded at call time; an algorithm the device lacks surfaces as
            // CRYPTO_FAILURE.
            digest = MessageDigest.getInstance(((String) result[0]).intern());
        } catch (final NoSuchAlgorithmException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int step = keyState + 11;
        baseState = step % 128;
        digest.update(out.toByteArray());
        // Keeps the leading keyLengthBits / 8 bytes, so a 32-byte digest with keyLengthBits 128
        // yields its first 16 bytes. Bit counts that aren't multiples of 8 round down.
        return Arrays.copyOf(digest.digest(), keyLengthBits / 8);
    }

    private static byte[] encodeString(String rawString) {
        // Null is encoded as the empty string, which gives a zero length prefix and no data.
        if (rawString == null) {
            int next = keyState + 89;
            baseState = next % 128;
            rawString = "";
        }

        // Serialization of string: counter (4b) || byte array
        byte[] rawBytes = rawString.getBytes(Charsets.UTF_8);
        // The length prefix counts UTF-8 bytes, not chars. "ab" becomes 00 00 00 02 61 62, and "é"
        // has length 2.
        byte[] encoded = ByteBuffer.allocate(4 + rawBytes.length)
            .putInt(rawBytes.length)
            .put(rawBytes)
            .array();
        int next = baseState + 61;
        keyState = next % 128;
        return encoded;
    }

    private static byte[] encodeInt(int integer) {
        int next = baseState + 115;
        keyState = next % 128;
        // ByteBuffer defaults to big-endian, so putInt writes the most significant byte first.
        byte[] encoded = ByteBuffer.allocate(next % 2 != 0 ? 4 : 3)
            .putInt(integer)
            .array();
        int step = keyState + 115;
        baseState = step % 128;
        return encoded;
    }

    // Decodes a hidden string and stores the result in result[0].
    private static void decodeString(String data, boolean reverse, int[] keyArray, Object[] result) {
        // Any failure, checked or not, is rethrown unchanged through rethrow.
        try {
            byte[] bytes = null;
            int next = flowState + 47;
            int step = next % 128;
            flowStateNext = step;
            if (data != null) {
                step += 119;
                flowState = step % 128;
                // ISO-8859-1 maps each char to one byte, so bytes[i] is the per-position flag read
                // in the mixing loop.
                bytes = data.getBytes("ISO-8859-1");
            }
            IndexState position = new IndexState();
            // keyArray holds, in order, the table offset, the output length, the amount to
            // subtract and the rotation.
            int offset = keyArray[0];
            int length = keyArray[1];
            int subtrahend = keyArray[2];
            int rotation = keyArray[3];
            char[] table = ConcatKdf.charTable;
            if (table != null) {
                int tableStep = flowStateNext + 1;
                flowState = tableStep % 128;
                int tableLength;
                char[] decodedTable;
                int n;
                if (tableStep % 2 != 0) {
                    tableLength = table.length;
                    decodedTable = new char[tableLength];
                    n = 1;
                } else {
                    tableLength = table.length;
                    decodedTable = new char[tableLength];
                    n = 0;
                }
                for (; n < tableLength; n++) {
                    // Decodes into a fresh array, so charTable keeps its stored values.
                    decodedTable[n] = Locale.Companion.decodeChar(table[n]);
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            // Takes length chars from the decoded table, starting at offset.
            System.arraycopy(table, offset, chars, 0, length);
            if (bytes != null) {
                char[] mixed = new char[length];
                position.index = 0;
                char previous = '\0';
                while (position.index < length) {
                    // Flag 1 selects mixChars and any other byte selects shiftChars. Both take the
                    // previous output char, so the output chars are chained.
                    if (bytes[position.index] == 1) {
                        mixed[position.index] = JSONExtensionsKt.mixChars(chars[position.index],
                                previous);
                    } else {
                        mixed[position.index] = UsbMassStorageEnabled.Companion.shiftChars(chars[position.index],
                                previous);
                        int flow = flowStateNext + 11;
                        flowState = flow % 128;
                    }
                    previous = mixed[position.index];
                    DeviceInformation.Companion.advanceIndex(position, position);
                }
                chars = mixed;
            }
            // Rotates left by rotation. With length 5 and rotation 2, "abcde" has split 3 and
            // becomes "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal follows rotation; swapping the two steps would produce a different string.
            if (reverse) {
                char[] reversed = new char[length];
                position.index = 0;
                while (position.index < length) {
                    reversed[position.index] = chars[length - position.index - 1];
                    position.index++;
                    int flow = flowState + 77;
                    flowStateNext = flow % 128;
                }
                chars = reversed;
            }
            if (subtrahend > 0) {
                position.index = 0;
                while (position.index < length) {
                    // Subtracts keyArray[2], the same value tested as subtrahend, from every char.
                    chars[position.index] = (char) (chars[position.index] - keyArray[2]);
                    position.index++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Encoded source table read by decodeString; it is only copied, never modified.
     */
    private static char[] charTable = {};

    /**
     * Counters shared by every method in this class, each update kept in 0..127.
     */
    private static int flowState;
    private static int flowStateNext = 1;
    private static int baseState;
    private static int keyState = 1;
}

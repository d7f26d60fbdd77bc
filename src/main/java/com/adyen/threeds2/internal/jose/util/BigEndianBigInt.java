/*
 * Converts between BigInteger and unsigned big-endian byte arrays. fromMagnitude reads the bytes
 * with a positive sign, and getMagnitude removes the one sign byte that toByteArray adds when the
 * top bit of the value is set. For a negative value, getMagnitude gathers keys from several
 * platform calls, has decodeString build the error text, and throws IllegalArgumentException. The
 * static int fields serve both as counters kept modulo 128 and as keys for decodeString, which
 * builds each character from the one before it.
 */
package com.adyen.threeds2.internal.jose.util;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import atd.decoding.ContentState;

import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AndroidId;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

import java.math.BigInteger;
import java.util.Arrays;

@SuppressWarnings("SameParameterValue")
public final class BigEndianBigInt {
    private static int flowState;
    private static int flowStateNext = 1;
    private static int baseState = 1;
    private static int keyB = -2142568837;
    private static int keyA = 1452689140;
    private static short[] shortTable;
    private static int keyState;
    private static byte[] byteTable = {};
    private static int keyC = -2094131726;

    /**
     * Converts a big endian unsigned byte array to a big integer.
     *
     * @param magnitude The bytes to convert.
     *
     * @return big integer value.
     */
    public static BigInteger fromMagnitude(byte[] magnitude) {
        // Sign 1 treats the bytes as a magnitude, so {0xFF} yields 255 rather than -1, and an
        // empty array yields 0.
        BigInteger value = new BigInteger(1, magnitude);
        int next = baseState + 123;
        keyState = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Converts a big unsigned integer to a byte array.
     * Takes a (possibly) signed, big endian encoded integer and returns the unsigned, big endian encoded version of the number
     *
     * @param bigInt A big integer.
     * @return unsigned big endian byte array.
     * @throws IllegalArgumentException if the integer is negative.
     */
    public static byte[] getMagnitude(BigInteger bigInt) {
        int signum = bigInt.signum();
        if (signum >= 0) {
            // Get magnitude array
            byte[] magnitude = bigInt.toByteArray();

            // toByteArray returns the shortest two's-complement form. When bitLength is a multiple
            // of 8, the top bit is set and a 0x00 sign byte leads. For example, 255 has bitLength
            // 8, encodes as {0x00, 0xFF}, and is trimmed to {0xFF}.
            if (bigInt.bitLength() % 8 == 0 && magnitude[0] == 0) {
                int next = baseState + 123;
                int step = next % 128;
                keyState = step;
                // Zero has bitLength 0 and encodes as {0x00}; this check keeps that single byte
                // rather than returning an empty array.
                if (magnitude.length > 1) {
                    step += 37;
                    baseState = step % 128;
                    return Arrays.copyOfRange(magnitude, 1, magnitude.length);
                }
            }
            int next = baseState + 121;
            keyState = next % 128;
            if (next % 2 == 0) {
                return magnitude;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // baseKey is -124, -123 or -122, depending on whether the elapsed CPU time is positive,
        // zero or negative.
        int baseKey = -123 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        byte byteKey = (byte) (-94 - TextUtils.getOffsetAfter("", 0));
        int intKey = Gravity.getAbsoluteGravity(0, 0) + 709340291;
        int offsetKey = -56945583 - View.resolveSizeAndState(0, 0, 0);
        short shortKey = (short) (130 - AndroidCharacter.getMirror('0'));
        Object[] result = new Object[1];
        decodeString(baseKey, byteKey, intKey, offsetKey, shortKey, result);
        // Only negative input reaches here; the decoded message is interned and thrown.
        throw new IllegalArgumentException(((String) result[0]).intern());
    }

    private BigEndianBigInt() {
        // Static-only helper; any instantiation fails.
        throw new NoConstructorException();
    }

    // Decodes a hidden string and stores the result in result[0].
    private static void decodeString(int baseKey, byte byteKey, int intKey, int offsetKey, short shortKey, Object[] result) {
        ContentState state = new ContentState();
        StringBuilder builder = new StringBuilder();
        // combine mixes baseKey with keyC into the string length. A result of -1 means the length
        // is read from a table instead.
        int length = AndroidId.Companion.combine(baseKey, keyC);
        int lengthFromTable;
        if (length == -1) {
            int next = flowState + 89;
            flowStateNext = next % 128;
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            int next = flowState + 7;
            flowStateNext = next % 128;
            byte[] table;
            decode: {
                if (next % 2 == 0) {
                    table = BigEndianBigInt.byteTable;
                    try {
                        int unreachable = 33 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (table == null) {
                        break decode;
                    }
                } else {
                    table = BigEndianBigInt.byteTable;
                    if (table == null) {
                        break decode;
                    }
                }
                // Decodes a copy of the table byte by byte, leaving byteTable itself unchanged.
                int tableLength = table.length;
                byte[] decodedTable = new byte[tableLength];
                for (int n = 0; n < tableLength; n++) {
                    decodedTable[n] = Request.Builder.decodeByte(table[n]);
                }
                table = decodedTable;
            }
            // With no byte table, the length comes from shortTable at an index offset by the
            // masked keyA.
            if (table == null) {
                length = (short) ((short) (int) (shortTable[intKey + (int) (keyA ^ 0x22a72a72832e1589L)]
                        ^ 0x22a72a72832e1589L) + (int) (keyC ^ 0x22a72a72832e1589L));
            } else {
                int step = flowState + 121;
                flowStateNext = step % 128;
                length = (byte) (step % 2 != 0
                        ? (byte) (int) (BigEndianBigInt.byteTable[AndroidId.Companion.combine(intKey,
                        keyA)] ^ 0x22a72a72832e1589L) + (int) (keyC ^ 0x22a72a72832e1589L)
                        : (byte) (int) (BigEndianBigInt.byteTable[AndroidId.Companion.combine(intKey,
                        keyA)] ^ 0x22a72a72832e1589L) % (int) (keyC / 2497011189715703177L));
            }
        }
        // A length of zero or less skips decoding, which leaves result[0] as the empty string.
        if (length > 0) {
            int start = intKey + length - 2 + (int) (keyA ^ 0x22a72a72832e1589L);
            int extra;
            if (lengthFromTable != 0) {
                int next = flowState + 117;
                flowStateNext = next % 128;
                extra = 1;
            } else {
                extra = 0;
            }
            // The read position starts one higher when the length came from a table; the loop
            // below walks it downward.
            state.index = start + extra;
            ((StringBuilder) JsonWebKey.appendPrefix(state, offsetKey, keyB, builder)).append(state.current);
            // The character left in state.current by appendPrefix was just appended; copying it to
            // previous seeds the chain below.
            state.previous = state.current;
            byte[] table = BigEndianBigInt.byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decodedTable = new byte[tableLength];
                for (int n = 0; n < tableLength; n++) {
                    decodedTable[n] = (byte) (int) (table[n] ^ 0x22a72a72832e1589L);
                }
                table = decodedTable;
            }
            int useByteTable;
            if (table != null) {
                int next = flowState + 73;
                flowStateNext = next % 128;
                useByteTable = 1;
            } else {
                useByteTable = 0;
            }
            // The counter starts at 1 because one character is already appended, so the loop adds
            // length - 1 more.
            state.counter = 1;
            while (state.counter < length) {
                if (useByteTable == 0) {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x22a72a72832e1589L);
                    // Each character is the previous one plus a masked table value, adjusted by
                    // shortKey and XORed with byteKey. For example, previous 'A' (65), value 3,
                    // shortKey 2 and byteKey 1 give 65 + ((3 + 2) ^ 1) = 69, which is 'E'.
                    state.current = (char) (state.previous + ((short) (value + shortKey) ^ byteKey));
                    int next = flowState + 39;
                    flowStateNext = next % 128;
                } else {
                    // The byte-table branch applies the same rule with byte-wide arithmetic.
                    byte value = (byte) (int) (BigEndianBigInt.byteTable[state.index--]
                            ^ 0x22a72a72832e1589L);
                    state.current = (char) (state.previous + ((byte) (value + shortKey) ^ byteKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.counter++;
            }
        }
        result[0] = builder.toString();
    }
}

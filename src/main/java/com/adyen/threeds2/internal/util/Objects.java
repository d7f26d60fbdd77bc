/*
 * Offers null-tolerant equals and hashCode helpers, plus a private string builder that only the
 * private constructor calls. The static fields flagA and flagB are overwritten with values mod 128
 * on each helper call, and the parity of each stepped value picks the branch that runs; counterA
 * and counterB play the same role inside decryptString. decryptString maps every char of the data
 * table through Locale.Companion.decodeChar and copies out a slice. It can then mix that slice
 * against a byte string, rotate it, reverse it and shift it down, and it stores the result in
 * output[0].
 */
package com.adyen.threeds2.internal.util;

import decoder.state.DecoderCursor;

import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled;

import java.io.UnsupportedEncodingException;

public final class Objects {
    /**
     * The character table that decryptString slices; the static initializer leaves it empty, so
     * any slice with a nonzero length runs past its end.
     */
    private static char[] data;
    private static int counterA;
    private static int flagA;
    private static int flagB;
    private static int counterB;

    static {
        counterA = 0;
        counterB = 1;
        flagB = 1;
        flagA = 0;
        data = new char[]{};
    }

    /**
     * Every path through the constructor throws, so no instance can be created.
     */
    private Objects() throws UnsupportedEncodingException {
        int[] params = {};
        Object[] result = new Object[1];
        decryptString("", true, params, result);
        throw new AssertionError(((String) result[0]).intern());
    }

    /**
     * Identical references, including two nulls, give true at once; otherwise the result is true
     * only when left is non-null and left.equals(right) holds, so equals(null, x) with a non-null
     * x is false.
     */
    public static boolean equals(Object left, Object right) {
        if ((left != right ? 85 : 25) == 85) {
            if (left != null) {
                // With the initial flagB of 1 the step is 84, flagA becomes 84, and the even step
                // leads to the ordinary comparison below.
                int step = flagB + 83;
                flagA = step % 128;
                if ((step % 2 != 0 ? 80 : 26) != 26) {
                    left.equals(right);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (left.equals(right)) {
                    return true;
                }
            }
            // After a failed comparison flagA is advanced by 97 into flagB; from flagA 84 the step
            // is 181, flagB becomes 53, and the odd step returns false.
            int step = flagA + 97;
            flagB = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 43 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null value maps to 0 and any other value to its own hashCode(); each result path needs odd
     * steps from flagA + 37.
     */
    public static int hashCode(Object value) {
        int state = flagA;
        int step = state + 37;
        flagB = step % 128;
        int parity = step % 2;
        int zero = 0;
        // The test passes on an odd parity: with flagA 0 the step is 37, flagB becomes 37, and the
        // value is examined.
        if ((parity == 0 ? 1 : 0) == 0) {
            if (value != null) {
                state += 113;
                flagB = state % 128;
                int hashCode = value.hashCode();
                // A second odd step from flagA + 37 is needed before the value's hash code is
                // returned.
                int next = flagA + 37;
                flagB = next % 128;
                if ((next % 2 == 0 ? 1 : zero) != 1) {
                    return hashCode;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return 0;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a string from a slice of the shared character table, optionally mixed, rotated, reversed and shifted.
    private static void decryptString(String encryptedText, boolean isReverse, int[] params, Object[] output) throws UnsupportedEncodingException {
        // The text is turned into ISO-8859-1 bytes, one byte per char; a null text leaves the byte
        // array null and the mixing stage is skipped.
        Object source = encryptedText;
        if (encryptedText != null) {
            int step = counterA + 23;
            counterB = step % 128;
            source = encryptedText.getBytes("ISO-8859-1");
        }
        byte[] encryptedTextBytes = (byte[]) source;
        DecoderCursor cursor = new DecoderCursor();
        // params must hold at least four entries: [0] offset into the table, [1] result length,
        // [2] amount subtracted from each char, [3] rotation count.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = data;
        // Both parity branches build the same mapped copy of the table, so the later slice reads
        // mapped chars.
        if (table != null) {
            int step = counterB + 115;
            counterA = step % 128;
            int tableLength;
            char[] decoded;
            if ((step % 2 != 0 ? 90 : 25) != 90) {
                tableLength = table.length;
                decoded = new char[tableLength];
            } else {
                tableLength = table.length;
                decoded = new char[tableLength];
            }
            for (int index = 0; (index < tableLength ? 1 : 0) != 0; index++) {
                decoded[index] = Locale.Companion.decodeChar(table[index]);
            }
            table = decoded;
        }
        char[] chars = new char[length];
        // offset through offset + length must lie inside the table, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(table, offset, chars, 0, length);
        if (encryptedTextBytes != null) {
            char[] mixed = new char[length];
            cursor.index = 0;
            char previous = '\0';
            while ((cursor.index < length ? 83 : 56) != 56) {
                // A byte of 1 combines the char with the previous output char through
                // combineChars, and any other byte uses shiftChar; previous starts at '\0', so
                // each output char depends on all earlier ones, and the byte array needs at least
                // length entries.
                if (encryptedTextBytes[cursor.index] == 1) {
                    mixed[cursor.index] = JSONExtensionsKt.combineChars(chars[cursor.index],
                            previous);
                } else {
                    mixed[cursor.index] = UsbMassStorageEnabled.Companion.shiftChar(chars[cursor.index],
                            previous);
                }
                previous = mixed[cursor.index];
                // The loop relies on advanceCursor moving cursor.index toward length.
                DeviceInformation.Companion.advanceCursor(cursor, cursor);
            }
            chars = mixed;
        }
        // Rotates left by rotation places: length 5 and rotation 2 turn "abcde" into "cdeab",
        // because copy[0..2) lands at positions 3 and 4 and copy[2..5) at 0 to 2; rotation must
        // not exceed length.
        if (rotation > 0) {
            int step = counterA + 17;
            counterB = step % 128;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if ((isReverse ? 24 : 34) != 34) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int step = counterB + 61;
                counterA = step % 128;
                int nextIndex;
                if (step % 2 != 0) {
                    reversed[cursor.index] = chars[length
                            << cursor.index >> 1];
                    nextIndex = cursor.index >>> 1;
                } else {
                    // On this branch position i takes chars[length - i - 1], so "cdeab" becomes
                    // "baedc".
                    reversed[cursor.index] = chars[length
                            - cursor.index - 1];
                    nextIndex = cursor.index + 1;
                }
                cursor.index = nextIndex;
            }
            chars = reversed;
        }
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                int step = counterB + 105;
                counterA = step % 128;
                int nextIndex;
                if (step % 2 != 0) {
                    chars[cursor.index] = (char) (chars[cursor.index]
                            / params[5]);
                    nextIndex = cursor.index / 0;
                } else {
                    // On this branch each char drops by params[2], so 'd' (100) with shift 3
                    // becomes 'a' (97).
                    chars[cursor.index] = (char) (chars[cursor.index]
                            - params[2]);
                    nextIndex = cursor.index + 1;
                }
                cursor.index = nextIndex;
            }
        }
        // The method returns void, so the caller reads the built string from output[0].
        output[0] = new String(chars);
    }
}

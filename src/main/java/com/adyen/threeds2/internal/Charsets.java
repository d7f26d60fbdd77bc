package com.adyen.threeds2.internal;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import atd.common.IndexHolder;

import com.adyen.threeds2.internal.deviceinfo.parameter.build.Radio;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.MuteStreamsAffected;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;

import java.nio.charset.Charset;

/**
 * Handy constants for charsets.
 */
@SuppressWarnings({"PMD.OnlyOneReturn", "checkstyle:BooleanExpressionComplexity"})
public final class Charsets {
    // Control-flow counters of the decoder.
    private static int decodeCounter;
    // Starts at 1 while decodeCounter starts at 0; each is reassigned from the other plus a
    // constant, modulo 128.
    private static int decodeCounterShadow = 1;
    // Encoded characters that are decoded into the charset name.
    private static char[] encodedName;
    // Key used when decoding the charset name.
    private static long nameKey;
    // Control-flow counters of the static initializer.
    private static int initCounter = 1;

    public static final Charset UTF_8;

    private static int initCounterShadow;

    static {
        initTables();
        // Key, length and offset of the decoder, derived from device values.
        char decodeKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // A positive elapsedRealtimeNanos gives 1 - 1 = 0, so decoding starts at the first table
        // entry.
        int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
        Object[] decoded = new Object[1];
        decodeString(decodeKey, length, offset, decoded);

        // Charset.forName throws if the decoded name is not a supported charset, which fails class
        // initialization.
        UTF_8 = Charset.forName(((String) decoded[0]).
                intern());
        int nextCounter = initCounter + 31;
        initCounterShadow = nextCounter % 128;
    }

    /**
     *
     * Prevents instantiation.
     *
     */
    private Charsets() {
        throw new NoConstructorException();

    }

    /**
     *
     * Decodes characters of the internal table into a String, stored in the first slot of the result array.
     *
     */
    private static void decodeString(char decodeKey, int length, int offset, Object[] result) {
        // A shared mutable index is used by both loops and is reset to 0 between them.
        IndexHolder cursor = new IndexHolder();
        // One slot per output character; length must not exceed the table length minus
        // offset, or the table read goes out of bounds.
        long[] key = new long[length];
        cursor.index = 0;
        while ((cursor.index < length ? 0 : 1) == 0) {
            int nextCounter = decodeCounter + 81;
            decodeCounterShadow = nextCounter % 128;
            // Both branches compute the same value; only the counter update differs.
            if (nextCounter % 2 == 0) {
                key[cursor.index] = Radio.Companion.decodeValue(((MuteStreamsAffected.Companion) null)
                        .charToValue(encodedName[cursor.index + offset]),
                        cursor.index,
                        nameKey,
                        decodeKey);
            } else {
                key[cursor.index] = Radio.Companion.decodeValue(((MuteStreamsAffected.Companion) null)
                        .charToValue(encodedName[cursor.index + offset]),
                        cursor.index,
                        nameKey,
                        decodeKey);
            }
            ContentEncryptionKey.advanceIndex(cursor, cursor);
        }
        char[] chars = new char[length];
        cursor.index = 0;
        int nextCounter = decodeCounterShadow + 119;
        decodeCounter = nextCounter % 128;
        while (cursor.index < length) {
            int loopCounter = decodeCounter + 35;
            decodeCounterShadow = loopCounter % 128;
            // Each decoded long is narrowed to a char, keeping only its low 16 bits.
            chars[cursor.index] = (char) key[cursor.index];
            ContentEncryptionKey.advanceIndex(cursor, cursor);
        }
        result[0] = new String(chars);
    }

    /**
     *
     * Fills the decoding key and the encoded characters.
     *
     */
    static void initTables() {
        // initTables runs first in the static initializer, so the table and key are set before
        // decodeString reads them.
        nameKey = 272316186739874146L;
        encodedName = new char[]{'\u8f29', '\u1936', '\ua306', '\u4d0b', '\ud73c'};
    }

}

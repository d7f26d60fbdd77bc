/*
 * Supplies the parameters of one content encryption algorithm to its ContentEncryptionAlgorithm
 * base: four names produced at run time by decodeString, a key bit size, and fixed MAC and IV byte
 * sizes of 16. Each name getter derives an integer seed from an Android framework call, passes it
 * with a literal to decodeString, and interns the result. Every method also updates a set of
 * static ints shared by all instances, and several branch on their parity.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.strings.DecoderState;

import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.DtmfToneWhenDialing;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.NetworkId;

final class MacContentEncryptionAlgorithm extends ContentEncryptionAlgorithm {
    private static int pendingCounter;
    private static int stateCounter = 1;
    private static int savedState;
    /**
     * Set once by initKey from the static initializer; decodeString combines it with a constant
     * before decoding and passes it to each per-character mix.
     */
    private static long key;
    private static int baseCounter = 1;

    static {
        // Runs first in the initializer, so key is set before any getter can reach decodeString.
        initKey();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        android.os.Process.myTid();
        MotionEvent.axisFromString("");
        TextUtils.lastIndexOf("", '0', 0);
        int i = savedState + 73;
        baseCounter = i % 128;
        if (i % 2 == 0) {
            int trap = 57 / 0;
        }
    }

    static void initKey() {
        key = -1975057959118242901L;
    }

    private static Object resolve(Object[] arrayOfObject) {
        MacContentEncryptionAlgorithm obj = (MacContentEncryptionAlgorithm) arrayOfObject[0];
        int saved = savedState;
        int i = saved + 53;
        baseCounter = i % 128;
        int i2 = saved + 25;
        baseCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }

        // A boxed constant that getIvByteSize unboxes as the IV size.
        return Integer.valueOf(16);
    }


    /**
     * The three int arguments are ignored; only the array reaches resolve.
     */
    public static Object invoke(Object[] obj, int i, int i2, int i3) {
        return resolve(obj);
    }

    @Override
    public final String getName() {
        int i = baseCounter + 47;
        savedState = i % 128;
        Object obj;
        if (i % 2 != 0) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(1);
            // Maps the packed position to its sign, -1, 0 or 1, which becomes the decoding seed.
            int sign = packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1;
            Object[] objArr = new Object[1];
            decodeString("", sign, objArr);
            obj = objArr[0];
        } else {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int sign = packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1;
            Object[] objArr = new Object[1];
            decodeString("", sign, objArr);
            obj = objArr[0];
        }

        return ((String) obj).intern();
    }

    @Override
    public final String getKeyAlgorithm() {
        int i = baseCounter + 109;
        savedState = i % 128;
        int i3 = i % 2;

        Object[] objArr;
        if (i3 == 0) {
            // The seed comes from the maximum drawing cache size, shifted right by 24 here and
            // taken modulo 73 in the other branch.
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
            objArr = new Object[1];
            decodeString("", maximumDrawingCacheSize, objArr);
        } else {
            int maximumDrawingCacheSize2 = ViewConfiguration.getMaximumDrawingCacheSize() % 73;
            objArr = new Object[1];
            decodeString("", maximumDrawingCacheSize2, objArr);
        }

        String str = ((String) objArr[0]).intern();

        int i5 = baseCounter + 3;
        savedState = i5 % 128;
        if (i5 % 2 == 0) {
            return str;
        }
        int trap = 84 / 0;
        return str;
    }

    @Override
    public final int getKeyBitSize() {
        int i = savedState + 117;
        int i2 = i % 128;
        baseCounter = i2;
        // On the first call savedState is 0, so i is 117, which is odd, and the size is 256;
        // baseCounter becomes 117 and savedState becomes (117 + 105) % 128 = 94.
        int size = i % 2 == 0 ? 31058 : 256;
        i2 += 105;
        savedState = i2 % 128;
        return size;
    }

    // Decodes a hidden string and stores the result in out[0].
    private static void decodeString(String encoded, int seed, Object[] out) {
        // pendingCounter is never assigned in this class, so it stays 0, i1 is always 49 and odd,
        // and the decoding branch runs on every call.
        int i1 = pendingCounter + 49;
        stateCounter = i1 % 128;
        if (i1 % 2 != 0) {
            char[] chars = encoded == null ? null : encoded.toCharArray();
            DecoderState state = new DecoderState();
            // The decoder receives key XOR a constant together with the seed, so the same literal
            // can decode differently for different seeds.
            char[] decoded = DecoderState.decode(key ^ 0xd2475cee066f1363L, chars, seed);
            state.position = 4;
            int i2 = pendingCounter + 67;
            stateCounter = i2 % 128;
            while (state.position < decoded.length) {
                state.offset = state.position - 4;
                // From index 4 on, each char is XORed with one of the first four chars (index
                // modulo 4) and passed to mixChar with its offset past that prefix and the key.
                decoded[state.position] = NetworkId.Companion.mixChar(decoded[state.position] ^ decoded[state.position % 4], state.offset, key);
                // The loop ends only once this call has moved state.position to the array length.
                DtmfToneWhenDialing.Companion.advance(state, state);
            }
            // The first four chars act only as the XOR mask and are left out of the string.
            out[0] = new String(decoded, 4, decoded.length - 4);
            return;
        }
        throw null;
    }

    @Override
    public final String getCipherTransformation() {
        int i = baseCounter + 53;
        savedState = i % 128;
        String str;
        Object[] objArr;

        if (i % 2 != 0) {
            int indexOf = TextUtils.indexOf("", "");
            objArr = new Object[1];
            decodeString("", indexOf, objArr);
            str = ((String) objArr[0]).intern();
            int trap = 98 / 0;
        } else {
            int indexOf2 = TextUtils.indexOf("", "");
            objArr = new Object[1];
            decodeString("", indexOf2, objArr);
            str = ((String) objArr[0]).intern();
        }
        return str;
    }

    @Override
    public final String getMacAlgorithm() {
        int i = baseCounter + 69;
        savedState = i % 128;

        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // One minus the sign of the elapsed time, so a positive reading gives a seed of 0.
        int compByte = 1 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1));

        Object[] objArr = new Object[1];
        decodeString("", compByte, objArr);

        String str = ((String) objArr[0]).intern();
        int i3 = baseCounter + 49;
        savedState = i3 % 128;

        return str;
    }

    @Override
    public final int getMacByteSize() {
        int base = baseCounter;
        int i = base + 43;
        savedState = i % 128;
        int i2 = base + 103;
        savedState = i2 % 128;
        // A fixed 16 bytes; the counter updates above do not change it.
        return 16;
    }

    @Override
    public final int getIvByteSize() {
        // Routes through invoke and resolve, which return 16 whatever hash and constants are
        // passed.
        return ((Integer) invoke(new Object[]{this}, 1773622205, -1773622205, System.identityHashCode(this))).intValue();
    }
}

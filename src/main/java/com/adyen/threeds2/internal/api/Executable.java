package com.adyen.threeds2.internal.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cipher.block.BlockCipherState;

import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Serial;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.TransitionAnimationScale;

import java.util.concurrent.Callable;

/**
 * Runs a Callable off the main thread and hands its result or exception to the callback on the
 * main looper.
 */
public final class Executable<T extends MessageResponse> implements Runnable {
    // Counters that drive the opaque branch checks
    private static int decodeState;
    private static int decodeStateNext = 1;
    private static int flowState = 1;
    private static int flowStateNext;
    // 18 key words: 16 round keys followed by 2 output keys
    private static int[] cipherKey = new int[18];
    final Callback<T> callback;
    private final Callable<T> task;

    public Executable(Callback<T> callback, Callable<T> callable) {
        this.callback = callback;
        this.task = callable;
    }

    @Override
    public final void run() {
        int i = flowState + 105;
        flowStateNext = i % 128;
        int i1 = i % 2;
        try {
            // A normal return goes to the success path; any Exception from call(), including a
            // checked one, goes to the failure path with a decoded message.
            deliver(this.task.call());
        } catch (Exception e) {
            Object[] strArr = new Object[1];
            // The length argument is 47, because lastIndexOf on an empty string returns -1; only
            // that many of the 48 decoded chars are kept.
            decodeString(new int[]{-756034184, -1927972097, 1588645890, -1286987945, -664303048, -1592001937, 1067301210, -1039346149, 814707557, -494454994, 965348308, -1970847457, -310886919, -1719277298, 1604631195, -1412638760, 1933668981, 1511691031, -605114813, 1259715806, -943220033, -265477352, -1367230861, -1491876390}, 48 + TextUtils.lastIndexOf("", '0'), strArr);
            // The decoded message is interned, so repeated failures share one String instance.
            fail(e, ((String) strArr[0]).intern());
            return;
        }
        int i2 = flowStateNext + 113;
        flowState = i2 % 128;
        if ((i2 % 2 == 0 ? 75 : 91) != 75) {
            return;
        }
        throw null;
    }

    private void deliver(T t) {
        runOnMainThread(new ResponseRunnable<>(this, t));
        int i = flowState + 59;
        flowStateNext = i % 128;
        if ((i % 2 != 0 ? 11 : 41) != 11) {
            return;
        }
        ((Object) null).hashCode();
        throw null;
    }

    private void fail(Exception exc, String str) {
        runOnMainThread(new FailureRunnable(this, exc, str));
        int i = flowState + 79;
        flowStateNext = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        throw null;
    }

    /**
     * Runs the runnable at once when already on the main looper, and posts it to the main looper
     * otherwise; in both cases the callback runs on the main thread.
     */
    private static void runOnMainThread(Runnable runnable) {
        int i = flowState + 31;
        flowStateNext = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        postToMain:
        {
            if ((i1 != 0 ? 1 : 0) != 1) {
                // A null myLooper (a thread with no looper) is not equal to the main looper, so
                // such a thread always posts.
                if ((Looper.myLooper() == Looper.getMainLooper() ? 0 : 1) != 0) {
                    break postToMain;
                }
            } else {
                Looper looper = Looper.myLooper();
                Looper mainLooper = Looper.getMainLooper();
                int divideByZero = 5 / 0;
                int i3 = looper == mainLooper ? 94 : 89;
                if (i3 == 89) {
                    break postToMain;
                }
            }
            runnable.run();
            int i3 = flowStateNext + 63;
            flowState = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : i2) == 0) {
                return;
            }
            throw null;
        }
        // Posting keeps the callback order for one thread, since a Handler delivers messages in
        // FIFO order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Decodes an obfuscated string with a 16-round Feistel block cipher
    private static void decodeString(int[] iArr, int charCount, Object[] objArr) {
        BlockCipherState state = new BlockCipherState();
        char[] cArr = new char[4];
        // The input length must be even, because each step reads iArr[index + 1]; an odd length
        // reads past the end.
        char[] cArr2 = new char[(iArr.length * 2)];
        // The stored key words are unmasked into a new array, so the static cipherKey stays
        // unchanged between calls.
        int[] key = Executable.cipherKey;
        if (key != null) {
            int length = key.length;
            int[] unmaskedKey = new int[length];
            int i1 = 0;
            while ((i1 < length ? 0 : 1) != 1) {
                int i2 = decodeState + 41;
                decodeStateNext = i2 % 128;
                if (i2 % 2 == 0) {
                    unmaskedKey[i1] = BluetoothDeviceParameter.unmaskKeyWord(key[i1]);
                    i1--;
                    continue;
                }
                unmaskedKey[i1] = BluetoothDeviceParameter.unmaskKeyWord(key[i1]);
                i1++;
            }
            key = unmaskedKey;
        }
        // Only length is taken from this first copy; the round keys themselves come from the
        // second unmasked copy below.
        int length = key.length;
        int[] roundKeys = new int[length];
        int[] sourceKey = Executable.cipherKey;
        if ((sourceKey != null ? 37 : 53) != 53) {
            int sourceLength = sourceKey.length;
            int[] unmaskedKey = new int[sourceLength];
            int i1 = 0;
            while (i1 < sourceLength) {
                int i2 = decodeState + 115;
                decodeStateNext = i2 % 128;
                if ((i2 % 2 == 0 ? 51 : 11) != 51) {
                    unmaskedKey[i1] = BluetoothDeviceParameter.unmaskKeyWord(sourceKey[i1]);
                    i1++;
                    continue;
                }
                unmaskedKey[i1] = BluetoothDeviceParameter.unmaskKeyWord(sourceKey[i1]);
                i1 %= 1;
            }
            int i2 = decodeStateNext + 95;
            decodeState = i2 % 128;
            int i3 = i2 % 2;
            sourceKey = unmaskedKey;
        }
        // The copy is 18 words, the same length as cipherKey.
        System.arraycopy(sourceKey, 0, roundKeys, 0, length);
        state.index = 0;
        while ((state.index < iArr.length ? 12 : 39) != 39) {
            cArr[0] = (char) (iArr[state.index] >> 16);
            cArr[1] = (char) iArr[state.index];
            cArr[2] = (char) (iArr[state.index + 1] >> 16);
            cArr[3] = (char) iArr[state.index + 1];
            state.left = (cArr[0] << 16) + cArr[1];
            state.right = (cArr[2] << 16) + cArr[3];
            // The key order is reversed for each block and reversed again after it, so every block
            // starts from the same order.
            BlockCipherState.reverseKey(roundKeys);
            int i1 = 0;
            while (i1 < 16) {
                int i2 = decodeState + 117;
                decodeStateNext = i2 % 128;
                if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                    state.left ^= roundKeys[i1];
                    int mixed = TransitionAnimationScale.Companion.mixRound(state, BlockCipherState.roundFunction(state.left), state, state);
                    state.left = state.right;
                    state.right = mixed;
                    i1++;
                    continue;
                }
                state.left ^= roundKeys[i1];
                int mixed = TransitionAnimationScale.Companion.mixRound(state, BlockCipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
                i1 += 108;
            }
            // The final swap undoes the last round's exchange, which a Feistel network needs
            // before the output keys are applied.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            // Words 16 and 17 are the two output keys, applied after the 16 round keys.
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int leftOut = state.left;
            int rightOut = state.right;
            cArr[0] = (char) (state.left >>> 16);
            cArr[1] = (char) state.left;
            cArr[2] = (char) (state.right >>> 16);
            cArr[3] = (char) state.right;
            BlockCipherState.reverseKey(roundKeys);
            cArr2[state.index * 2] = cArr[0];
            cArr2[state.index * 2 + 1] = cArr[1];
            cArr2[state.index * 2 + 2] = cArr[2];
            cArr2[state.index * 2 + 3] = cArr[3];
            // The index moves on to the next pair of ints; the loop stops once it reaches
            // iArr.length.
            Serial.Companion.advanceIndex(state, state);
        }
        // Only the first charCount chars are kept, so trailing padding chars in the last block are
        // dropped.
        objArr[0] = new String(cArr2, 0, charCount);
    }
}

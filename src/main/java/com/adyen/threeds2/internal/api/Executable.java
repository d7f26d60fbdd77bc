/*
 * Runs a Callable on whichever thread calls run() and reports the outcome to a Callback on the
 * Android main thread. A normal return goes through deliver(), which wraps the value in a
 * ResponseRunnable. An Exception goes through fail(), which wraps it in a FailureRunnable together
 * with a message that decodeString() builds from a fixed int table. Both paths meet in
 * runOnMainThread(), which either runs the wrapper inline or posts it to the main Looper.
 * decodeString() reads the static cipherKey, which every instance shares.
 */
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

public final class Executable<T extends MessageResponse> implements Runnable {
    // Counters that drive the opaque branch checks
    private static int decodeState;
    private static int decodeStateNext = 1;
    private static int flowState = 1;
    private static int flowStateNext;
    // 18 key words: 16 round keys followed by 2 output keys
    private static int[] cipherKey = new int[18];
    /**
     * This field is package-private so that ResponseRunnable and FailureRunnable can reach it
     * through their executable field and call onResponse or onFailure.
     */
    final Callback<T> callback;
    private final Callable<T> task;

    public Executable(Callback<T> callback, Callable<T> callable) {
        this.callback = callback;
        this.task = callable;
    }

    @Override
    public final void run() {
        int step = flowState + 105;
        flowStateNext = step % 128;
        try {
            // call() runs synchronously on the current thread, and only a normal return reaches
            // deliver().
            deliver(this.task.call());
        } catch (Exception e) {
            Object[] messageOut = new Object[1];
            // The 24-int table decodes into a buffer of 48 characters, and the second argument
            // limits how many of them form the message passed to fail().
            decodeString(new int[]{-756034184, -1927972097, 1588645890, -1286987945, -664303048, -1592001937, 1067301210, -1039346149, 814707557, -494454994, 965348308, -1970847457, -310886919, -1719277298, 1604631195, -1412638760, 1933668981, 1511691031, -605114813, 1259715806, -943220033, -265477352, -1367230861, -1491876390}, 48 + TextUtils.lastIndexOf("", '0'), messageOut);
            // intern() returns the canonical String instance for the decoded text, so repeated
            // failures share one message object.
            fail(e, ((String) messageOut[0]).intern());
            return;
        }
        int next = flowStateNext + 113;
        flowState = next % 128;
        if ((next % 2 == 0 ? 75 : 91) != 75) {
            return;
        }
        throw null;
    }

    private void deliver(T response) {
        // Wrapping the response in a ResponseRunnable lets onResponse run on the main thread
        // rather than on the thread that ran the task.
        runOnMainThread(new ResponseRunnable<>(this, response));
        int step = flowState + 59;
        flowStateNext = step % 128;
        if ((step % 2 != 0 ? 11 : 41) != 11) {
            return;
        }
        ((Object) null).hashCode();
        throw null;
    }

    private void fail(Exception exception, String message) {
        // The exception and decoded message are captured together, so onFailure later receives
        // both, even after this worker thread has moved on.
        runOnMainThread(new FailureRunnable(this, exception, message));
        int step = flowState + 79;
        flowStateNext = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        throw null;
    }

    private static void runOnMainThread(Runnable runnable) {
        int step = flowState + 31;
        flowStateNext = step % 128;
        int parity = step % 2;
        int throwMarker = 1;
        postToMain:
        {
            if ((parity != 0 ? 1 : 0) != 1) {
                // When the caller is already on the main thread, the runnable runs inline and
                // finishes before this method returns. Any other thread leaves the block and posts
                // instead, including a thread with no Looper, where myLooper() returns null.
                if ((Looper.myLooper() == Looper.getMainLooper() ? 0 : 1) != 0) {
                    break postToMain;
                }
            } else {
                Looper looper = Looper.myLooper();
                Looper mainLooper = Looper.getMainLooper();
                int divideByZero = 5 / 0;
                int marker = looper == mainLooper ? 94 : 89;
                if (marker == 89) {
                    break postToMain;
                }
            }
            runnable.run();
            int next = flowStateNext + 63;
            flowState = next % 128;
            if ((next % 2 != 0 ? 0 : throwMarker) == 0) {
                return;
            }
            throw null;
        }
        // Posting queues the runnable on the main thread's message queue, so the callback runs
        // later and the calling thread returns at once.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Decodes a hidden string with a 16-round Feistel block cipher
    private static void decodeString(int[] encoded, int charCount, Object[] out) {
        // state carries the running index and the two 32-bit halves of the block being decoded,
        // and it is passed to the helper calls below.
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        // The input length must be even, because each step reads encoded[index + 1]; an odd length
        // reads past the end.
        char[] decoded = new char[(encoded.length * 2)];
        int[] key = Executable.cipherKey;
        // Each stored key word passes through unmaskKeyWord into a fresh array, which leaves
        // cipherKey itself unchanged. This pass only sets the length used for roundKeys.
        if (key != null) {
            int length = key.length;
            int[] unmaskedKey = new int[length];
            int index = 0;
            while ((index < length ? 0 : 1) != 1) {
                int step = decodeState + 41;
                decodeStateNext = step % 128;
                if (step % 2 == 0) {
                    unmaskedKey[index] = BluetoothDeviceParameter.unmaskKeyWord(key[index]);
                    index--;
                    continue;
                }
                unmaskedKey[index] = BluetoothDeviceParameter.unmaskKeyWord(key[index]);
                index++;
            }
            key = unmaskedKey;
        }
        int length = key.length;
        int[] roundKeys = new int[length];
        int[] sourceKey = Executable.cipherKey;
        // A second unmasking pass over cipherKey produces the words that are actually copied into
        // roundKeys.
        if ((sourceKey != null ? 37 : 53) != 53) {
            int sourceLength = sourceKey.length;
            int[] unmaskedKey = new int[sourceLength];
            int index = 0;
            while (index < sourceLength) {
                int step = decodeState + 115;
                decodeStateNext = step % 128;
                if ((step % 2 == 0 ? 51 : 11) != 51) {
                    unmaskedKey[index] = BluetoothDeviceParameter.unmaskKeyWord(sourceKey[index]);
                    index++;
                    continue;
                }
                unmaskedKey[index] = BluetoothDeviceParameter.unmaskKeyWord(sourceKey[index]);
                index %= 1;
            }
            int step = decodeStateNext + 95;
            decodeState = step % 128;
            sourceKey = unmaskedKey;
        }
        // roundKeys is a separate array, so reverseKey below works on this copy rather than on
        // cipherKey.
        System.arraycopy(sourceKey, 0, roundKeys, 0, length);
        state.index = 0;
        while ((state.index < encoded.length ? 12 : 39) != 39) {
            // Each int is split into its high and low 16-bit halves and then rejoined. For
            // 0x12345678, block[0] is 0x1234 and block[1] is 0x5678, and left becomes 0x12345678
            // again. The ints at index and index + 1 give the left and right halves.
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // reverseKey is applied to roundKeys once before the rounds and once after them, for
            // every block.
            BlockCipherState.reverseKey(roundKeys);
            int round = 0;
            // Each round XORs the left half with the next round key and feeds it through
            // roundFunction and mixRound. It then moves the old right half to the left and puts
            // the mixed value on the right.
            while (round < 16) {
                int step = decodeState + 117;
                decodeStateNext = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 1) {
                    state.left ^= roundKeys[round];
                    int mixed = TransitionAnimationScale.Companion.mixRound(state, BlockCipherState.roundFunction(state.left), state, state);
                    state.left = state.right;
                    state.right = mixed;
                    round++;
                    continue;
                }
                state.left ^= roundKeys[round];
                int mixed = TransitionAnimationScale.Companion.mixRound(state, BlockCipherState.roundFunction(state.left), state, state);
                state.left = state.right;
                state.right = mixed;
                round += 108;
            }
            // This swap undoes the exchange made by the final round. After it, output keys 16 and
            // 17 are XORed into the right and left halves.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            // The halves are split back into four chars, high bits first, and written to decoded
            // starting at twice the block's int index. Ints 0 and 1 fill chars 0 to 3, and ints 2
            // and 3 fill chars 4 to 7.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.reverseKey(roundKeys);
            decoded[state.index * 2] = block[0];
            decoded[state.index * 2 + 1] = block[1];
            decoded[state.index * 2 + 2] = block[2];
            decoded[state.index * 2 + 3] = block[3];
            // The index moves on to the next pair of ints; the loop stops once it reaches
            // encoded.length.
            Serial.Companion.advanceIndex(state, state);
        }
        // Only the first charCount characters are kept. A charCount above encoded.length * 2 makes
        // the String constructor throw IndexOutOfBoundsException.
        out[0] = new String(decoded, 0, charCount);
    }
}

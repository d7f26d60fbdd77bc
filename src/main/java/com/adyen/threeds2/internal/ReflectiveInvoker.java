/*
 * Each public method loads one class by a name built from the byte table, through this class's own
 * loader, with class initialization. It looks up a method by a second built name and fixed
 * parameter types, invokes it on targetReceiver, and returns the result. Every call also advances
 * the shared counters branchCounter and branchShadow modulo 128. Their parity at set points
 * decides whether a value is returned or a NullPointerException is raised. Any failure is
 * unwrapped to its cause where there is one and passed to
 * ThreeDS2ServiceInternal.rethrowUnchecked, whose return value is thrown.
 */
package com.adyen.threeds2.internal;

/**
 * Forwards calls to a dynamically loaded class through reflection; the class and method
 * names are decoded from an embedded byte table at runtime.
 */
public class ReflectiveInvoker {
    /**
     * Byte table that decode reads at fixed indices, such as 124, 50, 581, 192, 995 and 0, for its
     * arguments, and then reads sequentially from a computed start index.
     */
    private static final byte[] encodedStrings = null;
    // Opaque flow counters updated alongside every call
    private static int branchCounter = 1;
    /**
     * Starts at 0 and is overwritten by each public method and by every decode call, so a decode
     * in the middle of a method changes the value read afterwards.
     */
    private static int branchShadow;
    /**
     * Kept as Object and cast to ClassLoader at each Class.forName call.
     */
    private static Object targetLoader = ReflectiveInvoker.class.getClassLoader();
    /**
     * Not assigned anywhere in this class, so it stays null.
     */
    private static Object targetReceiver;

    public static int invokeInt(int value) {
        try {
            int counter = branchCounter;
            int one = 1;
            // xor plus twice the and is plain addition, so step is counter + 3; with the initial
            // counter 1, that gives (1^3)+(1&3)*2 = 2+2 = 4.
            int step = (counter ^ 3) + ((counter & 3) << 1);
            int shadow = step % 128;
            branchShadow = shadow;
            Object receiver = ReflectiveInvoker.targetReceiver;
            // Same addition identity: nextStep is shadow + 79.
            int nextStep = ((shadow | 0x4f) << 1) - (shadow ^ 0x4f);
            branchCounter = nextStep % 128;
            int result;
            try {
                Object[] args = {value};
                byte[] table = encodedStrings;
                // The class is loaded and initialized through targetLoader, the loader of this
                // class. The method is invoked on targetReceiver, which stays null, so it must be
                // static.
                result = (Integer) Class.forName(decode((byte) table[124], (short) 695, (byte) table[50]), true,
                        (ClassLoader) targetLoader)
                        .getMethod(decode((byte) (table[581] + 1), (short) 1074, (byte) table[192]), int.class)
                        .invoke(receiver, args);
            } catch (Throwable error) {
                // Reflection wraps an exception thrown by the target in InvocationTargetException;
                // throwing its cause passes the target's own exception on, while lookup failures
                // with no cause are rethrown as they are.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // decode has written branchShadow in between, so this uses that value; the result is
            // returned only when endStep is odd.
            int endStep = branchShadow + 7;
            branchCounter = endStep % 128;
            if ((endStep % 2 != 0 ? 0 : one) == 0) {
                return result;
            }
            try {
                // throw null raises a NullPointerException, which reaches the outer catch like any
                // other failure.
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable undeclared) {
            // Lets the checked exceptions from reflection leave a method that declares none.
            throw ThreeDS2ServiceInternal.rethrowUnchecked(undeclared);
        }
    }

    public static int invokeObject(Object target) {
        try {
            int counter = branchCounter;
            // (a & b) + (a | b) equals a + b, so step is counter + 43; only an even step (counter
            // odd, e.g. 1 gives 44) leads to the call.
            int step = (counter & 0x2b) + (counter | 0x2b);
            branchShadow = step % 128;
            if ((step % 2 != 0 ? 21 : 62) == 62) {
                Object receiver = ReflectiveInvoker.targetReceiver;
                counter += 59;
                branchShadow = counter % 128;
                int result;
                try {
                    Object[] args = {target};
                    byte[] table = encodedStrings;
                    Class<?> targetClass = Class.forName(decode((byte) table[124], (short) 695, (byte) table[50]), true,
                            (ClassLoader) targetLoader);
                    byte nameSeed = table[581];
                    // nameSeed + 1 written as (x & 1) + (x | 1), which is the same decode argument
                    // as in invokeInt, so the same name is looked up with an Object parameter
                    // instead of int.
                    result = (Integer) targetClass.getMethod(decode((byte) ((nameSeed & 1) + (nameSeed | 1)), (short) 1074, (byte) table[192]),
                            Object.class).invoke(receiver, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int shadow = branchShadow;
                // endStep is shadow + 19.
                int endStep = ((shadow | 0x13) << 1) - (shadow ^ 0x13);
                branchCounter = endStep % 128;
                return result;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable undeclared) {
            throw ThreeDS2ServiceInternal.rethrowUnchecked(undeclared);
        }
    }

    public static Object invokeIntCharInt(int first, char second, int third) {
        try {
            int shadow = branchShadow;
            int step = (shadow & 0x75) + (shadow | 0x75);
            branchCounter = step % 128;
            Object receiver = ReflectiveInvoker.targetReceiver;
            int one = 1;
            // Computed from the shadow read at entry, so the branchCounter written just above is
            // replaced before it is read.
            int secondStep = shadow + 104 - 1;
            int counter = secondStep % 128;
            branchCounter = counter;
            int thirdStep = ((counter | 0x11) << 1) - (counter ^ 0x11);
            branchShadow = thirdStep % 128;
            Object result;
            try {
                // Slots are filled in reverse order, but index 0..2 still matches the int, char,
                // int parameter order of getMethod.
                Object[] args = new Object[3];
                args[2] = third;
                args[1] = second;
                args[0] = first;
                byte[] table = encodedStrings;
                result = Class.forName(decode((byte) table[124], (short) 695, (byte) table[50]), true, (ClassLoader) targetLoader)
                        .getMethod(decode((byte) -table[995], (short) 1041, (byte) table[0]), int.class, char.class, int.class)
                        .invoke(receiver, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            int endCounter = branchCounter;
            int endStep = (endCounter ^ 0x31) + ((endCounter & 0x31) << 1);
            branchShadow = endStep % 128;
            // Here the result is returned only when endStep, the counter plus 49, is even.
            if ((endStep % 2 != 0 ? 0 : one) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        } catch (Throwable undeclared) {
            throw ThreeDS2ServiceInternal.rethrowUnchecked(undeclared);
        }
    }

    private ReflectiveInvoker() {}

    // Decodes a string from the embedded byte table; the arguments select the start offset and length.
    private static String decode(byte seed, int offsetKey, byte lengthKey) {
        int counter = branchCounter;
        int counterStep = counter + 63;
        branchShadow = counterStep % 128;
        // Output length; lastIndex below works out to length - 1, so length must be at least 1 or
        // the first write fails.
        int length = 49 - lengthKey;
        int seedShifted = (seed ^ 0x18) + ((seed & 0x18) << 1);
        // Two additions in xor/and form: current is seed + 24 + 17, i.e. seed + 41, and becomes
        // the first output byte.
        int current = (seedShifted ^ 0x11) + ((seedShifted & 0x11) << 1);
        int negKey = -offsetKey;
        int notNegKey = negKey & 0 | ~negKey & ~0;
        int maskedKey = ~(notNegKey ^ 0xfffffbb8 | notNegKey & ~0x447 | offsetKey);
        int negOrMask = negKey ^ 0x447 | negKey & 0x447;
        int negOrMaskOrKey = negOrMask & offsetKey | negOrMask ^ offsetKey;
        int invNegOrMaskOrKey = ~negOrMaskOrKey & ~0 | negOrMaskOrKey & 0;
        int notNegKeyOrMask = notNegKey ^ 0x447 | notNegKey & 0x447;
        int invNotNegKeyOrMask = ~notNegKeyOrMask & ~0 | notNegKeyOrMask & 0;
        int neitherNotNegNorKey = ~(notNegKey | offsetKey);
        int combined = neitherNotNegNorKey & invNotNegKeyOrMask | invNotNegKeyOrMask ^ neitherNotNegNorKey;
        int keyOrMask = offsetKey | 0x447;
        int invKeyOrMask = (keyOrMask | 0xffffffff) & ~(keyOrMask & ~0);
        // This and the following steps derive the start position in the table from offsetKey
        // alone; seed and lengthKey play no part in it.
        int partialIndex = negKey * 70 - 74460 - ~((maskedKey & invNegOrMaskOrKey | maskedKey ^ invNegOrMaskOrKey) * 69) - 1 - ~-(-((combined & invKeyOrMask | combined ^ invKeyOrMask) * -69)) - 1;
        int negXorMask = negKey & ~0x447 | 0xfffffbb8 ^ negKey;
        int scaledNegXorMask = -(-((~negXorMask & ~0 | negXorMask & 0) * 69));
        int state = ((partialIndex | scaledNegXorMask) << 1) - (scaledNegXorMask ^ partialIndex);
        byte[] table = encodedStrings;
        byte[] out = new byte[length];
        // (length & 75) + (length | 75) - 76 simplifies to length - 1.
        int lastIndex = (length & 0x4b) + (length | 0x4b) - 75 - 1;
        int zero = 0;
        decodeLoop: {
            int outIndex;
            int tableIndex;
            // With a table present, the first byte is written directly from current and the loop
            // then handles the rest.
            if ((table == null ? 35 : 28) != 35) {
                int startIndex = state;
                outIndex = 0;
                state = current;
                out[outIndex] = (byte) state;
                // Equals startIndex + 1, so table reads begin just after the derived start.
                tableIndex = ((startIndex | 1) << 1) - (startIndex ^ 1);
                if (outIndex == lastIndex) {
                    break decodeLoop;
                }
                outIndex++;
                current = table[tableIndex];
                int step = branchCounter + 117;
                branchShadow = step % 128;
            } else {
                counter += 65;
                branchShadow = counter % 128;
                // An odd counter here ends in a NullPointerException.
                if ((counter % 2 != 0 ? 59 : 86) == 59) {
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                tableIndex = state;
                outIndex = 0;
            }
            while (true) {
                int negCurrent = -current;
                int scaledNeg = negCurrent * -381;
                int scaledState = state * 192;
                int scaledSum = (scaledNeg ^ scaledState) + ((scaledNeg & scaledState) << 1);
                int scaledNotNeg = -(-((~(negCurrent & ~0) & (negCurrent | 0xffffffff)) * -191));
                int stateOrKey = state | offsetKey;
                int invStateOrKey = (stateOrKey | 0xffffffff) & ~(stateOrKey & ~0);
                int notNegOrState = ~negCurrent & ~0 | negCurrent & 0 | state;
                int invNotNegOrState = (notNegOrState | 0xffffffff) & ~(notNegOrState & ~0);
                int notKey = offsetKey & 0 | ~offsetKey & ~0;
                int stateOrNotKey = state & notKey | notKey ^ state;
                int invStateOrNotKey = ~stateOrNotKey & ~0 | stateOrNotKey & 0;
                // The new state mixes the previous state, the current table byte and offsetKey, so
                // each output byte depends on all earlier ones and the bytes must be produced in
                // order.
                state = (scaledSum & scaledNotNeg) + (scaledNotNeg | scaledSum) + (invStateOrKey & negCurrent | negCurrent ^ invStateOrKey) * 191 - ~-(-((invNotNegOrState & invStateOrNotKey | invNotNegOrState ^ invStateOrNotKey) * 191))
                        - 1 - 3;
                int shadow = branchShadow;
                int shadowStep = ((shadow | 0x41) << 1) - (shadow ^ 0x41);
                branchCounter = shadowStep % 128;
                // Only the low 8 bits of state are kept.
                out[outIndex] = (byte) state;
                // Advances the table position by one per output byte.
                tableIndex = ((tableIndex | 1) << 1) - (tableIndex ^ 1);
                if (outIndex == lastIndex) {
                    break;
                }
                outIndex++;
                current = table[tableIndex];
                int step = branchCounter + 117;
                branchShadow = step % 128;
            }
        }
        // The hibyte constructor with 0 maps each byte to the char with that unsigned value, 0 to
        // 255, without a charset.
        String result = new String(out, 0);
        int endStep = branchCounter + 1;
        branchShadow = endStep % 128;
        // The string is returned only when branchCounter + 1 is even; otherwise a
        // NullPointerException follows.
        if ((endStep % 2 != 0 ? 1 : zero) != 1) {
            return result;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }
}

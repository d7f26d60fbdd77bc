/*
 * Keeps the crypto contexts created for each encryption so they can later be destroyed together.
 * encrypt serializes a JSON object to UTF-8 bytes, asks the generator for a new CryptoContext and
 * records it in contexts. It then calls a byte[] method on that context by reflection, using a
 * name that decodeName builds, to get a JsonWebEncryption, and finally zero-fills the bytes.
 * destroyContexts calls destroy on each recorded context, clears the list and sets the field to
 * null. Both entry points go through dispatch, and the steps rewrite the static flowState and
 * flowCounter, whose parity picks between paired branches, so every instance shares that state.
 */
package com.adyen.threeds2.internal;

import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.CryptoContextGenerator;
import com.adyen.threeds2.internal.jose.jwe.JsonWebEncryption;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CryptoContextRegistry {
    private static byte[] nameData = null;
    private static int nameKey = 0;
    /**
     * Shared by every instance; each update stores a sum modulo 128, and the parity of these sums
     * decides which of two branches runs.
     */
    private static int flowState;
    private static int flowCounter;
    /**
     * Filled by encrypt with one context per call; destroyContexts destroys the entries and
     * replaces the list with null.
     */
    private ArrayList<CryptoContext> contexts = new ArrayList<>();

    static {
        // Runs once at class load so nameData is set before decodeName reads it; flowState and
        // flowCounter start at 0 and 1.
        initNameData();
        flowState = 0;
        flowCounter = 1;
    }

    // Routes to the encryption or the destroy implementation, chosen by the given numbers.
    public static Object dispatch(Object[] args, int selector, int complement, int identityHash) {
        // Int overflow wraps, so selector*530 + complement*530 equals (selector+complement)*530.
        // encrypt passes numbers that sum to 1, and in that case the two bitwise terms sum to -3
        // for any hash. For example, selector 0, complement 1 and an even hash give -2 and -1, so
        // 530 + 1058 - 1587 = 1 and encryptInternal runs. destroyContexts passes numbers that sum
        // to 0, giving 1058 plus a multiple of 529, which can never equal 1, so destroyInternal
        // runs.
        return selector * 530 + 1058 + complement * 530 + (~(~identityHash | selector) | ~(selector | complement)) * 529
                + (~(selector | identityHash) | ~complement) * 529 != 1 ? destroyInternal(args)
                : encryptInternal(args);
    }

    /**
     * Expects args as registry, generator and JSON object. A JSONException or
     * GeneralSecurityException is stored in failure and wrapped as CRYPTO_FAILURE; any other
     * throwable reaches the outer catch.
     */
    private static Object encryptInternal(Object[] args) {
        try {
            Class byteArrayType = byte[].class;
            CryptoContextRegistry registry = (CryptoContextRegistry) args[0];
            CryptoContextGenerator generator = (CryptoContextGenerator) args[1];
            JSONObject object = (JSONObject) args[2];
            // The bit mix adds 0x53 to flowCounter. With flowCounter 1, xored is 82, shifted 166,
            // negated -82 and sum 84, so flowState becomes 84 and parity is 0.
            int counter = flowCounter;
            int xored = counter ^ 0x53;
            int shifted = (counter & 0x53 | xored) << 1;
            int negated = -xored;
            int sum = ((shifted | negated) << 1) - (shifted ^ negated);
            flowState = sum % 128;
            int parity = sum % 2;
            Exception failure;
            failed: {
                byte[] bytes;
                CryptoContext context;
                generated: {
                    try {
                        // Java allows a catch of a checked exception only when the try body can
                        // throw it; these unreachable throws satisfy that rule.
                        if (false) {
                            throw (GeneralSecurityException) null;
                        }
                        // Both arms serialize, generate and record the context in the same order;
                        // the first arm then skips the block that follows.
                        if ((parity != 0 ? 89 : 83) == 83) {
                            // The context is added to the registry before encryption, so it stays
                            // tracked for destroyContexts even if the reflective call fails.
                            bytes = object.toString().getBytes(Charsets.UTF_8);
                            context = generator.generateCryptoContext();
                            registry.contexts.add(context);
                            break generated;
                        }
                        bytes = object.toString().getBytes(Charsets.UTF_8);
                        context = generator.generateCryptoContext();
                        registry.contexts.add(context);
                    } catch (JSONException | GeneralSecurityException ex) {
                        failure = ex;
                        break failed;
                    }
                    try {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            if (false) {
                                throw (GeneralSecurityException) null;
                            }
                            int trap = 36 / 0;
                        } catch (JSONException | GeneralSecurityException ex) {
                            failure = ex;
                            break failed;
                        }
                    } catch (Throwable ex) {
                        throw ex;
                    }
                }
                // Adds 123 to flowState: 84 becomes 207, and 207 % 128 gives flowCounter 79.
                int next = flowState + 125 - 1 - 1;
                int nextCounter = next % 128;
                flowCounter = nextCounter;
                // These lines compute nextCounter + 0x3d: 79 + 61 = 140, so flowState becomes 12,
                // and because the total is even, branch is 1.
                int masked = nextCounter & 0x3d;
                int doubled = (nextCounter ^ 0x3d | masked) << 1;
                int fallback = 61;
                int negatedRest = -((nextCounter | 0x3d) & ~masked);
                int total = (doubled ^ negatedRest) + ((doubled & negatedRest) << 1);
                flowState = total % 128;
                int branch = total % 2 != 0 ? 0 : 1;
                JsonWebEncryption encryption;
                encrypted: {
                    try {
                        if (branch != 0) {
                            // Calls the context method named by decodeName(0, 0, 0, ...), which
                            // takes one byte[] parameter, passing the serialized JSON.
                            Object[] invokeArgs = {bytes};
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                            encryption = (JsonWebEncryption) CryptoContext.class.getMethod((String) nameOut[0], byteArrayType)
                                    .invoke(context, invokeArgs);
                            // A null bytes would leave encrypted here, skipping the zero-fill and
                            // the counter update below.
                            if ((bytes != null ? 57 : fallback) != 57) {
                                break encrypted;
                            }
                        } else {
                            Object[] invokeArgs = new Object[1];
                            invokeArgs[1] = bytes;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                            Class contextType = CryptoContext.class;
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[0];
                            paramTypes[1] = byteArrayType;
                            encryption = (JsonWebEncryption) contextType.getMethod(methodName, paramTypes).invoke(context, invokeArgs);
                            if ((bytes != null ? 0 : 1) == 1) {
                                break encrypted;
                            }
                        }
                    } catch (Throwable ex) {
                        try {
                            // Method.invoke wraps exceptions from the target in
                            // InvocationTargetException. Rethrowing the cause lets a JSONException
                            // or GeneralSecurityException from the encryption reach the catch
                            // below and become failure, while other causes propagate unchanged.
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        } catch (JSONException | GeneralSecurityException inner) {
                            failure = inner;
                            break failed;
                        }
                    }
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        if (false) {
                            throw (GeneralSecurityException) null;
                        }
                        // Clears the plaintext JSON bytes after encryption has used them, so the
                        // serialized object does not remain in this array.
                        Arrays.fill(bytes, (byte) 0);
                    } catch (JSONException | GeneralSecurityException ex) {
                        failure = ex;
                        break failed;
                    }
                    int state = flowState;
                    // Adds 0x4d: flowState 12 gives flowCounter 89.
                    int mixed = (state ^ 0x4d) + ((state & 0x4d) << 1);
                    flowCounter = mixed % 128;
                }
                int state = flowState;
                // Adds 0x51 to flowState; with 12 this gives 93, which is odd, so the
                // JsonWebEncryption is returned.
                int mixed = (state ^ 0x51) + ((state & 0x51) << 1);
                flowCounter = mixed % 128;
                if ((mixed % 2 == 0 ? 26 : 76) == 76) {
                    return encryption;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            }
            // Reached only through a break out of failed, with failure holding the caught JSON or
            // security exception as the cause.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(failure);
        } catch (Throwable undeclared) {
            // Rethrows every throwable unchanged without declaring it, including the exception
            // built just above.
            throw sneakyThrow(undeclared);
        }
    }

    private static Object destroyInternal(Object[] args) {
        CryptoContextRegistry registry = (CryptoContextRegistry) args[0];
        int state = flowState;
        // Adds 0x62, and the next line subtracts 1, so next is flowState + 97. With flowState 12
        // it is 109, which is odd, so only a null contexts skips the cleanup.
        int mixed = ((state | 0x62) << 1) - (state ^ 0x62);
        int next = ~mixed + ((mixed & ~0) << 1);
        flowCounter = next % 128;
        cleanup: {
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                if ((registry.contexts != null ? 0 : 1) == 1) {
                    break cleanup;
                }
            } else {
                ArrayList<CryptoContext> list = registry.contexts;
                int marker;
                try {
                    int trap = 83 / 0;
                    marker = list != null ? 66 : 60;
                } catch (Throwable ex) {
                    throw ex;
                }
                if (marker == 60) {
                    break cleanup;
                }
            }
            // Computes state + 0x77 from the flowState read on entry: 12 gives 131, so flowCounter
            // becomes 3, and flowState then becomes 58.
            int masked = state & 0x77;
            int step = ((state ^ 0x77 | masked) << 1) - ((state | 0x77) & ~masked);
            flowCounter = step % 128;
            Iterator<CryptoContext> iterator = registry.contexts.iterator();
            int advanced = flowCounter + 55;
            flowState = advanced % 128;
            // The loop ends when the iterator is exhausted; the list is then cleared and the field
            // is set to null.
            while (true) {
                if ((iterator.hasNext() ? 0 : 1) != 0) {
                    registry.contexts.clear();
                    registry.contexts = null;
                    int counter = flowCounter;
                    // Adds 0x65 to flowCounter.
                    int sum = ((counter | 0x65) << 1) - ~-(~counter & 0x65 | counter & ~0x65) - 1;
                    flowState = sum % 128;
                    break;
                }
                int loopState = flowState;
                int loopMasked = loopState & 0x71;
                // loopSum is flowState + 0x71. Continuing the example, 58 + 113 = 171, which is
                // odd, so the next context is taken here and flowCounter becomes 43.
                int loopSum = loopMasked - ~(loopState ^ 0x71 | loopMasked) - 1;
                flowCounter = loopSum % 128;
                if ((loopSum % 2 == 0 ? 0 : 1) != 0) {
                    CryptoContext context = iterator.next();
                    // Null entries are passed over without calling destroy.
                    if ((context != null ? 21 : 26) != 26) {
                        int counter = flowCounter;
                        int low = counter & 0x1f;
                        int high = -(-(counter | 0x1f));
                        // Sums counter and 0x1f: 43 + 31 = 74, which is even, so the first test is
                        // skipped and destroy runs once below.
                        int total = (low ^ high) + ((high & low) << 1);
                        flowState = total % 128;
                        if ((total % 2 != 0 ? 67 : 65) != 65) {
                            context.destroy();
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Throwable ex) {
                                throw ex;
                            }
                        }
                        context.destroy();
                    }
                    int counter = flowCounter;
                    int low = counter & 9;
                    int shifted = (counter ^ 9 | low) << 1;
                    int negated = -((counter | 9) & ~low);
                    // Adds 9 to flowCounter, giving flowState 52 in the example; the next loopSum,
                    // 165, is again odd.
                    int total = (shifted & negated) + (negated | shifted);
                    flowState = total % 128;
                    continue;
                }
                CryptoContext context = iterator.next();
                try {
                    throw null;
                } catch (Throwable ex) {
                    throw ex;
                }
            }
        }
        int endState = flowState;
        // Adds 0x63 to flowState for flowCounter before returning null, which destroyContexts
        // ignores.
        int shifted = (endState ^ 0x63 | endState & 0x63) << 1;
        int negated = -(~endState & 0x63 | endState & ~0x63);
        int total = (shifted ^ negated) + ((negated & shifted) << 1);
        flowCounter = total % 128;
        return null;
    }

    final void destroyContexts() {
        // The selector and complement sum to 0, which sends dispatch to destroyInternal.
        dispatch(new Object[]{this}, -34700588, 34700588, System.identityHashCode(this));
    }

    final JsonWebEncryption encrypt(CryptoContextGenerator generator, JSONObject object) {
        // These two numbers sum to 1, which sends dispatch to encryptInternal; the cast matches
        // the JsonWebEncryption it returns.
        return (JsonWebEncryption) dispatch(new Object[]{this, generator, object}, -1989347459, 1989347460,
                System.identityHashCode(this));
    }

    // Decodes a method name from nameData into out[0].
    private static void decodeName(short valueSeed, short lengthSeed, byte offsetSeed, Object[] out) {
        // With all seeds 0, as both calls here pass, the name has 7 characters, reading starts at
        // data[4] and value starts at 101.
        int length = 7 - lengthSeed * 3;
        int index = offsetSeed * 3 + 4;
        byte[] data = nameData;
        int value = valueSeed * 3 + 101;
        byte[] chars = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            index++;
            value = last + -value + 2;
            position = -1;
        }
        while (true) {
            position++;
            // Each character is value narrowed to a byte; the next value is the previous one minus
            // data[index] plus 2.
            chars[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char
                // with those low 8 bits, so codes stay between 0 and 255.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = data[index];
            index++;
            value = value + -delta + 2;
        }
    }

    static void initNameData() {
        nameData = new byte[]{};
        // Assigns fixed values, so a repeated call leaves decodeName reading the same table.
        nameKey = 232;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

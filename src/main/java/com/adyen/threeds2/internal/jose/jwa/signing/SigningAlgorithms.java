/*
 * Holds the three signing algorithm singletons and two fixed lists of them, and resolves an
 * algorithm by name within a list the caller passes in. The static initializer builds PS256, ES256
 * and ES512 once. acsSigningAlgorithms holds PS256 and ES256, and adyenSigningAlgorithms holds
 * ES256 and ES512, so ES256 is the same object in both lists. forName walks the given list and
 * compares each element's getName() with the requested name.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SigningAlgorithms {
    private static int branchCounter;
    public static final SigningAlgorithm PS256;
    public static final SigningAlgorithm ES256;
    public static final SigningAlgorithm ES512;
    public static List<SigningAlgorithm> acsSigningAlgorithms;
    public static List<SigningAlgorithm> adyenSigningAlgorithms;
    private static int branchState;

    /**
     * Always throws, so the class is used only through its static members.
     */
    private SigningAlgorithms() {
        throw new NoConstructorException();
    }

    static {
        branchState = 1;
        PS256 = new RsaPssSigningAlgorithm();
        ES256 = new Es256SigningAlgorithm();
        ES512 = new Es512SigningAlgorithm();
        // Arrays.asList gives fixed-size lists: add or remove throws
        // UnsupportedOperationException. The fields are public and not final, so callers can
        // reassign them.
        acsSigningAlgorithms = Arrays.asList(PS256, ES256);
        adyenSigningAlgorithms = Arrays.asList(ES256, ES512);
        int counter = branchCounter;
        // These steps compute branchCounter + 0x13: (a | b) & ~(a & b) is a ^ b, and adding the
        // XOR to twice the AND is plain addition. With branchCounter at 0, sum is 19.
        int common = counter & 0x13;
        int differ = (counter | 0x13) & ~common;
        int carry = -(-(common << 1));
        int sum = (differ ^ carry) + ((differ & carry) << 1);
        branchState = sum % 128;
        if ((sum % 2 == 0 ? 43 : 56) != 56) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Linear search for the first algorithm whose getName() equals name. An empty list, a null
     * name or no match ends in a CRYPTO_FAILURE runtime exception. A null list throws
     * NullPointerException.
     */
    public static SigningAlgorithm forName(String name, List<SigningAlgorithm> algorithms) {
        int state = branchState;
        int common = state & 0x65;
        int either = state | 0x65;
        // Also an addition, branchState + 0x65 (101), written with XOR, OR and AND.
        int sum = (common ^ either) + ((either & common) << 1);
        branchCounter = sum % 128;
        int marker = sum % 2 != 0 ? 74 : 64;
        Iterator<SigningAlgorithm> iterator = algorithms.iterator();
        if (marker == 74) {
            try {
                int trap = 6 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int counter = branchCounter;
        int shifted = ((counter | 0x62) << 1) - (counter ^ 0x62);
        // ~x + 2x equals x - 1, and the line above is counter + 0x62, so next is branchCounter +
        // 97.
        int next = ~shifted + ((shifted & ~0) << 1);
        branchState = next % 128;
        while (true) {
            if ((iterator.hasNext() ? 94 : 16) != 94) {
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            }
            int current = branchState;
            int step = ((current | 0x31) << 1) - (current ^ 0x31);
            branchCounter = step % 128;
            SigningAlgorithm signingAlgorithm = iterator.next();
            // getName() is recomputed for each element visited, and the first match returns, so
            // duplicate names resolve to the earlier element in the list.
            if ((signingAlgorithm.getName().equals(name) ? 80 : 78) != 78) {
                int found = branchCounter;
                int foundCommon = found & 0x6b;
                int foundSum = (~foundCommon & (found | 0x6b)) + (foundCommon << 1);
                branchState = foundSum % 128;
                // Overwrites the value stored just above: branchState ends as (branchCounter + 17)
                // % 128.
                int last = found + 18 - 1;
                branchState = last % 128;
                return signingAlgorithm;
            }
            int latest = branchState;
            int toggled = latest ^ 0x27;
            // (a & b) | (a ^ b) is a | b, and 2(a | b) - (a ^ b) is a + b, so branchCounter
            // becomes branchState + 0x27 before the next element is checked.
            next = ((latest & 0x27 | toggled) << 1) - toggled;
            branchCounter = next % 128;
        }
    }
}

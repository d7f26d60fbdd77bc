/*
 * Reports a rooted device by delegating to the injected DeviceRootedSecurityChecker, and gives
 * SecurityCheck a HIGH severity plus constant id and message strings. All four overridden methods
 * advance the two static counters shared by every instance, so the branch a call takes depends on
 * the calls made before it.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.DeviceRootedSecurityChecker;

/**
 * Security check implementation that checks if the device is rooted.
 */
final class DeviceRootedSecurityCheck extends SecurityCheck {
    // Control-flow counters; their parity decides which branch is taken below.
    private static int flowCounterA = 1;
    private static int flowCounterB;
    private final DeviceRootedSecurityChecker rootChecker;

    DeviceRootedSecurityCheck(final DeviceRootedSecurityChecker rootChecker) {
        this.rootChecker = rootChecker;
    }

    @Override
    protected final boolean shouldWarn(Context context) {
        int counter = flowCounterA;
        // shared and merged sum to counter + 0x6b; the initial flowCounterA of 1 gives 108, which
        // is even, so the isRooted result is returned.
        int shared = counter & 0x6b;
        int merged = counter ^ 0x6b | shared;
        int sum = (shared & merged) + (merged | shared);
        flowCounterB = sum % 128;
        if (sum % 2 == 0) {
            return rootChecker.isRooted(context);
        }
        rootChecker.isRooted(context);
        // Deliberately fails on this branch.
        throw null;
    }

    @Override
    protected final Warning.Severity getSeverity() {
        int counter = flowCounterB;
        // differing plus carry is counter + 7, and the next update likewise adds 0x4d; neither
        // value changes the HIGH result.
        int differing = counter ^ 7;
        int carry = (counter & 7) << 1;
        int sum = (differing ^ carry) + ((carry & differing) << 1);
        flowCounterA = sum % 128;
        Warning.Severity severity = Warning.Severity.HIGH;
        int current = flowCounterA;
        int next = ((current | 0x4d) << 1) - (~current & 0x4d | current & ~0x4d);
        flowCounterB = next % 128;
        return severity;
    }

    @Override
    protected final String getObfuscatedMessage() {
        int counter = flowCounterA;
        // Equals counter + 0x37; flowCounterA 1 gives 56, which is even, so the string is returned
        // directly.
        int sum = (counter & 0x37) + (counter | 0x37);
        flowCounterB = sum % 128;
        if (sum % 2 != 0) {
            // Deliberately fails on this branch.
            int failure = 44 / 0;
        }
        return "TEhwRU5qVUNhM3BoSmpOMkVFNEFSbHdJYmh0VUBlQkloRmxGbkhSTUNReE1mWTI1eUtUTjhDMzk2";
    }

    @Override
    protected final String getObfuscatedId() {
        int counter = flowCounterA;
        // Adds 9 to the counter, reduces it mod 128, then adds 0x4b into flowCounterA; the
        // returned id is constant.
        int sum = (counter ^ 9) + ((counter & 9) << 1);
        int reduced = sum % 128;
        flowCounterB = reduced;
        int shared = reduced & 0x4b;
        int merged = -(-(reduced ^ 0x4b | shared));
        int next = ((shared | merged) << 1) - (merged ^ shared);
        flowCounterA = next % 128;
        return "S1FrTlZ3QGVsNDlaZw";
    }
}

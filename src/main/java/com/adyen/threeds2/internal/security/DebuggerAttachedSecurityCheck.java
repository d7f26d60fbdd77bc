/*
 * Reports whether a debugger is attached by delegating detection to the injected
 * DebuggerAttachedSecurityChecker, and gives SecurityCheck a MEDIUM severity plus constant id and
 * message strings. Each method reads one of the two static counters and rewrites at least one, so
 * the branch a call takes depends on every earlier call made on any instance in the process.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.DebuggerAttachedSecurityChecker;

/**
 * Security check implementation that checks if the device is attached with a debugger.
 */
final class DebuggerAttachedSecurityCheck extends SecurityCheck {
    // Control-flow counters; their parity decides which branch is taken below.
    private static int flowCounterA = 1;
    private static int flowCounterB;
    /**
     * Supplied by the caller; on the returning path shouldWarn passes its isDebuggerAttached
     * result through unchanged.
     */
    private final DebuggerAttachedSecurityChecker debuggerChecker;

    DebuggerAttachedSecurityCheck(final DebuggerAttachedSecurityChecker debuggerChecker) {
        this.debuggerChecker = debuggerChecker;
    }

    @Override
    protected final boolean shouldWarn(final Context context) {
        // With the initial flowCounterA of 1, step is 10, which is even, so the detection branch
        // runs.
        int step = flowCounterA + 10 - 1;
        flowCounterB = step % 128;
        if (step % 2 == 0) {
            boolean debuggerAttached = debuggerChecker.isDebuggerAttached(context);
            int counter = flowCounterB;
            // Computes counter + 0x59 as xor plus shifted carry; counter 10 gives 99, which is
            // odd, so the detection result is returned.
            int next = (counter ^ 0x59) + ((counter & 0x59) << 1);
            flowCounterA = next % 128;
            if (next % 2 != 0) {
                return debuggerAttached;
            }
            // Deliberately fails on this branch.
            throw null;
        }
        debuggerChecker.isDebuggerAttached(context);
        // Deliberately fails on this branch.
        throw null;
    }

    @Override
    protected final Warning.Severity getSeverity() {
        int counter = flowCounterB;
        // shared and merged combine in sum to give counter + 0x7b; for example, counter 0 gives
        // 123.
        int shared = counter & 0x7b;
        int merged = counter ^ 0x7b | shared;
        int sum = (shared ^ merged) + ((merged & shared) << 1);
        flowCounterA = sum % 128;
        Warning.Severity severity = Warning.Severity.MEDIUM;
        // Continuing that example, 123 + 95 is 218, which is even, so MEDIUM is returned.
        int next = flowCounterA + 95;
        flowCounterB = next % 128;
        if (next % 2 != 0) {
            // Deliberately fails on this branch.
            int failure = 70 / 0;
            return severity;
        }
        return severity;
    }

    @Override
    protected final String getObfuscatedId() {
        int counter = flowCounterA;
        int shared = counter & 0x37;
        int merged = counter | 0x37;
        int sum = ((shared | merged) << 1) - (shared ^ merged);
        flowCounterB = sum % 128;
        // flowCounterB ends as flowCounterA + 65 reduced mod 128; the returned string does not
        // depend on it.
        int next = counter + 65;
        flowCounterB = next % 128;
        return "WkhKZEVBQE55VnRKQQ";
    }

    @Override
    protected final String getObfuscatedMessage() {
        int counter = flowCounterA;
        // Equals counter + 0x5f, so flowCounterA 1 gives 96, which is even, and the string below
        // is returned.
        int sum = ((counter | 0x5f) << 1) - (counter ^ 0x5f);
        int reduced = sum % 128;
        flowCounterB = reduced;
        if (sum % 2 == 0) {
            int shared = reduced & 0x35;
            int merged = -(-(reduced ^ 0x35 | shared));
            int next = (shared & merged) + (merged | shared);
            flowCounterA = next % 128;
            return "T0daMmMybC1jQkJwTkhkUFBFRndEdzg2TGoxekd3TWdNWEFETnd4WkJFNXpEZ0BlVVlTRmdzTEYzY01SbGNtVDJFUmUzdGJUVlVXZnlOVVhsQjNYMmw1UlQ0RElB";
        }
        // Deliberately fails on this branch.
        throw null;
    }
}

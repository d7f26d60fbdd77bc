/*
 * Decides whether to warn about an unsupported Android version by asking the injected
 * OsSupportedSecurityChecker whether the API level meets a threshold, and warns only when it does
 * not. The threshold depends on the parity of the shared static counters, so it is JELLY_BEAN or N
 * according to the calls made earlier in the process. Severity is HIGH and the id and message are
 * constant strings, while every method advances the counters that later calls read.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;
import android.os.Build;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.OsSupportedSecurityChecker;

/**
 * Security check implementation that checks whether the OS API level is supported
 * and returns a warning if it isn't.
 */
final class OsSupportedSecurityCheck extends SecurityCheck {
    // Control-flow counters; their parity decides which branch is taken below.
    private static int flowCounterA = 1;
    private static int flowCounterB;
    private final OsSupportedSecurityChecker osChecker;

    OsSupportedSecurityCheck(final OsSupportedSecurityChecker osChecker) {
        this.osChecker = osChecker;
    }

    @Override
    protected final boolean shouldWarn(final Context context) {
        int counter = flowCounterB;
        // differing plus carry equals counter + 0x63; the initial flowCounterB of 0 gives 99,
        // which is odd, so the JELLY_BEAN threshold is used.
        int differing = counter & ~0x63 | ~counter & 0x63;
        int carry = -(-((counter & 0x63) << 1));
        int sum = (differing & carry) + (carry | differing);
        flowCounterA = sum % 128;
        boolean supported;
        if (sum % 2 != 0) {
            supported = osChecker.isApiLevelGreaterOrEqualTo(Build.VERSION_CODES.JELLY_BEAN);
        } else {
            supported = osChecker.isApiLevelGreaterOrEqualTo(Build.VERSION_CODES.N);
        }
        // A supported level means no warning, so false is returned; only an unsupported level
        // yields true.
        if (supported) {
            int current = flowCounterA;
            // These steps add 0x23 to the counter.
            int shared = current & 0x23;
            int exclusive = (current | 0x23) & ~shared;
            int doubled = -(-(shared << 1));
            int next = (exclusive ^ doubled) + ((exclusive & doubled) << 1);
            flowCounterB = next % 128;
            return false;
        }
        int current = flowCounterA;
        int added = (current ^ 0x32) + ((current & 0x32) << 1);
        // OR with all ones makes the left term -2, so decremented is one less than added, that is,
        // counter + 0x31.
        int decremented = ((added | 0xffffffff) << 1) - ~added;
        int reduced = decremented % 128;
        flowCounterB = reduced;
        // These steps compute reduced + 0x49 into flowCounterA.
        int shared = reduced & 0x49;
        int shifted = (reduced ^ 0x49 | shared) << 1;
        int negated = -((reduced | 0x49) & ~shared);
        int next = ((shifted | negated) << 1) - (shifted ^ negated);
        flowCounterA = next % 128;
        return true;
    }

    @Override
    protected final Warning.Severity getSeverity() {
        int counter = flowCounterB;
        // sum is counter + 0x5f and next adds 0x15 to it; flowCounterB 0 gives 95 and then 116,
        // which is even, so HIGH is returned.
        int shared = counter & 0x5f;
        int sum = shared + (counter ^ 0x5f | shared);
        flowCounterA = sum % 128;
        Warning.Severity severity = Warning.Severity.HIGH;
        int current = flowCounterA;
        int common = current & 0x15;
        int exclusive = (current | 0x15) & ~common;
        int doubled = -(-(common << 1));
        int next = (exclusive & doubled) + (exclusive | doubled);
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            return severity;
        }
        // Deliberately fails on this branch.
        throw null;
    }

    @Override
    protected final String getObfuscatedId() {
        int counter = flowCounterA;
        int shared = counter & 0x35;
        int merged = counter ^ 0x35 | shared;
        int sum = (shared ^ merged) + ((shared & merged) << 1);
        flowCounterB = sum % 128;
        // shifted plus negated equals counter + 0x4b; flowCounterA 1 gives 76, which is even, so
        // the id is returned.
        int differing = counter ^ 0x4b;
        int shifted = (counter & 0x4b | differing) << 1;
        int negated = -differing;
        int next = (shifted & negated) + (shifted | negated);
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            return "QWd3cVB3QFVWc2FDZw";
        }
        // Deliberately fails on this branch.
        throw null;
    }

    @Override
    protected final String getObfuscatedMessage() {
        int counter = flowCounterA;
        int shared = counter & 0xd;
        int merged = counter ^ 0xd | shared;
        int sum = (shared ^ merged) + ((shared & merged) << 1);
        flowCounterB = sum % 128;
        // exclusive plus doubled equals counter + 0x35; flowCounterA 1 gives 54, which is even, so
        // the message is returned.
        int common = counter & 0x35;
        int exclusive = (counter | 0x35) & ~common;
        int doubled = common << 1;
        int next = ((exclusive | doubled) << 1) - (exclusive ^ doubled);
        flowCounterB = next % 128;
        if (next % 2 == 0) {
            return "VGtJaUZnWUVFRFJyWnlWRWFGaGtDaUo5TEVvUkNVUmFJMFI2UjFvRUtRSXdhMjlkUWlacWFRMU5AR2lwSE5rbFhNRnNaUjFFc0RYZ3JXUUlMU1RoaVlDczBBeTBKWnpSclhTSkRIaDh0TFZRZURHbGo";
        }
        // Deliberately fails on this branch.
        throw null;
    }
}

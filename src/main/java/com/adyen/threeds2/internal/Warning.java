package com.adyen.threeds2.internal;

/**
 * Internal implementation of {@link com.adyen.threeds2.Warning}.
 */
@SuppressWarnings({"PMD.BooleanGetMethodName", "PMD.OnlyOneReturn"})
public final class Warning implements com.adyen.threeds2.Warning {
    // Control-flow counters; some parities end in a deliberate exception.
    private static int stateCounter = 1;
    // The second counter, paired with stateCounter; both stay in 0..127.
    private static int counterShadow = 0;
    private String id;
    private String message;
    private Severity severity;

    /**
     * Constructor.
     *
     * @param id       id
     * @param message  message
     * @param severity severity
     */
    public Warning(final String id, final String message, final Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }

    @Override
    public final String getID() {
        // sum is stateCounter + 93; from the initial 1 it is 94, which is even and returns id
        // without the division by zero.
        int counter = stateCounter;
        int differing = counter & ~0x5d | ~counter & 0x5d;
        int doubledCommon = -(-((counter & 0x5d) << 1));
        int sum = (differing & doubledCommon) + (doubledCommon | differing);
        int reduced = sum % 128;
        counterShadow = reduced;
        String result;
        if ((sum % 2 != 0 ? 1 : 0) != 1) {
            result = id;
        } else {
            result = id;
            // Deliberately throws an ArithmeticException.
            int crash = 42 / 0;
        }
        int common = reduced & 0x17;
        int combined = -(-(reduced ^ 0x17 | common));
        // next is the reduced value + 0x17, stored back modulo 128.
        int next = ((common | combined) << 1) - (combined ^ common);
        stateCounter = next % 128;
        return result;

    }

    @Override
    public final String getMessage() {
        int counter = counterShadow;
        // sum is counterShadow + 0x6d; next adds 5, and an odd next reaches the division by zero.
        int sum = (counter & 0x6d) + (counter | 0x6d);
        int reduced = sum % 128;
        stateCounter = reduced;
        final String result = message;
        int next = (reduced & 5) + (reduced | 5);
        counterShadow = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            // Deliberately throws an ArithmeticException.
            int crash = 64 / 0;
            return result;
        }
        return result;

    }

    @Override
    public final Severity getSeverity() {
        int counter = counterShadow;
        int sum = (counter & 0x65) + (counter | 0x65);
        stateCounter = sum % 128;
        final Severity result = severity;
        // next is counterShadow + 0x7b; an odd next returns the severity, and an even one throws
        // NullPointerException.
        int common = counter & 0x7b;
        int next = common - ~(counter ^ 0x7b | common) - 1;
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        throw null;

    }

    /** Clears the members. */
    public final void clear() {
        int counter = counterShadow;
        // sum is counterShadow + 0x47; an odd sum clears and returns, an even one clears and then
        // throws, so the fields are null either way.
        int sum = (counter & 0x47) + (counter | 0x47);
        stateCounter = sum % 128;
        if ((sum % 2 == 0 ? 66 : 80) == 80) {
            id = null;
            message = null;
            severity = null;
            return;
        }
        id = null;
        message = null;
        severity = null;
        ((Object) null).hashCode();
        throw null;
    }
}

// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.util;

import com.adyen.threeds2.internal.exception.NoConstructorException;

/**
 * Obfuscates and deobfuscates the strings that the SDK keeps or ships.
 */
public final class StringObfuscator {

    private StringObfuscator() {
        // The class has only static members, and even a reflective call to this constructor fails.
        throw new NoConstructorException();
    }

    /**
     * Decoder helper: returns {@code value} unchanged.
     */
    public static String deobfuscate(String value) {
        // Null comes back as null.
        return value;
    }

    /**
     * Decoder helper (the counterpart of {@link #deobfuscate(String)}): returns {@code value} unchanged.
     */
    public static String obfuscate(String value) {
        return value;
    }
}

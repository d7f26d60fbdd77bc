/*
 * Follows the same static-holder pattern as RootApps, with a single decoded entry.
 */
package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

public final class TrustedAppStores {

    private TrustedAppStores() {
        throw new NoConstructorException();
    }

    /**
     * Each call builds a new one-element fixed-size list, decoding the entry every time.
     */
    public static List<String> asList() {
        return Arrays.asList(
                decode("UzF4YlFTUXFWaFVFSVVWbVZBRjFHMVlzQUFAS0RNMmIwVkVNbWRyU0NGSUltUWJmejlDWnc")
        );
    }

    private static String decode(String obfuscatedMsg) {
        return StringObfuscator.deobfuscate(obfuscatedMsg);
    }

}

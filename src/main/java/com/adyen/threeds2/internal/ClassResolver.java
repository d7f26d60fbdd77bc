package com.adyen.threeds2.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves classes by index through {@link ReflectiveInvoker} and caches what the callers resolved.
 */
final class ClassResolver {

    /** Values already resolved, by key. */
    static final Map<Integer, Object> cache = new HashMap<>();

    private ClassResolver() {
    }

    /** Resolves the class for the given index and arguments. */
    static Object resolveClass(int index, char seed, int flags) {
        // Hands the call straight to ReflectiveInvoker; the result is not put into cache here.
        return ReflectiveInvoker.invokeIntCharInt(index, seed, flags);
    }
}

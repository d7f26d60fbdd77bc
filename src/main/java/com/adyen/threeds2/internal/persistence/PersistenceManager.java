package com.adyen.threeds2.internal.persistence;

import android.content.Context;

/**
 * Keeps string values across app launches, by key.
 */
public interface PersistenceManager {

    /**
     * @param context context
     * @param key     key
     * @return the value kept under {@code key}, or null if there is none.
     */
    String getValue(Context context, String key);

    /**
     * Keeps {@code value} under {@code key}, replacing any value kept before.
     *
     * @param context context
     * @param key     key
     * @param value   value
     */
    void setValue(Context context, String key, String value);
}

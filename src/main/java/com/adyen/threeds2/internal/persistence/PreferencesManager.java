/*
 * Stores string values by key in one private SharedPreferences file, so they survive app restarts.
 * The instance holds no state: each getValue or setValue call opens the named preferences again
 * from the Context it is given.
 */
package com.adyen.threeds2.internal.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link PersistenceManager} that keeps the values in private {@link SharedPreferences}.
 */
public final class PreferencesManager implements PersistenceManager {

    private static final String PREFERENCES_NAME = "threeds2_preferences";

    private PreferencesManager() {
    }

    /**
     * @return a new {@link PreferencesManager}.
     */
    public static PreferencesManager newInstance() {
        return new PreferencesManager();
    }

    @Override
    public String getValue(final Context context, final String key) {
        return getPreferences(context).getString(key, null);
    }

    @Override
    public void setValue(final Context context, final String key, final String value) {
        // apply writes to disk in the background, but a following getValue already sees the new
        // value in memory.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}

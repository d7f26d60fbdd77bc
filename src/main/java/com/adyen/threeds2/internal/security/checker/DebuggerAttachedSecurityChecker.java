package com.adyen.threeds2.internal.security.checker;

import android.content.Context;

/**
 * Checks whether a debugger is attached to the app.
 */
public interface DebuggerAttachedSecurityChecker {

    /**
     * @param context context
     * @return true if a debugger is attached.
     */
    boolean isDebuggerAttached(Context context);
}

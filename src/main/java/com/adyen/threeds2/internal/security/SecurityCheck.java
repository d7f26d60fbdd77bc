package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.util.StringObfuscator;

/**
 * A check of the device or the app environment that raises a {@link Warning} when it fails.
 */
public abstract class SecurityCheck {

    /**
     * Runs the check.
     *
     * @param context context
     * @return the warning built from the id, message and severity of this check if the check fails, or null if it
     * passes.
     */
    public final Warning getWarning(final Context context) {
        // A passing check returns before the id and message are turned into text.
        if (!shouldWarn(context)) {
            return null;
        }
        final String id = StringObfuscator.deobfuscate(getObfuscatedId());
        final String message = StringObfuscator.deobfuscate(getObfuscatedMessage());
        // The fully qualified name is needed because the imported Warning is a different type with
        // the same simple name.
        return new com.adyen.threeds2.internal.Warning(id, message, getSeverity());
    }

    /**
     * @param context context
     * @return true if the check fails and a warning must be raised.
     */
    protected abstract boolean shouldWarn(Context context);

    /**
     * @return the severity of the warning.
     */
    protected abstract Warning.Severity getSeverity();

    /**
     * @return the obfuscated id of the warning.
     */
    protected abstract String getObfuscatedId();

    /**
     * @return the obfuscated message of the warning.
     */
    protected abstract String getObfuscatedMessage();
}

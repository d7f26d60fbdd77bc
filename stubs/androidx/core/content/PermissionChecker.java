// Stand-in for androidx.core (served only as an AAR, which a Maven build cannot use): only the members called.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Checks whether this process holds a permission. */
public final class PermissionChecker {

    public static final int PERMISSION_GRANTED = 0;

    private PermissionChecker() {
    }

    /** PERMISSION_GRANTED when this process holds the permission, else a negative value. */
    public static int checkSelfPermission(Context context, String permission) {
        // No app-op check here, unlike androidx.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

// Stand-in for androidx.fragment (served only as an AAR, which a Maven build cannot use): only the members called.
package androidx.fragment.app;

import android.content.Context;

/** A part of an activity, added to its FragmentManager under a tag. */
public class Fragment {

    FragmentManager manager;

    String tag;

    /** Whether the fragment is added to an activity. */
    public final boolean isAdded() {
        return manager != null;
    }

    /** The activity the fragment is added to, or null. */
    public Context getContext() {
        return manager == null ? null : manager.activity;
    }
}

// Stand-in for androidx.fragment (served only as an AAR, which a Maven build cannot use): only the members called.
package androidx.fragment.app;

import android.app.Activity;

/** An activity that keeps fragments in a FragmentManager. */
public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}

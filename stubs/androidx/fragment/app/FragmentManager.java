// Stand-in for androidx.fragment (served only as an AAR, which a Maven build cannot use): only the members called.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps an activity's fragments by tag. */
public class FragmentManager {

    final FragmentActivity activity;

    private final Map<String, Fragment> fragments = new LinkedHashMap<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The added fragment with the tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return fragments.get(tag);
    }

    void add(Fragment fragment, String tag) {
        // Same tag overwrites; androidx keeps both fragments.
        fragments.put(tag, fragment);
        fragment.manager = this;
        fragment.tag = tag;
    }

    void remove(Fragment fragment) {
        fragments.remove(fragment.tag);
        fragment.manager = null;
    }
}

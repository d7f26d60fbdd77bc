// Stand-in for androidx.viewbinding (not served by the registries here): only the member the bindings call.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views, rooted at one view. */
public interface ViewBinding {
    View getRoot();
}

// Stand-in for androidx.recyclerview (served only as an AAR, which a Maven build cannot use): a plain ViewGroup.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A scrolling list of views; here only a container that layouts can inflate. */
public class RecyclerView extends FrameLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for Material Components (served only as an AAR, which a Maven build cannot use): a plain LinearLayout.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of toggle buttons; here a plain LinearLayout that layouts can inflate. */
public class MaterialButtonToggleGroup extends LinearLayout {

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

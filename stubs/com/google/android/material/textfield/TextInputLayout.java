// Stand-in for Material Components (served only as an AAR, which a Maven build cannot use): a plain LinearLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A frame around a text field; here a plain LinearLayout that layouts can inflate. */
public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

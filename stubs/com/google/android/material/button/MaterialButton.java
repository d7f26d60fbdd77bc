// Stand-in for Material Components (served only as an AAR, which a Maven build cannot use): a plain Button.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A styled button; here a plain Button that layouts can inflate. */
public class MaterialButton extends Button {

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

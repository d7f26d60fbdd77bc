// Stand-in for the checkout UI module's text field (another module of the maker, not fetched): a plain EditText.
package com.adyen.checkout.ui.core.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The checkout's text field; here a plain EditText that layouts can inflate. */
public class AdyenTextInputEditText extends EditText {

    public AdyenTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

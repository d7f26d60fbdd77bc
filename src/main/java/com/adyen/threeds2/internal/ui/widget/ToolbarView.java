/*
 * Inflates the toolbar layout into this bar and keeps its title text and cancel button, so the
 * setters below can restyle them. It sets no click listener on the cancel button. The challenge
 * views look the button up by its id, button_cancel, and attach their own.
 */
package com.adyen.threeds2.internal.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adyen.threeds2.R;

/**
 * The toolbar of a challenge screen: a title and a cancel button (id button_cancel).
 */
public final class ToolbarView extends LinearLayout {

    private final TextView titleTextView;

    private final Button cancelButton;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centers the title and button vertically within the bar.
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.a3ds2_widget_toolbar, this, true);
        titleTextView = findViewById(R.id.textView_title);
        cancelButton = findViewById(R.id.button_cancel);
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleTextView.setTypeface(typeface);
    }

    /**
     * @param size The size in scaled pixels.
     */
    public void setTitleFontSize(int size) {
        // The one-argument setTextSize takes scaled pixels, so 16 gives the same size as 16sp in a
        // layout.
        titleTextView.setTextSize(size);
    }

    public void setCancelButtonText(CharSequence text) {
        cancelButton.setText(text);
    }

    public void setCancelButtonTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setCancelButtonTextTypeface(Typeface typeface) {
        cancelButton.setTypeface(typeface);
    }
}

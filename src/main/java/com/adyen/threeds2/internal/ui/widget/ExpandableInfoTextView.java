/*
 * Inflates a header, holding a title and a state indicator, above an info text, and each tap on
 * the header flips the single expanded flag. The showExpanded method turns that flag into three
 * view states at once: the info's visibility, the indicator's rotation and the header's
 * background. The constructor, the tap handler and the header color setter all end by calling it,
 * so the three views always match the flag.
 */
package com.adyen.threeds2.internal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adyen.threeds2.R;

/**
 * A titled info text that a tap on its header shows or hides. It starts collapsed; while expanded
 * the header has the highlighted background and the state indicator points up.
 */
public final class ExpandableInfoTextView extends LinearLayout implements View.OnClickListener {

    private final View headerView;

    private final TextView titleTextView;

    private final ImageView stateIndicatorView;

    private final TextView infoTextView;

    /**
     * Used only while expanded; a collapsed header is always transparent, whatever this holds.
     */
    private int headerBackgroundColor = Color.TRANSPARENT;

    private boolean expanded;

    public ExpandableInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.a3ds2_widget_expandable_info_text, this, true);
        headerView = findViewById(R.id.linearLayout_header);
        titleTextView = findViewById(R.id.textView_title);
        stateIndicatorView = findViewById(R.id.imageView_stateIndicator);
        infoTextView = findViewById(R.id.textView_info);
        headerView.setOnClickListener(this);
        // The flag starts false, so this applies the collapsed look before the first tap.
        showExpanded();
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setInfo(CharSequence info) {
        infoTextView.setText(info);
    }

    public void setHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
        // Applied again at once, so a color set while expanded shows without waiting for a tap.
        showExpanded();
    }

    public void setStateIndicatorColor(int color) {
        stateIndicatorView.setColorFilter(color);
    }

    @Override
    public void onClick(View v) {
        // The listener sits only on the header view, so a tap on the info text does not collapse
        // it.
        expanded = !expanded;
        showExpanded();
    }

    private void showExpanded() {
        infoTextView.setVisibility(expanded ? VISIBLE : GONE);
        stateIndicatorView.setRotation(expanded ? 180f : 0f);
        headerView.setBackgroundColor(expanded ? headerBackgroundColor : Color.TRANSPARENT);
    }
}

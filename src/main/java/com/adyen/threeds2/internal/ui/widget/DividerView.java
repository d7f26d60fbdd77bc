package com.adyen.threeds2.internal.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A divider line. Its orientation comes from android:orientation (horizontal by default); its
 * thickness is the layout's until {@link #setThickness(int)} sets one.
 */
public final class DividerView extends View {

    /**
     * The direction the line runs in.
     */
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private final Orientation orientation;

    /**
     * A negative value means no thickness was set, so onMeasure leaves measuring to View. Zero
     * counts as set and measures the line zero pixels across.
     */
    private int thickness = -1;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        // Any value other than LinearLayout.VERTICAL yields HORIZONTAL, including when the
        // attribute is absent.
        orientation = typedArray.getInt(0, LinearLayout.HORIZONTAL) == LinearLayout.VERTICAL
                ? Orientation.VERTICAL : Orientation.HORIZONTAL;
        // The TypedArray must be recycled once read. It is not used after this point.
        typedArray.recycle();
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * @param thickness The line's thickness in pixels.
     */
    public void setThickness(int thickness) {
        this.thickness = thickness;
        // The measured size depends on the thickness, so a new layout pass is needed for it to
        // take effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (thickness < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (orientation == Orientation.HORIZONTAL) {
            // Only the line's cross dimension is fixed. Its length follows the measure spec, as
            // View's default measuring would give it.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), thickness);
        } else {
            setMeasuredDimension(thickness, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }
    }
}

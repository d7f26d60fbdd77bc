package com.adyen.threeds2.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.adyen.threeds2.customization.UiCustomization;

/**
 * Applies a merchant's {@link UiCustomization} to an activity: its window at once, and each view its
 * layout inflater creates from then on, through the {@link UiCustomizationHandler}.
 */
public final class UiCustomizationFactory implements LayoutInflater.Factory2 {

    // Packages the platform's inflater tries for a tag without a package.
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.webkit.", "android.view."};

    private final UiCustomizationHandler handler;

    private UiCustomizationFactory(UiCustomizationHandler handler) {
        this.handler = handler;
    }

    /**
     * Styles the activity's window and installs the factory on its layout inflater. Call it before the
     * activity inflates any view.
     */
    public static void install(Activity activity, UiCustomization uiCustomization) {
        UiCustomizationHandler handler = new UiCustomizationHandler(uiCustomization);
        handler.applyWindowStyle(activity.getWindow());
        // An inflater accepts only one factory, and only before it inflates, so this must run
        // before the activity's first inflate.
        activity.getLayoutInflater().setFactory2(new UiCustomizationFactory(handler));
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The inflater comes from the view's own context, so a view inflated in a themed wrapper
        // context keeps that theme.
        View view = createView(LayoutInflater.from(context), name, attrs);
        if (view != null) {
            // Only views this factory created are styled. A null leaves the tag to the inflater,
            // and that view stays unstyled.
            handler.applyViewAttributes(view, attrs);
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /**
     * Creates the view through the inflater of the context it is inflated in.
     *
     * @return The view the tag names, or null when no class is found, which leaves the tag to the
     * inflater.
     */
    private static View createView(LayoutInflater inflater, String name, AttributeSet attrs) {
        // A dotted name is a full class name, such as androidx.appcompat.widget.Toolbar, and gets
        // no prefix.
        if (name.indexOf('.') != -1) {
            try {
                return inflater.createView(name, null, attrs);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        // The first package that has the class wins. For example, "TextView" resolves to
        // android.widget.TextView.
        for (String prefix : VIEW_PREFIXES) {
            try {
                return inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException e) {
                // Try the next package.
            }
        }
        return null;
    }
}

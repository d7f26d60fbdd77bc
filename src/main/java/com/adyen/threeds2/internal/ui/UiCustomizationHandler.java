/*
 * Applies the colors, fonts, text sizes, corner radii and border widths held in a UiCustomization
 * to an Android Window and to views built from the library's styles. Every member method packs its
 * arguments into an Object array and calls the static invoke, which picks a routine from the sum
 * of two integers. Routines call back through invoke to reach shared helpers: styleView sorts
 * views by type, the button routines go on to background color, ripple, corner radius and text
 * routines, and the text routines end in applyTextAppearance. The two static counters cancelState
 * and hintState are shared by every instance and routine; nearly every routine rewrites them and
 * tests their parity before styling. A null customization section, an unparseable color or a
 * non-positive size leaves that property as the view already had it.
 */
package com.adyen.threeds2.internal.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.customization.ButtonCustomization;
import com.adyen.threeds2.customization.Customization;
import com.adyen.threeds2.customization.ExpandableInfoCustomization;
import com.adyen.threeds2.customization.LabelCustomization;
import com.adyen.threeds2.customization.ScreenCustomization;
import com.adyen.threeds2.customization.SelectionItemCustomization;
import com.adyen.threeds2.customization.TextBoxCustomization;
import com.adyen.threeds2.customization.ToolbarCustomization;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.internal.ui.widget.DividerView;
import com.adyen.threeds2.internal.ui.widget.ExpandableInfoTextView;
import com.adyen.threeds2.internal.ui.widget.ToolbarView;

/**
 * Holds one UiCustomization and maps its sections onto views: the screen section onto the window,
 * the toolbar section onto ToolbarView, toolbar titles and the progress bar, button sections onto
 * buttons by style, label, text box, selection item and expandable info sections onto text views,
 * edit texts, checkboxes, select items and dividers.
 */
public final class UiCustomizationHandler {
    // State counters consulted by the control-flow checks below.
    private static int cancelState = 1;
    /**
     * Starts at 0 as a Java static int default, while cancelState starts at 1; both are static, so
     * every handler instance reads and rewrites the same pair, and the parity a routine sees
     * depends on every earlier call in the process.
     */
    private static int hintState;
    /**
     * May be null; within this class only styleWindow and styleView test it for null, and every
     * other routine that reads it is reached only through styleView after that test, so they
     * dereference it without checking.
     */
    private final UiCustomization customization;

    /**
     * Keeps the reference as given; a null customization makes both entry points stop before any
     * view or window is styled.
     */
    public UiCustomizationHandler(UiCustomization customization) {
        this.customization = customization;
    }

    /**
     * Entry point for the screen window: the pair 644516741 and -644516727 sums to 14 inside
     * invoke, which runs styleWindow to set the window background and, on API 21 and later, the
     * status bar color.
     */
    final void applyWindowStyle(Window window) {
        invoke(new Object[]{this, window}, 644516741, -644516727, System.identityHashCode(this));
    }

    /**
     * Entry point called per inflated view: the pair sums to 1, so invoke runs styleView, which
     * reads the style attribute from attributeSet and sends the view to the routine for its type.
     */
    final void applyViewAttributes(View view, AttributeSet attributeSet) {
        invoke(new Object[]{this, view, attributeSet}, -53394700, 53394701, System.identityHashCode(this));
    }

    /**
     * The pair -1638000793 and 1638000793 sums to 0, which matches no case in invoke, so the
     * default routine applyCornerRadius walks the drawable and sets the radius on each
     * GradientDrawable it reaches.
     */
    private void setDrawableCornerRadius(Drawable drawable, Integer cornerRadius) {
        invoke(new Object[]{this, drawable, cornerRadius}, -1638000793, 1638000793, System.identityHashCode(this));
    }

    /**
     * The pair sums to 5 and reaches applyRippleColor; tintRipple, boxed here as a Boolean,
     * decides whether a RippleDrawable also gets its ripple color set to the same color.
     */
    private void setRippleDrawableColor(Drawable drawable, Integer color, boolean tintRipple) {
        invoke(new Object[]{this, drawable, color, Boolean.valueOf(tintRipple)}, 218349381, -218349376, System.identityHashCode(this));
    }

    /**
     * The pair sums to 8, whose case builds a four-element array with tintRipple false and calls
     * invoke again with a pair summing to 5, so this is applyRippleColor without changing any
     * ripple color.
     */
    private void setDrawableColor(Drawable drawable, Integer color) {
        invoke(new Object[]{this, drawable, color}, 900008500, -900008492, System.identityHashCode(this));
    }

    /**
     * Static because it needs no customization: it receives the color string and width already
     * read from a section. The pair sums to 13 and reaches styleDividerBorder; the width is also
     * passed as noise, which does not affect which case runs.
     */
    private static void applyDividerBorder(DividerView dividerView, String borderColor, int borderWidth) {
        // Negative border widths leave the divider thickness unchanged.
        invoke(new Object[]{dividerView, borderColor, Integer.valueOf(borderWidth)}, 1466967722, -1466967709, borderWidth);
    }

    /**
     * The pair sums to 15 and reaches styleDivider, which picks the expandable info or selection
     * item section by the divider's view id.
     */
    private void applyDividerStyle(DividerView dividerView) {
        invoke(new Object[]{this, dividerView}, 999984941, -999984926, System.identityHashCode(this));
    }

    /**
     * The pair sums to 10 and reaches styleViewGroup; the style attribute is passed both as an
     * argument and as noise.
     */
    private void applyViewGroupStyle(View view, int styleAttribute) {
        // Only the style Widget_ThreeDS2_SelectItem causes any change.
        invoke(new Object[]{this, view, Integer.valueOf(styleAttribute)}, 1677313840, -1677313830, styleAttribute);
    }

    /**
     * The pair sums to 12 and reaches styleExpandableInfo, which colors the header background and
     * the expanded-state indicator.
     */
    private void applyExpandableInfoStyle(ExpandableInfoTextView expandableInfoTextView) {
        invoke(new Object[]{this, expandableInfoTextView}, 1498233904, -1498233892, System.identityHashCode(this));
    }

    /**
     * The pair sums to 7 and reaches styleToolbar, which sets the toolbar background, title,
     * cancel button text, text color, typeface and title size.
     */
    private void applyToolbarStyle(ToolbarView toolbarView) {
        invoke(new Object[]{this, toolbarView}, -92292224, 92292231, System.identityHashCode(this));
    }

    /**
     * Shared text routine: the pair sums to 6 and reaches applyTextAppearance, which sets color,
     * typeface and size independently, so any one of the three can be absent while the others
     * still apply.
     */
    private static void applyTextFont(TextView textView, String textColor, String fontName, int fontSize) {
        invoke(new Object[]{textView, textColor, fontName, Integer.valueOf(fontSize)}, 62676381, -62676375, fontSize);
    }

    /**
     * The pair sums to 3 and reaches styleText, which reads the text color, font name and size
     * from any Customization; the current time is passed as noise and, like all noise values,
     * cannot change the chosen case.
     */
    private static void applyTextCustomization(TextView textView, Customization customization) {
        invoke(new Object[]{textView, customization}, -829727417, 829727420, (int) System.currentTimeMillis());
    }

    /**
     * The pair sums to 19 and reaches styleTextView, which chooses a customization section and
     * text fields by comparing styleAttribute with the library's TextAppearance styles.
     */
    private void applyTextViewStyle(TextView textView, int styleAttribute) {
        invoke(new Object[]{this, textView, Integer.valueOf(styleAttribute)}, 67055575, -67055556, styleAttribute);
    }

    /**
     * The pair sums to 18 and reaches styleEditText, which colors the box border from the text box
     * section and then styles the entered text.
     */
    private void applyEditTextTint(EditText editText) {
        invoke(new Object[]{this, editText}, 1119060000, -1119059982, System.identityHashCode(this));
    }

    /**
     * The pair sums to 16 and reaches styleButtonShape, which sets the background corner radius
     * for a non-negative radius and then the button's text color, font and size.
     */
    private void applyButtonShape(Button button, ButtonCustomization buttonCustomization) {
        invoke(new Object[]{this, button, buttonCustomization}, 399132274, -399132258, System.identityHashCode(this));
    }

    /**
     * The pair sums to 11 and reaches styleBorderlessButton, which colors the background with
     * tintRipple true so a ripple background also gets that ripple color.
     */
    private void applyBorderlessButton(Button button, ButtonCustomization buttonCustomization) {
        invoke(new Object[]{this, button, buttonCustomization}, 1678318570, -1678318559, System.identityHashCode(this));
    }

    /**
     * The pair sums to 2 and reaches styleColoredButton, which colors the background with
     * tintRipple false and then applies the shape and text.
     */
    private void applyColoredButton(Button button, ButtonCustomization buttonCustomization) {
        invoke(new Object[]{this, button, buttonCustomization}, 1178294711, -1178294709, System.identityHashCode(this));
    }

    /**
     * The pair sums to 9 and reaches styleButton, which maps the library button styles onto
     * ButtonType values and picks the borderless or colored treatment.
     */
    private void applyButtonStyle(Button button, int styleAttribute) {
        invoke(new Object[]{this, button, Integer.valueOf(styleAttribute)}, -586691798, 586691807, styleAttribute);
    }

    /**
     * The pair sums to 17 and reaches styleCompoundButton, which tints the selection indicator of
     * checkboxes and similar buttons.
     */
    private void applyCheckboxTint(CompoundButton compoundButton) {
        invoke(new Object[]{this, compoundButton}, 870458843, -870458826, System.identityHashCode(this));
    }

    /**
     * The pair sums to 4 and reaches styleProgressBar, which colors only progress bars using the
     * library progress bar style.
     */
    private void applyProgressBarStyle(ProgressBar progressBar, int styleAttribute) {
        invoke(new Object[]{this, progressBar, Integer.valueOf(styleAttribute)}, 1558925247, -1558925243, styleAttribute);
    }

    // Selects the styling routine from the encoded integer arguments.
    public static Object invoke(Object[] args, int selector, int offset, int noise) {
        int invertedNoise = ~noise;
        Object result;
        // The switch value reduces to selector + offset for every noise value: rewriting each
        // bitwise term with ~x = -1 - x makes the noise bits cancel, leaving 950 times selector
        // plus 950 times offset, and the leading -949 terms bring that down to selector + offset.
        // For example applyWindowStyle passes 644516741 and -644516727, which sum to 14 and select
        // styleWindow; setDrawableCornerRadius passes a pair summing to 0, which no case lists, so
        // the default branch runs.
        switch (selector * -949 + offset * -949 + (~(~offset | invertedNoise) | ~(~selector | noise)) * 1900
                + (~(invertedNoise | selector) | ~(offset | noise)) * -950
                + (~(selector | noise) | ~(offset | invertedNoise)) * 950) {
            case 1:
                result = styleView(args);
                break;
            case 2:
                result = styleColoredButton(args);
                break;
            case 3:
                result = styleText(args);
                break;
            case 4:
                result = styleProgressBar(args);
                break;
            case 5:
                result = applyRippleColor(args);
                break;
            case 6:
                result = applyTextAppearance(args);
                break;
            case 7:
                result = styleToolbar(args);
                break;
            // Case 8 is the only routine written inline: it repacks the handler, drawable and
            // color with tintRipple false and calls invoke again with a pair summing to 5, so the
            // drawable is colored by applyRippleColor while any ripple color stays as it was.
            case 8:
                {
                    UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
                    Drawable drawable = (Drawable) args[1];
                    Integer color = (Integer) args[2];
                    int cancelState = UiCustomizationHandler.cancelState;
                    // The two terms reduce to cancelState + 0x65: the first is twice (cancelState
                    // | 0x65), the second subtracts cancelState ^ 0x65, and 2(a|b) - (a^b) equals
                    // a + b. With the initial cancelState of 1 this gives 102, stored in
                    // hintState.
                    int i4 = (cancelState ^ 0x65 | cancelState & 0x65) << 1;
                    int i5 = -(~cancelState & 0x65 | cancelState & ~0x65);
                    int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                    UiCustomizationHandler.hintState = i6 % 128;
                    invoke(new Object[]{handler, drawable, color, Boolean.valueOf(false)}, 218349381, -218349376,
                            System.identityHashCode(handler));
                    int hintState = UiCustomizationHandler.hintState;
                    // Likewise twice (hintState | 0x25) minus (hintState ^ 0x25), which is
                    // hintState + 37 taken modulo 128; note that hintState is read after the
                    // nested call, which rewrites both counters itself.
                    int i8 = ((hintState | 0x25) << 1) - (hintState ^ 0x25);
                    UiCustomizationHandler.cancelState = i8 % 128;
                    result = null;
                    break;
                }
            case 9:
                result = styleButton(args);
                break;
            case 10:
                result = styleViewGroup(args);
                break;
            case 11:
                result = styleBorderlessButton(args);
                break;
            case 12:
                result = styleExpandableInfo(args);
                break;
            case 13:
                result = styleDividerBorder(args);
                break;
            case 14:
                result = styleWindow(args);
                break;
            case 15:
                result = styleDivider(args);
                break;
            case 16:
                result = styleButtonShape(args);
                break;
            case 17:
                result = styleCompoundButton(args);
                break;
            case 18:
                result = styleEditText(args);
                break;
            case 19:
                result = styleTextView(args);
                break;
            // Any selector and offset whose sum is not 1 to 19 reaches here; the wrappers use this
            // only through the pair summing to 0 from setDrawableCornerRadius.
            default:
                result = applyCornerRadius(args);
                break;
        }
        // Every routine reachable here returns null, so callers discard the result and rely only
        // on the side effects on views, drawables and the two counters.
        return result;
    }

    /**
     * Styles the window from the screen section: a parsed background color becomes a ColorDrawable
     * window background, and on API 21 and later a parsed status bar color is set on the window.
     * Other sections are not read here.
     */
    private static Object styleWindow(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Window window = (Window) args[1];
        int hintState = UiCustomizationHandler.hintState;
        int i1 = hintState & 0x2f;
        // i2 is hintState | 0x2f and i1 is hintState & 0x2f, and (a|b)*2 - (a^b) with these
        // reduces to i1 + i2, which equals hintState + 47; the result modulo 128 becomes
        // cancelState.
        int i2 = -(-(hintState ^ 0x2f | i1));
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        UiCustomizationHandler.cancelState = i3 % 128;
        // The styling path runs only when hintState + 47 is odd; starting from hintState 0, for
        // example, i3 is 47 and the window is styled.
        if ((i3 % 2 == 0 ? 89 : 55) == 55) {
            UiCustomization customization = handler.customization;
            // Without a customization nothing is styled; the parity of hintState + 67 decides how
            // the method leaves, and an even value returns null.
            if (customization == null) {
                int i4 = (hintState & 0x44) + (hintState | 0x44) - 0 - 1;
                UiCustomizationHandler.cancelState = i4 % 128;
                if ((i4 % 2 == 0 ? 1 : i) == 0) {
                    return null;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            ScreenCustomization screenCustomization = customization.getScreenCustomization();
            // A customization with no screen section leaves both the window background and the
            // status bar color untouched.
            if (screenCustomization == null) {
                int hintState1 = UiCustomizationHandler.hintState;
                int i4 = hintState1 & 0x3d;
                int i5 = i4 + (hintState1 ^ 0x3d | i4);
                UiCustomizationHandler.cancelState = i5 % 128;
                return null;
            }
            // parseHexColorCode returns null when the string gives no color, and in that case the
            // window keeps its current background drawable.
            Number backgroundColor = Customization.parseHexColorCode(screenCustomization.getBackgroundColor());
            if (backgroundColor != null) {
                ColorDrawable background = new ColorDrawable(backgroundColor.intValue());
                // Drawable.setTint exists only from API 21; tinting with the same color that fills
                // the ColorDrawable leaves its appearance unchanged, so older devices get the same
                // background without the tint call.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 1 : 0) != 0) {
                    int cancelState = UiCustomizationHandler.cancelState;
                    int i4 = ((cancelState | 0x15) << 1) - (cancelState ^ 0x15);
                    UiCustomizationHandler.hintState = i4 % 128;
                    background.setTint(backgroundColor.intValue());
                    int hintState1 = UiCustomizationHandler.hintState;
                    int i6 = ((hintState1 | 1) << 1) - (hintState1 ^ 1);
                    UiCustomizationHandler.cancelState = i6 % 128;
                }
                // The new ColorDrawable replaces whatever background the window theme supplied, so
                // the background is set only once a color has parsed.
                window.setBackgroundDrawable(background);
                int hintState1 = UiCustomizationHandler.hintState;
                int i4 = hintState1 & 0x65;
                int i5 = i4 - ~-(-(hintState1 ^ 0x65 | i4)) - 1;
                UiCustomizationHandler.cancelState = i5 % 128;
            }
            // Window.setStatusBarColor was added in API 21, so on older devices the status bar
            // color in the screen section is ignored even when it parses.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 0 : 1) == 0) {
                int cancelState = UiCustomizationHandler.cancelState;
                int i4 = (cancelState ^ 0x1e) + ((cancelState & 0x1e) << 1);
                int i5 = ~i4 + ((i4 & ~0) << 1);
                UiCustomizationHandler.hintState = i5 % 128;
                Number statusBarColor = Customization.parseHexColorCode(screenCustomization.getStatusBarColor());
                if ((statusBarColor != null ? 1 : 0) == 1) {
                    int cancelState1 = UiCustomizationHandler.cancelState;
                    int i7 = cancelState1 & 0x21;
                    int i8 = (cancelState1 ^ 0x21 | i7) << 1;
                    int i9 = -((cancelState1 | 0x21) & ~i7);
                    int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                    UiCustomizationHandler.hintState = i10 % 128;
                    window.setStatusBarColor(statusBarColor.intValue());
                    int i12 = UiCustomizationHandler.cancelState + 104 - 1;
                    UiCustomizationHandler.hintState = i12 % 128;
                }
            }
            // hintState + 95 modulo 128 becomes cancelState, and the method returns null when that
            // sum is odd.
            int i4 = UiCustomizationHandler.hintState + 96 - 1;
            UiCustomizationHandler.cancelState = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : i) != 0) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        UiCustomization customization = handler.customization;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sorts a view by type and hands it, with its style attribute where needed, to the matching
     * routine through invoke. The order of the instanceof tests matters: ProgressBar first,
     * CompoundButton before Button because CompoundButton extends Button, Button and EditText
     * before TextView because both extend it, then ToolbarView, ExpandableInfoTextView,
     * DividerView and finally any ViewGroup. A view matching none of these is left unstyled.
     */
    private static Object styleView(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (View) args[1];
        AttributeSet attributeSet = (AttributeSet) args[2];
        int cancelState = UiCustomizationHandler.cancelState;
        // cancelState + 45 - 1 - 1 is cancelState + 43, stored in hintState modulo 128.
        int i = cancelState + 45 - 1 - 1;
        UiCustomizationHandler.hintState = i % 128;
        // The null test happens before attributeSet is read, so a handler without a customization
        // never touches the attribute set or the view.
        if (handler.customization == null) {
            cancelState += 24;
            int i2 = cancelState - 1;
            UiCustomizationHandler.hintState = i2 % 128;
            return null;
        }
        // AttributeSet.getStyleAttribute gives the resource id of the XML style attribute and 0
        // when the layout sets none; 0 equals no library style id, so unstyled buttons, progress
        // bars and select items pass through their routines unchanged.
        int styleAttribute = attributeSet.getStyleAttribute();
        // ProgressBar is tested before every other type; 86 and 73 are only branch markers.
        int i2 = view instanceof ProgressBar ? 86 : 73;
        int i3 = 38;
        if (i2 != 73) {
            int cancelState1 = UiCustomizationHandler.cancelState;
            // i4 is cancelState + 0x26 by the 2(a|b) - (a^b) identity, and i5 = ((i4 | -1) << 1) -
            // ~i4 is -2 + i4 + 1, so hintState becomes cancelState + 37 modulo 128; when that is
            // even the progress bar is styled and the method returns.
            int i4 = ((cancelState1 | 0x26) << 1) - (cancelState1 ^ 0x26);
            int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
            UiCustomizationHandler.hintState = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : 0) == 0) {
                invoke(new Object[]{handler, view, Integer.valueOf(styleAttribute)}, 1558925247,
                        -1558925243, styleAttribute);
                int cancelState2 = UiCustomizationHandler.cancelState;
                int i6 = (cancelState2 & 0x3b) - ~(cancelState2 | 0x3b) - 1;
                UiCustomizationHandler.hintState = i6 % 128;
                return null;
            }
            invoke(new Object[]{handler, view, Integer.valueOf(styleAttribute)}, 1558925247,
                    -1558925243, styleAttribute);
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // CompoundButton is checked before Button because CompoundButton extends Button;
        // checkboxes and radio buttons therefore get only the selection indicator tint and never
        // the button background or text styling, and their style attribute is not passed on.
        if ((view instanceof CompoundButton ? 23 : 26) != 26) {
            int hintState = UiCustomizationHandler.hintState;
            // (hintState ^ 0x55) plus twice (hintState & 0x55) equals hintState + 0x55, a plain
            // addition written through bit operations.
            int i4 = (hintState ^ 0x55) + ((hintState & 0x55) << 1);
            UiCustomizationHandler.cancelState = i4 % 128;
            invoke(new Object[]{handler, view}, 870458843, -870458826,
                    System.identityHashCode(handler));
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i6 = ((cancelState1 | 0x52) << 1) - (cancelState1 ^ 0x52) - 1;
            UiCustomizationHandler.hintState = i6 % 128;
            return null;
        }
        // The nested tests below run only for views that are not Button; EditText is tried before
        // TextView since every EditText is a TextView and would otherwise get label styling
        // instead of the text box border.
        if ((view instanceof Button ? 0 : 1) != 0) {
            if ((view instanceof EditText ? 84 : 58) != 84) {
                if ((view instanceof TextView ? 24 : 48) != 24) {
                    // i3 holds 38 and i4 below holds 20 so that these ternaries compare against
                    // marker values; only the instanceof result matters.
                    if ((view instanceof ToolbarView ? 15 : i3) != 15) {
                        boolean isExpandableInfo = view instanceof ExpandableInfoTextView;
                        int i4 = 20;
                        if ((isExpandableInfo ? 20 : 6) != 20) {
                            // A DividerView goes to styleDivider, which needs no style attribute
                            // because it picks the section from the view's id.
                            if ((!(view instanceof DividerView) ? 8 : i4) != 8) {
                                // hintState + 93 modulo 128 becomes cancelState; an odd value
                                // styles the divider and returns.
                                int i5 = UiCustomizationHandler.hintState + 94 - 1;
                                UiCustomizationHandler.cancelState = i5 % 128;
                                if ((i5 % 2 == 0 ? 54 : 61) == 61) {
                                    invoke(new Object[]{handler, view}, 999984941, -999984926,
                                            System.identityHashCode(handler));
                                    return null;
                                }
                                invoke(new Object[]{handler, view}, 999984941, -999984926,
                                        System.identityHashCode(handler));
                                try {
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // Reached for views that are none of the earlier types; only a
                            // ViewGroup is passed on, together with its style attribute, and any
                            // other view type falls through with no styling.
                            if ((view instanceof ViewGroup ? 0 : 1) == 0) {
                                int hintState = UiCustomizationHandler.hintState;
                                int i5 = ((hintState | 0x69) << 1) - (hintState ^ 0x69);
                                UiCustomizationHandler.cancelState = i5 % 128;
                                invoke(new Object[]{handler, view, Integer.valueOf(styleAttribute)}, 1677313840,
                                        -1677313830, styleAttribute);
                                int hintState1 = UiCustomizationHandler.hintState;
                                int i7 = hintState1 & 3;
                                int i8 = -(-(hintState1 ^ 3 | i7));
                                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                                UiCustomizationHandler.cancelState = i9 % 128;
                            }
                            int cancelState1 = UiCustomizationHandler.cancelState;
                            int i5 = (cancelState1 ^ 0xd | cancelState1 & 0xd) << 1;
                            int i6 = -(~cancelState1 & 0xd | cancelState1 & ~0xd);
                            int i7 = (i5 & i6) + (i6 | i5);
                            UiCustomizationHandler.hintState = i7 % 128;
                            return null;
                        }
                        // An ExpandableInfoTextView is passed on without its style attribute, as
                        // styleExpandableInfo reads only the expandable info section.
                        int cancelState1 = UiCustomizationHandler.cancelState;
                        int i5 = cancelState1 & 0x43;
                        // i5 - ~x - 1 equals i5 + x, and with i5 = cancelState & 0x43 and x =
                        // (cancelState ^ 0x43) | i5 this is cancelState + 0x43; an even sum leads
                        // to the plain call above the else.
                        int i6 = i5 - ~-(-(cancelState1 ^ 0x43 | i5)) - 1;
                        UiCustomizationHandler.hintState = i6 % 128;
                        if ((i6 % 2 != 0 ? 0 : 1) != 0) {
                            invoke(new Object[]{handler, view}, 1498233904, -1498233892,
                                    System.identityHashCode(handler));
                        } else {
                            invoke(new Object[]{handler, view}, 1498233904, -1498233892,
                                    System.identityHashCode(handler));
                            try {
                                int i7 = 55 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return null;
                    }
                    // A ToolbarView goes to styleToolbar; the counter updates around the call are
                    // plain additions of 75 and 85.
                    int i4 = UiCustomizationHandler.cancelState + 75;
                    UiCustomizationHandler.hintState = i4 % 128;
                    invoke(new Object[]{handler, view}, -92292224, 92292231,
                            System.identityHashCode(handler));
                    int i6 = UiCustomizationHandler.cancelState + 86 - 0 - 1;
                    UiCustomizationHandler.hintState = i6 % 128;
                    return null;
                }
                // A plain TextView, or any TextView subclass not caught by the earlier tests, goes
                // to styleTextView with its style attribute, which picks the customization
                // section.
                int cancelState1 = UiCustomizationHandler.cancelState;
                int i4 = ((cancelState1 | 0x49) << 1) - (~cancelState1 & 0x49 | cancelState1 & ~0x49);
                UiCustomizationHandler.hintState = i4 % 128;
                invoke(new Object[]{handler, view, Integer.valueOf(styleAttribute)}, 67055575, -67055556,
                        styleAttribute);
                int hintState = UiCustomizationHandler.hintState;
                int i6 = hintState & ~0x2f | ~hintState & 0x2f;
                int i7 = -(-((hintState & 0x2f) << 1));
                int i8 = (i6 & i7) + (i7 | i6);
                UiCustomizationHandler.cancelState = i8 % 128;
                return null;
            }
            int cancelState1 = UiCustomizationHandler.cancelState;
            // Twice (cancelState | 0x25) minus (cancelState ^ 0x25), that is cancelState + 37; an
            // even sum takes the branch that styles the EditText and then tests the counter again.
            int i4 = ((cancelState1 ^ 0x25 | cancelState1 & 0x25) << 1) - (~cancelState1 & 0x25 | cancelState1 & ~0x25);
            UiCustomizationHandler.hintState = i4 % 128;
            int i5 = i4 % 2 != 0 ? 0 : 1;
            // The cast is done once here and the same reference is passed on both parity branches.
            EditText editText = (EditText) view;
            if (i5 != 0) {
                invoke(new Object[]{handler, editText}, 1119060000, -1119059982, System.identityHashCode(handler));
                int cancelState2 = UiCustomizationHandler.cancelState;
                int i6 = cancelState2 ^ 0x6b;
                int i7 = ((cancelState2 & 0x6b | i6) << 1) - i6;
                UiCustomizationHandler.hintState = i7 % 128;
                if ((i7 % 2 != 0 ? 46 : 1) == 1) {
                    return null;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            invoke(new Object[]{handler, editText}, 1119060000, -1119059982, System.identityHashCode(handler));
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Only a non-compound Button reaches here; (cancelState & 0x7d) + (cancelState | 0x7d) is
        // cancelState + 125.
        int cancelState1 = UiCustomizationHandler.cancelState;
        int i4 = (cancelState1 & 0x7d) + (cancelState1 | 0x7d);
        UiCustomizationHandler.hintState = i4 % 128;
        invoke(new Object[]{handler, view, Integer.valueOf(styleAttribute)}, -586691798, 586691807,
                styleAttribute);
        int hintState = UiCustomizationHandler.hintState;
        int i6 = (hintState | 9) << 1;
        int i7 = -(~hintState & 9 | hintState & ~9);
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        UiCustomizationHandler.cancelState = i8 % 128;
        return null;
    }

    /**
     * Colors the indeterminate drawable of a progress bar using the toolbar section's background
     * color, but only when the bar uses the library's Widget_ThreeDS2_ProgressBar style. The color
     * goes through case 8, so drawables are handled by applyRippleColor with tintRipple false.
     */
    private static Object styleProgressBar(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        ProgressBar progressBar = (ProgressBar) args[1];
        int styleAttribute = ((Number) args[2]).intValue();
        int cancelState = UiCustomizationHandler.cancelState;
        int i = cancelState & ~0x3d | ~cancelState & 0x3d;
        int i1 = (cancelState & 0x3d) << 1;
        // i is cancelState ^ 0x3d and i1 is twice cancelState & 0x3d, so i2 equals cancelState +
        // 61; with the initial cancelState of 1 it is 62, which is even, and the styling path
        // below runs.
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        UiCustomizationHandler.hintState = i2 % 128;
        if ((i2 % 2 != 0 ? 5 : 10) != 5) {
            // Any other style id, including 0 for a bar without a style, skips straight to the
            // final counter update and returns with the bar unchanged.
            if ((styleAttribute == R.style.Widget_ThreeDS2_ProgressBar ? 1 : 0) == 1) {
                int cancelState1 = UiCustomizationHandler.cancelState;
                int i3 = ((cancelState1 | 0x3d) << 1) - (cancelState1 ^ 0x3d);
                UiCustomizationHandler.hintState = i3 % 128;
                if ((i3 % 2 != 0 ? 64 : 9) == 64) {
                    handler.customization.getToolbarCustomization();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // The toolbar section, not a separate progress bar section, supplies the color, so
                // the spinner follows the toolbar background.
                ToolbarCustomization toolbarCustomization = handler.customization.getToolbarCustomization();
                // No toolbar section means no color source, so the bar keeps its own drawable
                // colors.
                if (toolbarCustomization == null) {
                    int hintState = UiCustomizationHandler.hintState;
                    int i4 = (hintState & 0x72) + (hintState | 0x72) - 0 - 1;
                    UiCustomizationHandler.cancelState = i4 % 128;
                    return null;
                }
                // A missing or unparseable toolbar background color also leaves the bar unchanged.
                Integer color = Customization.parseHexColorCode(toolbarCustomization.getBackgroundColor());
                if ((color != null ? 1 : 0) == 1) {
                    int i4 = UiCustomizationHandler.hintState + 43;
                    UiCustomizationHandler.cancelState = i4 % 128;
                    if ((i4 % 2 == 0 ? 63 : 91) == 63) {
                        invoke(new Object[]{handler, progressBar.getIndeterminateDrawable(), color}, 900008500, -900008492,
                                System.identityHashCode(handler));
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // getIndeterminateDrawable may give null; applyRippleColor tests the drawable
                    // for null and then does nothing, so a bar without an indeterminate drawable
                    // is left as is.
                    invoke(new Object[]{handler, progressBar.getIndeterminateDrawable(), color}, 900008500, -900008492,
                            System.identityHashCode(handler));
                }
            }
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i3 = ((cancelState1 | 0x29) << 1) - (~cancelState1 & 0x29 | cancelState1 & ~0x29);
            UiCustomizationHandler.hintState = i3 % 128;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Tints the selection indicator of a CompoundButton with the selection item section's
     * indicator tint color. The tint needs API 21 or later; on older devices, or with no section
     * or no parsable color, the button keeps its default indicator.
     */
    private static Object styleCompoundButton(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        CompoundButton button = (CompoundButton) args[1];
        int hintState = UiCustomizationHandler.hintState;
        // i2 is hintState ^ 0x7b and i3 is twice hintState & 0x7b, so i4 equals hintState + 123,
        // stored in cancelState modulo 128.
        int i1 = hintState & 0x7b;
        int i2 = (hintState | 0x7b) & ~i1;
        int i3 = -(-(i1 << 1));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        UiCustomizationHandler.cancelState = i4 % 128;
        // The customization is read without a null test; this routine is reached from styleView
        // only after the customization has been checked.
        SelectionItemCustomization selectionItemCustomization = handler.customization.getSelectionItemCustomization();
        // Without a selection item section nothing is tinted; an even cancelState + 0x5d returns
        // null.
        if (selectionItemCustomization == null) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i6 = cancelState & 0x5d;
            int i7 = i6 + (cancelState ^ 0x5d | i6);
            UiCustomizationHandler.hintState = i7 % 128;
            if ((i7 % 2 != 0 ? 1 : i) == 0) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // CompoundButton.setButtonTintList was added in API 21, so older devices skip the tint
        // entirely; 7 and 11 are only branch markers.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 7 : 11) == 7) {
            int i6 = UiCustomizationHandler.hintState + 83;
            UiCustomizationHandler.cancelState = i6 % 128;
            Number tintColor = Customization.parseHexColorCode(selectionItemCustomization.getSelectionIndicatorTintColor());
            if ((tintColor == null ? 1 : i) == 0) {
                int i8 = UiCustomizationHandler.cancelState + 105;
                UiCustomizationHandler.hintState = i8 % 128;
                // ColorStateList.valueOf gives a list holding one color for every state, so
                // checked and unchecked indicators get the same tint.
                button.setButtonTintList(ColorStateList.valueOf(tintColor.intValue()));
                int hintState1 = UiCustomizationHandler.hintState;
                int i10 = (hintState1 & ~0x3f | ~hintState1 & 0x3f)
                        + ((hintState1 & 0x3f) << 1);
                UiCustomizationHandler.cancelState = i10 % 128;
            }
        }
        int cancelState = UiCustomizationHandler.cancelState;
        int i6 = cancelState & 0x3d;
        int i7 = cancelState | 0x3d;
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        UiCustomizationHandler.hintState = i8 % 128;
        return null;
    }

    /**
     * Maps the library button styles to ButtonType values and a treatment: Borderless_Cancel to
     * CANCEL and Borderless_Resend to RESEND through styleBorderlessButton; Colored_Verify to
     * VERIFY, Colored_Continue to CONTINUE, Colored_Next to NEXT and Borderless_OutOfBand to
     * OPEN_OOB_APP through styleColoredButton. The styles are tested in that order, and any other
     * style id leaves the button unchanged.
     */
    private static Object styleButton(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Button button = (Button) args[1];
        int styleAttribute = ((Number) args[2]).intValue();
        int cancelState = UiCustomizationHandler.cancelState;
        // Twice (cancelState | 0x1b) minus (cancelState ^ 0x1b) is cancelState + 27; only an even
        // sum reaches the style tests, e.g. from the initial cancelState 1 the sum is 28.
        int i = ((cancelState | 0x1b) << 1) - (cancelState ^ 0x1b);
        UiCustomizationHandler.hintState = i % 128;
        if ((i % 2 != 0 ? 52 : 57) == 57) {
            if ((styleAttribute == R.style.Widget_ThreeDS2_Button_Borderless_Cancel ? 1 : 0) != 0) {
                int cancelState1 = UiCustomizationHandler.cancelState;
                int i1 = cancelState1 & 0x19;
                int i2 = (cancelState1 ^ 0x19 | i1) << 1;
                int i3 = -((cancelState1 | 0x19) & ~i1);
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                UiCustomizationHandler.hintState = i4 % 128;
                // getButtonCustomization may return null for a type with no settings;
                // styleBorderlessButton tests for that and then leaves the button alone.
                invoke(new Object[]{handler, button,
                        handler.customization.getButtonCustomization(UiCustomization.ButtonType.CANCEL)},
                        1678318570, -1678318559, System.identityHashCode(handler));
                int i6 = UiCustomizationHandler.cancelState + 40 - 1;
                UiCustomizationHandler.hintState = i6 % 128;
                return null;
            }
            if ((styleAttribute == R.style.Widget_ThreeDS2_Button_Borderless_Resend ? 1 : 0) != 0) {
                int hintState = UiCustomizationHandler.hintState;
                int i1 = hintState & 0x1b;
                int i2 = ((hintState ^ 0x1b | i1) << 1) - ((hintState | 0x1b) & ~i1);
                UiCustomizationHandler.cancelState = i2 % 128;
                // i2 equals hintState + 27 by the same identity; both parity branches style the
                // button with the RESEND settings, and an odd sum returns right after.
                if ((i2 % 2 == 0 ? 45 : 59) != 45) {
                    invoke(new Object[]{handler, button,
                            handler.customization.getButtonCustomization(UiCustomization.ButtonType.RESEND)},
                            1678318570, -1678318559, System.identityHashCode(handler));
                    return null;
                }
                invoke(new Object[]{handler, button,
                        handler.customization.getButtonCustomization(UiCustomization.ButtonType.RESEND)},
                        1678318570, -1678318559, System.identityHashCode(handler));
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i2 = 7;
            // i2 is set to 7 so that the Verify ternary yields 7 on a match; the nesting below
            // tests Verify, then Continue, then Next, then Borderless_OutOfBand.
            if ((styleAttribute == R.style.Widget_ThreeDS2_Button_Colored_Verify ? 7 : 78) != 7) {
                if ((styleAttribute == R.style.Widget_ThreeDS2_Button_Colored_Continue ? 1 : 0) != 1) {
                    if ((styleAttribute == R.style.Widget_ThreeDS2_Button_Colored_Next ? 58 : 45) != 45) {
                        int hintState = UiCustomizationHandler.hintState;
                        int i3 = hintState & 7;
                        int i4 = hintState ^ 7 | i3;
                        int i5 = (i3 & i4) + (i4 | i3);
                        UiCustomizationHandler.cancelState = i5 % 128;
                        // i5 is (hintState & 7) + (hintState | 7), that is hintState + 7; an odd
                        // sum returns right after the NEXT button is styled.
                        if ((i5 % 2 == 0 ? 55 : 8) != 55) {
                            invoke(new Object[]{handler, button,
                                    handler.customization.getButtonCustomization(UiCustomization.ButtonType.NEXT)},
                                    1178294711, -1178294709, System.identityHashCode(handler));
                            return null;
                        }
                        invoke(new Object[]{handler, button,
                                handler.customization.getButtonCustomization(UiCustomization.ButtonType.NEXT)},
                                1178294711, -1178294709, System.identityHashCode(handler));
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // The out-of-band style goes through styleColoredButton, so its background is
                    // colored without changing any ripple color, unlike the other borderless
                    // styles.
                    if ((styleAttribute == R.style.Widget_ThreeDS2_Button_Borderless_OutOfBand ? 0 : 1) == 0) {
                        int hintState = UiCustomizationHandler.hintState;
                        int i3 = hintState & 0x75;
                        int i4 = -(-(hintState ^ 0x75 | i3));
                        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                        UiCustomizationHandler.cancelState = i5 % 128;
                        invoke(new Object[]{handler, button,
                                handler.customization.getButtonCustomization(UiCustomization.ButtonType.OPEN_OOB_APP)},
                                1178294711, -1178294709, System.identityHashCode(handler));
                        int cancelState1 = UiCustomizationHandler.cancelState;
                        int i7 = (cancelState1 ^ 0x1c) + ((cancelState1 & 0x1c) << 1);
                        int i8 = ~i7 + ((i7 & ~0) << 1);
                        UiCustomizationHandler.hintState = i8 % 128;
                    }
                    // Reached after the out-of-band check whether or not it matched; a style
                    // matching none of the six ids gets no styling and only the counters change
                    // here.
                    int cancelState1 = UiCustomizationHandler.cancelState;
                    int i3 = (cancelState1 | 0x2f) << 1;
                    int i4 = -(cancelState1 ^ 0x2f);
                    int i5 = (i3 & i4) + (i4 | i3);
                    UiCustomizationHandler.hintState = i5 % 128;
                    if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                        return null;
                    }
                    try {
                        int i6 = 16 / 0;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Continue branch: hintState becomes cancelState + 0x2c - 1, that is cancelState +
                // 43, before the CONTINUE settings are applied.
                int cancelState1 = UiCustomizationHandler.cancelState;
                int i3 = ((cancelState1 | 0x2c) << 1) - (cancelState1 ^ 0x2c);
                int i4 = ~i3 + ((i3 & ~0) << 1);
                UiCustomizationHandler.hintState = i4 % 128;
                invoke(new Object[]{handler, button,
                        handler.customization.getButtonCustomization(UiCustomization.ButtonType.CONTINUE)},
                        1178294711, -1178294709, System.identityHashCode(handler));
                int cancelState2 = UiCustomizationHandler.cancelState;
                int i6 = cancelState2 & 0x33;
                int i7 = (cancelState2 | 0x33) & ~i6;
                int i8 = -(-(i6 << 1));
                int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
                UiCustomizationHandler.hintState = i9 % 128;
                return null;
            }
            // Verify branch: i6 reduces to cancelState + 0x4b, since i4 is twice (cancelState |
            // 0x4b) and i5 subtracts cancelState ^ 0x4b.
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i3 = cancelState1 | 0x4b;
            int i4 = i3 << 1;
            int i5 = -(~(cancelState1 & 0x4b) & i3);
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            UiCustomizationHandler.hintState = i6 % 128;
            invoke(new Object[]{handler, button,
                    handler.customization.getButtonCustomization(UiCustomization.ButtonType.VERIFY)}, 1178294711,
                    -1178294709, System.identityHashCode(handler));
            int hintState = UiCustomizationHandler.hintState;
            int i8 = (hintState ^ 0x77) + ((hintState & 0x77) << 1);
            UiCustomizationHandler.cancelState = i8 % 128;
            if ((i8 % 2 != 0 ? 74 : i2) == 74) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Styles a filled button: a parsed background color from its ButtonCustomization recolors the
     * current background drawable through case 8 with tintRipple false, then styleButtonShape
     * applies corner radius and text. A null ButtonCustomization leaves the button unchanged.
     */
    private static Object styleColoredButton(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Button button = (Button) args[1];
        ButtonCustomization customization = (ButtonCustomization) args[2];
        int cancelState = UiCustomizationHandler.cancelState;
        int i = cancelState | 0x57;
        int i1 = i << 1;
        int i2 = -(i & ~(cancelState & 0x57));
        // i1 is twice (cancelState | 0x57) and i2 is minus (cancelState ^ 0x57), and (a&b)+(a|b)
        // adds them, so hintState becomes cancelState + 87; the button is styled only when that
        // sum is even.
        int i3 = (i1 & i2) + (i2 | i1);
        UiCustomizationHandler.hintState = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) == 0) {
            if (customization == null) {
                // The local cancelState, not the field, is advanced by 49 here; the result decides
                // how a null customization leaves, returning null when cancelState + 49 is even.
                cancelState += 49;
                UiCustomizationHandler.hintState = cancelState % 128;
                if ((cancelState % 2 != 0 ? 44 : 39) == 39) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // A missing or unparseable background color skips only the recoloring; the shape and
            // text below are still applied.
            Integer backgroundColor = Customization.parseHexColorCode(customization.getBackgroundColor());
            if ((backgroundColor != null ? 11 : 94) == 11) {
                int i4 = UiCustomizationHandler.cancelState + 6 - 1;
                UiCustomizationHandler.hintState = i4 % 128;
                if ((i4 % 2 != 0 ? 27 : 55) != 55) {
                    invoke(new Object[]{handler, button.getBackground(), backgroundColor}, 900008500, -900008492,
                            System.identityHashCode(handler));
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // button.getBackground() is colored in place, so any other view sharing that
                // drawable's state may change too; a null background is ignored by
                // applyRippleColor.
                invoke(new Object[]{handler, button.getBackground(), backgroundColor}, 900008500, -900008492,
                        System.identityHashCode(handler));
                int hintState = UiCustomizationHandler.hintState;
                int i5 = hintState & 0x77;
                int i6 = (hintState ^ 0x77 | i5) << 1;
                int i7 = -((hintState | 0x77) & ~i5);
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                UiCustomizationHandler.cancelState = i8 % 128;
            }
            // Runs for every non-null customization whether or not a background color was set, so
            // corner radius and text styling never depend on the color.
            invoke(new Object[]{handler, button, customization}, 399132274, -399132258,
                    System.identityHashCode(handler));
            int i4 = UiCustomizationHandler.cancelState + 106 - 1;
            UiCustomizationHandler.hintState = i4 % 128;
            return null;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Styles a borderless button: a parsed background color goes to applyRippleColor with
     * tintRipple true, so a RippleDrawable background gets that color both for its ripple and for
     * its first layer. Corner radius and text follow through styleButtonShape. A null
     * ButtonCustomization leaves the button unchanged.
     */
    private static Object styleBorderlessButton(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Button button = (Button) args[1];
        ButtonCustomization customization = (ButtonCustomization) args[2];
        // cancelState + 43 - 1 - 0 - 1 is cancelState + 41; the reduced value is kept in i2 as
        // well as in hintState for the null branch below.
        int i1 = UiCustomizationHandler.cancelState + 43 - 1 - 0 - 1;
        int i2 = i1 % 128;
        UiCustomizationHandler.hintState = i2;
        if (customization == null) {
            int i4 = i2 & 0x59;
            // With i4 = i2 & 0x59 this is twice (i2 | 0x59) minus (i2 ^ 0x59), so cancelState
            // becomes hintState + 89, and an odd sum returns null.
            int i5 = ((i2 ^ 0x59 | i4) << 1) - (~i4 & (i2 | 0x59));
            UiCustomizationHandler.cancelState = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : i) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        Integer backgroundColor = Customization.parseHexColorCode(customization.getBackgroundColor());
        if ((backgroundColor != null ? 19 : 59) == 19) {
            int hintState = UiCustomizationHandler.hintState;
            int i4 = ((hintState | 0x72) << 1) - (hintState ^ 0x72) - 0 - 1;
            UiCustomizationHandler.cancelState = i4 % 128;
            // Unlike styleColoredButton, tintRipple is true here, which is the only difference
            // between the two button treatments.
            invoke(new Object[]{handler, button.getBackground(), backgroundColor, Boolean.valueOf(true)}, 218349381,
                    -218349376, System.identityHashCode(handler));
            int cancelState = UiCustomizationHandler.cancelState;
            int i6 = cancelState & ~0x2d | ~cancelState & 0x2d;
            int i7 = -(-((cancelState & 0x2d) << 1));
            int i8 = (i6 & i7) + (i7 | i6);
            UiCustomizationHandler.hintState = i8 % 128;
        }
        // Called whether or not a background color parsed, so the corner radius and text come from
        // the same ButtonCustomization in both cases.
        invoke(new Object[]{handler, button, customization}, 399132274, -399132258, System.identityHashCode(handler));
        int cancelState = UiCustomizationHandler.cancelState;
        int i4 = (cancelState ^ 0x6a) + ((cancelState & 0x6a) << 1) - 1;
        UiCustomizationHandler.hintState = i4 % 128;
        return null;
    }

    /**
     * Sets the corner radius of the button background when the customization's radius is not
     * negative, then styles the button text from the same customization through styleText. The
     * customization must not be null; both callers test it before calling.
     */
    private static Object styleButtonShape(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Button button = (Button) args[1];
        ButtonCustomization customization = (ButtonCustomization) args[2];
        // cancelState + 36 - 1 is cancelState + 35; the radius and text are applied only when that
        // sum is even.
        int i = UiCustomizationHandler.cancelState + 36 - 1;
        UiCustomizationHandler.hintState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 0) {
            int cornerRadius = customization.getCornerRadius();
            int i1 = 3;
            // Zero counts as a radius and gives square corners on a GradientDrawable background;
            // only a negative radius keeps the drawable's own corners.
            if ((cornerRadius >= 0 ? 0 : 1) != 1) {
                invoke(new Object[]{handler, button.getBackground(), Integer.valueOf(cornerRadius)}, -1638000793,
                        1638000793, System.identityHashCode(handler));
                int cancelState = UiCustomizationHandler.cancelState;
                int i2 = cancelState & ~0x7b | ~cancelState & 0x7b;
                int i3 = -(-((cancelState & 0x7b) << 1));
                int i4 = (i2 & i3) + (i3 | i2);
                UiCustomizationHandler.hintState = i4 % 128;
            }
            // The ButtonCustomization is passed as the generic Customization read by styleText, so
            // the button's text color, font name and size come from its own settings.
            invoke(new Object[]{button, customization}, -829727417, 829727420, (int) System.currentTimeMillis());
            int hintState = UiCustomizationHandler.hintState;
            // (hintState ^ 0x4a) plus twice (hintState & 0x4a), minus 1, is hintState + 73; i1
            // holds 3 as the marker for an even sum, and an odd sum returns null.
            int i2 = (hintState ^ 0x4a) + ((hintState & 0x4a) << 1) - 1;
            UiCustomizationHandler.cancelState = i2 % 128;
            if ((i2 % 2 != 0 ? 42 : i1) == 42) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        customization.getCornerRadius();
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Colors the border of an EditText from the text box section and then styles its text through
     * styleText. On API 21 and later the border color becomes the background tint list; on older
     * devices the background drawable is recolored by applyRippleColor through case 8.
     */
    private static Object styleEditText(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        EditText editText = (EditText) args[1];
        int hintState = UiCustomizationHandler.hintState;
        int i = ((hintState | 0x2a) << 1) - (hintState ^ 0x2a);
        // i is hintState + 0x2a, and (i & ~0) + (i | -1) is i - 1, so cancelState becomes
        // hintState + 41; only an odd sum reaches the styling.
        int i1 = (i & ~0) + (i | 0xffffffff);
        UiCustomizationHandler.cancelState = i1 % 128;
        if ((i1 % 2 == 0 ? 8 : 55) == 55) {
            TextBoxCustomization textBoxCustomization = handler.customization.getTextBoxCustomization();
            // With no text box section neither the border nor the text is changed.
            if (textBoxCustomization == null) {
                int hintState1 = UiCustomizationHandler.hintState;
                int i2 = hintState1 & 0x59;
                int i3 = ((hintState1 ^ 0x59 | i2) << 1) - ((hintState1 | 0x59) & ~i2);
                UiCustomizationHandler.cancelState = i3 % 128;
                return null;
            }
            Number borderColor = Customization.parseHexColorCode(textBoxCustomization.getBorderColor());
            if ((borderColor != null ? 0 : 1) == 0) {
                int i2 = UiCustomizationHandler.cancelState + 19;
                UiCustomizationHandler.hintState = i2 % 128;
                // View.setBackgroundTintList exists only from API 21; 87 and 74 are branch markers
                // for the API check.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 87 : 74) != 74) {
                    int cancelState = UiCustomizationHandler.cancelState;
                    int i4 = cancelState ^ 0x37;
                    int i5 = (cancelState & 0x37 | i4) << 1;
                    int i6 = -i4;
                    int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
                    UiCustomizationHandler.hintState = i7 % 128;
                    if ((i7 % 2 != 0 ? 20 : 83) == 20) {
                        // A single-color ColorStateList tints the underline or box drawable the
                        // same in focused and unfocused states.
                        editText.setBackgroundTintList(ColorStateList.valueOf(borderColor.intValue()));
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    editText.setBackgroundTintList(ColorStateList.valueOf(borderColor.intValue()));
                    int cancelState1 = UiCustomizationHandler.cancelState;
                    int i8 = ((cancelState1 ^ 0x5b | cancelState1 & 0x5b) << 1) - (~cancelState1 & 0x5b | cancelState1 & ~0x5b);
                    UiCustomizationHandler.hintState = i8 % 128;
                } else {
                    // Pre-21 path: case 8 recolors the background drawable in place, with a color
                    // filter unless it is a ColorDrawable, as applyRippleColor decides.
                    invoke(new Object[]{handler, editText.getBackground(), borderColor}, 900008500, -900008492,
                            System.identityHashCode(handler));
                    int hintState1 = UiCustomizationHandler.hintState;
                    int i4 = (hintState1 & 0x5a) + (hintState1 | 0x5a) - 0 - 1;
                    UiCustomizationHandler.cancelState = i4 % 128;
                }
            }
            // Runs whether or not a border color parsed, so the text style from the section
            // applies on every API level.
            invoke(new Object[]{editText, textBoxCustomization}, -829727417, 829727420, (int) System.currentTimeMillis());
            int hintState1 = UiCustomizationHandler.hintState;
            int i2 = hintState1 & 0x2f;
            int i3 = hintState1 ^ 0x2f | i2;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            UiCustomizationHandler.cancelState = i4 % 128;
            return null;
        }
        handler.customization.getTextBoxCustomization();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Picks which customization section styles a TextView from its TextAppearance style.
     * Toolbar_Title uses the toolbar section and SelectItem_Title the selection item section
     * through styleText; Heading and InputLabel use the label section's heading or input label
     * fields; ExpandableInfoText_Title uses the expandable info heading fields and
     * ExpandableInfoText_Info that section's text through styleText. Any other style, including
     * none, falls back to the label section's generic text.
     */
    private static Object styleTextView(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        int i1 = 1;
        TextView view = (TextView) args[1];
        int styleAttribute = ((Number) args[2]).intValue();
        int cancelState = UiCustomizationHandler.cancelState;
        // This is twice (cancelState | 1) minus (cancelState ^ 1), i.e. cancelState + 1; an even
        // result takes the else-if path, which is the plain comparison with the toolbar title
        // style.
        int i2 = ((cancelState ^ 1 | cancelState & 1) << 1) - (~cancelState & 1 | cancelState & ~1);
        UiCustomizationHandler.hintState = i2 % 128;
        toolbarTitle: {
            if ((i2 % 2 != 0 ? 42 : 2) != 2) {
                int i4;
                try {
                    int i5 = 71 / 0;
                    i4 = styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_Toolbar_Title ? 82 : 30;
                } catch (Throwable e) {
                    throw e;
                }
                if (i4 != 82) {
                    break toolbarTitle;
                }
            } else if ((styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_Toolbar_Title ? 41 : 22) == 22) {
                break toolbarTitle;
            }
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i3 = ((cancelState1 | 0x10) << 1) - (cancelState1 ^ 0x10) - 1;
            UiCustomizationHandler.hintState = i3 % 128;
            // The toolbar section may be null here; styleText tests for that and then changes
            // nothing.
            invoke(new Object[]{view, handler.customization.getToolbarCustomization()}, -829727417, 829727420,
                    (int) System.currentTimeMillis());
            int hintState = UiCustomizationHandler.hintState;
            int i5 = (hintState ^ 0x4d | hintState & 0x4d) << 1;
            int i6 = -(~hintState & 0x4d | hintState & ~0x4d);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            UiCustomizationHandler.cancelState = i7 % 128;
            return null;
        }
        // Heading is tested first; a match jumps past the whole block to the label heading fields
        // at the end of the method.
        if ((styleAttribute == R.style.TextAppearance_ThreeDS2_Heading ? 0 : 1) != 0) {
            // i3 and i4 are branch markers; only whether styleAttribute equals the InputLabel
            // style matters.
            int i3 = styleAttribute == R.style.TextAppearance_ThreeDS2_InputLabel ? 36 : 5;
            int i4 = 68;
            if (i3 != 5) {
                int hintState = UiCustomizationHandler.hintState;
                int i5 = hintState & 5;
                int i6 = ((hintState | 5) & ~i5) - ~-(-(i5 << 1)) - 1;
                UiCustomizationHandler.cancelState = i6 % 128;
                // The label section is read without a null test here, unlike the sections passed
                // to styleText.
                LabelCustomization labelCustomization = handler.customization.getLabelCustomization();
                String inputLabelTextColor = labelCustomization.getInputLabelTextColor();
                String inputLabelTextFontName = labelCustomization.getInputLabelTextFontName();
                int inputLabelTextFontSize = labelCustomization.getInputLabelTextFontSize();
                // The input label color, font name and size go straight to applyTextAppearance;
                // the size is also the noise argument and does not change the chosen case.
                invoke(new Object[]{view, inputLabelTextColor, inputLabelTextFontName,
                        Integer.valueOf(inputLabelTextFontSize)}, 62676381, -62676375, inputLabelTextFontSize);
                int cancelState1 = UiCustomizationHandler.cancelState;
                int i8 = cancelState1 & 0x77;
                int i9 = ((cancelState1 | 0x77) & ~i8) + (i8 << 1);
                UiCustomizationHandler.hintState = i9 % 128;
                if ((i9 % 2 == 0 ? 32 : i4) == 32) {
                    return null;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Select item titles take the generic text fields of the selection item section, which
            // may be null since styleText checks for it.
            if ((styleAttribute == R.style.TextAppearance_ThreeDS2_SelectItem_Title ? 25 : 1) != 1) {
                int cancelState1 = UiCustomizationHandler.cancelState;
                int i5 = cancelState1 & 0x51;
                int i6 = cancelState1 ^ 0x51 | i5;
                int i7 = (i5 & i6) + (i6 | i5);
                UiCustomizationHandler.hintState = i7 % 128;
                if ((i7 % 2 != 0 ? 1 : 0) == 0) {
                    invoke(new Object[]{view, handler.customization.getSelectionItemCustomization()},
                            -829727417, 829727420, (int) System.currentTimeMillis());
                    int i8 = UiCustomizationHandler.cancelState + 43;
                    UiCustomizationHandler.hintState = i8 % 128;
                    if ((i8 % 2 == 0 ? 0 : i1) != 0) {
                        try {
                            int i9 = 88 / 0;
                            return null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return null;
                }
                invoke(new Object[]{view, handler.customization.getSelectionItemCustomization()}, -829727417,
                        829727420, (int) System.currentTimeMillis());
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Neither ExpandableInfoText title matches, so the Info style is tested next; a Title
            // match continues at the heading fields further down.
            if ((styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Title ? 37 : 68) != 37) {
                if ((styleAttribute == R.style.TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Info ? 26 : 68) != 68) {
                    int cancelState1 = UiCustomizationHandler.cancelState;
                    int i5 = cancelState1 & 0x75;
                    int i6 = (cancelState1 | 0x75) & ~i5;
                    int i7 = -(-(i5 << 1));
                    int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                    UiCustomizationHandler.hintState = i8 % 128;
                    // The info text uses the expandable info section's generic text color, font
                    // and size, not its heading fields.
                    invoke(new Object[]{view, handler.customization.getExpandableInfoCustomization()},
                            -829727417, 829727420, (int) System.currentTimeMillis());
                    int hintState = UiCustomizationHandler.hintState;
                    int i10 = hintState & 0x1d;
                    int i11 = i10 + (hintState ^ 0x1d | i10);
                    UiCustomizationHandler.cancelState = i11 % 128;
                    if ((i11 % 2 == 0 ? 1 : i) != 1) {
                        return null;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Fallback for every TextView style not listed above, including views with no
                // style: they take the label section's generic text fields.
                invoke(new Object[]{view, handler.customization.getLabelCustomization()}, -829727417, 829727420,
                        (int) System.currentTimeMillis());
                int hintState = UiCustomizationHandler.hintState;
                // (hintState & 0x1f) + (hintState | 0x1f) is hintState + 31, stored in
                // cancelState.
                int i5 = (hintState & 0x1f) + (hintState | 0x1f);
                UiCustomizationHandler.cancelState = i5 % 128;
                return null;
            }
            // cancelState + 59 - 1 - 1 is cancelState + 57; an even sum styles the title through
            // the first branch.
            int i5 = UiCustomizationHandler.cancelState + 59 - 1 - 1;
            UiCustomizationHandler.hintState = i5 % 128;
            if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                // Expandable info titles use the heading color, font name and size of that
                // section; the section is read without a null test.
                ExpandableInfoCustomization expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
                String headingTextColor = expandableInfoCustomization.getHeadingTextColor();
                String headingTextFontName = expandableInfoCustomization.getHeadingTextFontName();
                int headingTextFontSize = expandableInfoCustomization.getHeadingTextFontSize();
                invoke(new Object[]{view, headingTextColor, headingTextFontName,
                        Integer.valueOf(headingTextFontSize)}, 62676381, -62676375, headingTextFontSize);
            } else {
                ExpandableInfoCustomization expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
                String headingTextColor = expandableInfoCustomization.getHeadingTextColor();
                String headingTextFontName = expandableInfoCustomization.getHeadingTextFontName();
                int headingTextFontSize = expandableInfoCustomization.getHeadingTextFontSize();
                invoke(new Object[]{view, headingTextColor, headingTextFontName,
                        Integer.valueOf(headingTextFontSize)}, 62676381, -62676375, headingTextFontSize);
                try {
                    int i6 = 51 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i6 = cancelState1 ^ 0x33;
            int i7 = (cancelState1 & 0x33 | i6) << 1;
            int i8 = -i6;
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            UiCustomizationHandler.hintState = i9 % 128;
            if ((i9 % 2 != 0 ? 1 : i) == 0) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Heading branch: cancelState becomes hintState + 3, since (hintState ^ 3) plus twice
        // (hintState & 3) is a plain addition.
        int hintState = UiCustomizationHandler.hintState;
        int i3 = (hintState ^ 3) + ((hintState & 3) << 1);
        UiCustomizationHandler.cancelState = i3 % 128;
        // Heading text views take the label section's heading fields, not its generic text fields.
        LabelCustomization labelCustomization = handler.customization.getLabelCustomization();
        String headingTextColor = labelCustomization.getHeadingTextColor();
        String headingTextFontName = labelCustomization.getHeadingTextFontName();
        int headingTextFontSize = labelCustomization.getHeadingTextFontSize();
        invoke(new Object[]{view, headingTextColor, headingTextFontName, Integer.valueOf(headingTextFontSize)},
                62676381, -62676375, headingTextFontSize);
        int hintState1 = UiCustomizationHandler.hintState;
        int i5 = hintState1 & 0x41;
        int i6 = ((hintState1 ^ 0x41 | i5) << 1) - ((hintState1 | 0x41) & ~i5);
        UiCustomizationHandler.cancelState = i6 % 128;
        if ((i6 % 2 == 0 ? 1 : i) != 1) {
            return null;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the generic text color, font name and size of any Customization section and passes
     * them to applyTextAppearance. A null section leaves the view unchanged.
     */
    private static Object styleText(Object[] args) {
        TextView view = (TextView) args[0];
        Customization customization = (Customization) args[1];
        int cancelState = UiCustomizationHandler.cancelState;
        int i = cancelState & 0x21;
        int i1 = (cancelState ^ 0x21 | i) << 1;
        int i2 = -((cancelState | 0x21) & ~i);
        // i1 is twice (cancelState | 0x21) and i2 subtracts (cancelState ^ 0x21), so i3 equals
        // cancelState + 33; its remainder modulo 128 is kept in i4 for the null branch, and only
        // an even i3 reaches the styling.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        UiCustomizationHandler.hintState = i4;
        if ((i3 % 2 != 0 ? 3 : 81) == 81) {
            if (customization == null) {
                // The null path advances the local copy by 9 and stores it in cancelState, then
                // returns without touching the view.
                i4 += 9;
                UiCustomizationHandler.cancelState = i4 % 128;
                return null;
            }
            String textColor = customization.getTextColor();
            String textFontName = customization.getTextFontName();
            int textFontSize = customization.getTextFontSize();
            // The three values are passed as read, so a null color string, a null font name or a
            // non-positive size are filtered out by applyTextAppearance, not here.
            invoke(new Object[]{view, textColor, textFontName, Integer.valueOf(textFontSize)}, 62676381, -62676375,
                    textFontSize);
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i5 = (cancelState1 & 0x6e) + (cancelState1 | 0x6e) - 1;
            UiCustomizationHandler.hintState = i5 % 128;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets a TextView's text color, typeface and size, each only when it has a usable value. The
     * color string is parsed by Customization.parseHexColorCode and the font name is resolved by
     * Customization.parseTypeface against the view's own context. A size of zero or below keeps
     * the current text size.
     */
    private static Object applyTextAppearance(Object[] args) {
        int i = 0;
        TextView view = (TextView) args[0];
        String textColor = (String) args[1];
        String fontName = (String) args[2];
        int fontSize = ((Number) args[3]).intValue();
        int cancelState = UiCustomizationHandler.cancelState;
        int i1 = cancelState & 0x15;
        int i2 = cancelState | 0x15;
        // i1 and i2 are the AND and OR of cancelState with 0x15, and (a^b) plus twice (a&b) with
        // those equals their sum, so hintState becomes cancelState + 21.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        UiCustomizationHandler.hintState = i3 % 128;
        Number color = Customization.parseHexColorCode(textColor);
        // A null result from parseHexColorCode, for an absent or unparseable string, keeps the
        // current text color.
        if ((color != null ? 1 : 0) != 0) {
            int hintState = UiCustomizationHandler.hintState;
            int i5 = ((hintState ^ 0x61 | hintState & 0x61) << 1)
                    - ~-(~hintState & 0x61 | hintState & ~0x61) - 1;
            UiCustomizationHandler.cancelState = i5 % 128;
            view.setTextColor(color.intValue());
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i7 = (cancelState1 & ~0x5b | ~cancelState1 & 0x5b) + ((cancelState1 & 0x5b) << 1);
            UiCustomizationHandler.hintState = i7 % 128;
        }
        // The view's context is needed to resolve the font name; a null typeface keeps the current
        // one.
        Typeface typeface = Customization.parseTypeface(view.getContext(), fontName);
        if ((typeface != null ? 0 : 1) == 0) {
            int hintState = UiCustomizationHandler.hintState;
            int i5 = (hintState ^ 0x2f) + ((hintState & 0x2f) << 1);
            UiCustomizationHandler.cancelState = i5 % 128;
            if ((i5 % 2 == 0 ? 1 : 0) != 0) {
                view.setTypeface(typeface);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            view.setTypeface(typeface);
        }
        // TextView.setTextSize(float) reads the value in scaled pixels, so a font size of 16 gives
        // 16sp; 0 and negative values are skipped.
        if ((fontSize > 0 ? 1 : i) == 1) {
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i5 = (cancelState1 | 0x29) << 1;
            int i6 = -(~cancelState1 & 0x29 | cancelState1 & ~0x29);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            UiCustomizationHandler.hintState = i7 % 128;
            view.setTextSize(fontSize);
            int i9 = UiCustomizationHandler.cancelState + 32;
            int i10 = ~i9 + ((i9 & ~0) << 1);
            UiCustomizationHandler.hintState = i10 % 128;
        }
        return null;
    }

    /**
     * Styles a ToolbarView from the toolbar section: background color, title text, cancel button
     * text, one text color and one typeface shared by title and cancel button, and a title font
     * size. A null section leaves the toolbar unchanged, and each property is set only when it has
     * a usable value.
     */
    private static Object styleToolbar(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        ToolbarView view = (ToolbarView) args[1];
        // cancelState + 110 - 1 is cancelState + 109; an even sum reads the section through the
        // first branch.
        int i = UiCustomizationHandler.cancelState + 110 - 1;
        UiCustomizationHandler.hintState = i % 128;
        ToolbarCustomization toolbarCustomization;
        int i1;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            toolbarCustomization = handler.customization.getToolbarCustomization();
            if (toolbarCustomization == null) {
                i1 = UiCustomizationHandler.hintState + 84 - 1;
                UiCustomizationHandler.cancelState = i1 % 128;
                return null;
            }
        } else {
            toolbarCustomization = handler.customization.getToolbarCustomization();
            try {
                int i2 = 24 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (toolbarCustomization == null) {
                i1 = UiCustomizationHandler.hintState + 84 - 1;
                UiCustomizationHandler.cancelState = i1 % 128;
                return null;
            }
        }
        // A null or unparseable background color keeps the toolbar's current background.
        Number backgroundColor = Customization.parseHexColorCode(toolbarCustomization.getBackgroundColor());
        if ((backgroundColor != null ? 46 : 53) == 46) {
            int hintState = UiCustomizationHandler.hintState;
            int i2 = hintState | 0x2b;
            int i3 = i2 << 1;
            int i4 = -(~(hintState & 0x2b) & i2);
            int i5 = (i3 & i4) + (i4 | i3);
            UiCustomizationHandler.cancelState = i5 % 128;
            view.setBackgroundColor(backgroundColor.intValue());
            int i7 = UiCustomizationHandler.hintState + 7;
            UiCustomizationHandler.cancelState = i7 % 128;
        }
        String headerText = toolbarCustomization.getHeaderText();
        // TextUtils.isEmpty is true for both null and "", so an unset header text keeps the title
        // already shown.
        int i2 = !TextUtils.isEmpty(headerText) ? 1 : 0;
        int i3 = 4;
        if (i2 == 1) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i4 = (cancelState ^ 4) + ((cancelState & 4) << 1);
            int i5 = ~i4 + ((i4 & ~0) << 1);
            UiCustomizationHandler.hintState = i5 % 128;
            view.setTitle(headerText);
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i7 = cancelState1 & 0x57;
            int i8 = (cancelState1 ^ 0x57 | i7) << 1;
            int i9 = -((cancelState1 | 0x57) & ~i7);
            int i10 = (i8 & i9) + (i9 | i8);
            UiCustomizationHandler.hintState = i10 % 128;
        }
        String buttonText = toolbarCustomization.getButtonText();
        // The same rule holds for the cancel button text: null or empty keeps the existing text.
        boolean empty = TextUtils.isEmpty(buttonText);
        int i4 = 47;
        if ((!empty ? 47 : 6) != 6) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i5 = cancelState & 0x15;
            int i6 = i5 - ~(cancelState ^ 0x15 | i5) - 1;
            UiCustomizationHandler.hintState = i6 % 128;
            if ((i6 % 2 != 0 ? 77 : 76) != 76) {
                view.setCancelButtonText(buttonText);
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            view.setCancelButtonText(buttonText);
        }
        // One parsed color is applied to both the title and the cancel button text, so they cannot
        // be colored separately from this section.
        Number textColor = Customization.parseHexColorCode(toolbarCustomization.getTextColor());
        if ((textColor != null ? 18 : 9) != 9) {
            int hintState = UiCustomizationHandler.hintState;
            int i5 = hintState & 7;
            int i6 = i5 - ~(hintState ^ 7 | i5) - 1;
            UiCustomizationHandler.cancelState = i6 % 128;
            view.setTitleTextColor(textColor.intValue());
            view.setCancelButtonTextColor(textColor.intValue());
            int i8 = UiCustomizationHandler.cancelState + 118 - 0 - 1;
            UiCustomizationHandler.hintState = i8 % 128;
        }
        // The font name resolves against the toolbar's own context; a null typeface leaves both
        // the title and the cancel button typeface unchanged.
        Typeface typeface = Customization.parseTypeface(view.getContext(), toolbarCustomization.getTextFontName());
        if ((typeface == null ? 82 : i4) != 82) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i5 = cancelState & 0x6d;
            int i6 = i5 - ~(cancelState ^ 0x6d | i5) - 1;
            UiCustomizationHandler.hintState = i6 % 128;
            if ((i6 % 2 == 0 ? 13 : i3) != 13) {
                view.setTitleTypeface(typeface);
                view.setCancelButtonTextTypeface(typeface);
                try {
                    int i7 = 25 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                view.setTitleTypeface(typeface);
                view.setCancelButtonTextTypeface(typeface);
            }
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i7 = cancelState1 & 0x6f;
            int i8 = ((cancelState1 ^ 0x6f | i7) << 1) - ((cancelState1 | 0x6f) & ~i7);
            UiCustomizationHandler.hintState = i8 % 128;
        }
        // The size applies to the title only; the cancel button text keeps its size. Zero or
        // negative sizes are skipped.
        int textFontSize = toolbarCustomization.getTextFontSize();
        if ((textFontSize > 0 ? 1 : 0) != 0) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i5 = cancelState & 0x73;
            int i6 = i5 + (cancelState ^ 0x73 | i5);
            UiCustomizationHandler.hintState = i6 % 128;
            if ((i6 % 2 != 0 ? 20 : 75) != 75) {
                view.setTitleFontSize(textFontSize);
                try {
                    int i7 = 84 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                view.setTitleFontSize(textFontSize);
            }
        }
        int cancelState = UiCustomizationHandler.cancelState;
        // (cancelState & 0x5b) - ~(cancelState | 0x5b) - 1 is cancelState + 0x5b, and an even sum
        // returns null.
        int i5 = (cancelState & 0x5b) - ~(cancelState | 0x5b) - 1;
        UiCustomizationHandler.hintState = i5 % 128;
        if ((i5 % 2 != 0 ? 26 : 40) != 26) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Colors an ExpandableInfoTextView from the expandable info section: a parsed highlighted
     * background color sets the header background, and a parsed expanded-state indicator color
     * sets the indicator. A null section or an unparsable color leaves that part unchanged.
     */
    private static Object styleExpandableInfo(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        ExpandableInfoTextView view = (ExpandableInfoTextView) args[1];
        int hintState = UiCustomizationHandler.hintState;
        int i = hintState & 0x75;
        int i1 = -(-(hintState | 0x75));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        // i and i1 are the AND and OR of hintState with 0x75, so i2 is their sum, hintState + 117,
        // stored in cancelState.
        UiCustomizationHandler.cancelState = i2 % 128;
        ExpandableInfoCustomization expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
        // Without the section both the header and the indicator keep their layout colors.
        if (expandableInfoCustomization == null) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i4 = ((cancelState | 0x18) << 1) - (cancelState ^ 0x18);
            int i5 = ~i4 + ((i4 & ~0) << 1);
            UiCustomizationHandler.hintState = i5 % 128;
            return null;
        }
        Number highlightedColor = Customization.parseHexColorCode(expandableInfoCustomization.getHighlightedBackgroundColor());
        if ((highlightedColor != null ? 1 : 0) == 1) {
            int hintState1 = UiCustomizationHandler.hintState;
            int i4 = ((hintState1 | 0x3d) << 1) - (hintState1 ^ 0x3d);
            UiCustomizationHandler.cancelState = i4 % 128;
            // cancelState + 61 by the usual identity; an odd sum takes the else branch with the
            // plain header color call.
            if ((i4 % 2 == 0 ? 21 : 67) != 67) {
                view.setHeaderBackgroundColor(highlightedColor.intValue());
                try {
                    int i5 = 92 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                view.setHeaderBackgroundColor(highlightedColor.intValue());
            }
        }
        Number indicatorColor = Customization.parseHexColorCode(expandableInfoCustomization.getExpandedStateIndicatorColor());
        if ((indicatorColor != null ? 0 : 1) != 1) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i4 = ((cancelState | 0xa) << 1) - (cancelState ^ 0xa) - 0 - 1;
            UiCustomizationHandler.hintState = i4 % 128;
            // The indicator color is set only when it parses, independently of the header color
            // above.
            view.setStateIndicatorColor(indicatorColor.intValue());
            int identityHashCode = System.identityHashCode(handler);
            int i6 = identityHashCode & ~0;
            int i7 = ~identityHashCode;
            int i8 = (i6 | i7) & (i6 & 0 | ~i6 & ~0);
            int i9 = 0xbeffeebd & i8 | ~i8 & 0x41001142;
            int i10 = i8 & 0x41001142;
            int i11 = (i10 & i9 | i9 ^ i10) * 1324;
            int i12 = -(~i11 & ~0 | i11 & 0);
            int i13 = (0x9326d87b ^ i12) + ((0x9326d87b & i12) << 1) - 0 - 1;
            int i14 = 0x430c116f & i7 | identityHashCode & 0xbcf3ee90;
            int i15 = 0x430c116f & identityHashCode;
            int i16 = i15 & i14 | i14 ^ i15;
            int i17 = i16 & 0;
            int i18 = (~i16 & ~0 | i16 & 0) & ~0;
            int i19 = i18 & i17 | i17 ^ i18;
            int i20 = identityHashCode & 0xc160b3c2 | 0xc160b3c2 ^ identityHashCode;
            int i21 = i20 & 0;
            int i22 = (i20 | 0xffffffff) & ~(i20 & ~0) & ~0;
            int i23 = i22 & i21 | i21 ^ i22;
            int i24 = (i23 & i19 | i19 ^ i23) * -1324;
            int i25 = -((i24 | 0xffffffff) & ~(i24 & ~0));
            int i26 = (i13 & i25) + (i25 | i13) - 0 - 1;
            int i27 = i26 & 0x44ecab5e;
            int i28 = (0x44ecab5e | i26) & ~i27;
            int i29 = -(-(i27 << 1));
            int i30 = (i28 ^ i29) + ((i28 & i29) << 1);
            int identityHashCode1 = System.identityHashCode(handler);
            int i31 = 0xdceeffbf & identityHashCode1;
            int i32 = ~identityHashCode1;
            int i33 = (0xdceeffbf | identityHashCode1) & ~i31 | i31;
            int i34 = ~i33 & ~0 | i33 & 0;
            int i35 = ~i34 & 0x18c8c01b | i34 & 0xe7373fe4;
            int i36 = i34 & 0x18c8c01b;
            int i37 = -(-((i36 & i35 | i35 ^ i36) * 449));
            int i38 = -1285196866 - (~i37 & ~0 | i37 & 0);
            int i39 = (i38 & ~0) + (i38 | 0xffffffff);
            int i40 = i39 ^ 0x97b531ef;
            int i41 = (0x97b531ef & i39 | i40) << 1;
            int i42 = -i40;
            int i43 = 0x9ccce59b & i32;
            int i44 = (i32 | 0x9ccce59b) & ~i43;
            int i45 = i44 & i43 | i44 ^ i43 | 0x58eada3f;
            int i46 = ~i45 & ~0 | i45 & 0;
            int i47 = ~i46 & 0x18c8c01b | i46 & 0xe7373fe4;
            int i48 = i46 & 0x18c8c01b;
            int i49 = -(-((i48 & i47 | i47 ^ i48) * 449));
            int i50 = (i41 ^ i42) + ((i41 & i42) << 1) - ~-(~i49 & ~0 | i49 & 0) - 1;
            int i51 = (i50 & ~0) + (i50 | 0xffffffff);
        }
        int hintState1 = UiCustomizationHandler.hintState;
        int i4 = (hintState1 ^ 9 | hintState1 & 9) << 1;
        int i5 = -(~hintState1 & 9 | hintState1 & ~9);
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        UiCustomizationHandler.cancelState = i6 % 128;
        return null;
    }

    /**
     * Recolors the background of a select item view group with the selection item section's
     * highlighted background color, through applyRippleColor. The view's background drawable is
     * changed in place, and a null section or unparsable color leaves it unchanged.
     */
    private static Object styleViewGroup(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        View view = (View) args[1];
        int styleAttribute = ((Number) args[2]).intValue();
        int hintState = UiCustomizationHandler.hintState;
        int i1 = hintState & 0x77;
        int i2 = -(-(hintState ^ 0x77 | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        // i1 and i2 are the AND and OR of hintState with 0x77, so cancelState becomes hintState +
        // 119; the style test runs only when that sum is odd.
        UiCustomizationHandler.cancelState = i3 % 128;
        if ((i3 % 2 == 0 ? 40 : 19) != 40) {
            if ((styleAttribute == R.style.Widget_ThreeDS2_SelectItem ? 38 : 62) == 38) {
                int cancelState = UiCustomizationHandler.cancelState;
                int i4 = (cancelState ^ 0x7c) + ((cancelState & 0x7c) << 1);
                // i4 is cancelState + 0x7c and ~i4 + (i4 << 1) is i4 - 1, so hintState becomes
                // cancelState + 123; an even sum reads the section through the plain path.
                int i5 = ~i4 + ((i4 & ~0) << 1);
                UiCustomizationHandler.hintState = i5 % 128;
                if ((i5 % 2 != 0 ? 73 : 14) == 73) {
                    handler.customization.getSelectionItemCustomization();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                SelectionItemCustomization selectionItemCustomization = handler.customization.getSelectionItemCustomization();
                if (selectionItemCustomization == null) {
                    int hintState1 = UiCustomizationHandler.hintState;
                    int i6 = (hintState1 ^ 0x76) + ((hintState1 & 0x76) << 1) - 1;
                    UiCustomizationHandler.cancelState = i6 % 128;
                    if ((i6 % 2 != 0 ? 1 : i) != 0) {
                        return null;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // The highlighted color, not a plain background color, is the one used for the
                // item background.
                Integer highlightedColor = Customization.parseHexColorCode(selectionItemCustomization.getHighlightedBackgroundColor());
                if ((highlightedColor != null ? 1 : 0) == 1) {
                    int cancelState1 = UiCustomizationHandler.cancelState;
                    int i6 = cancelState1 & 0x15;
                    int i7 = (cancelState1 | 0x15) & ~i6;
                    int i8 = -(-(i6 << 1));
                    int i9 = (i7 & i8) + (i7 | i8);
                    UiCustomizationHandler.hintState = i9 % 128;
                    // i9 is cancelState + 21; an odd value calls applyRippleColor with tintRipple
                    // false and an even value with true, so whether a ripple background also gets
                    // its ripple color depends on the counter at the time of the call.
                    if ((i9 % 2 != 0 ? 86 : 90) != 90) {
                        invoke(new Object[]{handler, view.getBackground(), highlightedColor, Boolean.valueOf(false)},
                                218349381, -218349376, System.identityHashCode(handler));
                    } else {
                        invoke(new Object[]{handler, view.getBackground(), highlightedColor, Boolean.valueOf(true)},
                                218349381, -218349376, System.identityHashCode(handler));
                    }
                    // cancelState + 10 - 1 is cancelState + 9.
                    int i10 = UiCustomizationHandler.cancelState + 10 - 1;
                    UiCustomizationHandler.hintState = i10 % 128;
                }
            }
            int cancelState = UiCustomizationHandler.cancelState;
            int i4 = ((cancelState ^ 0x5b | cancelState & 0x5b) << 1) - ~-(~cancelState & 0x5b | cancelState & ~0x5b) - 1;
            UiCustomizationHandler.hintState = i4 % 128;
            if ((i4 % 2 != 0 ? 92 : 85) != 92) {
                return null;
            }
            try {
                int i5 = 79 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Picks the border settings for a DividerView from its view id: dividerView_info and
     * dividerView_logos take the expandable info section's border color and width,
     * dividerView_select takes the selection item section's. Any other id, or a null section,
     * leaves the divider unchanged; the chosen color and width go to styleDividerBorder.
     */
    private static Object styleDivider(Object[] args) {
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        DividerView divider = (DividerView) args[1];
        int hintState = UiCustomizationHandler.hintState;
        int i = hintState & 0x41;
        int i1 = (hintState ^ 0x41 | i) << 1;
        int i2 = -((hintState | 0x41) & ~i);
        // i1 is twice (hintState | 0x41) and i2 subtracts (hintState ^ 0x41), so cancelState
        // becomes hintState + 65.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        UiCustomizationHandler.cancelState = i3 % 128;
        int viewId = divider.getId();
        // Dividers are told apart by id rather than by style, so a DividerView with any other id
        // never gets border settings.
        if ((viewId == R.id.dividerView_info ? 1 : 0) != 0) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i5 = cancelState & 0xd;
            // (cancelState ^ 0xd) plus twice (cancelState & 0xd) is cancelState + 13; an even sum
            // takes the else branch with the plain null test.
            int i6 = ((cancelState | 0xd) & ~i5) + (i5 << 1);
            UiCustomizationHandler.hintState = i6 % 128;
            infoDivider: {
                ExpandableInfoCustomization expandableInfoCustomization;
                if ((i6 % 2 != 0 ? 1 : 0) != 0) {
                    expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
                    int i7;
                    try {
                        int i8 = 86 / 0;
                        i7 = expandableInfoCustomization != null ? 1 : 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (i7 != 1) {
                        break infoDivider;
                    }
                } else {
                    expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
                    // No expandable info section means the info divider keeps its drawn color and
                    // thickness.
                    if ((expandableInfoCustomization != null ? 0 : 1) != 0) {
                        break infoDivider;
                    }
                }
                // The border color string and width are handed on unparsed; styleDividerBorder
                // skips an unparsable color and a negative width separately.
                String borderColor = expandableInfoCustomization.getBorderColor();
                int borderWidth = expandableInfoCustomization.getBorderWidth();
                invoke(new Object[]{divider, borderColor, Integer.valueOf(borderWidth)}, 1466967722, -1466967709,
                        borderWidth);
                int hintState1 = UiCustomizationHandler.hintState;
                int i7 = ((hintState1 | 7) << 1) - (hintState1 ^ 7);
                UiCustomizationHandler.cancelState = i7 % 128;
            }
            int hintState1 = UiCustomizationHandler.hintState;
            int i7 = hintState1 & 0x69;
            int i8 = i7 - ~-(-(hintState1 ^ 0x69 | i7)) - 1;
            UiCustomizationHandler.cancelState = i8 % 128;
            return null;
        }
        // i5 and i6 are branch markers: 40 marks the select divider, and 59 marks a present
        // selection item section further down.
        int i5 = viewId == R.id.dividerView_select ? 40 : 15;
        int i6 = 59;
        if (i5 != 40) {
            logosDivider: {
                // The logos divider shares the expandable info section with the info divider, so
                // both get the same border color and width.
                if ((viewId == R.id.dividerView_logos ? 4 : 93) != 93) {
                    int cancelState = UiCustomizationHandler.cancelState;
                    int i7 = ((cancelState | 0xc) << 1) - (cancelState ^ 0xc);
                    // i7 is cancelState + 0x0c and ((i7 | -1) << 1) - ~i7 is i7 - 1, so hintState
                    // becomes cancelState + 11; an odd sum takes the plain null test.
                    int i8 = ((i7 | 0xffffffff) << 1) - ~i7;
                    UiCustomizationHandler.hintState = i8 % 128;
                    ExpandableInfoCustomization expandableInfoCustomization;
                    if ((i8 % 2 != 0 ? 0 : 1) != 0) {
                        expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
                        if ((expandableInfoCustomization != null ? 81 : 96) != 81) {
                            break logosDivider;
                        }
                    } else {
                        expandableInfoCustomization = handler.customization.getExpandableInfoCustomization();
                        int i9;
                        try {
                            int i10 = 2 / 0;
                            i9 = expandableInfoCustomization != null ? 0 : 1;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (i9 == 1) {
                            break logosDivider;
                        }
                    }
                    int cancelState1 = UiCustomizationHandler.cancelState;
                    int i9 = ((cancelState1 | 0x12) << 1) - (cancelState1 ^ 0x12);
                    // i9 is cancelState + 0x12 and ~i9 + (i9 << 1) is i9 - 1, so hintState becomes
                    // cancelState + 17; an even sum applies the border through the plain call
                    // below.
                    int i10 = ~i9 + ((i9 & ~0) << 1);
                    UiCustomizationHandler.hintState = i10 % 128;
                    if ((i10 % 2 != 0 ? 1 : 0) == 1) {
                        String borderColor = expandableInfoCustomization.getBorderColor();
                        int borderWidth = expandableInfoCustomization.getBorderWidth();
                        invoke(new Object[]{divider, borderColor, Integer.valueOf(borderWidth)}, 1466967722,
                                -1466967709, borderWidth);
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    String borderColor = expandableInfoCustomization.getBorderColor();
                    int borderWidth = expandableInfoCustomization.getBorderWidth();
                    invoke(new Object[]{divider, borderColor, Integer.valueOf(borderWidth)}, 1466967722, -1466967709,
                            borderWidth);
                    int hintState1 = UiCustomizationHandler.hintState;
                    int i11 = (hintState1 ^ 0x4b) + ((hintState1 & 0x4b) << 1);
                    UiCustomizationHandler.cancelState = i11 % 128;
                }
            }
            int hintState1 = UiCustomizationHandler.hintState;
            int i7 = ((hintState1 ^ 0x3b | hintState1 & 0x3b) << 1)
                    - (~hintState1 & 0x3b | hintState1 & ~0x3b);
            UiCustomizationHandler.cancelState = i7 % 128;
            if ((i7 % 2 == 0 ? 76 : 80) != 76) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Select divider branch: hintState becomes cancelState + 0x77, since i7 + ((cancelState ^
        // 0x77) | i7) adds the AND and OR.
        int cancelState = UiCustomizationHandler.cancelState;
        int i7 = cancelState & 0x77;
        int i8 = i7 + (cancelState ^ 0x77 | i7);
        UiCustomizationHandler.hintState = i8 % 128;
        SelectionItemCustomization selectionItemCustomization = handler.customization.getSelectionItemCustomization();
        // The selection item section gives the border for the select divider; a null section skips
        // it.
        if ((selectionItemCustomization == null ? 22 : i6) != 22) {
            int hintState1 = UiCustomizationHandler.hintState;
            int i10 = hintState1 & 0x43;
            int i11 = i10 - ~(hintState1 ^ 0x43 | i10) - 1;
            UiCustomizationHandler.cancelState = i11 % 128;
            String borderColor = selectionItemCustomization.getBorderColor();
            int borderWidth = selectionItemCustomization.getBorderWidth();
            invoke(new Object[]{divider, borderColor, Integer.valueOf(borderWidth)}, 1466967722, -1466967709,
                    borderWidth);
            int cancelState1 = UiCustomizationHandler.cancelState;
            int i13 = cancelState1 & 0x69;
            int i14 = (cancelState1 ^ 0x69 | i13) << 1;
            int i15 = -((cancelState1 | 0x69) & ~i13);
            int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
            UiCustomizationHandler.hintState = i16 % 128;
        }
        int i10 = UiCustomizationHandler.hintState + 69;
        UiCustomizationHandler.cancelState = i10 % 128;
        if ((i10 % 2 == 0 ? 78 : 43) != 78) {
            return null;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Applies a border color and width to a DividerView: a parsed color sets its color, and a
     * width of zero or more sets its thickness for the HORIZONTAL and VERTICAL orientations. An
     * unparsable color or a negative width leaves that property unchanged, independently of the
     * other.
     */
    private static Object styleDividerBorder(Object[] args) {
        int i = 0;
        DividerView view = (DividerView) args[0];
        String borderColor = (String) args[1];
        int borderWidth = ((Number) args[2]).intValue();
        int hintState = UiCustomizationHandler.hintState;
        int i1 = (hintState ^ 2) + ((hintState & 2) << 1);
        // i1 is hintState + 2 and ((i1 | -1) << 1) - ~i1 is i1 - 1, so cancelState becomes
        // hintState + 1.
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        UiCustomizationHandler.cancelState = i2 % 128;
        Number color = Customization.parseHexColorCode(borderColor);
        // A null parsed color keeps the divider's current color while the width below is still
        // applied.
        if ((color != null ? 0 : 1) == 0) {
            int i4 = 0xc8ac1642 & borderWidth;
            int i5 = (0xc8ac1642 | borderWidth) & ~i4 | i4;
            int i6 = i5 & ~0;
            int i7 = (i5 | 0xffffffff) & (~i6 & ~0 | i6 & 0);
            int i8 = ~i7 & 0x3001c014 | 0xcffe3feb & i7;
            int i9 = i7 & 0x3001c014;
            int i10 = (i9 & i8 | i8 ^ i9) * 1504;
            int i11 = 0xba853403 & i10;
            int i12 = 0xba853403 ^ i10 | i11;
            int i13 = (i11 & i12) + (i12 | i11);
            int i14 = 0xf8add656 & borderWidth | 0xf8add656 ^ borderWidth;
            int i15 = i14 & ~0;
            int i16 = ((~i14 | i15) & (i15 & 0 | ~i15 & ~0)) * -1504;
            int i17 = (i13 ^ i16) + ((i16 & i13) << 1);
            if ((((i17 | 0x632c0650) << 1) - (0x632c0650 ^ i17) <= 189750688 ? 0 : 1) == 0) {
                view.setColor(color.intValue());
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            view.setColor(color.intValue());
        }
        // Zero passes this test and sets a zero thickness; only negative widths keep the current
        // thickness.
        if ((borderWidth >= 0 ? 1 : 0) != 0) {
            int cancelState = UiCustomizationHandler.cancelState;
            int i4 = cancelState & 0x57;
            int i5 = cancelState ^ 0x57 | i4;
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            UiCustomizationHandler.hintState = i6 % 128;
            // Both listed orientations set the same thickness; an orientation value other than
            // these two leaves the thickness unchanged.
            switch (view.getOrientation()) {
                case HORIZONTAL:
                    {
                        view.setThickness(borderWidth);
                        int cancelState1 = UiCustomizationHandler.cancelState;
                        int i8 = cancelState1 & 0x2f;
                        int i9 = i8 + (cancelState1 ^ 0x2f | i8);
                        UiCustomizationHandler.hintState = i9 % 128;
                        if ((i9 % 2 != 0 ? 35 : 93) != 35) {
                            return null;
                        }
                        try {
                            int i10 = 13 / 0;
                            return null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                case VERTICAL:
                    {
                        view.setThickness(borderWidth);
                        int hintState1 = UiCustomizationHandler.hintState;
                        int i8 = hintState1 & 9;
                        int i9 = hintState1 ^ 9 | i8;
                        int i10 = (i8 & i9) + (i9 | i8);
                        UiCustomizationHandler.cancelState = i10 % 128;
                        break;
                    }
                default:
                    break;
            }
        }
        int hintState1 = UiCustomizationHandler.hintState;
        int i4 = hintState1 & 0x13;
        int i5 = i4 - ~(hintState1 ^ 0x13 | i4) - 1;
        UiCustomizationHandler.cancelState = i5 % 128;
        if ((i5 % 2 != 0 ? 1 : i) != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Recolors a drawable in place, choosing the method by drawable type. On API 21 and later a
     * RippleDrawable optionally gets its ripple color and then has its first layer recolored
     * through case 8, an InsetDrawable has its inner drawable recolored through case 8, a
     * ColorDrawable is tinted and filled, and any other drawable gets an SRC_IN color filter.
     * Below API 21 only the ColorDrawable and color filter cases exist, and a null drawable or
     * color changes nothing.
     */
    private static Object applyRippleColor(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Drawable drawable = (Drawable) args[1];
        Number color = (Integer) args[2];
        boolean tintRipple = (Boolean) args[3];
        int hintState = UiCustomizationHandler.hintState;
        // hintState + 48 - 1 is hintState + 47, stored in cancelState; an odd sum takes the plain
        // null test.
        int i1 = hintState + 48 - 1;
        UiCustomizationHandler.cancelState = i1 % 128;
        tint: {
            if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                // A null drawable, such as a view without a background, leaves the method at the
                // final counter update.
                if ((drawable != null ? 0 : 1) != 0) {
                    break tint;
                }
            } else {
                int i2;
                try {
                    int i3 = 60 / 0;
                    i2 = drawable != null ? 88 : 77;
                } catch (Throwable e) {
                    throw e;
                }
                if (i2 != 88) {
                    break tint;
                }
            }
            int i2 = hintState & 0x79;
            // i2 - ~x - 1 equals i2 + x, and with i2 the AND and x the OR of hintState and 0x79
            // this is hintState + 121, taken from the hintState read at entry; the recoloring
            // continues only when that sum is odd.
            int i3 = i2 - ~(hintState ^ 0x79 | i2) - 1;
            UiCustomizationHandler.cancelState = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 46;
            if ((i4 == 0 ? 94 : 46) == 94) {
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // A null color also changes nothing; callers already skip unparsable colors, but case
            // 8 passes its color on without checking it.
            if (color != null) {
                // RippleDrawable, Drawable.setTint and InsetDrawable unwrapping are all used only
                // inside this API 21 branch.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 95 : 31) != 31) {
                    int cancelState = UiCustomizationHandler.cancelState;
                    int i6 = cancelState & 0x27;
                    // (~i6 & (cancelState | 0x27)) is cancelState ^ 0x27, and adding twice the AND
                    // gives cancelState + 39; the reduced value is kept in i8 for the ripple
                    // branch.
                    int i7 = (~i6 & (cancelState | 0x27)) + (i6 << 1);
                    int i8 = i7 % 128;
                    UiCustomizationHandler.hintState = i8;
                    ripple: {
                        if ((i7 % 2 != 0 ? 94 : 61) != 94) {
                            if ((drawable instanceof RippleDrawable ? 0 : 1) != 0) {
                                break ripple;
                            }
                        } else {
                            boolean isRipple = drawable instanceof RippleDrawable;
                            int i9;
                            try {
                                int i10 = 86 / 0;
                                i9 = isRipple ? 1 : 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (i9 == 0) {
                                break ripple;
                            }
                        }
                        RippleDrawable ripple = (RippleDrawable) drawable;
                        // tintRipple true sets the touch feedback color to the same single color
                        // in every state; with false the ripple color stays as defined.
                        if ((tintRipple ? 0 : 1) != 1) {
                            int i9 = i8 & 0xb;
                            int i10 = ~i9 & (i8 | 0xb);
                            int i11 = i9 << 1;
                            int i12 = (i10 & i11) + (i11 | i10);
                            UiCustomizationHandler.cancelState = i12 % 128;
                            if ((i12 % 2 == 0 ? 99 : 72) != 99) {
                                ripple.setColor(ColorStateList.valueOf(color.intValue()));
                            } else {
                                ripple.setColor(ColorStateList.valueOf(color.intValue()));
                                try {
                                    int i13 = 35 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                        Drawable firstLayer;
                        // A ripple with no layers gives a null first layer, which the nested call
                        // then ignores, so only the ripple color, if any, changes.
                        if ((ripple.getNumberOfLayers() > 0 ? 0 : 1) != 1) {
                            int hintState1 = UiCustomizationHandler.hintState;
                            int i9 = hintState1 & ~0x33 | ~hintState1 & 0x33;
                            int i10 = -(-((hintState1 & 0x33) << 1));
                            int i11 = (i9 & i10) + (i10 | i9);
                            UiCustomizationHandler.cancelState = i11 % 128;
                            firstLayer = ripple.getDrawable(0);
                            int i13 = UiCustomizationHandler.hintState + 27;
                            UiCustomizationHandler.cancelState = i13 % 128;
                        } else {
                            int hintState1 = UiCustomizationHandler.hintState;
                            int i9 = (hintState1 & 0x12) + (hintState1 | 0x12) - 1;
                            UiCustomizationHandler.cancelState = i9 % 128;
                            firstLayer = null;
                        }
                        // The first layer is recolored through case 8 with tintRipple false, so a
                        // ripple nested as that layer keeps its own ripple color.
                        invoke(new Object[]{handler, firstLayer, color}, 900008500, -900008492,
                                System.identityHashCode(handler));
                        int cancelState1 = UiCustomizationHandler.cancelState;
                        int i9 = ((cancelState1 | 0x20) << 1) - (cancelState1 ^ 0x20) - 0 - 1;
                        UiCustomizationHandler.hintState = i9 % 128;
                        return null;
                    }
                    if ((drawable instanceof InsetDrawable ? 1 : 0) != 1) {
                        // 20 and 75 are branch markers; a ColorDrawable is recolored directly
                        // instead of filtered.
                        if ((drawable instanceof ColorDrawable ? 20 : 75) != 75) {
                            int i9 = cancelState & 0x77;
                            int i10 = ~i9 & (cancelState | 0x77);
                            int i11 = -(-(i9 << 1));
                            int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                            UiCustomizationHandler.hintState = i12 % 128;
                            ColorDrawable colorDrawable = (ColorDrawable) drawable;
                            // setTint and setColor both get the same color, so the drawable shows
                            // that color whether its tint or its base color is drawn.
                            colorDrawable.setTint(color.intValue());
                            colorDrawable.setColor(color.intValue());
                            int hintState1 = UiCustomizationHandler.hintState;
                            int i14 = (hintState1 & 6) + (hintState1 | 6);
                            int i15 = ((i14 | 0xffffffff) << 1) - ~i14;
                            UiCustomizationHandler.cancelState = i15 % 128;
                            return null;
                        }
                        // PorterDuff.Mode.SRC_IN draws the color only where the drawable has
                        // alpha, so a shape keeps its outline and transparency and is filled with
                        // the new color.
                        drawable.setColorFilter(color.intValue(), PorterDuff.Mode.SRC_IN);
                        int cancelState1 = UiCustomizationHandler.cancelState;
                        int i9 = (cancelState1 & 0x16) + (cancelState1 | 0x16) - 1;
                        UiCustomizationHandler.hintState = i9 % 128;
                        return null;
                    }
                    // InsetDrawable path: hintState becomes cancelState + 0x3d, and the inner
                    // drawable is recolored through case 8 while the inset itself is kept.
                    int i9 = ((cancelState | 0x3d) << 1) - (cancelState ^ 0x3d);
                    UiCustomizationHandler.hintState = i9 % 128;
                    if ((i9 % 2 != 0 ? 0 : 1) != 0) {
                        invoke(new Object[]{handler, ((InsetDrawable) drawable).getDrawable(), color}, 900008500,
                                -900008492, System.identityHashCode(handler));
                        int i10 = UiCustomizationHandler.cancelState + 48 - 1;
                        UiCustomizationHandler.hintState = i10 % 128;
                        return null;
                    }
                    invoke(new Object[]{handler, ((InsetDrawable) drawable).getDrawable(), color}, 900008500,
                            -900008492, System.identityHashCode(handler));
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Below API 21 a ColorDrawable only has its color set; no tint is applied, since
                // Drawable.setTint needs API 21.
                if ((drawable instanceof ColorDrawable ? 54 : 95) != 95) {
                    int i6 = UiCustomizationHandler.hintState + 87 - 1;
                    int i7 = ((i6 | 0xffffffff) << 1) - ~i6;
                    UiCustomizationHandler.cancelState = i7 % 128;
                    if ((i7 % 2 == 0 ? 9 : 44) != 9) {
                        ((ColorDrawable) drawable).setColor(color.intValue());
                    } else {
                        ((ColorDrawable) drawable).setColor(color.intValue());
                        try {
                            int i8 = 87 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int hintState1 = UiCustomizationHandler.hintState;
                    int i8 = hintState1 & 0x71;
                    int i9 = i8 + (hintState1 ^ 0x71 | i8);
                    UiCustomizationHandler.cancelState = i9 % 128;
                    if ((i9 % 2 != 0 ? 58 : i5) == 58) {
                        return null;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Below API 21 any other drawable, including a ripple-free layer list, gets the
                // same SRC_IN filter as on newer devices.
                drawable.setColorFilter(color.intValue(), PorterDuff.Mode.SRC_IN);
                int cancelState = UiCustomizationHandler.cancelState;
                int i6 = (cancelState ^ 0x29) + ((cancelState & 0x29) << 1);
                UiCustomizationHandler.hintState = i6 % 128;
                if ((i6 % 2 == 0 ? 1 : i) == 1) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int cancelState = UiCustomizationHandler.cancelState;
        int i2 = (cancelState & 0x49) + (cancelState | 0x49);
        UiCustomizationHandler.hintState = i2 % 128;
        return null;
    }

    /**
     * Sets a corner radius on a drawable, looping to unwrap RippleDrawable layers. On API 19 and
     * later an InsetDrawable's inner drawable and each child of a StateListDrawable are handled by
     * recursive calls through invoke, and a GradientDrawable gets the radius directly. On API 21
     * and later a RippleDrawable is replaced by its first layer and the loop repeats with it; a
     * null drawable or null radius ends the method at the bottom of the loop.
     */
    private static Object applyCornerRadius(Object[] args) {
        int i = 0;
        UiCustomizationHandler handler = (UiCustomizationHandler) args[0];
        Drawable drawable = (Drawable) args[1];
        Number radius = (Integer) args[2];
        // The loop repeats only after a RippleDrawable is replaced by its first layer; every other
        // path returns, so each pass handles one level of ripple wrapping.
        while (true) {
            if ((drawable != null ? 6 : 16) != 16) {
                int identityHashCode = System.identityHashCode(handler);
                int i1 = identityHashCode & 0;
                int i2 = ~(identityHashCode & ~0) & (identityHashCode | 0xffffffff) & ~0;
                int i3 = i1 & i2 | i1 ^ i2;
                int i4 = 0x294c60ef & i3;
                int i5 = (i3 | 0x294c60ef) & ~i4 | i4;
                int i6 = ~i5 & ~0 | i5 & 0;
                int i7 = 0x3433b20b ^ i6;
                int i8 = i6 & 0x3433b20b;
                int i9 = -269360290 + (i8 & i7 | i7 ^ i8) * 519;
                int i10 = ~identityHashCode;
                int i11 = identityHashCode & 0 | (identityHashCode & 0 | i10 & ~0) & ~0;
                int i12 = i11 & 0x294c60ef | 0x294c60ef ^ i11;
                int i13 = 0xcbcc4df4 & i12 | ~i12 & 0x3433b20b;
                int i14 = i12 & 0x3433b20b;
                int i15 = i14 & i13 | i13 ^ i14;
                int i16 = i15 & 0;
                int i17 = (~i15 & ~0 | i15 & 0) & ~0;
                int i18 = i17 & i16 | i16 ^ i17;
                int i19 = 0xf6b3bf1b & identityHashCode | (i10 & 0xf6b3bf1b | 0x94c40e4 & identityHashCode);
                int i20 = (~i19 & ~0 | i19 & 0) & ~0 | i19 & 0;
                int i21 = -(-((i18 & i20 | i18 ^ i20) * -519));
                int i22 = i9 & i21;
                int i23 = ((i9 ^ i21 | i22) << 1) - ~-((i9 | i21) & ~i22) - 1;
                int i24 = identityHashCode | 0x3433b20b;
                int i25 = ~i24 & ~0 | i24 & 0;
                int i26 = ~i25 & 0xd6b39f10 | i25 & 0x294c60ef;
                int i27 = i25 & 0xd6b39f10;
                int i28 = -~((i27 & i26 | i26 ^ i27) * 519);
                int i29 = (i23 ^ i28) + ((i28 & i23) << 1);
                int i30 = ((i29 | 0xffffffff) << 1) - ~i29;
                int identityHashCode1 = System.identityHashCode(handler);
                int i31 = identityHashCode1 & 0;
                int i32 = ~(identityHashCode1 & ~0) & (identityHashCode1 | 0xffffffff);
                int i33 = i32 & ~0;
                int i34 = i31 & i33 | i31 ^ i33;
                int i35 = ~i34 & 0x8d979c98 | i34 & 0x72686367;
                int i36 = i34 & 0x8d979c98;
                int i37 = i35 & i36 | i35 ^ i36;
                int i38 = i37 & 0x5e33e471 | i37 ^ 0x5e33e471;
                int i39 = 1267341597 + ((~i38 & ~0 | i38 & 0) & ~0 | i38 & 0) * 52;
                int i40 = ~identityHashCode1 & ~0 | identityHashCode1 & 0;
                int i41 = 0xa1cc1b8e & i40 | 0xa1cc1b8e ^ i40;
                int i42 = ~i41 & ~0 | i41 & 0;
                int i43 = i42 & 0x52206061;
                int i44 = (i42 | 0x52206061) & ~i43;
                int i45 = i44 & i43 | i44 ^ i43;
                int i46 = i32 & 0x8d979c98;
                int i47 = (0x8d979c98 | i32) & ~i46;
                int i48 = i47 & i46 | i47 ^ i46;
                int i49 = i48 & ~0;
                int i50 = (~i48 | i49) & (~(i49 & ~0) & (i49 | 0xffffffff));
                int i51 = i45 ^ i50;
                int i52 = i45 & i50;
                int i53 = -(-((i52 & i51 | i51 ^ i52) * -52));
                int i54 = i39 ^ i53;
                int i55 = (i53 & i39) << 1;
                int i56 = (i54 ^ i55) + ((i55 & i54) << 1);
                int i57 = 0x72686367 & i40;
                int i58 = (i40 | 0x72686367) & ~i57 | i57;
                int i59 = i58 & 0;
                int i60 = (~i58 & ~0 | i58 & 0) & ~0;
                int i61 = i60 & i59 | i59 ^ i60;
                int i62 = (i61 & 0x81841888 | i61 ^ 0x81841888) * 52;
                int i63 = ~i62 & i56 | ~i56 & i62;
                int i64 = -(-((i62 & i56) << 1));
                int i65 = ((i63 | i64) << 1) - (i64 ^ i63);
                // A null radius skips every change; the wrappers only pass a radius that is zero
                // or more.
                if (radius != null) {
                    cornerRadius: {
                        // API 19 and later only; on older devices neither inset, state list nor
                        // gradient drawables are changed, though the ripple check below still runs
                        // where it applies.
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0 : 1) == 0) {
                            int cancelState = UiCustomizationHandler.cancelState;
                            int i66 = cancelState & 0x11;
                            int i67 = -(-(cancelState ^ 0x11 | i66));
                            // i66 and i67 are the AND and OR of cancelState with 0x11, so i68 is
                            // cancelState + 17; an even sum takes the plain InsetDrawable test.
                            int i68 = (i66 ^ i67) + ((i66 & i67) << 1);
                            int i69 = i68 % 128;
                            UiCustomizationHandler.hintState = i69;
                            inset: {
                                if ((i68 % 2 != 0 ? 1 : 0) != 1) {
                                    if ((drawable instanceof InsetDrawable ? 1 : 0) != 1) {
                                        break inset;
                                    }
                                } else {
                                    boolean isInset = drawable instanceof InsetDrawable;
                                    int i70;
                                    try {
                                        int i71 = 50 / 0;
                                        i70 = isInset ? 1 : 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (i70 == 0) {
                                        break inset;
                                    }
                                }
                                int i70 = (0x4b & ~i69 | i69 & ~0x4b) - ~-(-((i69 & 0x4b) << 1)) - 1;
                                UiCustomizationHandler.cancelState = i70 % 128;
                                // The inner drawable is handled by a recursive call with a
                                // selector pair summing to 0, so it goes through this same method
                                // and may itself be a state list, gradient or inset.
                                invoke(new Object[]{handler, ((InsetDrawable) drawable).getDrawable(), radius},
                                        -1638000793, 1638000793, System.identityHashCode(handler));
                                int hintState = UiCustomizationHandler.hintState;
                                int i72 = (hintState & 0x3d) + (hintState | 0x3d);
                                UiCustomizationHandler.cancelState = i72 % 128;
                                // Leaving the labeled block skips the StateListDrawable and
                                // GradientDrawable tests, so an inset drawable's own type is
                                // handled only once.
                                break cornerRadius;
                            }
                            if ((drawable instanceof StateListDrawable ? 63 : 69) != 69) {
                                int i70 = ((i69 ^ 0x71 | i69 & 0x71) << 1) - (0x71 & ~i69 | i69 & ~0x71);
                                UiCustomizationHandler.cancelState = i70 % 128;
                                // A StateListDrawable's constant state is a
                                // DrawableContainerState, which exposes its per-state child
                                // drawables.
                                DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable)
                                        .getConstantState();
                                // Without a constant state the children cannot be reached, and the
                                // state list is left unchanged.
                                if ((constantState != null ? 0 : 1) == 0) {
                                    int hintState = UiCustomizationHandler.hintState;
                                    int i72 = (hintState ^ 0x75 | hintState & 0x75) << 1;
                                    int i73 = -(~hintState & 0x75 | hintState & ~0x75);
                                    int i74 = (i72 ^ i73) + ((i73 & i72) << 1);
                                    int i75 = i74 % 128;
                                    UiCustomizationHandler.cancelState = i75;
                                    int i77 = i75 & 0x29;
                                    int i78 = (i75 | 0x29) & ~i77;
                                    int i79 = -(-(i77 << 1));
                                    int i80 = (i78 & i79) + (i78 | i79);
                                    UiCustomizationHandler.hintState = i80 % 128;
                                    int childIndex = 0;
                                    // Every entry of the getChildren array is passed to a
                                    // recursive call through getChild, so each state's drawable,
                                    // e.g. pressed and default, gets the same radius.
                                    while ((childIndex < constantState.getChildren().length ? 1 : 0) == 1) {
                                        int cancelState1 = UiCustomizationHandler.cancelState;
                                        int i83 = cancelState1 & 0xd;
                                        int i84 = (cancelState1 | 0xd) & ~i83;
                                        int i85 = i83 << 1;
                                        int i86 = ((i84 | i85) << 1) - (i84 ^ i85);
                                        UiCustomizationHandler.hintState = i86 % 128;
                                        invoke(new Object[]{handler, constantState.getChild(childIndex), radius},
                                                -1638000793, 1638000793, System.identityHashCode(handler));
                                        // i88 is childIndex + 2 and ~i88 + (i88 << 1) is i88 - 1,
                                        // so childIndex grows by exactly 1 each pass: 0 becomes 1,
                                        // 1 becomes 2.
                                        int i88 = (childIndex & 2) + (childIndex | 2);
                                        childIndex = ~i88 + ((i88 & ~0) << 1);
                                        int cancelState2 = UiCustomizationHandler.cancelState;
                                        int i89 = cancelState2 ^ 0x7b;
                                        int i90 = (cancelState2 & 0x7b) << 1;
                                        int i91 = (i89 & i90) + (i90 | i89);
                                        UiCustomizationHandler.hintState = i91 % 128;
                                    }
                                }
                                int i72 = UiCustomizationHandler.cancelState + 39;
                                UiCustomizationHandler.hintState = i72 % 128;
                            } else if ((drawable instanceof GradientDrawable ? 1 : 0) != 0) {
                                int i70 = (cancelState & 0x65) + (cancelState | 0x65);
                                UiCustomizationHandler.hintState = i70 % 128;
                                ((GradientDrawable) drawable).setCornerRadius(radius.intValue());
                                System.identityHashCode(handler);
                                System.identityHashCode(handler);
                            }
                        }
                    }
                    // RippleDrawable exists only from API 21; 73 and 67 are branch markers for the
                    // API check.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 73 : 67) != 67) {
                        int cancelState = UiCustomizationHandler.cancelState;
                        // (cancelState & 0x6b) + (cancelState | 0x6b) is cancelState + 107; the
                        // ripple test follows only when that sum is even.
                        int i66 = (cancelState & 0x6b) + (cancelState | 0x6b);
                        UiCustomizationHandler.hintState = i66 % 128;
                        if ((i66 % 2 != 0 ? 60 : 68) == 60) {
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        if ((drawable instanceof RippleDrawable ? 90 : 76) == 90) {
                            RippleDrawable ripple = (RippleDrawable) drawable;
                            // A ripple with no layers becomes null, so the next pass of the loop
                            // stops at the null check without changing anything.
                            if ((ripple.getNumberOfLayers() > 0 ? 1 : 0) != 1) {
                                int hintState = UiCustomizationHandler.hintState;
                                int i67 = hintState & 0x3b;
                                int i68 = ((hintState ^ 0x3b | i67) << 1)
                                        - ((hintState | 0x3b) & ~i67);
                                UiCustomizationHandler.cancelState = i68 % 128;
                                drawable = null;
                            } else {
                                int cancelState1 = UiCustomizationHandler.cancelState;
                                int i67 = cancelState1 & 0x5f;
                                int i68 = cancelState1 ^ 0x5f | i67;
                                int i69 = (i67 & i68) + (i68 | i67);
                                UiCustomizationHandler.hintState = i69 % 128;
                                // The first layer replaces the ripple as the drawable to handle,
                                // so a ripple around a GradientDrawable gets its gradient rounded
                                // on the next pass.
                                drawable = ripple.getDrawable(0);
                                int cancelState2 = UiCustomizationHandler.cancelState;
                                int i71 = ((cancelState2 | 0x43) << 1) - (~cancelState2 & 0x43 | cancelState2 & ~0x43);
                                UiCustomizationHandler.hintState = i71 % 128;
                            }
                            int hintState = UiCustomizationHandler.hintState;
                            int i67 = hintState & 0x45;
                            int i68 = (hintState ^ 0x45 | i67) << 1;
                            int i69 = -((hintState | 0x45) & ~i67);
                            int i70 = (i68 & i69) + (i69 | i68);
                            UiCustomizationHandler.cancelState = i70 % 128;
                            // Repeats the whole loop with the unwrapped layer, which may be an
                            // inset, state list, gradient or another ripple.
                            continue;
                        }
                    }
                    int identityHashCode2 = System.identityHashCode(handler);
                    int i66 = identityHashCode2 & ~0;
                    int i67 = ~i66;
                    int i68 = ~identityHashCode2;
                    int i69 = (i68 | i66) & i67;
                    int i70 = ~i69 & 0xdb0f279e | 0x24f0d861 & i69;
                    int i71 = 0xdb0f279e & i69;
                    int i72 = i71 & i70 | i70 ^ i71;
                    int i73 = i72 & ~0;
                    int i74 = (i72 | 0xffffffff) & ((i73 | 0xffffffff) & ~(i73 & ~0));
                    int i75 = i74 & 0x19002400;
                    int i76 = (i74 | 0x19002400) & ~i75;
                    int i77 = i76 & i75 | i76 ^ i75;
                    int i78 = 0xe4fbd977 ^ identityHashCode2 | 0xe4fbd977 & identityHashCode2;
                    int i79 = i78 & 0;
                    int i80 = ~i78 & ~0;
                    int i81 = i80 & i79 | i79 ^ i80;
                    int i82 = ~i81 & i77 | ~i77 & i81;
                    int i83 = i77 & i81;
                    int i84 = (i83 & i82 | i82 ^ i83) * -68;
                    int i85 = 0x921516a8 & i84;
                    int i86 = -(-(0x921516a8 ^ i84 | i85));
                    int i87 = (i66 & 0 | i67 & ~0) & (identityHashCode2 | 0xffffffff);
                    int i88 = 0xd90b2516 & i87;
                    int i89 = (i87 | 0xd90b2516) & ~i88;
                    int i90 = i89 & i88 | i89 ^ i88;
                    int i91 = i90 & 0xe4fbd977;
                    int i92 = (0xe4fbd977 | i90) & ~i91;
                    int i93 = i92 & i91 | i92 ^ i91;
                    int i94 = i93 & 0;
                    int i95 = (~i93 & ~0 | i93 & 0) & ~0;
                    int i96 = (i85 & i86) + (i86 | i85) + (i95 & i94 | i94 ^ i95) * -68;
                    int i97 = identityHashCode2 & 0;
                    int i98 = (identityHashCode2 & 0 | i68 & ~0) & ~0;
                    int i99 = i98 & i97 | i97 ^ i98;
                    int i100 = 0x1b042688 ^ i99;
                    int i101 = i99 & 0x1b042688;
                    int i102 = i101 & i100 | i100 ^ i101;
                    int i103 = ~i102 & ~0 | i102 & 0;
                    int i104 = 0xd90b2516 & i103;
                    int i105 = (i103 | 0xd90b2516) & ~i104;
                    int i106 = (i105 & i104 | i105 ^ i104) * 68;
                    int i107 = ((i96 | i106) << 1) - ~-(i106 ^ i96) - 1;
                    int identityHashCode3 = System.identityHashCode(handler);
                    int i108 = identityHashCode3 & 0;
                    int i109 = identityHashCode3 & ~0;
                    int i110 = ~i109 & (identityHashCode3 | 0xffffffff) & ~0;
                    int i111 = i108 & i110 | i108 ^ i110;
                    int i112 = ~i111 & 0x6cd1765d | i111 & 0x932e89a2;
                    int i113 = 0x6cd1765d & i111;
                    int i114 = i113 & i112 | i112 ^ i113;
                    int i115 = i114 & 0;
                    int i116 = (~i114 & ~0 | i114 & 0) & ~0;
                    int i117 = i116 & i115 | i115 ^ i116;
                    int i118 = 0xdfafdbb6 & identityHashCode3 | 0xdfafdbb6 ^ identityHashCode3;
                    int i119 = i118 & 0;
                    int i120 = (~i118 & ~0 | i118 & 0) & ~0;
                    int i121 = i120 & i119 | i119 ^ i120;
                    int i122 = i117 & i121;
                    int i123 = (i117 | i121) & ~i122;
                    int i124 = -(-((i123 & i122 | i123 ^ i122) * -831));
                    int i125 = 0x2c582b2c & i124;
                    int i126 = ((0x2c582b2c ^ i124 | i125) << 1) - ((0x2c582b2c | i124) & ~i125);
                    int i127 = 0xfdd1f65f & identityHashCode3 | 0xfdd1f65f ^ identityHashCode3;
                    int i128 = i127 & 0;
                    int i129 = (~i127 & ~0 | i127 & 0) & ~0;
                    int i130 = -(-((i129 & i128 | i128 ^ i129) * -1662));
                    int i131 = i126 & i130;
                    int i132 = i130 ^ i126 | i131;
                    int i133 = ((i131 | i132) << 1) - (i132 ^ i131);
                    int i134 = ~(i109 & ~0) & (i109 | 0xffffffff) & (i109 | ~identityHashCode3);
                    int i135 = 0x227e2de9 & i134 | 0x227e2de9 ^ i134;
                    int i136 = i135 & ~0;
                    int i137 = (~i135 | i136) & ~i136;
                    int i138 = 0xdd81d216 & identityHashCode3 | 0xdd81d216 ^ identityHashCode3;
                    int i139 = i138 & ~0;
                    int i140 = (~i138 | i139) & (~(i139 & ~0) & (i139 | 0xffffffff));
                    int i141 = ~i140 & i137 | ~i137 & i140;
                    int i142 = i140 & i137;
                    int i143 = i142 & i141 | i141 ^ i142;
                    int i144 = identityHashCode3 & 0x932e89a2 | 0x932e89a2 ^ identityHashCode3;
                    int i145 = (i144 | 0xffffffff) & ~(i144 & ~0);
                    int i146 = -(-((i145 & i143 | i143 ^ i145) * 831));
                    if ((i107 > (~i146 & i133 | ~i133 & i146) + ((i146 & i133) << 1) ? 1 : i) == 0) {
                        return null;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Reached for a null drawable or a null radius; cancelState becomes hintState + 0x32 -
            // 1, that is hintState + 49, and nothing is changed.
            int hintState = UiCustomizationHandler.hintState;
            int i1 = (hintState & 0x32) + (hintState | 0x32) - 0 - 1;
            UiCustomizationHandler.cancelState = i1 % 128;
            return null;
        }
    }
}

package com.adyen.threeds2.customization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Base of the challenge screen customizations: the colour, font and size of a text. Colours are
 * hex colour codes (#RRGGBB or #AARRGGBB); a size of 0 or less means the text keeps its own size.
 */
public class Customization implements Serializable {

    private String textColor;

    private String textFontName;

    /**
     * 0 by default, which keeps the text's own size.
     */
    private int textFontSize;

    /**
     * Parses a hex colour code.
     *
     * @param hexColorCode The colour as #RRGGBB or #AARRGGBB.
     * @return The colour, or null when the code is null or not a hex colour code.
     */
    public static Integer parseHexColorCode(String hexColorCode) {
        // Color.parseColor also accepts colour names such as "red"; requiring '#' rejects them.
        if (hexColorCode == null || !hexColorCode.startsWith("#")) {
            return null;
        }
        try {
            // A malformed code such as "#12345" throws IllegalArgumentException, turned into null
            // below.
            return Color.parseColor(hexColorCode);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Resolves a font, first as a font file in the app's assets, then as a system font family.
     *
     * @param context      The context whose assets are searched.
     * @param textFontName The asset path or font family name.
     * @return The typeface, or null when no font name is set.
     */
    public static Typeface parseTypeface(Context context, String textFontName) {
        // Null and empty both mean no font is set.
        if (TextUtils.isEmpty(textFontName)) {
            return null;
        }
        try {
            // Tried first, so an asset path wins over a font family of the same name.
            return Typeface.createFromAsset(context.getAssets(), textFontName);
        } catch (RuntimeException e) {
            // createFromAsset throws when the asset is missing; the name is then tried as a system
            // family.
            return Typeface.create(textFontName, Typeface.NORMAL);
        }
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextFontName() {
        return textFontName;
    }

    public void setTextFontName(String textFontName) {
        this.textFontName = textFontName;
    }

    public int getTextFontSize() {
        return textFontSize;
    }

    public void setTextFontSize(int textFontSize) {
        this.textFontSize = textFontSize;
    }
}

package com.adyen.threeds2.customization;

/**
 * Customization of a challenge screen button: its text, background colour and corner radius. A
 * negative corner radius keeps the button's own corners.
 */
public final class ButtonCustomization extends Customization {

    /**
     * Kept as a raw string; a bad code only becomes null when parsed.
     */
    private String backgroundColor;

    /**
     * Starts at -1, the negative value that keeps the button's own corners until set.
     */
    private int cornerRadius = -1;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}

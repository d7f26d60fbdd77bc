/*
 * Holds two window colours as hex strings, stored unchecked by plain setters; unlike the text
 * customizations it has no font fields.
 */
package com.adyen.threeds2.customization;

import java.io.Serializable;

/**
 * Customization of the challenge screen's window: its background and status bar colours.
 */
public final class ScreenCustomization implements Serializable {

    /**
     * Null until set, leaving the window's own background.
     */
    private String backgroundColor;

    /**
     * Null until set; no format is checked here.
     */
    private String statusBarColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }
}

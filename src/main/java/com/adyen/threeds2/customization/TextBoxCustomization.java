package com.adyen.threeds2.customization;

/**
 * Customization of the challenge screen's text entry box: its text and border colour.
 */
public final class TextBoxCustomization extends Customization {

    /**
     * Raw hex string; the text colour comes from the inherited textColor.
     */
    private String borderColor;

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }
}

package com.adyen.threeds2.customization;

/**
 * Customization of the challenge screen's toolbar: its background colour, title text and cancel
 * button text. The inherited text fields style the title and the cancel button.
 */
public final class ToolbarCustomization extends Customization {

    private String backgroundColor;

    /**
     * Header and button texts share the inherited font and colour; only their wording differs.
     */
    private String headerText;

    /**
     * Text of the cancel button; null until set.
     */
    private String buttonText;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}

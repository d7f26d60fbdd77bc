package com.adyen.threeds2.customization;

/**
 * Customization of the items of a select challenge: their text, the tint of the radio button or
 * check box, the background of a pressed item and the divider under the list. A negative border
 * width keeps the divider's own thickness.
 */
public final class SelectionItemCustomization extends Customization {

    /**
     * Colours are raw strings; a bad code becomes null only when parsed by
     * Customization.parseHexColorCode.
     */
    private String selectionIndicatorTintColor;

    private String highlightedBackgroundColor;

    private String borderColor;

    /**
     * Starts at -1, the negative value that keeps the divider's own thickness until set.
     */
    private int borderWidth = -1;

    public String getSelectionIndicatorTintColor() {
        return selectionIndicatorTintColor;
    }

    public void setSelectionIndicatorTintColor(String selectionIndicatorTintColor) {
        this.selectionIndicatorTintColor = selectionIndicatorTintColor;
    }

    public String getHighlightedBackgroundColor() {
        return highlightedBackgroundColor;
    }

    public void setHighlightedBackgroundColor(String highlightedBackgroundColor) {
        this.highlightedBackgroundColor = highlightedBackgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}

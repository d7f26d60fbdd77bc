package com.adyen.threeds2.customization;

/**
 * Customization of the expandable info blocks: the inherited text fields style the info text, the
 * heading fields its title; the header background while expanded, the expand indicator and the
 * divider above the blocks. A negative border width keeps the divider's own thickness.
 */
public final class ExpandableInfoCustomization extends Customization {

    /**
     * Serializable through Customization: new fields must be serializable or transient, or writing
     * the object throws NotSerializableException.
     */
    private String headingTextColor;

    private String headingTextFontName;

    private int headingTextFontSize;

    /**
     * Colours are raw strings; a bad code becomes null only when parsed by
     * Customization.parseHexColorCode.
     */
    private String highlightedBackgroundColor;

    private String expandedStateIndicatorColor;

    private String borderColor;

    /**
     * Starts at -1, the negative value that keeps the divider's own thickness until set.
     */
    private int borderWidth = -1;

    public String getHeadingTextColor() {
        return headingTextColor;
    }

    public void setHeadingTextColor(String headingTextColor) {
        this.headingTextColor = headingTextColor;
    }

    public String getHeadingTextFontName() {
        return headingTextFontName;
    }

    public void setHeadingTextFontName(String headingTextFontName) {
        this.headingTextFontName = headingTextFontName;
    }

    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    public void setHeadingTextFontSize(int headingTextFontSize) {
        this.headingTextFontSize = headingTextFontSize;
    }

    public String getHighlightedBackgroundColor() {
        return highlightedBackgroundColor;
    }

    public void setHighlightedBackgroundColor(String highlightedBackgroundColor) {
        this.highlightedBackgroundColor = highlightedBackgroundColor;
    }

    public String getExpandedStateIndicatorColor() {
        return expandedStateIndicatorColor;
    }

    public void setExpandedStateIndicatorColor(String expandedStateIndicatorColor) {
        this.expandedStateIndicatorColor = expandedStateIndicatorColor;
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

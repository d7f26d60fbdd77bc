/*
 * Holds two more sets of text styling beside the inherited one. Each is a plain field with a
 * getter and setter that stores the value unchecked. Nothing is parsed here, so colours and font
 * names are only checked when read through Customization.parseHexColorCode and parseTypeface.
 */
package com.adyen.threeds2.customization;

/**
 * Customization of the challenge screen's labels. The inherited text fields style the info texts,
 * the heading and input label fields style the heading and the label of the text entry box.
 */
public final class LabelCustomization extends Customization {

    /**
     * Null until set. parseHexColorCode gives null for null or for a value without a leading #, so
     * "FF0000" yields null while "#FF0000" parses.
     */
    private String headingTextColor;

    private String headingTextFontName;

    /**
     * Defaults to 0, which under the base class rule keeps the heading's own size; a stored
     * negative value counts the same.
     */
    private int headingTextFontSize;

    private String inputLabelTextColor;

    private String inputLabelTextFontName;

    /**
     * Defaults to 0, so the input label keeps its own size until set.
     */
    private int inputLabelTextFontSize;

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

    public String getInputLabelTextColor() {
        return inputLabelTextColor;
    }

    public void setInputLabelTextColor(String inputLabelTextColor) {
        this.inputLabelTextColor = inputLabelTextColor;
    }

    public String getInputLabelTextFontName() {
        return inputLabelTextFontName;
    }

    public void setInputLabelTextFontName(String inputLabelTextFontName) {
        this.inputLabelTextFontName = inputLabelTextFontName;
    }

    public int getInputLabelTextFontSize() {
        return inputLabelTextFontSize;
    }

    public void setInputLabelTextFontSize(int inputLabelTextFontSize) {
        this.inputLabelTextFontSize = inputLabelTextFontSize;
    }
}

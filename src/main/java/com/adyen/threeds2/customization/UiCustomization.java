/*
 * Gathers one customization object for each part of the challenge screens into a single
 * Serializable holder. Buttons are keyed by ButtonType in a map; each other part sits in its own
 * field. Setters store the given object itself, so later changes to a passed customization still
 * take effect here. A setter may also be given null, which turns that part back to unset.
 */
package com.adyen.threeds2.customization;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * The merchant's customization of the challenge screens. A part left unset keeps the screens'
 * own look; labels and expandable info start with empty customizations.
 */
public final class UiCustomization implements Serializable {

    /**
     * The buttons of the challenge screens.
     */
    public enum ButtonType {
        VERIFY,
        CONTINUE,
        NEXT,
        CANCEL,
        RESEND,
        OPEN_OOB_APP
    }

    /**
     * Holds at most one customization per button type: setting a type again replaces the earlier
     * one, and get returns null for a type never set.
     */
    private final Map<ButtonType, ButtonCustomization> buttonCustomizations = new EnumMap<>(ButtonType.class);

    private ScreenCustomization screenCustomization;

    private ToolbarCustomization toolbarCustomization;

    /**
     * Starts non-null, unlike most single fields, so a caller can set fields on the getter's
     * result without creating one first.
     */
    private LabelCustomization labelCustomization = new LabelCustomization();

    private TextBoxCustomization textBoxCustomization;

    private SelectionItemCustomization selectionItemCustomization;

    private ExpandableInfoCustomization expandableInfoCustomization = new ExpandableInfoCustomization();

    public ButtonCustomization getButtonCustomization(ButtonType buttonType) {
        return buttonCustomizations.get(buttonType);
    }

    public void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType) {
        // The customization comes first, then the type. A null type makes the EnumMap throw
        // NullPointerException; a null customization is stored and reads back as null.
        buttonCustomizations.put(buttonType, buttonCustomization);
    }

    public ScreenCustomization getScreenCustomization() {
        return screenCustomization;
    }

    public void setScreenCustomization(ScreenCustomization screenCustomization) {
        this.screenCustomization = screenCustomization;
    }

    public ToolbarCustomization getToolbarCustomization() {
        return toolbarCustomization;
    }

    public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) {
        this.toolbarCustomization = toolbarCustomization;
    }

    public LabelCustomization getLabelCustomization() {
        return labelCustomization;
    }

    public void setLabelCustomization(LabelCustomization labelCustomization) {
        this.labelCustomization = labelCustomization;
    }

    public TextBoxCustomization getTextBoxCustomization() {
        return textBoxCustomization;
    }

    public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) {
        this.textBoxCustomization = textBoxCustomization;
    }

    public SelectionItemCustomization getSelectionItemCustomization() {
        return selectionItemCustomization;
    }

    public void setSelectionItemCustomization(SelectionItemCustomization selectionItemCustomization) {
        this.selectionItemCustomization = selectionItemCustomization;
    }

    public ExpandableInfoCustomization getExpandableInfoCustomization() {
        return expandableInfoCustomization;
    }

    public void setExpandableInfoCustomization(ExpandableInfoCustomization expandableInfoCustomization) {
        this.expandableInfoCustomization = expandableInfoCustomization;
    }
}

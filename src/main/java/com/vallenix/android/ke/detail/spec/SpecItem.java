package com.vallenix.android.ke.detail.spec;

/** One item of a specification: its name, whether it can be chosen and whether it is chosen. */
public class SpecItem {
    private String name;
    private boolean enable;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

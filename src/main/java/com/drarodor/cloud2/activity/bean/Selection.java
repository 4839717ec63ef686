package com.drarodor.cloud2.activity.bean;

/**
 * A day of the schedule calendar: code is the day shown, label the date, and a selected day is one
 * that cannot be picked.
 */
public class Selection {

    private String code;
    private String label;
    private boolean selected;

    public Selection(String code, String label, boolean selected) {
        this.code = code;
        this.label = label;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }
}

package com.drarodor.cloud2.activity.bean;

/**
 * A chronic disease (慢病) of the health record; label is read directly by the screens.
 */
public class KeyValue {

    private String key;
    private String value;
    public String label;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

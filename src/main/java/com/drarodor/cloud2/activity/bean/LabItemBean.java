package com.drarodor.cloud2.activity.bean;

/**
 * One item of a lab report: its name, result, reference range and unit.
 */
public class LabItemBean {

    private String itemName;
    private String itemValue;
    private String normalValue;
    private String unit;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getNormalValue() {
        return normalValue;
    }

    public String getUnit() {
        return unit;
    }
}

/*
 * Holds one measured item of a report group as a Serializable bean. Several setters and getters
 * are second names that forward to the main ones, so differently named data keys fill and read the
 * same five fields.
 */
package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * One item of a health-check report group.
 */
public class ReportItemBean implements Serializable {

    private String itemName;
    private String value;
    private String normalValue;
    private String unit;
    private String flag;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * setItem and setItemName both write itemName, so whichever runs last wins.
     */
    public void setItem(String item) { setItemName(item); }

    public String getDetailItemName() { return getItemName(); }

    /**
     * The result is kept in the field value: setItemValue forwards here, and getValue and
     * getItemResult both read it.
     */
    public void setResult(String result) {
        this.value = result;
    }

    public String getValue() {
        return value;
    }

    public void setItemValue(String itemValue) { setResult(itemValue); }

    public String getItemResult() { return getValue(); }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    public String getNormalValue() {
        return normalValue;
    }

    /**
     * This is the only setter for unit; there is no setUnit, so a key named unit would not reach
     * this field through a setter.
     */
    public void setItemUnits(String itemUnits) {
        this.unit = itemUnits;
    }

    public String getUnit() {
        return unit;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}

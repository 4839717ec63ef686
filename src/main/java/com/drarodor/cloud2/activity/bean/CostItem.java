/*
 * Holds one cost line of a settlement. Each value can be set through two setter names and read
 * through one or two getter names, and all of them touch the same field. subCost is a double, so
 * amounts carry floating-point rounding.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One cost category of a settlement.
 */
public class CostItem {

    private String subCostTypeCode;
    private String subCostTypeName;
    private double subCost;
    private String amount;
    private String itemSpec;
    private String units;

    public void setSubCostTypeCode(String subCostTypeCode) {
        this.subCostTypeCode = subCostTypeCode;
    }

    /**
     * Same field as setSubCostTypeCode; typeCode and subCostTypeCode are two names for one value.
     */
    public void setTypeCode(String typeCode) { setSubCostTypeCode(typeCode); }

    public void setSubCostTypeName(String subCostTypeName) {
        this.subCostTypeName = subCostTypeName;
    }

    public String getName() {
        return subCostTypeName;
    }

    public void setTypeName(String typeName) { setSubCostTypeName(typeName); }

    public String getItemName() { return getName(); }

    public void setSubCost(double subCost) {
        this.subCost = subCost;
    }

    public double getPrice() {
        return subCost;
    }

    /**
     * Delegates to setSubCost, so getPrice and getItemCost both return the value; for example,
     * setCost(12.5) makes both give 12.5.
     */
    public void setCost(double cost) { setSubCost(cost); }

    public double getItemCost() { return getPrice(); }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNum() {
        return amount;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getUnit() {
        return units;
    }
}

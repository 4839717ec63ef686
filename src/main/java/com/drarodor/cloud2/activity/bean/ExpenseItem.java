/*
 * Holds one bill line's name, unit, quantity, unit price and amount as strings. The setters use
 * the record's names and the getters the list's names, and no arithmetic links price, quantity and
 * amount.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One item of the daily inpatient bill.
 */
public class ExpenseItem {

    private String name;
    private String unit;
    private String number;
    private String unitPrice;
    private String cost;

    public void setCostName(String costName) {
        this.name = costName;
    }

    public String getName() {
        return name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setQuantity(String quantity) {
        this.number = quantity;
    }

    public String getNumber() {
        return number;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * The valuation amount is the line's cost as getCost returns it.
     */
    public void setValuationAmount(String valuationAmount) {
        this.cost = valuationAmount;
    }

    public String getCost() {
        return cost;
    }
}

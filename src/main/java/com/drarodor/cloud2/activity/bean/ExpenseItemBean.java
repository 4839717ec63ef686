/*
 * Holds one arrears line as strings. Two record spellings map onto one field each, setName onto
 * itemName and setCost onto amount, so the getters read whichever setter ran last.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One item of an arrears bill. amount is the item's cost; setCost stores the same value.
 */
public class ExpenseItemBean {

    private String quantity;
    private String itemName;
    private String amount;
    private String unit;
    private String unitPrice;
    private String seriesNo;

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the quantity under the name the item list uses.
     */
    public String getNumber() {
        return quantity;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setName(String name) { setItemName(name); }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The cost shown for the line is amount, filled by setAmount or setCost.
     */
    public String getItemCost() {
        return amount;
    }

    public void setCost(String cost) { setAmount(cost); }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }
}

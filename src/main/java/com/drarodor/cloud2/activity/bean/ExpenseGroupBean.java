/*
 * Holds an arrears category's name and total cost as strings, each reachable through two setters
 * named after different record fields.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A cost category of an arrears bill.
 */
public class ExpenseGroupBean {

    private String typeCode;
    private String itemName;
    private String itemCost;

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.itemName = typeName;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Same field as setTypeName; the last call wins.
     */
    public void setPropertyName(String propertyName) { setTypeName(propertyName); }

    public void setTotalAmountToPay(String totalAmountToPay) {
        this.itemCost = totalAmountToPay;
    }

    public String getItemCost() {
        return itemCost;
    }

    /**
     * Alias of setTotalAmountToPay, read back by getItemCost.
     */
    public void setSumMoney(String sumMoney) { setTotalAmountToPay(sumMoney); }
}

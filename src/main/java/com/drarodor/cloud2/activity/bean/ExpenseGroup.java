/*
 * Holds a bill category's name and cost as strings; setCategory and setCategoryCost fill what
 * getName and getCost return, unparsed.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A cost category of the daily inpatient bill.
 */
public class ExpenseGroup {

    private String name;
    private String cost;

    public void setCategory(String category) {
        this.name = category;
    }

    public String getName() {
        return name;
    }

    public void setCategoryCost(String categoryCost) {
        this.cost = categoryCost;
    }

    public String getCost() {
        return cost;
    }
}

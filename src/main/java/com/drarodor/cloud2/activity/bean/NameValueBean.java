package com.drarodor.cloud2.activity.bean;

/**
 * One day of a month's inpatient bill: name is the day and value its cost.
 */
public class NameValueBean {

    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDate() { return getName(); }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCost() {
        return value;
    }
}

/*
 * Holds one bookable slot: getCode returns the ampm code, getPeriod its display name and getDate
 * schDate, each as the string that was set.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A bookable health-check day and half-day.
 */
public class PhysicalTimeBean {

    private String ampm;
    private String ampmName;
    /**
     * hosName and hosId have only setters in this class, so the slot's hospital cannot be read
     * back through it.
     */
    private String hosName;
    private String hosId;
    private String schDate;

    public void setAmpm(String ampm) {
        this.ampm = ampm;
    }

    public String getCode() {
        return ampm;
    }

    public void setAmpmName(String ampmName) {
        this.ampmName = ampmName;
    }

    public String getPeriod() {
        return ampmName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public String getDate() {
        return schDate;
    }
}

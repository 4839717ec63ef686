package com.drarodor.cloud2.activity.bean;

/**
 * A past-history entry as the health record page shows it: its name.
 */
public class MedicationBean {

    public String name;

    public void setName(String name) {
        this.name = name;
    }
}

package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * A recently taken drug of the health record; specimen is the text the list shows.
 */
public class RecentDrugBean implements Serializable {

    private String id;
    public String specimen;

    public void setId(String id) {
        this.id = id;
    }

    public void setDrugCode(String drugCode) {
        this.specimen = drugCode;
    }
}

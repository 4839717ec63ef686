/*
 * Holds a district's code and name as strings set by setters; only the name can be read back,
 * through getName.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A district in the expert filter.
 */
public class DistrictBean {

    private String districtCode;
    private String districtName;

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getName() {
        return districtName;
    }
}

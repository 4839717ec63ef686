package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * One basic measurement (height, weight, blood pressure) of a health-check report.
 */
public class PhysicalExamReportBasicDataBean implements Serializable {

    private String code;
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

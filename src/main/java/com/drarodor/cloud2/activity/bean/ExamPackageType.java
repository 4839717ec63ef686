/*
 * Holds a package type's code and display name as plain strings, set and read through matching
 * accessors with no checks.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A health-check package type or child type.
 */
public class ExamPackageType {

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

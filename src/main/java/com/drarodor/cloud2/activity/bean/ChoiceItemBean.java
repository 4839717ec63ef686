package com.drarodor.cloud2.activity.bean;

/**
 * A department group in the area department picker.
 */
public class ChoiceItemBean {

    private String code;
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds one attribute choice as three strings, code, flag and name, each written by its own
 * setter.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One choice of a schedule attribute.
 */
public class AttributeItemBean {

    private String code;
    private String flag;
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }
}

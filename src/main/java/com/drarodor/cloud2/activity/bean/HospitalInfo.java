/*
 * Exposes a hospital row's id, name, level, address and comment count as strings through getters;
 * the comment count stays a string, not a number.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A hospital row of the hospital list.
 */
public class HospitalInfo {

    private String hosId;
    private String name;
    private String level;
    private String address;
    private String commentNum;

    public String getHosId() {
        return hosId;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getAddress() {
        return address;
    }

    public String getCommentNum() {
        return commentNum;
    }
}

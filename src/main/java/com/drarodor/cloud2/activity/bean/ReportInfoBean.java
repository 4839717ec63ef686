package com.drarodor.cloud2.activity.bean;

/**
 * An allergy of the health record; remark (the allergen name) is read directly.
 */
public class ReportInfoBean {

    private String title;
    public String remark;
    private String author;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}

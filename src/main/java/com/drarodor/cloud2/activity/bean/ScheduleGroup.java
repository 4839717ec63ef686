/*
 * Holds a schedule attribute's title, code, remark and list of AttributeItemBean choices; it has
 * setters only, so nothing here reads the values back.
 */
package com.drarodor.cloud2.activity.bean;

import java.util.List;

/**
 * A schedule attribute and its choices.
 */
public class ScheduleGroup {

    private String title;
    private String code;
    private String remark;
    private List<AttributeItemBean> items;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItems(List<AttributeItemBean> items) {
        this.items = items;
    }
}

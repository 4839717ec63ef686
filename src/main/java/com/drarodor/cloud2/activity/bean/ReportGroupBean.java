/*
 * Carries one report group, with its type code, project name, doctor, summary and measured items,
 * as a Serializable bean so a whole group can be passed on at once; setters store values as given
 * and getters return them.
 */
package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A project group of a health-check report: type 0 is a simple result, 1 a list of measured items.
 */
public class ReportGroupBean implements Serializable {

    /**
     * Reads 0 until setType is called.
     */
    private int type;
    private String projectName;
    private String doctor;
    private String summary;
    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getItems; serializing the group also serializes this list and its ReportItemBean elements.
     */
    private List<ReportItemBean> items;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setItems(List<ReportItemBean> items) {
        this.items = items;
    }

    public List<ReportItemBean> getItems() {
        return items;
    }
}

/*
 * Groups the ScheduleInfo entries that share one category code and name. The bean keeps the list
 * reference it is given and returns it unchanged, so getListSchedule returns null until
 * setListSchedule is called.
 */
package com.drarodor.cloud2.activity.bean;

import java.util.List;

/**
 * The schedules of one clinic category.
 */
public class ScheduleInfoExpand {

    private String categor;
    private String categorName;
    private List<ScheduleInfo> listSchedule;

    public void setCategor(String categor) {
        this.categor = categor;
    }

    public String getCategor() {
        return categor;
    }

    public void setCategorName(String categorName) {
        this.categorName = categorName;
    }

    public String getCategorName() {
        return categorName;
    }

    public void setListSchedule(List<ScheduleInfo> listSchedule) {
        this.listSchedule = listSchedule;
    }

    public List<ScheduleInfo> getListSchedule() {
        return listSchedule;
    }
}

/*
 * Holds one visit day's date, weekday, hospital id and hospital name as strings; getDate returns
 * the visitDate value and getHosId the hospital id, both unchanged.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A settlement visit day: its date, weekday and hospital.
 */
public class MedicalRecordBean {

    private String visitDate;
    private String weekday;
    private String hosId;
    private String hosName;

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getDate() {
        return visitDate;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }
}

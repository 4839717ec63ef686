package com.drarodor.cloud2.activity.bean;

/**
 * A visit (就诊) of the health record timeline. The list reads the public fields: value is the visit
 * date, type the visit type, endDate the diagnosis, remark the hospital, creator the department,
 * updater the doctor and name the health event id.
 */
public class RecordInfo {

    public String creator;
    private String startDate;
    public String endDate;
    public String updater;
    public String value;
    private String code;
    public String type;
    public String name;
    private String unit;
    public String remark;

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

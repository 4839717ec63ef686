package com.drarodor.cloud2.activity.bean;

/**
 * One check report of a visit record. The fields carry its keys: name the report id, code the act
 * number, type the department, value the description, unit the diagnosis, endTime the part,
 * creator the registration time, remark the report id, status the report name, sortNo the report
 * time and extra the suggestion.
 */
public class RecordDetail {

    private String name;
    private String code;
    private String type;
    private String value;
    private String unit;
    private String description;
    private String startTime;
    private String endTime;
    private String creator;
    private String updater;
    private String remark;
    private String status;
    private String sortNo;
    private String parentCode;
    private String extra;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator() {
        return creator;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}

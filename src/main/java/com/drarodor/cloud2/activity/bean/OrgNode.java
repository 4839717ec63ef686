package com.drarodor.cloud2.activity.bean;

/**
 * One lab report of a visit record. The fields carry its keys: text is the health event id, code
 * the act number, parentCode the department, level the doctor, deptName the registration time,
 * deptType the report id, leader the report time and phone the specimen.
 */
public class OrgNode {

    private String text;
    private String code;
    private String parentCode;
    private String level;
    private String deptName;
    private String deptType;
    private String leader;
    private String phone;
    private String remark;

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getDeptType() {
        return deptType;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getLeader() {
        return leader;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }
}

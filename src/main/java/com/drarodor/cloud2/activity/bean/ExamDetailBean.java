/*
 * Holds one settlement bill in eleven fields named for an exam report. Values are read through the
 * exam-named getters and, where an alias exists, through a bill-named getter as well. sortOrder is
 * an int while every other field is a String, so the platform order id has to fit an int; a value
 * such as 3000000000 is above 2147483647 and cannot be stored.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One settlement bill. The fields carry the bill under other names: sortOrder is the platform
 * order id, deptName the cost type name, doctorName the total cost, reportStatus the hospital id
 * and reportTime the hospital name.
 */
public class ExamDetailBean {

    private int sortOrder;
    private String patientId;
    private String patientName;
    private String examNo;
    private String examType;
    private String examDate;
    private String deptName;
    private String doctorName;
    private String reportStatus;
    private String reportTime;
    private String remark;

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Alias of getSortOrder. Both return the same int, which is 0 if setSortOrder was never
     * called, because int fields default to zero.
     */
    public int getPlatOrderId() { return getSortOrder(); }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Returns the same deptName string as getDeptName.
     */
    public String getCostTypeName() { return getDeptName(); }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * Returns doctorName, which holds the total cost as a string, so any sum needs the value
     * parsed first.
     */
    public String getDoctorName() {
        return doctorName;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}

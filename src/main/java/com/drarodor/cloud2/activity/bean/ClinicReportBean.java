/*
 * Carries one outpatient visit for check-in as nineteen strings set one at a time. Several getters
 * use names other than their fields: getReportState returns reportFlag and getQueueCount returns
 * queueNum. reportId has a getter but no setter in this class.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One outpatient visit that can be checked in (报到). reportFlag "1" means not yet checked in.
 */
public class ClinicReportBean {

    private String hosId;
    private String hosName;
    private String visitId;
    private String deptName;
    private String docName;
    private String visitDate;
    private String reportFlag;
    private String ampm;
    private String hosGisLng;
    private String hosGisLat;
    private String qrCode;
    private String qrValue;
    private String queueNum;
    private String patName;
    private String sex;
    private String age;
    private String categorName;
    private String fee;
    private String reportId;

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocName() {
        return docName;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setReportFlag(String reportFlag) {
        this.reportFlag = reportFlag;
    }

    public String getReportFlag() {
        return reportFlag;
    }

    /**
     * Alias of getReportFlag. When the flag is "1" (not yet checked in), this also returns "1", so
     * checks by either name must use the same values.
     */
    public String getReportState() { return getReportFlag(); }

    public void setAmpm(String ampm) {
        this.ampm = ampm;
    }

    public String getAmpm() {
        return ampm;
    }

    /**
     * Longitude is kept as a string. Any numeric use needs parsing first, and nothing here checks
     * the format or catches an empty value.
     */
    public void setHosGisLng(String hosGisLng) {
        this.hosGisLng = hosGisLng;
    }

    public String getHosGisLng() {
        return hosGisLng;
    }

    /**
     * Latitude, also a string with no format check; it pairs with hosGisLng for the hospital's
     * position.
     */
    public void setHosGisLat(String hosGisLat) {
        this.hosGisLat = hosGisLat;
    }

    public String getHosGisLat() {
        return hosGisLat;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrValue(String qrValue) {
        this.qrValue = qrValue;
    }

    public void setQueueNum(String queueNum) {
        this.queueNum = queueNum;
    }

    /**
     * Reads queueNum under a different name; setQueueNum is its matching writer.
     */
    public String getQueueCount() {
        return queueNum;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCategorName(String categorName) {
        this.categorName = categorName;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * This class has no setter for reportId, so this returns null unless the field is filled
     * directly.
     */
    public String getReportId() {
        return reportId;
    }
}

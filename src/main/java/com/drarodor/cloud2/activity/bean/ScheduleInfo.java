/*
 * Holds one doctor schedule entry, with every value kept as a string and filled by a setter named
 * after its data key. Reads go through getters under other names, and several fields can only be
 * set. Counts, fees and dates stay text and are never parsed in this class.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One schedule of a doctor in the future schedule list.
 */
public class ScheduleInfo {

    private String ampm;
    /**
     * Category code, set by setCategor and read back only through getCategory.
     */
    private String categor;
    private String categorName;
    private String deptid;
    private String deptname;
    private String docGood;
    /**
     * Photo value stored as given and returned by getPhoto; no path or URL handling happens here.
     */
    private String docPhoto;
    private String docid;
    private String docName;
    private String docSex;
    private String fee;
    /**
     * numCount and numremain are counts kept as text; this class never checks that they are
     * numeric and never reads them back.
     */
    private String numCount;
    private String numremain;
    /**
     * fee and regFee are two separate fee strings, and both can only be set.
     */
    private String regFee;
    private String schdate;
    private String schid;
    private String schstate;
    private String remark;
    /**
     * Stored by setTitle but read through getDoctorGrade; there is no getTitle.
     */
    private String title;
    private String days;

    public void setAmpm(String ampm) {
        this.ampm = ampm;
    }

    public void setCategor(String categor) {
        this.categor = categor;
    }

    public String getCategory() {
        return categor;
    }

    public void setCategorName(String categorName) {
        this.categorName = categorName;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    /**
     * docGood is read back through getSpeciality, and docid through getDoctorId.
     */
    public void setDocGood(String docGood) {
        this.docGood = docGood;
    }

    public String getSpeciality() {
        return docGood;
    }

    public void setDocPhoto(String docPhoto) {
        this.docPhoto = docPhoto;
    }

    public String getPhoto() {
        return docPhoto;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDoctorId() {
        return docid;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDoctorName() {
        return docName;
    }

    public void setDocSex(String docSex) {
        this.docSex = docSex;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setNumCount(String numCount) {
        this.numCount = numCount;
    }

    public void setNumremain(String numremain) {
        this.numremain = numremain;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public void setSchdate(String schdate) {
        this.schdate = schdate;
    }

    public void setSchid(String schid) {
        this.schid = schid;
    }

    /**
     * Returns schid, the value stored by setSchid.
     */
    public String getSchemeId() {
        return schid;
    }

    public void setSchstate(String schstate) {
        this.schstate = schstate;
    }

    /**
     * Returns schstate unchanged, with no mapping of state codes.
     */
    public String getStatus() {
        return schstate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorGrade() {
        return title;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return days;
    }
}

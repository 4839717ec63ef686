/*
 * Stores one doctor search result in seventeen string fields named after clinic data. Each
 * doc-named setter hands its value to the clinic-named setter of one field, so writing under
 * either name changes the same value. Values are read back through the clinic-named getters, and
 * only nine of the seventeen fields have one.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A doctor found by the expert search. The fields keep the doctor under clinic names: clinicCode
 * is the department id, clinicName the department, phone the doctor id, email the doctor's name,
 * manager the title, zipCode the photo, level what the doctor is good at, status the hospital id
 * and remark the hospital name; the doc-named setters fill the same fields.
 */
public class ClinicInfo {

    private String clinicCode;
    private String address;
    private String phone;
    private String fax;
    private String email;
    private String zipCode;
    private String website;
    private String manager;
    private String level;
    private String type;
    private String status;
    private String createTime;
    private String updateTime;
    private String creator;
    private String updater;
    private String clinicName;
    private String remark;

    public void setClinicCode(String clinicCode) {
        this.clinicCode = clinicCode;
    }

    public String getClinicCode() {
        return clinicCode;
    }

    /**
     * Delegates to setClinicCode, so deptId and clinicCode are one field and the last call wins;
     * for example, setDeptId("A") followed by setClinicCode("B") makes getClinicCode return "B".
     */
    public void setDeptId(String deptId) { setClinicCode(deptId); }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Writes the docEdu value into address.
     */
    public void setDocEdu(String docEdu) { setAddress(docEdu); }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Delegates to setPhone, so getPhone returns the doctor id.
     */
    public void setDocId(String docId) { setPhone(docId); }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Writes the docJob value into fax.
     */
    public void setDocJob(String docJob) { setFax(docJob); }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setDocName(String docName) { setEmail(docName); }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setDocPhoto(String docPhoto) { setZipCode(docPhoto); }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Writes the docSex value into website.
     */
    public void setDocSex(String docSex) { setWebsite(docSex); }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManager() {
        return manager;
    }

    public void setDocTitle(String docTitle) { setManager(docTitle); }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setGoodat(String goodat) { setLevel(goodat); }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes hosDocId into type; docId goes to phone instead, so the two ids never share a field.
     */
    public void setHosDocId(String hosDocId) { setType(hosDocId); }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setHosId(String hosId) { setStatus(hosId); }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Writes intro into createTime, so that field holds text rather than a time.
     */
    public void setIntro(String intro) { setCreateTime(intro); }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Writes source into updateTime.
     */
    public void setSource(String source) { setUpdateTime(source); }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Writes weibo into creator.
     */
    public void setWeibo(String weibo) { setCreator(weibo); }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    /**
     * Writes weixin into updater.
     */
    public void setWeixin(String weixin) { setUpdater(weixin); }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setDeptName(String deptName) { setClinicName(deptName); }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Delegates to setRemark, so getRemark returns the hospital name; calling setRemark afterwards
     * replaces it.
     */
    public void setHosName(String hosName) { setRemark(hosName); }
}

/*
 * Holds one doctor's data in sixteen string fields. It is Serializable, and every field is a
 * String, so the bean can travel whole under default Java serialization. Several fields answer to
 * more than one accessor name: docId also through setDoctorId and getDoctorId, docName through
 * doctorName and name, docTitle through getGrade, goodAt through getIntro, and photo through
 * setDocPhoto and getImageRes.
 */
package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * A doctor: from the doctor lists, the schedule list and the expert screens.
 */
public class DoctorBean implements Serializable {

    private String docId;
    private String docName;
    private String deptId;
    private String deptName;
    private String docTitle;
    private String goodAt;
    private String hosId;
    private String hosLevel;
    private String hosName;
    private String docKey;
    private String amPm;
    private String photo;
    private String category;
    private String categoryName;
    private String status;
    private String schemeId;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDoctorId(String doctorId) { setDocId(doctorId); }

    public String getDoctorId() { return getDocId(); }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDoctorName(String doctorName) { setDocName(doctorName); }

    public String getDoctorName() { return getDocName(); }

    /**
     * Third route to docName. setName, setDoctorName and setDocName all overwrite one field, so
     * the last call wins; setDocName("A") followed by setName("B") makes getDoctorName return "B".
     */
    public void setName(String name) { setDocName(name); }

    public String getName() { return getDocName(); }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocTitle() {
        return docTitle;
    }

    /**
     * Alias of getDocTitle, returning the same docTitle string.
     */
    public String getGrade() { return getDocTitle(); }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    /**
     * Returns goodAt under the name getIntro; there is no getGoodAt, so code that reads this text
     * calls this method.
     */
    public String getIntro() {
        return goodAt;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosLevel(String hosLevel) {
        this.hosLevel = hosLevel;
    }

    public String getHosLevel() {
        return hosLevel;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setDocKey(String docKey) {
        this.docKey = docKey;
    }

    public void setAmPm(String amPm) {
        this.amPm = amPm;
    }

    public String getAmPm() {
        return amPm;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Delegates to setPhoto, so docPhoto and photo name one value, which getPhoto and getImageRes
     * both return.
     */
    public void setDocPhoto(String docPhoto) { setPhoto(docPhoto); }

    public String getImageRes() { return getPhoto(); }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getSchemeId() {
        return schemeId;
    }
}

/*
 * Holds one collected doctor as ten strings. Each value is set under its field name, but several
 * are read under other names: docName through getDoctorName, deptName through getDepartName,
 * docPhoto through getImageUrl and goodAt through getSpeciality.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A doctor the user has collected (收藏).
 */
public class DoctorCollectBean {

    private String collectId;
    private String docId;
    private String docName;
    private String docTitle;
    private String hosName;
    private String hosId;
    private String deptName;
    private String deptId;
    private String docPhoto;
    private String goodAt;

    /**
     * collectId is written only through this setter; the class has no getter for it.
     */
    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDoctorName() {
        return docName;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    /**
     * Returns docTitle under the name getDoctorTitle.
     */
    public String getDoctorTitle() {
        return docTitle;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDepartName() {
        return deptName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDocPhoto(String docPhoto) {
        this.docPhoto = docPhoto;
    }

    /**
     * Returns docPhoto as set by setDocPhoto. The getter's name differs from the field, so a
     * rename must change both together.
     */
    public String getImageUrl() {
        return docPhoto;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getSpeciality() {
        return goodAt;
    }
}

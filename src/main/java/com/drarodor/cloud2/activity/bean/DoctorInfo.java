/*
 * Holds five strings for one registration, each set by its own setter. deptCode is stored but has
 * no getter, while the other four are read back as they were stored.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A registration under a settlement date: name holds the appointment number and hospitalCode the
 * transaction number.
 */
public class DoctorInfo {

    private String name;
    private String hospitalCode;
    private String deptName;
    private String deptCode;
    private String docName;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name field, which by this class's mapping holds the appointment number, not a
     * person's name.
     */
    public String getName() {
        return name;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocName() {
        return docName;
    }
}

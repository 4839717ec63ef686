/*
 * Holds one prescription's fields as strings for the visit record screens. Most fields are written
 * through setters only. prescNo, examName and examDetail are public so the screens read them
 * directly, and setPrescNo writes the same public field those screens see.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One prescription of a visit record. examName, examDetail and prescNo are read directly by the
 * screens.
 */
public class LabExamBean {

    private String actNumber;
    private String diagnoseCode;
    private String diagnoseName;
    private String doctor;
    private String payTypeCode;
    private String payTypeName;
    private String pharmacist;
    /**
     * The amount stays a string, with no parsing or currency handling here.
     */
    private String prescAmount;
    private String prescDate;
    private String prescDeptName;
    private String prescDeptCode;
    private String prescHospital;
    /**
     * Public so the screens read it without a getter; setPrescNo and direct assignment reach the
     * same field.
     */
    public String prescNo;
    private String prescTypeCode;
    private String prescTypeName;
    /**
     * examName and examDetail have no setter here, so they change only by direct assignment to the
     * public fields.
     */
    public String examName;
    public String examDetail;

    public void setActNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    public void setDiagnoseCode(String diagnoseCode) {
        this.diagnoseCode = diagnoseCode;
    }

    public void setDiagnoseName(String diagnoseName) {
        this.diagnoseName = diagnoseName;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    /**
     * The pay type comes as a code and a name, stored separately; nothing here ties one to the
     * other.
     */
    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPharmacist(String pharmacist) {
        this.pharmacist = pharmacist;
    }

    public void setPrescAmount(String prescAmount) {
        this.prescAmount = prescAmount;
    }

    public void setPrescDate(String prescDate) {
        this.prescDate = prescDate;
    }

    public void setPrescDeptName(String prescDeptName) {
        this.prescDeptName = prescDeptName;
    }

    public void setPrescDeptCode(String prescDeptCode) {
        this.prescDeptCode = prescDeptCode;
    }

    public void setPrescHospital(String prescHospital) {
        this.prescHospital = prescHospital;
    }

    public void setPrescNo(String prescNo) {
        this.prescNo = prescNo;
    }

    public void setPrescTypeCode(String prescTypeCode) {
        this.prescTypeCode = prescTypeCode;
    }

    public void setPrescTypeName(String prescTypeName) {
        this.prescTypeName = prescTypeName;
    }
}

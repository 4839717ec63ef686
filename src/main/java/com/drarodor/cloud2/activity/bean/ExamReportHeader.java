/*
 * Carries one call-number entry as strings, filled from a record whose field names differ from the
 * list's. Each setter writes the field its paired getter reads: setRemark feeds getUpdateTime and
 * setDeptName feeds getMyNum. Nothing is converted or checked, so a value reaches the screen
 * exactly as it was set.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One call-number (叫号) entry. The setters name the fields of the original record; the getters are
 * the names the list shows them under.
 */
public class ExamReportHeader {

    private String updateTime;
    private String hosName;
    private String myNum;
    private String departName;
    private String docName;
    private String callDate;
    private String callAmpm;
    private String sex;
    private String currentNum;
    private String waitNum;
    private String docTime;

    /**
     * The remark text is what getUpdateTime later returns.
     */
    public void setRemark(String remark) {
        this.updateTime = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setHospitalName(String hospitalName) {
        this.hosName = hospitalName;
    }

    public String getHosName() {
        return hosName;
    }

    /**
     * The department name ends up in myNum and is read back by getMyNum; setDoctorName likewise
     * feeds getDepartName.
     */
    public void setDeptName(String deptName) {
        this.myNum = deptName;
    }

    public String getMyNum() {
        return myNum;
    }

    public void setDoctorName(String doctorName) {
        this.departName = doctorName;
    }

    public String getDepartName() {
        return departName;
    }

    public void setReportDate(String reportDate) {
        this.docName = reportDate;
    }

    public String getDocName() {
        return docName;
    }

    /**
     * The patient name is what getCallDate returns, just as the gender set here comes back from
     * getCallAmpm and the age from getSex.
     */
    public void setPatientName(String patientName) {
        this.callDate = patientName;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setGender(String gender) {
        this.callAmpm = gender;
    }

    public String getCallAmpm() {
        return callAmpm;
    }

    public void setAge(String age) {
        this.sex = age;
    }

    public String getSex() {
        return sex;
    }

    public void setPatientNo(String patientNo) {
        this.currentNum = patientNo;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setBedNo(String bedNo) {
        this.waitNum = bedNo;
    }

    public void setDiagnosis(String diagnosis) {
        this.docTime = diagnosis;
    }
}

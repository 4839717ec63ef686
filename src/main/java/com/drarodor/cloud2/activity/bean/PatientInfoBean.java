package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * A hospital announcement (公告). The fields carry it under patient names: patientName is the
 * bulletin id, gender the title, age the content, idCard the title image, phone the source and
 * address the creation time.
 */
public class PatientInfoBean implements Serializable {

    private String patientName;
    private String gender;
    private String age;
    private String idCard;
    private String phone;
    private String address;
    private boolean selected;

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getDetailId() { return getPatientName(); }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public String getDetailName() { return getGender(); }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

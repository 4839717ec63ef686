package com.drarodor.cloud2.activity.bean;

/**
 * One time slot of a clinic period: code is the start time, name the end time, phone the number
 * id, zip the slot text, note the time point and address the number.
 */
public class AddressInfo {

    private String code;
    private String name;
    private String phone;
    private String zip;
    private String note;
    private String address;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getZip() {
        return zip;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}

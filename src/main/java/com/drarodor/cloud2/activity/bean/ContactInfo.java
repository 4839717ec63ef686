package com.drarodor.cloud2.activity.bean;

/**
 * A department that can be rated; phone holds the transaction number shown in the picker.
 */
public class ContactInfo {

    private String name;
    private String email;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}

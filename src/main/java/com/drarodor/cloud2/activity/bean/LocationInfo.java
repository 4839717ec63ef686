package com.drarodor.cloud2.activity.bean;

/**
 * A dictionary term (code and meaning). name and phone are the same code and meaning under the
 * names some screens use.
 */
public class LocationInfo {

    private String code;
    private String meaning;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) { setCode(name); }

    public String getName() { return getCode(); }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setPhone(String phone) { setMeaning(phone); }

    public String getPhone() { return getMeaning(); }
}

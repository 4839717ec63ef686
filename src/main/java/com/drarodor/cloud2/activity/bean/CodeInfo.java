package com.drarodor.cloud2.activity.bean;

/**
 * A settlement date group: code holds the date, name the hospital id, type the hospital name and
 * value the patient id.
 */
public class CodeInfo {

    private String code;
    private String name;
    private String type;
    private String value;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDate() { return getCode(); }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getHosName() { return getType(); }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

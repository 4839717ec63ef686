package com.drarodor.cloud2.activity.bean;

/**
 * One schedule (排班) of a doctor. The fields carry it under other names: title is the date, code
 * the state, label the half-day, subtitle the schedule id, group the registration fee, summary the
 * fee, category the state's name, note the clinic category and extra its name, extra2 and extra3
 * the department and extra4 the extension.
 */
public class RegisterInfo {

    private int index;
    private String title;
    private String code;
    private String label;
    private String subtitle;
    private String group;
    private String summary;
    private String category;
    private String note;
    private String extra;
    private String extra2;
    private String extra3;
    private String extra4;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() { return getLabel(); }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra4() {
        return extra4;
    }
}

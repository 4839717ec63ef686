package com.drarodor.cloud2.activity.bean;

/**
 * A medication reminder that has gone off: title and time are when it went off, subtitle and info
 * its text, and count is 0 until the user has read it.
 */
public class ItemOrderBean implements MedicineRemind {

    private String title;
    private String time;
    private String subtitle;
    private String info;
    private int count;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getStatus() {
        return getCount();
    }
}

package com.drarodor.cloud2.activity.bean;

/**
 * One chronic disease (慢病史) record. The fields carry its keys: title is the id, startTime the
 * disease code, endTime the disease name, status the description, remark the record source and
 * content the record time.
 */
public class ServiceDetail {

    public String title;
    private String startTime;
    public String endTime;
    public String status;
    public String remark;
    public String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

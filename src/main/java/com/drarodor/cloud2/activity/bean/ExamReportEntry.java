package com.drarodor.cloud2.activity.bean;

import org.json.JSONObject;

/**
 * A day group of lab or exam reports as it came from the server; groups sort by their report date
 * (repDate, yyyyMMdd), the newest first.
 */
public class ExamReportEntry implements Comparable<ExamReportEntry> {

    private JSONObject data;

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public int compareTo(ExamReportEntry another) {
        return another.repDate().compareTo(repDate());
    }

    private String repDate() {
        return data == null ? "" : data.optString("repDate");
    }
}

package com.drarodor.cloud2.activity.bean;

/**
 * One month of the inpatient bill: indexName is the month, indexValue the hospital id and
 * indexUnit the hospital name.
 */
public class ExamIndexBean {

    private String indexName;
    private String indexValue;
    private String indexUnit;

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getMonth() {
        return indexName;
    }

    public void setIndexValue(String indexValue) {
        this.indexValue = indexValue;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public void setIndexUnit(String indexUnit) {
        this.indexUnit = indexUnit;
    }

    public String getIndexUnit() {
        return indexUnit;
    }

    public String getHospitalName() { return getIndexUnit(); }
}

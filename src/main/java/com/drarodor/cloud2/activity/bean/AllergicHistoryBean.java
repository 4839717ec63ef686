/*
 * Holds one allergy record as six string fields filled through setters. recordSource and
 * recordTime are public, so callers can read or write them directly or through their accessors,
 * and both routes reach the same field.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One allergy record of the patient. recordSource and recordTime are read directly by the list
 * screens.
 */
public class AllergicHistoryBean {

    private String id;
    /**
     * Public, so a direct write skips setRecordSource; getRecordSource still returns whatever was
     * stored last, by either route.
     */
    public String recordSource;
    private String anaphylactogenCode;
    private String anaphylactogenName;
    private String symptom;
    /**
     * Public like recordSource; no format is checked, so the time is kept exactly as the string
     * given.
     */
    public String recordTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRecordSource(String recordSource) {
        this.recordSource = recordSource;
    }

    public String getRecordSource() {
        return recordSource;
    }

    public void setAnaphylactogenCode(String anaphylactogenCode) {
        this.anaphylactogenCode = anaphylactogenCode;
    }

    public String getAnaphylactogenCode() {
        return anaphylactogenCode;
    }

    public void setAnaphylactogenName(String anaphylactogenName) {
        this.anaphylactogenName = anaphylactogenName;
    }

    public String getAnaphylactogenName() {
        return anaphylactogenName;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordTime() {
        return recordTime;
    }
}

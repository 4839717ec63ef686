package com.drarodor.cloud2.activity.bean;

/**
 * A past illness (既往史) record. The list reads the public fields: date and diagnosesDate are the
 * diagnosis date, title1 the disease, title2 the record source and content the treatment.
 */
public class PastHistoryBean extends MedicationBean {

    private String id;
    private String diseaseCode;
    public String diagnosesDate;
    public String date;
    public String title1;
    public String title2;
    public String content;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public void setCode(String code) { setDiseaseCode(code); }

    public void setDiseaseName(String diseaseName) {
        this.title1 = diseaseName;
    }

    public void setRecordSource(String recordSource) {
        this.title2 = recordSource;
    }

    public void setTreatment(String treatment) {
        this.content = treatment;
    }

    public void setDiagnosesDate(String diagnosesDate) {
        this.diagnosesDate = diagnosesDate;
        this.date = diagnosesDate;
    }
}

/*
 * Stores one report row as strings and exposes it under two sets of names. The report-list getters
 * read the same fields the exam setters fill, so setReportId and setPhysicalExamReportId write one
 * value, as do setStartDate and setCheckupDate.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One health-check report in the report list.
 */
public class ExamReportBean {

    private String physicalExamReportId;
    private String packageCode;
    private String packageName;
    private String checkupDate;
    private String endDate;
    private String hosName;
    private String idCard;

    public void setPhysicalExamReportId(String physicalExamReportId) {
        this.physicalExamReportId = physicalExamReportId;
    }

    public String getPhysicalExamReportId() {
        return physicalExamReportId;
    }

    /**
     * The report id and physicalExamReportId are one field, so whichever of the two setters runs
     * last decides what both getters return.
     */
    public void setReportId(String reportId) { setPhysicalExamReportId(reportId); }

    public String getReportId() { return getPhysicalExamReportId(); }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The report name shown in the list is the package name given to setPackageName.
     */
    public String getReportName() {
        return packageName;
    }

    public void setCheckupDate(String checkupDate) {
        this.checkupDate = checkupDate;
    }

    public String getReportDate() {
        return checkupDate;
    }

    /**
     * Writes checkupDate, which getReportDate returns; endDate is kept in its own field.
     */
    public void setStartDate(String startDate) { setCheckupDate(startDate); }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}

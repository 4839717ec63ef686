/*
 * Holds one medication reminder in sixteen fields. It is Serializable, so a reminder can be passed
 * whole through default Java serialization. Dosage and usage stay strings, frequency is a float,
 * and dayCount, defaultTimeFlag and remindState are ints that read 0 until they are set. The three
 * times of day are separate strings, and any slot not set stays null.
 */
package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * A medication reminder (用药提醒): the drug, how often it is taken and up to three times a day.
 */
public class ExamItemDetailBean implements Serializable {

    private String deptName;
    private String drugReminderId;
    private String drugName;
    private String usage;
    private String dosage;
    /**
     * Starts as an empty string rather than null, and the class has no setter for it, so
     * getDosageUnit returns "" unless the field is written directly.
     */
    private String dosageUnit = "";
    /**
     * A float, so fractional values such as 1.5 are kept; it reads 0.0 until setFrequency is
     * called.
     */
    private float frequency;
    private int dayCount;
    private String startDate;
    private String memo;
    private String extraInfo;
    private int defaultTimeFlag;
    private String time1;
    private String time2;
    private String time3;
    private int remindState;

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDrugReminderId(String drugReminderId) {
        this.drugReminderId = drugReminderId;
    }

    public String getDrugReminderId() {
        return drugReminderId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugName() {
        return drugName;
    }

    /**
     * Alias of getDrugName, returning the same drugName string.
     */
    public String getName() { return getDrugName(); }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setDefaultTimeFlag(int defaultTimeFlag) {
        this.defaultTimeFlag = defaultTimeFlag;
    }

    public int getDefaultTimeFlag() {
        return defaultTimeFlag;
    }

    public void setTime1(String time1) {
        // Each of time1, time2 and time3 is stored as given, with no format check; a slot that is
        // never set returns null.
        this.time1 = time1;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public String getTime3() {
        return time3;
    }

    public void setRemindState(int remindState) {
        this.remindState = remindState;
    }

    public int getRemindState() {
        return remindState;
    }
}

/*
 * Holds one health-check package as strings that are set and returned unchanged; getIntroduction
 * returns the introduce field.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A health-check package.
 */
public class PhysicalPackageBean {

    /**
     * Each field is null until its setter runs.
     */
    private String packageCode;
    private String packageName;
    private String fitPeople;
    /**
     * price is kept as received text; nothing here parses it, so readers handle any formatting or
     * arithmetic.
     */
    private String price;
    private String introduce;

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setFitPeople(String fitPeople) {
        this.fitPeople = fitPeople;
    }

    public String getFitPeople() {
        return fitPeople;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduction() {
        return introduce;
    }
}

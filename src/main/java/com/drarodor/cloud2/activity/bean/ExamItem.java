/*
 * Holds one package item's number, code, name and clinical text as strings. itemCode has a setter
 * but no getter, and the other three read back exactly as stored.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One item of a health-check package.
 */
public class ExamItem {

    /**
     * num is a String, so comparing two values orders them as text: "10" comes before "9".
     */
    private String num;
    private String itemCode;
    private String itemName;
    private String clinical;

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setClinical(String clinical) {
        this.clinical = clinical;
    }

    public String getClinical() {
        return clinical;
    }
}

/*
 * Carries one bill from the parser to its readers. Several getters expose fields under other
 * names: getTotalPrice returns amountToPay, getCostFee billCost, getDate billDateTime and
 * getHosName billOrgName. Renaming either side of such a pair means changing both.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * An unpaid bill (欠费), or a paid one of the payment history.
 */
public class PaymentArrearsBean {

    /**
     * The three amounts are primitive floats, so a bill whose setter never runs reads as 0 rather
     * than null and looks the same as a zero charge.
     */
    private float amountToPay;
    private float billCost;
    private String billDateTime;
    private String billId;
    /**
     * billOrgCode, payStatus, name, payDate, payMoney and cardNumber have setters but no getters
     * in this class.
     */
    private String billOrgCode;
    private String billOrgName;
    private float lateFee;
    private String payStatus;
    private String name;
    private String payDate;
    private String payMoney;
    private String cardNumber;

    public void setAmountToPay(float amountToPay) {
        this.amountToPay = amountToPay;
    }

    public float getTotalPrice() {
        return amountToPay;
    }

    public void setBillCost(float billCost) {
        this.billCost = billCost;
    }

    public float getCostFee() {
        return billCost;
    }

    public void setBillDateTime(String billDateTime) {
        this.billDateTime = billDateTime;
    }

    public String getDate() {
        return billDateTime;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillOrgCode(String billOrgCode) {
        this.billOrgCode = billOrgCode;
    }

    public void setBillOrgName(String billOrgName) {
        this.billOrgName = billOrgName;
    }

    public String getHosName() {
        return billOrgName;
    }

    public void setLateFee(float lateFee) {
        this.lateFee = lateFee;
    }

    public float getLateFee() {
        return lateFee;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}

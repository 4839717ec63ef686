package com.drarodor.cloud2.activity.bean;

/**
 * A third-party service entry. The fields carry its keys: orderNo is the id, orderDate the name,
 * patientName the alias, status the photo, amount the remarks, payType the link and note the
 * hospital id.
 */
public class OrderInfo {

    private String orderNo;
    private String orderDate;
    private String patientName;
    private String status;
    private String amount;
    private String payType;
    private String note;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

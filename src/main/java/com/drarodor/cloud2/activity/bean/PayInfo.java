/*
 * Holds one payment record as plain strings (its id, type, channel, order number, status, time and
 * transaction id), each stored by its setter and returned unchanged by its getter with no checks
 * or conversion.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A check appointment (检查预约) entry.
 */
public class PayInfo {

    /**
     * Every field starts as null and stays null until its setter runs, so readers must handle
     * null. payTime is kept as text, and nothing here parses it as a date.
     */
    private String payId;
    private String payType;
    private String channel;
    private String orderNo;
    private String status;
    private String payTime;
    private String transactionId;

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

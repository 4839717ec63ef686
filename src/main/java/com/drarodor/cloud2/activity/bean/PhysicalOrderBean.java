/*
 * Holds one health-check order as strings. Several getters use other names: getCheckupId returns
 * orderId, getFee the price, getOrderDate resDate and getState orderStatus.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One health-check order.
 */
public class PhysicalOrderBean {

    private String orderId;
    private String packageName;
    private String packageCode;
    private String price;
    private String orderTime;
    /**
     * amPm and packageCode have only setters in this class.
     */
    private String amPm;
    private String resDate;
    private String orderStatus;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCheckupId() {
        return orderId;
    }

    /**
     * Alias of setOrderId, so both write one field and the later call wins. For example,
     * setOrderId("A") then setPlatCheckupId("B") leaves getCheckupId returning "B".
     */
    public void setPlatCheckupId(String platCheckupId) { setOrderId(platCheckupId); }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFee() {
        return price;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setAmPm(String amPm) {
        this.amPm = amPm;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getOrderDate() {
        return resDate;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getState() {
        return orderStatus;
    }
}

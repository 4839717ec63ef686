/*
 * Holds one registration order as strings, read through getters whose names differ from their
 * fields and through aliases that forward to those getters. setVisitTime and setAppointTime both
 * fill visitTime, which getRegistrationDate and getVisitDate both return. Several fields are only
 * written here, and four are only read.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A registration (挂号) order, as listed under my registrations and the registration reminders.
 */
public class RegistrationBean {

    private String orderId;
    private String deptName;
    private String docName;
    private String hosName;
    private String registerType;
    /**
     * dateTime and visitTime are separate fields: getRegisterDate returns dateTime, while
     * getRegistrationDate and getVisitDate return visitTime, so these getters can show different
     * values.
     */
    private String dateTime;
    private String visitTime;
    private String orderStatus;
    /**
     * appointmentNumber and appointmentTime are returned by getSerialNumber and getTimeNumber.
     */
    private String appointmentNumber;
    private String appointmentTime;
    private String hosId;
    /**
     * ifEvaluate and ifAlreadyEvaluate are distinct string flags. getSatisfactionState returns the
     * first and getIfAlreadyEvaluate the second, with no parsing.
     */
    private String ifEvaluate;
    private String ifAlreadyEvaluate;
    /**
     * hosOrderId is separate from orderId: getOrderNum returns hosOrderId, while getOrderId
     * returns orderId.
     */
    private String hosOrderId;
    private String messageId;
    private String messageTime;
    private String appointCode;
    private String specName;
    private String address;
    private String jssign;
    private String totalFee;
    private String platapplyNo;
    private String platTransType;
    private String platgtxId;
    /**
     * doctorId, doctorTitle, registerWay and successMessage have getters but no setter, and
     * nothing in this class assigns them, so they read null unless filled from outside it.
     */
    private String doctorId;
    private String doctorTitle;
    private String registerWay;
    private String successMessage;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDoctorName() {
        return docName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosName() {
        return hosName;
    }

    /**
     * getHospitalName forwards to getHosName, so both return hosName.
     */
    public String getHospitalName() { return getHosName(); }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getRegisterType() {
        return registerType;
    }

    /**
     * getOrderType returns registerType through getRegisterType.
     */
    public String getOrderType() { return getRegisterType(); }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getRegisterDate() {
        return dateTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getRegistrationDate() {
        return visitTime;
    }

    /**
     * Alias of setVisitTime: setVisitTime("09:00") then setAppointTime("10:00") leaves
     * getVisitDate returning "10:00".
     */
    public void setAppointTime(String appointTime) { setVisitTime(appointTime); }

    public String getVisitDate() { return getRegistrationDate(); }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderState() {
        return orderStatus;
    }

    public void setAppointmentNumber(String appointmentNumber) {
        this.appointmentNumber = appointmentNumber;
    }

    public String getSerialNumber() {
        return appointmentNumber;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getTimeNumber() {
        return appointmentTime;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    /**
     * getHosCode returns hosId through getHosId; there is no separate code field.
     */
    public String getHosCode() { return getHosId(); }

    public void setIfEvaluate(String ifEvaluate) {
        this.ifEvaluate = ifEvaluate;
    }

    public String getSatisfactionState() {
        return ifEvaluate;
    }

    public void setIfAlreadyEvaluate(String ifAlreadyEvaluate) {
        this.ifAlreadyEvaluate = ifAlreadyEvaluate;
    }

    public String getIfAlreadyEvaluate() {
        return ifAlreadyEvaluate;
    }

    public void setHosOrderId(String hosOrderId) {
        this.hosOrderId = hosOrderId;
    }

    public String getOrderNum() {
        return hosOrderId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageTime() {
        return messageTime;
    }

    /**
     * getRegisterTime returns messageTime, not dateTime.
     */
    public String getRegisterTime() { return getMessageTime(); }

    public void setAppointCode(String appointCode) {
        this.appointCode = appointCode;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJssign(String jssign) {
        this.jssign = jssign;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setPlatapplyNo(String platapplyNo) {
        this.platapplyNo = platapplyNo;
    }

    public void setPlatTransType(String platTransType) {
        this.platTransType = platTransType;
    }

    public void setPlatgtxId(String platgtxId) {
        this.platgtxId = platgtxId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getRegisterWay() {
        return registerWay;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    /**
     * getSuccessText forwards to getSuccessMessage, so both return successMessage.
     */
    public String getSuccessText() { return getSuccessMessage(); }
}

/*
 * Holds either one visit card of the user or one card type of a hospital, with card number and
 * type, flags, device id and hospital data. Setters store values unchanged and getters return
 * them; psnId and sysCode can only be set. cardRecordId is an int and reads 0 until it is set,
 * while every String field reads null.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A visit card (就诊卡) of the user, or a card type of a hospital.
 */
public class VisitCard {

    /**
     * A record id of 0 may simply mean that setCardRecordId was never called.
     */
    private int cardRecordId;
    private String cardNum;
    private String cardType;
    /**
     * Default marker kept as the raw string; this class never compares it to any value.
     */
    private String defaultFlag;
    private String cardTypeName;
    private String appImei;
    /**
     * Person id that can be set but not read back, since it has no getter.
     */
    private String psnId;
    private String hosId;
    private String hosName;
    /**
     * Like psnId, sysCode has a setter only.
     */
    private String sysCode;
    /**
     * Kept as the raw string, like defaultFlag.
     */
    private String commonFlag;

    public void setCardRecordId(int cardRecordId) {
        this.cardRecordId = cardRecordId;
    }

    public int getCardRecordId() {
        return cardRecordId;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setAppImei(String appImei) {
        this.appImei = appImei;
    }

    public String getAppImei() {
        return appImei;
    }

    public void setPsnId(String psnId) {
        this.psnId = psnId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosName() {
        return hosName;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setCommonFlag(String commonFlag) {
        this.commonFlag = commonFlag;
    }

    public String getCommonFlag() {
        return commonFlag;
    }
}

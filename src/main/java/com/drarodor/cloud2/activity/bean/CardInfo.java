/*
 * Stores five string fields for one card type. Of them, cardType and cardName have getters, and
 * that is how callers read the type back.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One card type a related person can be registered with.
 */
public class CardInfo {

    private String cardNo;
    private String cardType;
    private String bankName;
    private String status;
    private String cardName;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * Returns cardName as stored, or null if setCardName was never called.
     */
    public String getCardName() {
        return cardName;
    }
}

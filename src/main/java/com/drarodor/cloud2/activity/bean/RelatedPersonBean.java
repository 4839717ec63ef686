/*
 * Holds one related person's name, card number and type, phone, ID card and patient id as a plain
 * mutable bean: setters store values unchanged and getters return them, with no checks and no
 * defaults beyond Java's.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A family member (关联人) of the user.
 */
public class RelatedPersonBean {

    private String name;
    private String cardNumber;
    /**
     * Reads 0 until setPatientId is called, and is read back through getPersonId, since there is
     * no getPatientId.
     */
    private int patientId;
    private String cardType;
    private String phone;
    private String idCard;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Second name for the card number that returns the same value as getCardNumber.
     */
    public String getCardNum() { return getCardNumber(); }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getPersonId() {
        return patientId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCard() {
        return idCard;
    }
}

/*
 * Holds one message as strings and is Serializable, so every field goes through Java
 * serialization. Each value sits in one field but can be reached under several names. The aliases
 * only delegate, so setting a field changes every name that reads it.
 */
package com.drarodor.cloud2.activity.bean;

import java.io.Serializable;

/**
 * A message of the message centre. type is the message type ("1" registration, "2" feedback, "3"
 * queue, "4" reminder, "5" medication); read is "0" while unread.
 */
public class MessageInfo implements Serializable {

    private String orderId;
    private String read;
    private String type;
    private String info;
    private String content;
    private String operateTime;
    private String userContent;
    private String beforeNum;
    private String time;
    private String unreadCount;
    private String messageId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * getReadFlag, getStatus and getMsgStatus return this same value, so "0" means unread under
     * any of these names.
     */
    public String getReadStatus() {
        return read;
    }

    public String getReadFlag() { return getReadStatus(); }

    public String getStatus() { return getReadStatus(); }

    public String getMsgStatus() { return getReadStatus(); }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Writes type, so getType and getMessType always agree.
     */
    public void setMessType(String messType) { setType(messType); }

    public String getMessType() { return getType(); }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The reply text is the content field itself, not a separate value.
     */
    public String getReplyContent() { return getContent(); }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setBeforeNum(String beforeNum) {
        this.beforeNum = beforeNum;
    }

    /**
     * Returns beforeNum, which is also read through getWaitCount.
     */
    public String getQueueCount() {
        return beforeNum;
    }

    public String getWaitCount() { return getQueueCount(); }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /**
     * Same field as setTime; getSendTime and getMessageTime return whichever of the two setters
     * ran last.
     */
    public void setTstime(String tstime) { setTime(tstime); }

    public String getSendTime() { return getTime(); }

    public String getMessageTime() { return getTime(); }

    /**
     * The unread count is stored as a string, not a number.
     */
    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public String getMessageId() {
        return messageId;
    }
}

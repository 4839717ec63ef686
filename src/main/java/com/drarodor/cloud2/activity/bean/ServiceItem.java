/*
 * Holds one function tile's settings as strings, each stored by a setter named after its data key.
 * Reads go through shorter getters, and one field often has several getter names that all return
 * the same value, so callers using different names see the same tile. Some fields are only ever
 * set and are never read back in this class.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * A function tile of a home screen. Its code, name, type, image and status are the function code,
 * title, type, icon and open flag ("0" open, "1" not yet open).
 */
public class ServiceItem {

    /**
     * Returned by getCode and by the three forwarding getters below it.
     */
    private String functionCode;
    private String functionFlag;
    private String functionNote;
    private String functionTitle;
    private String functionType;
    private String functionValue;
    private String iconCode;
    private String iconType;
    private String iconUrl;
    private String openFlag;
    /**
     * Order number kept as text and only set here; no sorting by it happens in this class.
     */
    private String orderNo;
    private String productType;
    private String url;

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * getFunCode, getFuncCode and getFunctionId forward here, so all four return functionCode.
     */
    public String getCode() {
        return functionCode;
    }

    public String getFunCode() { return getCode(); }

    public String getFuncCode() { return getCode(); }

    public String getFunctionId() { return getCode(); }

    public void setFunctionFlag(String functionFlag) {
        this.functionFlag = functionFlag;
    }

    public void setFunctionNote(String functionNote) {
        this.functionNote = functionNote;
    }

    public void setFunctionTitle(String functionTitle) {
        this.functionTitle = functionTitle;
    }

    /**
     * getTitle forwards here, so the name and the title are the same value.
     */
    public String getName() {
        return functionTitle;
    }

    public String getTitle() { return getName(); }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    /**
     * getFunType forwards here.
     */
    public String getType() {
        return functionType;
    }

    public String getFunType() { return getType(); }

    public void setFunctionValue(String functionValue) {
        this.functionValue = functionValue;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Second name for the icon URL that returns the same value as getIconUrl.
     */
    public String getImageUrl() { return getIconUrl(); }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    /**
     * getStatus, getIsOpen and getIsOpening all forward here and return the raw flag string, with
     * no conversion to a boolean.
     */
    public String getOpenFlag() {
        return openFlag;
    }

    public String getStatus() { return getOpenFlag(); }

    public String getIsOpen() { return getOpenFlag(); }

    public String getIsOpening() { return getOpenFlag(); }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

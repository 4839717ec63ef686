/*
 * Holds one guide floor's description, number, layer text and image link as strings, each stored
 * exactly as given by its setter.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One floor of the hospital guide.
 */
public class HospitalFloor {

    private String floorInfo;
    private String floorNum;
    private String layerInfo;
    private String floorUrl;

    public void setFloorInfo(String floorInfo) {
        this.floorInfo = floorInfo;
    }

    public String getFloorInfo() {
        return floorInfo;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setLayerInfo(String layerInfo) {
        this.layerInfo = layerInfo;
    }

    public String getLayerInfo() {
        return layerInfo;
    }

    public void setFloorUrl(String floorUrl) {
        this.floorUrl = floorUrl;
    }
}

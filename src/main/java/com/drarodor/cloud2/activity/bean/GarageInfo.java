/*
 * Holds one car park floor's name, total and free place counts and update time as strings, along
 * with an id. The counts are kept as given: nothing here parses them or compares the free count
 * against the total.
 */
package com.drarodor.cloud2.activity.bean;

/**
 * One floor of a car park and its free places.
 */
public class GarageInfo {

    private String id;
    private String floorName;
    private String totalNum;
    private String leftNum;
    private String updateTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}

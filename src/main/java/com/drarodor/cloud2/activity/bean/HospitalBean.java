/*
 * Holds a hospital's list data as ten strings and passes it between Android components as a
 * Parcelable. Several getters are aliases for one field: getId, getName, getImageUrl, getLevel and
 * getMainFlag read hosId, hosName, hosPhoto, hosLevelName and ifClick, while getDisplayFlag and
 * getSubFlag both read ifShow. writeToParcel and the private Parcel constructor must keep the same
 * field order, since a parcel holds values without names.
 */
package com.drarodor.cloud2.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hospital of the hospital lists. ifClick and ifShow are its click and display flags.
 */
public class HospitalBean implements Parcelable {

    private String hosId;
    private String hosLevel;
    private String hosName;
    private String hosPhoto;
    private String aliasName;
    private String hosLevelName;
    private String ifClick;
    private String hosAddress;
    private String ifShow;
    private String distance;

    public HospitalBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; swapping two lines in either method
     * would put, for example, the name into hosLevel.
     */
    private HospitalBean(Parcel in) {
        hosId = in.readString();
        hosLevel = in.readString();
        hosName = in.readString();
        hosPhoto = in.readString();
        aliasName = in.readString();
        hosLevelName = in.readString();
        ifClick = in.readString();
        hosAddress = in.readString();
        ifShow = in.readString();
        distance = in.readString();
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosId() {
        return hosId;
    }

    public String getId() { return getHosId(); }

    public void setHosLevel(String hosLevel) {
        this.hosLevel = hosLevel;
    }

    /**
     * Writes hosLevel, the same field setHosLevel fills; hosLevelName is a separate field.
     */
    public void setHosLevelCode(String hosLevelCode) { setHosLevel(hosLevelCode); }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosName() {
        return hosName;
    }

    public String getName() { return getHosName(); }

    public void setHosPhoto(String hosPhoto) {
        this.hosPhoto = hosPhoto;
    }

    public String getImageUrl() {
        return hosPhoto;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getHosAliasName() { return getAliasName(); }

    public void setHosLevelName(String hosLevelName) {
        this.hosLevelName = hosLevelName;
    }

    public String getHosLevelName() {
        return hosLevelName;
    }

    public String getLevel() { return getHosLevelName(); }

    public void setIfClick(String ifClick) {
        this.ifClick = ifClick;
    }

    public String getClickFlag() {
        return ifClick;
    }

    public String getMainFlag() { return getClickFlag(); }

    public void setHosAddress(String hosAddress) {
        this.hosAddress = hosAddress;
    }

    public void setIfShow(String ifShow) {
        this.ifShow = ifShow;
    }

    public String getIfShow() {
        return ifShow;
    }

    public String getDisplayFlag() { return getIfShow(); }

    public String getSubFlag() { return getIfShow(); }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors, as only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: hosId first, distance last, ten strings in all.
        dest.writeString(hosId);
        dest.writeString(hosLevel);
        dest.writeString(hosName);
        dest.writeString(hosPhoto);
        dest.writeString(aliasName);
        dest.writeString(hosLevelName);
        dest.writeString(ifClick);
        dest.writeString(hosAddress);
        dest.writeString(ifShow);
        dest.writeString(distance);
    }

    /**
     * Android looks up this static CREATOR field to rebuild HospitalBean objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<HospitalBean> CREATOR = new Parcelable.Creator<HospitalBean>() {
        @Override
        public HospitalBean createFromParcel(Parcel in) {
            return new HospitalBean(in);
        }

        @Override
        public HospitalBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the parcel framework to fill.
            return new HospitalBean[size];
        }
    };
}

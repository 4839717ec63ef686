/*
 * Holds a department name and code. It implements Parcelable so Android can pass it between
 * components: writeToParcel writes both strings to a Parcel, and CREATOR reads them back.
 */
package com.drarodor.cloud2.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department of an area hospital. deptCode holds the department name and deptName its id, as the
 * department list fills them.
 */
public class DeptChildBean implements Parcelable {

    private String deptName;
    private String deptCode;

    public DeptChildBean() {
    }

    /**
     * Reads in the order writeToParcel writes, deptName then deptCode. Swapping either side would
     * exchange the two fields on the way back.
     */
    private DeptChildBean(Parcel in) {
        deptName = in.readString();
        deptCode = in.readString();
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    @Override
    public int describeContents() {
        // Zero because the bean holds only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptName);
        dest.writeString(deptCode);
    }

    public static final Parcelable.Creator<DeptChildBean> CREATOR = new Parcelable.Creator<DeptChildBean>() {
        @Override
        public DeptChildBean createFromParcel(Parcel in) {
            return new DeptChildBean(in);
        }

        @Override
        public DeptChildBean[] newArray(int size) {
            return new DeptChildBean[size];
        }
    };
}

/*
 * Holds the views of one doctor row (image, name, title, hospital and specialty text) together
 * with the DoctorBean that row shows. Each field can be reached directly within the package or
 * through its getter and setter.
 */
package com.drarodor.cloud2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.activity.bean.DoctorBean;

class DoctorViewHolder {
    ImageView image;
    TextView nameView;
    TextView titleView;
    TextView hospitalView;
    TextView specialtyView;

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public TextView getHospitalView() {
        return hospitalView;
    }

    public void setHospitalView(TextView hospitalView) {
        this.hospitalView = hospitalView;
    }

    public TextView getSpecialtyView() {
        return specialtyView;
    }

    public void setSpecialtyView(TextView specialtyView) {
        this.specialtyView = specialtyView;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    /**
     * The doctor bound to these views. getDoctor and setDoctor above read and write this field,
     * and it is declared after its accessors.
     */
    DoctorBean doctor;
}

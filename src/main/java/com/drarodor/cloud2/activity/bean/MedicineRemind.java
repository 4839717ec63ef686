package com.drarodor.cloud2.activity.bean;

/**
 * The medication reminder of {@link MedicinalRemind} under the name the area home screen uses.
 */
public interface MedicineRemind extends MedicinalRemind {
}

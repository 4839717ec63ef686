package com.drarodor.cloud2.activity.bean;

/**
 * A group of items of a lab report; the lab report screen only keeps the list.
 */
public class LabGroupBean {
}

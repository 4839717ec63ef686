package com.drarodor.cloud2.activity.bean;

/**
 * A medication reminder as the unread counters see it: its status is 0 until the user has read it.
 */
public interface MedicinalRemind {

    int getStatus();
}

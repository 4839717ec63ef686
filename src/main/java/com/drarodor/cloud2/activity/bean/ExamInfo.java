package com.drarodor.cloud2.activity.bean;

/**
 * An item of the check list; the list shows the cached report rows, so only the type is used.
 */
public class ExamInfo {
}

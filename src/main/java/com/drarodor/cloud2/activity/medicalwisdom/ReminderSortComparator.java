/*
 * Orders reminders by messageTime read as a number, largest first.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

/**
 * 就诊提醒按消息时间排序，新的在前
 */
class ReminderSortComparator implements Comparator<RegistrationBean> {
	final TreatmentReminderActivity activity;

	ReminderSortComparator(TreatmentReminderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(RegistrationBean o1, RegistrationBean o2) {
		// An empty time becomes Long.MIN_VALUE so it sorts last; a non-empty time must parse as a
		// long.
		long t1 = StringUtils.isNotEmpty(o1.getMessageTime()) ? Long.parseLong(o1.getMessageTime()) : Long.MIN_VALUE;
		long t2 = StringUtils.isNotEmpty(o2.getMessageTime()) ? Long.parseLong(o2.getMessageTime()) : Long.MIN_VALUE;
		// Comparing t2 with t1 gives descending order: times 5 and 9 put 9 first.
		return Long.compare(t2, t1);
	}
}

package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

/**
 * Sorts RegistrationBeans by messageTime, with the newest first.
 */
class RegisterRemindComparator implements Comparator {
	final RegisterRemindActivity activity;

	RegisterRemindComparator(final RegisterRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object registerByOne, Object registerByOther) {
		return compareByTimestamp((RegistrationBean) registerByOne, (RegistrationBean) registerByOther);
	}

	/**
	 * Returns 1 when o1 is older than o2, -1 when o1 is newer, and 0 when both times are equal. An
	 * empty time counts as the oldest.
	 */
	public int compareByTimestamp(RegistrationBean o1, RegistrationBean o2) {
		int flag = 0;
		long time1 = StringUtils.isNotEmpty(o1.getMessageTime()) ? Long.parseLong(o1.getMessageTime()) : Long.MIN_VALUE;
		long time2 = StringUtils.isNotEmpty(o2.getMessageTime()) ? Long.parseLong(o2.getMessageTime()) : Long.MIN_VALUE;
		if (time1 < time2) {
			flag = 1;
		} else if (time1 > time2) {
			flag = -1;
		}
		return flag;
	}
}

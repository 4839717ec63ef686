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
	 * Returns 1 only when o1 is older than o2, and -1 otherwise, so it never returns 0. An empty
	 * o2 time puts o1 first.
	 */
	public int compareByTimestamp(RegistrationBean o1, RegistrationBean o2) {
		int flag = -1;
		if (StringUtils.isNotEmpty(o2.getMessageTime())) {
			if (Long.parseLong(o1.getMessageTime()) < Long.parseLong(o2.getMessageTime())) {
				flag = 1;
			}
		}
		return flag;
	}
}

package com.drarodor.cloud2.activity.medicalwisdom;

import java.util.Comparator;

import com.drarodor.cloud2.activity.bean.ScheduleInfoExpand;
import com.drarodor.cloud2.common.StringUtils;

/**
 * Sort order for schedule category groups, parsed from getCategor() as integers.
 */
class FutureScheduleCategoryComparator implements Comparator {

    final FutureScheduleResponseCallback responseCallback;

    FutureScheduleCategoryComparator(FutureScheduleResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCategories((ScheduleInfoExpand) lhs, (ScheduleInfoExpand) rhs);
    }

    // Orders groups by their numeric category code
    public int compareCategories(ScheduleInfoExpand a, ScheduleInfoExpand b) {
        // Returns 1 only when b has a code and a's value is larger, otherwise -1, so equal codes
        // never compare as 0. Integer.parseInt throws on non-numeric codes.
        return StringUtils.isNotEmpty(b.getCategor()) && Integer.parseInt(a.getCategor()) > Integer.parseInt(b.getCategor()) ? 1 : -1;
    }
}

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
        // Groups without a code sort after groups with one; equal codes compare as 0.
        // Integer.parseInt throws on non-numeric codes.
        boolean aEmpty = !StringUtils.isNotEmpty(a.getCategor());
        boolean bEmpty = !StringUtils.isNotEmpty(b.getCategor());
        if (aEmpty || bEmpty) {
            return aEmpty == bEmpty ? 0 : (aEmpty ? 1 : -1);
        }
        return Integer.compare(Integer.parseInt(a.getCategor()), Integer.parseInt(b.getCategor()));
    }
}

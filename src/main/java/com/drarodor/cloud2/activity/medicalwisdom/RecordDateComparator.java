package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.ServiceDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorts slow history records by record date, newest first.
 */
class RecordDateComparator implements Comparator {

    final SlowHistoryResponseListener owner;
    RecordDateComparator(SlowHistoryResponseListener owner) {this.owner = owner;}

    /**
     * List elements must be ServiceDetail; any other type throws ClassCastException.
     */
    public int compare(Object left, Object right) {
        return compareByDate((ServiceDetail) left, (ServiceDetail) right);
    }

    public int compareByDate(ServiceDetail left, ServiceDetail right) {
        Date leftDate = null, rightDate = null;
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            leftDate = formatter.parse(left.content);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            rightDate = formatter.parse(right.content);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Left earlier than right gives 1, so right sorts first and newer dates lead; equal dates
        // give 0. Records whose date does not parse sort last.
        if (leftDate == null || rightDate == null) {
            return leftDate == rightDate ? 0 : (leftDate == null ? 1 : -1);
        }
        return rightDate.compareTo(leftDate);
    }
}

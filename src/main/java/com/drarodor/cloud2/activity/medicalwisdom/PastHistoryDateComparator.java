package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.PastHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders PastHistoryBean entries by diagnosesDate, parsed as yyyy/MM/dd, with the latest first.
 */
class PastHistoryDateComparator implements Comparator {
    final PastHistoryResponseCallback callback;

    PastHistoryDateComparator(PastHistoryResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        return compareEntries((PastHistoryBean) obj0, (PastHistoryBean) obj1);
    }

    public int compareEntries(PastHistoryBean pastHistoryBean0, PastHistoryBean pastHistoryBean1) {
        Date date0 = null;

        Date date1 = null;

        // A new formatter is built for each comparison.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            date0 = dateFormat.parse(pastHistoryBean0.diagnosesDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date1 = dateFormat.parse(pastHistoryBean1.diagnosesDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns -1 when date0 is on or after date1, so later diagnoses come first; equal dates
        // also give -1.
        return !date0.before(date1) ? -1 : 1;
    }
}

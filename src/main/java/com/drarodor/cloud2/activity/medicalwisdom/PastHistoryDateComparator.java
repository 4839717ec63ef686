/*
 * Orders PastHistoryBean entries by diagnosesDate, read in yyyy/MM/dd form.
 * PastHistoryResponseCallback uses it to sort the loaded records.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.PastHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class PastHistoryDateComparator implements Comparator {
    final PastHistoryResponseCallback callback;

    PastHistoryDateComparator(PastHistoryResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        // Every element handed to this comparator must be a PastHistoryBean, or the cast throws
        // ClassCastException.
        return compareEntries((PastHistoryBean) obj0, (PastHistoryBean) obj1);
    }

    public int compareEntries(PastHistoryBean pastHistoryBean0, PastHistoryBean pastHistoryBean1) {
        Date date0 = null;

        Date date1 = null;

        // A new SimpleDateFormat is made on each call, so no instance of this non-thread-safe
        // class is shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            if (pastHistoryBean0.diagnosesDate != null) date0 = dateFormat.parse(pastHistoryBean0.diagnosesDate);
        }
        catch (ParseException e) {
            // A date that fails to parse leaves its value null, so that entry is ordered like one
            // with no date at all.
            e.printStackTrace();
        }
        try {
            if (pastHistoryBean1.diagnosesDate != null) date1 = dateFormat.parse(pastHistoryBean1.diagnosesDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        // Later diagnoses come first; equal dates give 0, and entries without a readable date go last.
        if (date0 == null || date1 == null) return date0 == null ? (date1 == null ? 0 : 1) : -1;
        return date1.compareTo(date0);
    }
}

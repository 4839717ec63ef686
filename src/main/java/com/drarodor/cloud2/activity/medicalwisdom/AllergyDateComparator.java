/*
 * Orders allergy history records by record time so that sorting puts the newest first. The raw
 * Comparator casts both arguments to AllergicHistoryBean, so any other element type fails with a
 * ClassCastException.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import com.drarodor.cloud2.activity.bean.AllergicHistoryBean;
import com.drarodor.cloud2.common.StringUtils;

class AllergyDateComparator implements Comparator {

    AllergyDateComparator(AllergyListResponseHandler owner) {
        this.owner = owner;
    }

    public int compare(Object obj1, Object obj2) {
        return compareRecordDates((AllergicHistoryBean) obj1, (AllergicHistoryBean) obj2);
    }

    /**
     * recordTime is parsed as year/month/day separated by slashes. The earlier date sorts after
     * the later one, so the newest comes first. Equal dates return 0. An empty second
     * time also returns -1.
     */
    public int compareRecordDates(AllergicHistoryBean allergyBean1, AllergicHistoryBean allergyBean2) {
        int result;
        // Only the second time is checked for emptiness here. An empty first time still reaches
        // the parser, throws a ParseException there, and is handled below as an unparsed date.
        if (StringUtils.isNotEmpty(allergyBean2.getRecordTime())) {
            SimpleDateFormat dataFormater = new SimpleDateFormat("yyyy/MM/dd");
            Date recordDate1 = null;
            Date recordDate2 = null;
            try {
                recordDate1 = dataFormater.parse(allergyBean1.recordTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                recordDate2 = dataFormater.parse(allergyBean2.recordTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A time that fails to parse is logged and left null. A null date sorts after a parsed
            // one, and two nulls compare equal.
            if (recordDate1 == null || recordDate2 == null) {
                result = recordDate1 == null ? (recordDate2 == null ? 0 : 1) : -1;
            } else {
                // The comparison is reversed: when the first record falls on a later day than the
                // second, the result is negative and the first record sorts earlier.
                result = recordDate2.compareTo(recordDate1);
            }
        } else {
            // 第二个日期为空
            result = -1;
        }

        return result;
    }

    final AllergyListResponseHandler owner;
}

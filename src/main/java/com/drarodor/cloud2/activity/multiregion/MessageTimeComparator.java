/*
 * Orders MessageInfo items newest first by parsing their time strings as long numbers.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
    final MyMessageActivity activity;

    MessageTimeComparator(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareTime((MessageInfo) obj1, (MessageInfo) obj2);
    }

    public int compareTime(MessageInfo o1, MessageInfo o2) {
        // Descending order: o1 "200" and o2 "100" give compare(100, 200) = -1, so o1 sorts first;
        // an empty o2 time also yields -1, placing o1 ahead of it.
        return !StringUtils.isNotEmpty(o2.getTime())
                ? -1 : Long.compare(Long.parseLong(o2.getTime()), Long.parseLong(o1.getTime()));
    }
}

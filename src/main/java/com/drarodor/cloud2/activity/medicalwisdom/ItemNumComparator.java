package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.ExamItem;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

/**
 * Orders exam items by numeric num, ascending; every num compared must parse as an int.
 */
class ItemNumComparator implements Comparator {

    final PackageDetailsResponseHandler owner;

    ItemNumComparator(PackageDetailsResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((ExamItem) o1, (ExamItem) o2);
    }

    public int compareItems(ExamItem item1, ExamItem item2) {
        // Returns 1 only when item2 has a num and item1's is larger; otherwise it returns -1.
        return StringUtils.isNotEmpty(item2.getNum()) && Integer.parseInt(item1.getNum()) > Integer.parseInt(item2.getNum()) ? 1 : -1;
    }
}

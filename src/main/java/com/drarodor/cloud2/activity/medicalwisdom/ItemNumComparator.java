package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.ExamItem;
import com.drarodor.cloud2.common.StringUtils;

import java.util.Comparator;

/**
 * Orders exam items by numeric num, ascending, with items without a num last; every non-empty num must parse as an int.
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
        // Items without a num sort after items with one; two items without a num are equal.
        boolean has1 = StringUtils.isNotEmpty(item1.getNum());
        boolean has2 = StringUtils.isNotEmpty(item2.getNum());
        if (!has1 || !has2) {
            return has1 == has2 ? 0 : (has1 ? -1 : 1);
        }
        return Integer.compare(Integer.parseInt(item1.getNum()), Integer.parseInt(item2.getNum()));
    }
}

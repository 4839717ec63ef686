/*
 * Sizes a ListView to the sum of all its rows so it can sit inside a scrolling parent without
 * scrolling itself. Every row is created and measured once through the adapter, and the total plus
 * dividers is written into the layout params.
 */
package com.drarodor.cloud2.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在滚动视图里的 ListView 按全部行的高度展开
 */
public class ListViewUtils {

    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // AT_MOST with the list's current width lets rows wrap text to that width. Before the
        // first layout, getWidth returns 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // An UNSPECIFIED height lets each row report its full natural height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers, and the max keeps an empty adapter at 0 dividers. For
        // example, 3 rows of 50 px with 2 px dividers give 154.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static void setListHeight(ListView listView) {
        setListViewHeight(listView);
    }
}

/*
 * Drives paging for MyCollectActivity. onScroll keeps activity.totalCount at the index of the last
 * visible row. onScrollStateChanged compares that index with the adapter's last index and calls
 * loadCollects only while hasMore is set.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.widget.AbsListView;

class MyCollectScrollListener implements AbsListView.OnScrollListener {
    final MyCollectActivity activity;

    MyCollectScrollListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int itemsLastIndex = activity.collectAdapter.getCount() - 1;
        // Load the next page once scrolling stops at the last item
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && activity.totalCount == itemsLastIndex && activity.hasMore) {
            activity.loadCollects();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a first visible row of 10 with 8 rows visible gives 17. With 18 adapter
        // items the last index is also 17, so the next idle state loads more.
        activity.totalCount = firstVisibleItem + visibleItemCount - 1;
    }
}

package com.drarodor.cloud2.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分页列表底部的“加载更多”：滚到底或点击时通知OnLoadListener，加载中或已全部显示时不通知
 */
class PaginationFooter implements AbsListView.OnScrollListener, View.OnClickListener {
	final TextView textView;
	PaginationListView.OnLoadListener listener;
	boolean showAll;
	boolean loading;

	PaginationFooter(ListView listView) {
		LinearLayout layout = new LinearLayout(listView.getContext());
		textView = new TextView(listView.getContext());
		int padding = (int) (12 * listView.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(this);
		layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		listView.addFooterView(layout, null, false);
		listView.setOnScrollListener(this);
		update();
	}

	final void load() {
		if (loading || showAll || listener == null)
			return;
		loading = true;
		update();
		listener.onLoad();
	}

	final void setShowAll(boolean all) {
		showAll = all;
		update();
	}

	final void complete() {
		loading = false;
		update();
	}

	// 已全部显示时收起底部
	private void update() {
		textView.setVisibility(showAll ? View.GONE : View.VISIBLE);
		textView.setText(loading ? "正在加载..." : "加载更多");
	}

	@Override
	public void onClick(View v) {
		load();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1)
			load();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

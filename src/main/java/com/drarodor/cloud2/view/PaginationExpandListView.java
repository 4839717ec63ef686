package com.drarodor.cloud2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 分页ExpandableListView：滚到底部时通过OnLoadListener加载下一页
 */
public class PaginationExpandListView extends ExpandableListView {
	private final PaginationFooter footer;

	public PaginationExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new PaginationFooter(this);
	}

	public void setOnLoadListener(OnLoadListener listener) {
		footer.listener = listener;
	}

	/**
	 * true：已全部显示，不再加载更多
	 */
	public void setIsShowAll(boolean isShowAll) {
		footer.setShowAll(isShowAll);
	}

	/**
	 * 一页加载完成，可以再次加载
	 */
	public void loadComplete() {
		footer.complete();
	}

	public void onLoadComplete() {
		loadComplete();
	}

	public void onLoadMoreComplete() {
		loadComplete();
	}

	public interface OnLoadListener extends PaginationListView.OnLoadListener {
	}
}

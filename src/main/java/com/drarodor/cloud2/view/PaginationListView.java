package com.drarodor.cloud2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 分页ListView：滚到底部时通过OnLoadListener加载下一页
 */
public class PaginationListView extends ListView {
	private final PaginationFooter footer;

	public PaginationListView(Context context, AttributeSet attrs) {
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
	 * 本次请求结束，得到size条结果；0条时不再加载更多
	 */
	public void setResultSize(int size) {
		setIsShowAll(size == 0);
		loadComplete();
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

	public void finishLoad() {
		loadComplete();
	}

	/**
	 * 加载下一页；实现其中一个方法即可
	 */
	public interface OnLoadListener {
		default void onLoad() {
			onLoadMore();
		}

		default void onLoadMore() {
			loadNextPage();
		}

		default void loadNextPage() {
		}
	}
}

package com.drarodor.cloud2.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 页面里的列表，与NoScrollListView一样按全部条目量高
 */
public class MyListView extends NoScrollListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.drarodor.cloud2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * 切换时滑动的TabHost：切到右边的标签时新页从右滑入，切到左边时从左滑入
 */
public class AnimationTabHost extends TabHost {

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getTabCount() {
		return getTabWidget().getTabCount();
	}

	@Override
	public void setCurrentTab(int index) {
		int old = getCurrentTab();
		super.setCurrentTab(index);
		if (old >= 0 && getCurrentTab() != old && getCurrentView() != null)
			getCurrentView().startAnimation(slide(getCurrentTab() > old ? 1 : -1));
	}

	// 从右（1）或左（-1）一个父布局宽度处滑到原位
	private static Animation slide(float fromX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animation.setDuration(300);
		return animation;
	}
}

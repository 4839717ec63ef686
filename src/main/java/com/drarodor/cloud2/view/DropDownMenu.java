package com.drarodor.cloud2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 下拉菜单：顶部一排标签，点标签在内容上方展开对应菜单，再点同一标签或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {
	private final LinearLayout tabLayout;
	private final FrameLayout containerLayout;
	private final View maskView;
	private final FrameLayout menuLayout;
	/** 菜单是否展开 */
	boolean menuOpen;
	private int currentIndex = -1;
	private OnMenuSelectListener menuSelectListener;

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		containerLayout = new FrameLayout(context);
		addView(containerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		maskView = new View(context);
		maskView.setBackgroundColor(0x88000000);
		maskView.setVisibility(GONE);
		maskView.setOnClickListener(new DropDownClickListener(this));
		containerLayout.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menuLayout = new FrameLayout(context);
		containerLayout.addView(menuLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 第i个标签tabViews.get(i)展开第i个菜单menuViews.get(i)；contentView放在菜单下面
	 */
	public void setDropDownMenu(List<View> tabViews, List<View> menuViews, View contentView) {
		containerLayout.addView(contentView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		for (int i = 0; i < tabViews.size(); i++) {
			LinearLayout tab = new LinearLayout(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.addView(tabViews.get(i));
			tab.setOnClickListener(new DropDownItemClickListener(this, tab));
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			menuViews.get(i).setVisibility(GONE);
			menuLayout.addView(menuViews.get(i));
		}
	}

	public void setOnMenuSelectListener(OnMenuSelectListener listener) {
		menuSelectListener = listener;
	}

	/**
	 * 点标签：已展开的同一菜单收起，否则展开该标签的菜单并通知监听
	 */
	static void toggleMenu(DropDownMenu menu, LinearLayout tab) {
		int index = menu.tabLayout.indexOfChild(tab);
		if (menu.menuOpen && index == menu.currentIndex) {
			menu.closeMenu();
			return;
		}
		menu.showMenu(index);
		menu.menuOpen = true;
		menu.currentIndex = index;
		if (menu.menuSelectListener != null)
			menu.menuSelectListener.onMenuSelect(index);
	}

	public void closeMenu() {
		showMenu(-1);
		menuOpen = false;
	}

	// index为-1时全部收起
	private void showMenu(int index) {
		for (int i = 0; i < menuLayout.getChildCount(); i++) {
			menuLayout.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
			tabLayout.getChildAt(i).setSelected(i == index);
		}
		maskView.setVisibility(index < 0 ? GONE : VISIBLE);
	}

	/**
	 * 展开第index个菜单时回调；实现其中一个方法即可
	 */
	public interface OnMenuSelectListener {
		default void onMenuSelect(int index) {
			onTabMenuSelected(index);
		}

		default void onTabMenuSelected(int index) {
		}
	}
}

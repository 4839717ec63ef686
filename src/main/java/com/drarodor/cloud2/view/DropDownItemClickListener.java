/*
 * Click handler bound to one menu item layout; each click passes the menu and that layout to the
 * static DropDownMenu.toggleMenu.
 */
package com.drarodor.cloud2.view;

import android.view.View;
import android.widget.LinearLayout;

class DropDownItemClickListener implements View.OnClickListener {
	final LinearLayout layout;
	final DropDownMenu menu;

	DropDownItemClickListener(DropDownMenu paramDropDownMenu,
			LinearLayout paramLinearLayout) {
		this.menu = paramDropDownMenu;
		this.layout = paramLinearLayout;
	}

	@Override
	public void onClick(View paramView) {
		DropDownMenu.toggleMenu(this.menu, this.layout);
	}
}

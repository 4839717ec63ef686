/*
 * Click handler that closes the DropDownMenu when its menuOpen flag is set and does nothing
 * otherwise.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
	final DropDownMenu menu;

	DropDownClickListener(DropDownMenu paramDropDownMenu) {
		this.menu = paramDropDownMenu;
	}

	@Override
	public void onClick(View paramView) {
		if (this.menu.menuOpen)
			this.menu.closeMenu();
	}
}

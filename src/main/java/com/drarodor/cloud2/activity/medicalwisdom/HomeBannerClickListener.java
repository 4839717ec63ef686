/*
 * Opens CommenActivity for one banner item when clicked, putting the item's username in the "url"
 * extra and its avatar URL in the "title" extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.UserProfile;

class HomeBannerClickListener implements View.OnClickListener {
	private final SingleHosAutoHomeActivity activity;
	private final UserProfile item;

	HomeBannerClickListener(SingleHosAutoHomeActivity activity, UserProfile item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommenActivity.class);
		// The receiving screen reads these by key, so the keys must stay as they are even though
		// the getters are named otherwise.
		intent.putExtra("url", item.getUsername()); // url
		intent.putExtra("title", item.getAvatarUrl()); // title
		activity.startActivity(intent);
	}
}

/*
 * Finishes the image detail activity when the attached view is clicked, which closes that screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ImageCloseClickListener implements View.OnClickListener {

	final ImageDetailActivity activity;
	ImageCloseClickListener(ImageDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View paramView) {
		activity.finish();
		
	}

}

package com.drarodor.cloud2.wxapi;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the share image at shareUrl into the thumbnail that the WeChat and Qzone shares use. When
 * it cannot be loaded the thumbnail stays null and the shares go without an image.
 */
class ShareInitRunnable implements Runnable {

	final WXEntryActivity activity;

	ShareInitRunnable(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(activity.shareUrl).openStream();
			try {
				activity.thumbnail = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

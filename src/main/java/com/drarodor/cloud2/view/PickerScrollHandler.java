/*
 * Brings a PickerView's scrollOffset back to zero in fixed steps, one step per message, and
 * redraws the picker after each step.
 */
package com.drarodor.cloud2.view;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {
	final PickerView picker;

	PickerScrollHandler(PickerView paramAnonymousPickerView) {
		picker = paramAnonymousPickerView;
	}

	// 每次将偏移量向0靠近2，足够小时停止滚动任务
	@Override
	public void handleMessage(Message msg) {
		if (Math.abs(picker.scrollOffset) < 2.0F) {
			picker.scrollOffset = 0.0F;
			// onScrollStopped is called only while a task is still set, so extra messages arriving
			// at zero do not call it again.
			if (picker.scrollTask != null) {
				picker.scrollTask.cancel();
				picker.scrollTask = null;
				picker.onScrollStopped();
			}
		} else {
			// Dividing the offset by its absolute value gives its sign, so 5 steps to 3, then 1,
			// then snaps to 0, and -5 goes to -3, -1, then 0.
			picker.scrollOffset = (picker.scrollOffset - 2.0F * (picker.scrollOffset / Math.abs(picker.scrollOffset)));
		}
		picker.invalidate();
	}
}
